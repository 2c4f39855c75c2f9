package com.garrilix.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.common.R;

/**
 * Xiaomi/Redmi and Vivo need permissions no system request grants (background pop-up, lock
 * screen, contacts): shows which, confirm opens their settings page.
 */
public class OpenPermissXiaoMiDialog extends DialogFragment {

    public abstract static class DialogCallback {
        public abstract void onConfirm();

        /** The dialog was closed, by either button. */
        public void onClose(Boolean isClose) {
        }
    }

    private DialogCallback callback;
    private String content;

    public static OpenPermissXiaoMiDialog newInstance() {
        return new OpenPermissXiaoMiDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission, container, false);
        ((TextView) view.findViewById(R.id.titleTv)).setText(R.string.open_permiss_title);
        ((TextView) view.findViewById(R.id.contentTv)).setText(content);
        view.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onConfirm();
                callback.onClose(true);
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callback != null) callback.onClose(true);
        });
        return view;
    }

    /** Shows [content] as the text of the dialog. */
    public void showDialog(FragmentManager manager, String content, DialogCallback callback) {
        this.content = content;
        if (callback != null) this.callback = callback;
        show(manager, "OpenPermissXiaoMiDialog");
    }

    public void setListener(DialogCallback callback) {
        this.callback = callback;
    }

    public boolean isViewCreated() {
        return getView() != null;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
