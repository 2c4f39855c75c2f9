/*
 * Holds the two views of the sound type list layout, a SmartRefreshLayout and a BaseRecyclerView,
 * which a subclass passes in through the protected constructor; the only variable is the view
 * model, set through the abstract setViewModel.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSoundTypeListBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.garrilix.mvvm.base.BaseRecyclerView recyclerView;

    protected FragmentSoundTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , com.garrilix.mvvm.base.BaseRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * No field or getter backs this value here, so each subclass decides whether to keep it.
     */
    public abstract void setViewModel(@Nullable com.garrilix.show.video.viewmodel.SoundTypeListViewModel viewModel);
}
