package com.garrilix.show.video.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.show.R;

/**
 * "Watch a short video to set it for free": shown before the reward ad of a set action. Its button
 * hands the type it was shown with (the pending set action) to the callback; closing drops it.
 */
public class RewardTipsDialogFragment extends DialogFragment {

    public interface Callback {
        void onConfirm(int type);
    }

    private Callback callback;
    private int type;

    public static RewardTipsDialogFragment newInstance() {
        return new RewardTipsDialogFragment();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnTipsClick(Callback callback) {
        setCallback(callback);
    }

    public void showWithType(FragmentManager fragmentManager, String tag, int type) {
        this.type = type;
        show(fragmentManager, tag);
    }

    public void show(FragmentManager fragmentManager, String tag, int type) {
        showWithType(fragmentManager, tag, type);
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return isAdded() && dialog != null && dialog.isShowing();
    }

    public boolean isDialogShowing() {
        return isShowing();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reward_tips, container, false);
        view.findViewById(R.id.closeIv).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.submitTv).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callback != null) callback.onConfirm(type);
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
