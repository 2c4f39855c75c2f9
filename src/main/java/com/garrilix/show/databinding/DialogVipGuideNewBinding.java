package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.show.BR;
import com.garrilix.show.R;
import com.garrilix.show.feed.ui.dialog.VipGuideNewDialog;

/**
 * Binding of dialog_vip_guide_new: title, the tip of free uses left (hidden until it has text), and
 * the four buttons, which call the dialog's click handler.
 */
public class DialogVipGuideNewBinding extends PlainBinding {
    @NonNull
    public final View ivClose;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View layoutNewer;
    @NonNull
    public final TextView tvTip;
    @Nullable
    private VipGuideNewDialog.ClickHandler click;

    public DialogVipGuideNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        ivClose = root.findViewById(R.id.iv_close);
        tvTitle = root.findViewById(R.id.tv_title);
        layoutNewer = root.findViewById(R.id.layout_newer);
        tvTip = root.findViewById(R.id.tv_tip);
        ivClose.setOnClickListener(v -> {
            if (click != null) click.onCloseClick();
        });
        root.findViewById(R.id.tv_vip).setOnClickListener(v -> {
            if (click != null) click.onVipClick();
        });
        root.findViewById(R.id.tv_free_use).setOnClickListener(v -> {
            if (click != null) click.onFreeUseClick();
        });
        root.findViewById(R.id.tv_member_info).setOnClickListener(v -> {
            if (click != null) click.onMemberInfoClick();
        });
        invalidateAll();
    }

    @Nullable
    public VipGuideNewDialog.ClickHandler getClick() {
        return click;
    }

    public void setClick(@Nullable VipGuideNewDialog.ClickHandler click) {
        this.click = click;
        changed(BR.click);
    }
}
