/*
 * A bottom-sheet dialog that shows an author's name with a confirm button and two cancel views.
 * create stores the item data and the click callback before the dialog is shown. onCreate runs on
 * the first show, inflates the layout and wires the views using the stored data; show then
 * stretches the window across the bottom of the screen. The confirm view runs the callback, if
 * any, and then dismisses; the cancel views and a touch outside only dismiss.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

import unnamed.DrawItemData;

public class AuthorFollowDialog extends Dialog {
    private TextView noView;
    private TextView nameView;

    private View cancelView1;
    private View cancelView2;
    private View.OnClickListener listener;
    /**
     * Read in initViews, so it must be set before the dialog is first shown, or the name lookup
     * fails on null.
     */
    private DrawItemData data;

    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public AuthorFollowDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    private void initViews() {
        cancelView1 = findViewById(R.id.ttdp_author_follow_cancel1);
        cancelView2 = findViewById(R.id.ttdp_author_follow_cancel2);
        cancelView1.setOnClickListener(dismissListener);
        cancelView2.setOnClickListener(dismissListener);

        noView = findViewById(R.id.ttdp_author_follow_no);

        nameView = findViewById(R.id.ttdp_author_follow_name);
        // The callback is optional; the dialog closes whether or not one was given.
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });

        nameView.setText(data.getAuthorName());
    }

    public static AuthorFollowDialog create(Context context, DrawItemData data, View.OnClickListener followListener) {
        AuthorFollowDialog dialog = new AuthorFollowDialog(context);
        dialog.setData(data);
        dialog.setListener(followListener);
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_dlg_author_follow_layout);
        if (getWindow() != null) {
            try {
                // Failures while setting the animation are swallowed so the dialog still opens
                // without it.
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable e) {}
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            try {
                // Applied after super.show(), once the window exists, to anchor the dialog at the
                // bottom at full width and content height with no decor padding.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable e) {}
        }
    }

    public AuthorFollowDialog setData(DrawItemData data) {
        this.data = data;
        return this;
    }

    public AuthorFollowDialog setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
