/*
 * Declares an abstract binding for a list layout that exposes a refresh layout, a recycler view
 * and a bindable view model, while a subclass supplies the views and implements setVm.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentVideoTypeListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseRecyclerView rvVideo;

  @Bindable
  protected VideoTypeListViewModel mVm;

  /**
   * The subclass passes the views already cast from its slot array; _localFieldCount is the number
   * of observables the subclass tracks.
   */
  protected FragmentVideoTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, BaseRecyclerView rvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvVideo = rvVideo;
  }

  @Nullable
  public VideoTypeListViewModel getVm() { return mVm; }

  public abstract void setVm(@Nullable VideoTypeListViewModel vm);
}
