/*
 * Shows a centred prompt with agree and cancel buttons and reports the tap to a
 * DialogActionListener before dismissing itself. onCreateView makes the dialog non-cancelable,
 * blocks the back key, inflates the layout and calls bindViews, which sets shown and routes both
 * buttons to onClick. show first queues removal of this fragment and then delegates to the
 * superclass, falling back to showForced when that throws. The shown flag is set during view
 * binding and cleared by dismissSafely and onDismiss; isShown exposes it.
 */
package com.norrelix.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrelix.home.R;

import java.lang.reflect.Field;

import unnamed.DialogActionListener;

public class UserReAgreementDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Captured in onCreateView just before bindViews, which reads the app name through it, so it
     * must be set before binding.
     */
    private Activity activity;
    /**
     * True from view binding until dismissSafely or onDismiss runs.
     */
    private boolean shown;
    /**
     * May stay null; a button tap then only dismisses the dialog.
     */
    private DialogActionListener callback;

    /**
     * dismissAllowingStateLoss avoids the exception plain dismiss throws after state is saved; any
     * other failure is printed, and shown is cleared either way.
     */
    private void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        shown = false;
    }

    private void bindViews(View view) {
        shown = true;
        TextView tvTitle = view.findViewById(R.id.titleTv);
        TextView tvRetry = view.findViewById(R.id.btn_agree);
        TextView tvCancel = view.findViewById(R.id.btn_cancel);
        TextView contentTv = view.findViewById(R.id.contentTv);
        // The title is the app name with a fixed suffix appended.
        tvTitle.setText(activity.getString(R.string.app_name) + "无权限说明");
        contentTv.setText(getString(R.string.user_re_agreement));
        tvRetry.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Attaches an empty argument Bundle so getArguments returns non-null.
     */
    public static UserReAgreementDialog newInstance() {
        UserReAgreementDialog fragment = new UserReAgreementDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_agree) {
            if (callback != null) {
                callback.onAgree();
            }
        } else if (id == R.id.btn_cancel) {
            if (callback != null) {
                callback.onDisagree();
            }
        }
        // Runs after the listener, so the callback executes while the dialog is still showing.
        dismissSafely();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        activity = getActivity();
        // getDialog is null when the fragment is not shown as a dialog, and window setup is
        // skipped in that case.
        if (dialog != null && activity != null) {
            // Together with the back-key listener below, these settings leave the two buttons as
            // the only way to close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            // A transparent window background means only the inflated layout's own drawing is
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_re_agreement, container, false);
        bindViews(view);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up events for back; every other key
                // returns false and gets default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Keeps the flag accurate when dismissal comes from somewhere other than dismissSafely.
        shown = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // commit is asynchronous, so this removal is queued ahead of the add that super.show
            // commits; commit throws IllegalStateException once state is saved, which sends
            // control to showForced.
            ft.remove(this).commit();// 先移除旧的DialogFragment
            super.show(manager, tag);
        } catch (Exception e) {
            showForced(manager, tag);
        }
    }

    public void setActionListener(DialogActionListener callback) {
        this.callback = callback;
    }



    /**
     * Sets DialogFragment's private dismissed and shown-by-me flags through reflection, as show
     * would, and only prints a failed lookup. It then adds the fragment with
     * commitAllowingStateLoss so the transaction is accepted even after state is saved.
     */
    public void showForced(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public boolean isShown() {
        return shown;
    }

}
