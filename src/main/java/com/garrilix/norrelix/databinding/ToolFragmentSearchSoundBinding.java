/*
 * Declares the abstract data-binding type for the search-sound screen. It holds direct references
 * to six views of the inflated layout and two bindable variables: a SearchSoundViewModel and a
 * SearchClickHandler. A concrete subclass supplies the view objects through the protected
 * constructor. That subclass also implements the two setters, which store the variables and
 * schedule a rebind.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.norrelix.fragment.ToolSearchSoundFragment;
import com.garrilix.norrelix.viewModel.SearchSoundViewModel;
import com.garrilix.mvvm.base.BaseRecyclerView;

public abstract class ToolFragmentSearchSoundBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeRecyclerView rvSoundHot;

  @NonNull
  public final BaseRecyclerView rvSound;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The implementation's binding pass reads this once per pass to fetch the four LiveData it
   * observes; null is allowed and makes every bound value fall back to false or null.
   */
  @Bindable
  protected SearchSoundViewModel viewModel;

  /**
   * The implementation reads this at click time rather than bind time, so replacing it takes
   * effect on the next click without a rebind.
   */
  @Bindable
  protected ToolSearchSoundFragment.SearchClickHandler proxyClick;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for change
   * tracking; the implementation passes 4.
   */
  protected ToolFragmentSearchSoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeConstraintLayout clSearchEdit, ConstraintLayout clContent,
      EditText etSearch, ImageView imageView13, ImageView ivBack, ImageView ivSearch,
      ShapeRecyclerView rvSoundHot, BaseRecyclerView rvSound, TitleBar titleBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.rvSoundHot = rvSoundHot;
    this.rvSound = rvSound;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable SearchSoundViewModel viewModel);

  public abstract void setClick(@Nullable ToolSearchSoundFragment.SearchClickHandler clickProxy);
}
