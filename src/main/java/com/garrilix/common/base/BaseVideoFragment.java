package com.garrilix.common.base;

import androidx.lifecycle.ViewModel;

import com.garrilix.mvvm.base.BaseVmFragment;

/** Base of the fragments that look their views up by id, without data binding. */
public abstract class BaseVideoFragment<VM extends ViewModel> extends BaseVmFragment<VM> {
}
