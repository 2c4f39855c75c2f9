/*
 * Declares the binding contract for a fragment layout that holds an included title bar and a
 * BaseRecyclerView list, and exposes both as non-null fields set once by the constructor. The
 * bindable view model lives in a protected field that subclasses fill through the abstract
 * setViewModel, and getViewModel returns null until that happens.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.viewmodel.MyCollectViewModel;

public abstract class FragmentMyCollectBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final BaseRecyclerView rvMyCollect;

    protected FragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TitleBarBinding titleBar
            , BaseRecyclerView rvMyCollect
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.rvMyCollect = rvMyCollect;
    }

    @Bindable
    protected MyCollectViewModel mViewModel;

    @Nullable
    public MyCollectViewModel getViewModel() { return mViewModel; }

    public abstract void setViewModel(@Nullable MyCollectViewModel viewModel);
}
