package com.norrelix.home.dialog;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.common.bean.AgreementBean;
import com.norrelix.home.R;

import unnamed.DialogActionListener;

/** The first-run agreement prompt: the agreement text with agree and disagree; it cannot be cancelled. */
public class UserAgreementDialog extends DialogFragment {

    private DialogActionListener actionListener;
    private AgreementBean agreementBean;
    private boolean shown;

    public static UserAgreementDialog newInstance() {
        return new UserAgreementDialog();
    }

    public void show(FragmentManager manager, String tag, AgreementBean bean) {
        agreementBean = bean;
        shown = true;
        setCancelable(false);
        showNow(manager, tag);
    }

    public boolean isShown() {
        return shown;
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_re_agreement, container, false);
        TextView contentTv = view.findViewById(R.id.contentTv);
        ((TextView) view.findViewById(R.id.titleTv)).setText(agreementBean.getTitle());
        contentTv.setText(HtmlCompat.fromHtml(agreementBean.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (actionListener != null) actionListener.onAgree();
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (actionListener != null) actionListener.onDisagree();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        shown = false;
    }
}
