/*
 * Declares the abstract binding for the sound-type layout. It exposes only the rvVideoType list as
 * a field, plus abstract setters for a SoundTypeViewModel and a MoreToggle handler that the
 * concrete subclass implements.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.fragment.ToolSoundTypeFragment;
import com.garrilix.norrelix.viewModel.SoundTypeViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;

public abstract class ToolFragmentSoundTypeBinding extends ViewDataBinding {
  @NonNull
  public final BaseRecyclerView rvVideoType;

  /**
   * _localFieldCount is the number of observable slots the base class reserves; the implementation
   * passes 0.
   */
  protected ToolFragmentSoundTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragment, FrameLayout flTranslucent, BaseRecyclerView rvVideoType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideoType = rvVideoType;
  }

  public abstract void setViewModel(@Nullable SoundTypeViewModel viewModel);

  public abstract void setClick(@Nullable ToolSoundTypeFragment.MoreToggle clickProxy);
}
