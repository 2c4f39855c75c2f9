/*
 * Declares the typed view of the ringtone list layout, exposing its refresh layout and sound list
 * as fields; there are no bindable variables, so the subclass only maps views.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.garrilix.mvvm.base.BaseRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the ringtone list layout.
 */
public abstract class FragmentRingtoneListBinding extends ViewDataBinding {
  public final SmartRefreshLayout refreshLayout;

  public final BaseRecyclerView rvSound;


  protected FragmentRingtoneListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, BaseRecyclerView rvSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSound = rvSound;
  }
}
