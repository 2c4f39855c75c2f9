/*
 * Abstract binding for a bottom section with a RecyclerView, a ViewPager and left and right shape
 * text buttons, exposed as non-null fields. It also holds two bindable click listeners that a
 * subclass supplies through the abstract setters.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.shape.view.ShapeTextView;

public abstract class IncludeMineBottomBinding extends ViewDataBinding {
  /**
   * Bindable listener replaced through setClickListener; it may be null.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Second bindable listener, set through setSecondClickListener independently of the first.
   */
  @Bindable
  protected View.OnClickListener secondClickListener;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView tvLeft;

  @NonNull
  public final ShapeTextView tvRight;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The views arrive already found under the root and are stored once; the field count sets how
   * many observables the base class tracks.
   */
  protected IncludeMineBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ShapeTextView tvLeft, ShapeTextView tvRight, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewPager = viewPager;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSecondClickListener(@Nullable View.OnClickListener secondClickListener);
}
