package com.garrilix.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

/**
 * Base fragment with data binding: inflates {@link #layoutId()} through DataBindingUtil into
 * mDatabind, then runs initView, createObserver and initData as {@link BaseVmFragment} does.
 */
public abstract class BaseDbFragment<VM extends ViewModel, DB extends ViewDataBinding> extends BaseVmFragment<VM> {

    protected DB mDatabind;

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        mDatabind.setLifecycleOwner(this);
        return mDatabind.getRoot();
    }
}
