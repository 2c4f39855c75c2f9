/*
 * Shows a modal confirmation dialog for the invalid-favorites prompt: the static show creates it,
 * stores the confirm callback and displays it. Tapping the background or cancel only closes it,
 * while confirm runs the callback first and then closes. Every close clears the callback, so it
 * can run at most once per dialog.
 */
package com.bytedance.sdk.dp.proguard.likes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

public class InvalidFavoriteDialog extends Dialog {

    private View bgView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Set only by show and nulled in dismiss; it may be null, so every use is null-checked.
     */
    private ClickCallback callback;

    public InvalidFavoriteDialog(@NonNull Context context) {
        super(context, R.style.ttdp_fav_invalid_dialog_style);
    }

    public static InvalidFavoriteDialog show(Context context, ClickCallback callback) {
        InvalidFavoriteDialog dialog = new InvalidFavoriteDialog(context);
        dialog.callback = callback;
        dialog.show();
        return dialog;
    }

    private void initViews() {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        bgView = findViewById(R.id.ttdp_fav_invalid_layout_bg);
        cancelView = findViewById(R.id.ttdp_fav_invalid_layout_cancel);
        confirmView = findViewById(R.id.ttdp_fav_invalid_layout_yes);
        bgView.setOnClickListener(click);
        cancelView.setOnClickListener(click);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback must run before dismiss, because dismiss nulls this field and the
                // call would then be skipped.
                if (callback != null) {
                    callback.onConfirm(v);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing it here drops the reference to the caller's callback once the dialog is closed.
        callback = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, since its findViewById lookups search
        // this layout.
        setContentView(R.layout.ttdp_fav_invalid_layout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    public interface ClickCallback {

        void onConfirm(View view);
    }
}
