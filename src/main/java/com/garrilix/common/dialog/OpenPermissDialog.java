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

import unnamed.DialogActionListener;

/** Tells that the call-show needs permissions: confirm opens the permission wizard. */
public class OpenPermissDialog extends DialogFragment {

    private DialogActionListener listener;

    public static OpenPermissDialog newInstance() {
        return new OpenPermissDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission, container, false);
        ((TextView) view.findViewById(R.id.titleTv)).setText(R.string.open_permiss_title);
        ((TextView) view.findViewById(R.id.contentTv)).setText(R.string.open_permiss_content);
        view.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onConfirm();
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) listener.onCancel();
        });
        return view;
    }

    public void showDialog(FragmentManager manager, String tag, DialogActionListener listener) {
        if (listener != null) this.listener = listener;
        show(manager, tag);
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public boolean isViewCreated() {
        return getView() != null;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
