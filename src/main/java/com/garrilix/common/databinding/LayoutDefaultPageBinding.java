package com.garrilix.common.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.network.LazyLoadable;
import com.garrilix.common.network.Resource;

/** Binding of layout_default_page: the loading and failure state of a page, which retries on a tap. */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvError;

    protected LayoutDefaultPageBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar pbLoading, TextView tvError) {
        super(bindingComponent, root, localFieldCount);
        this.pbLoading = pbLoading;
        this.tvError = tvError;
    }

    public abstract void setProxy(@Nullable LazyLoadable proxy);

    public abstract void setResource(@Nullable Resource<?> resource);
}
