/*
 * Declares the abstract binding for the user screen. It exposes four views as public fields
 * (llUser, rvUser, tvTitle, tvName) and a bindable ToolUserViewModel. A concrete subclass
 * implements its abstract setters for the view model and a ToolUserFragment.ProxyClick handler.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrilix.norrelix.fragment.ToolUserFragment;
import com.garrilix.norrelix.viewModel.ToolUserViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;

public abstract class ToolFragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout llUser;

  @NonNull
  public final BaseRecyclerView rvUser;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvName;

  /**
   * Protected and bindable, so only a subclass's setViewModel can write it; nothing in this type
   * reads it.
   */
  @Bindable
  protected ToolUserViewModel viewModel;

  /**
   * _localFieldCount sets how many observable slots the base class reserves for change tracking.
   */
  protected ToolFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ImageView ivAvatar, ShapeLinearLayout llUser,
      BaseRecyclerView rvUser, TextView tvTitle, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUser = llUser;
    this.rvUser = rvUser;
    this.tvTitle = tvTitle;
    this.tvName = tvName;
  }

  public abstract void setViewModel(@Nullable ToolUserViewModel viewModel);

  public abstract void setClick(@Nullable ToolUserFragment.ProxyClick click);
}
