package com.garrilix.mvvm.base;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

/** Base activity with data binding: {@link #layoutId()} is bound into mDatabind. */
public abstract class BaseDbActivity<VM extends ViewModel, DB extends ViewDataBinding> extends BaseNoDbActivity<VM> {

    protected DB mDatabind;

    @Override
    protected void setContentLayout() {
        mDatabind = DataBindingUtil.setContentView(this, layoutId());
        mDatabind.setLifecycleOwner(this);
    }
}
