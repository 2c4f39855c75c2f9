/*
 * Holds the recyclerView of the video type layout and declares two setters that a subclass
 * implements. The two FrameLayouts passed to the constructor are not kept, so only recyclerView
 * can be reached through this type.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.fragment.ToolVideoTypeFragment;
import com.garrilix.norrelix.viewModel.VideoTypeViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;

public abstract class ToolFragmentVideoTypeBinding extends ViewDataBinding {

  @NonNull
  public final BaseRecyclerView recyclerView;

  /**
   * The parameters arrive in the order in which the subclass reads its binding slots.
   */
  protected ToolFragmentVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragment, FrameLayout flTranslucent, BaseRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable VideoTypeViewModel viewModel);

  public abstract void setClick(@Nullable ToolVideoTypeFragment.ColumnToggle click);
}
