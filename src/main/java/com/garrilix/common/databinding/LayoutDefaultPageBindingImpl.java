package com.garrilix.common.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.common.network.LazyLoadable;
import com.garrilix.common.network.Resource;
import com.garrilix.common.network.Status;

public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding {
    @Nullable
    private LazyLoadable mProxy;

    @Nullable
    private Resource<?> mResource;

    public LayoutDefaultPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LayoutDefaultPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ProgressBar) bindings[1], (TextView) bindings[2]);
        root.setTag(null);
        pbLoading.setTag(null);
        tvError.setTag(null);
        tvError.setOnClickListener(v -> {
            if (mProxy != null) mProxy.lazyLoadData();
        });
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setProxy(@Nullable LazyLoadable proxy) {
        mProxy = proxy;
    }

    @Override
    public void setResource(@Nullable Resource<?> resource) {
        mResource = resource;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The page shows loading or the failure only while it has no data. */
    @Override
    protected void executeBindings() {
        Resource<?> r = mResource;
        boolean empty = r != null && r.getData() == null;
        pbLoading.setVisibility(empty && r.getStatus() == Status.LOADING ? View.VISIBLE : View.GONE);
        boolean failed = empty && r.getStatus() == Status.FAIL;
        tvError.setVisibility(failed ? View.VISIBLE : View.GONE);
        tvError.setText(failed ? r.getMessage() + "\n" + r.getHint() : null);
    }
}
