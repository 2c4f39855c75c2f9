package com.garrilix.show.video.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.app.App;
import com.garrilix.show.R;

import unnamed.AdCallback;

/**
 * A dialog of the show flow with an express ad under its content (non-VIP users): the subclass
 * gives the layout, fills its views and names the ad slot in adSlotId.
 */
public abstract class BaseAdDialogFragment extends DialogFragment {
    protected String adSlotId = "";
    protected AdCallback callback;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initView(view);
        FrameLayout adContainer = view.findViewById(R.id.tt_express_container);
        Activity activity = getActivity();
        if (adContainer != null && activity != null && !App.instance.isVip()) {
            AdPresenter ad = AdPresenter.getInstance(activity);
            ad.loadAd(true, adSlotId, "");
            ad.showExpressAd(activity, adContainer);
        }
    }

    /** Closes the dialog; allowStateLoss for a close after the host was saved. */
    public void dismissAd(boolean allowStateLoss) {
        if (getDialog() == null) return;
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
