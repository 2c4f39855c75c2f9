package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.hjq.shape.view.ShapeButton;
import com.garrilix.show.BR;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.dialog.SetResultNewDialog;

import unnamed.ClickCallbackHandler;

/** dialog_set_result_new: the close button cancels, the result image confirms. */
public class DialogSetResultNewBindingImpl extends DialogSetResultNewBinding implements ClickCallbackHandler.ClickCallbackOwner {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivHeaderBg, 3);
        sViewsWithIds.put(R.id.ivScan, 4);
        sViewsWithIds.put(R.id.tvBottomText, 5);
    }

    private final View.OnClickListener mCancel = new ClickCallbackHandler(this, 1);
    private final View.OnClickListener mConfirm = new ClickCallbackHandler(this, 2);

    public DialogSetResultNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogSetResultNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeButton) bindings[1], (ImageView) bindings[2], (Space) bindings[3],
                (ImageView) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        closeButton.setTag(null);
        resultImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.click != variableId) return false;
        setListener((SetResultNewDialog.ClickHandler) value);
        return true;
    }

    @Override
    public void setListener(@Nullable SetResultNewDialog.ClickHandler listener) {
        this.listener = listener;
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        closeButton.setOnClickListener(mCancel);
        resultImage.setOnClickListener(mConfirm);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        SetResultNewDialog.ClickHandler listener = this.listener;
        if (listener == null) return;
        if (sourceId == 1) listener.onCancelClick();
        else listener.onConfirmClick();
    }
}
