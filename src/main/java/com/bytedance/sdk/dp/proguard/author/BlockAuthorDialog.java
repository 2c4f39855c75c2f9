/*
 * A bottom-sheet dialog that asks the user to confirm blocking an author, with hint texts that
 * depend on whether the author is followed. The following flag must be set before the first show,
 * because onCreate runs on that show and picks the texts from the flag in initViews. The confirm
 * view runs the optional callback and then dismisses; the two cancel views and a touch outside
 * only dismiss. show positions the window across the bottom of the screen at content height.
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

public class BlockAuthorDialog extends Dialog {
    private TextView noView;
    private TextView nameView;

    private View cancelView1;
    private View cancelView2;
    private View.OnClickListener listener;
    /**
     * Chooses between the followed and not-followed hint strings. It defaults to false, so the
     * not-followed texts show unless setFollowing(true) is called first.
     */
    private boolean following;

    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public BlockAuthorDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    /**
     * create leaves following false, so for a followed author, call setFollowing(true) on the
     * result before show.
     */
    public static BlockAuthorDialog create(Context context, DrawItemData data, View.OnClickListener followListener) {
        BlockAuthorDialog dialog = new BlockAuthorDialog(context);
        dialog.setData(data);
        dialog.setListener(followListener);
        return dialog;
    }

    private void initViews() {
        cancelView1 = findViewById(R.id.ttdp_author_follow_cancel1);
        cancelView2 = findViewById(R.id.ttdp_author_follow_cancel2);
        cancelView1.setOnClickListener(dismissListener);
        cancelView2.setOnClickListener(dismissListener);

        noView = findViewById(R.id.ttdp_author_follow_no);
        // Both text views are set from the same flag, so the message and the prompt always
        // describe the same case.
        noView.setText(following ? R.string.ttdp_block_author_dialog_hint1 : R.string.ttdp_block_author_dialog_hint3);

        nameView = findViewById(R.id.ttdp_author_follow_name);
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });

        nameView.setText(following ? R.string.ttdp_block_author_dialog_hint : R.string.ttdp_block_author_dialog_hint2);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_author_block_dialog_layout);
        if (getWindow() != null) {
            try {
                // Animation failures are swallowed so the dialog still opens.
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
                // Applied after super.show(), once the window exists, to anchor it at the bottom
                // at full width with no decor padding.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable e) {}
        }
    }

    public BlockAuthorDialog setData(DrawItemData data) {
        return this;
    }

    public BlockAuthorDialog setFollowing(boolean following) {
        this.following = following;
        return this;
    }

    public BlockAuthorDialog setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
