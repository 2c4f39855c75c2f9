/*
 * Shows a full-width dialog pinned to the bottom of the screen, where the user ticks a contact
 * option plus exactly one of two mutually exclusive scope options before confirming. Each tap on
 * an option flips its checked state in onClick, and checking one scope option clears the other.
 * The set button proceeds only when the contact option and one scope option are checked. It then
 * reports the choice through the optional listener and dismisses; otherwise it shows a toast and
 * stays open.
 */
package com.garrilix.norrelix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrilix.common.utils.ToastUtils;
import com.garrilix.norrelix.R;

import unnamed.DialogActionListener;

/**
 * 来电设置弹窗
 */
public class CallShowTipsDialog extends Dialog implements View.OnClickListener {

    /**
     * Optional receiver of the set result; when it is null, a valid selection still dismisses the
     * dialog.
     */
    private DialogActionListener listener;
    private View rootView;
    private CheckedTextView selectContactTv;
    private CheckedTextView selectOnlyTv;
    private CheckedTextView selectAllTv;
    private TextView setTv;

    public CallShowTipsDialog(@NonNull Context context) {
        super(context, R.style.Dialog);

        // A window feature must be requested before content is added, so this comes before
        // setContentView; any failure is printed and construction continues.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        rootView = View.inflate(getContext(), R.layout.dialog_call_show_tips_tool, null);
        initViews(rootView);
        setContentView(rootView);
        setCancelable(true);


        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Width becomes the full screen width in pixels, so the bottom-anchored sheet spans
            // edge to edge.
            params.width = context.getResources().getDisplayMetrics().widthPixels;
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
            getWindow().setWindowAnimations(R.style.AnimBottom);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    private void initViews(View root) {
        FrameLayout rootView = root.findViewById(R.id.rootView);
        ImageView closeIv = root.findViewById(R.id.closeIv);
        selectContactTv = root.findViewById(R.id.selectContactTv);
        selectAllTv = root.findViewById(R.id.selectAllTv);
        selectOnlyTv = root.findViewById(R.id.selectOnlyTv);
        setTv = root.findViewById(R.id.setTv);

        // All five views share this dialog as their click listener, and onClick tells them apart
        // by view id.
        closeIv.setOnClickListener(this);
        selectContactTv.setOnClickListener(this);
        selectAllTv.setOnClickListener(this);
        selectOnlyTv.setOnClickListener(this);
        setTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeIv) {
            this.dismiss();
        } else if (id == R.id.selectContactTv) {
            boolean selected = selectContactTv.isChecked();
            selectContactTv.setChecked(!selected);
        } else if (id == R.id.selectAllTv) {
            boolean selected = selectAllTv.isChecked();
            selectAllTv.setChecked(!selected);
            // Only a change to checked clears the other scope option. For example, with all
            // checked, tapping only checks it and unchecks all; tapping only again leaves neither
            // checked.
            if (!selected){
                if (selectOnlyTv.isChecked()){
                    selectOnlyTv.setChecked(false);
                }
            }
        } else if (id == R.id.selectOnlyTv) {
            boolean selected = selectOnlyTv.isChecked();
            selectOnlyTv.setChecked(!selected);

            if (!selected){
                if (selectAllTv.isChecked()){
                    selectAllTv.setChecked(false);
                }
            }

        } else if (id == R.id.setTv) {
            // Valid only when contact and a scope option are both checked. The if/else lets at
            // most one callback fire: onConfirm when all is checked, onCancel when only is
            // checked.
            if (selectContactTv.isChecked() && (selectAllTv.isChecked() || selectOnlyTv.isChecked())){
                if (listener != null) {
                    if (selectAllTv.isChecked()) {
                        listener.onConfirm();
                    } else if (selectOnlyTv.isChecked()) {
                        listener.onCancel();
                    }
                }

                CallShowTipsDialog.this.dismiss();
            }else {
                ToastUtils.showToast("还没有完成选择！");
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs again at creation with the view built in the constructor; exceptions are printed
        // rather than thrown, so the dialog still shows.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (rootView != null) {
                setContentView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

}
