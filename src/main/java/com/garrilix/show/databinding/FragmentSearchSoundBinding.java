/*
 * Declares the typed view of the sound search layout: six views as fields, a view model and a
 * search-click handler as bindable variables, and abstract setters that the implementing subclass
 * fills in to store the value and schedule a rebind. The constructor receives every view in the
 * layout from the subclass and keeps six. The getters return the last stored value, or null until
 * a setter runs.
 */
package com.garrilix.show.databinding;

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
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.ui.fragment.SearchSoundFragment;
import com.garrilix.show.video.viewmodel.SearchSoundViewModel;

public abstract class FragmentSearchSoundBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ShapeRecyclerView rvSoundHot;

  @NonNull
  public final BaseRecyclerView rvSoundSearch;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The implementing subclass reads its LiveData to drive the edit's text and cursor and the
   * visibility of clContent, ivClear and rvSoundSearch.
   */
  @Bindable
  protected SearchSoundViewModel mViewModel;

  /**
   * Read at tap time by the subclass, so it can be replaced without a binding pass.
   */
  @Bindable
  protected SearchSoundFragment.SearchClickHandler mClick;

  protected FragmentSearchSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout clSearchEdit, ConstraintLayout clContent, EditText searchEdit,
      ImageView ivClear, ImageView ivSearch, ShapeRecyclerView rvSoundHot,
      BaseRecyclerView rvSoundSearch, TitleBar titleBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.searchEdit = searchEdit;
    this.ivClear = ivClear;
    this.rvSoundHot = rvSoundHot;
    this.rvSoundSearch = rvSoundSearch;
    this.titleBar = titleBar;
  }

  @Nullable
  public SearchSoundViewModel getViewModel() { return mViewModel; }

  @Nullable
  public SearchSoundFragment.SearchClickHandler getClick() { return mClick; }

  public abstract void setViewModel(@Nullable SearchSoundViewModel viewModel);

  public abstract void setClick(@Nullable SearchSoundFragment.SearchClickHandler handler);
}
