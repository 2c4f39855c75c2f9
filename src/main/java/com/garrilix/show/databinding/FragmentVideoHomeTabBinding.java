/*
 * Abstract binding for a layout with a tab indicator, a search row and a ViewPager, exposing those
 * views as non-null public fields so callers can wire the tabs to the pager and react to search
 * without lookups. The subclass passes in views it has already found under the root.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrilix.common.widget.StatusBarHeightView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentVideoHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ShapeLinearLayout layoutSearch;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameters are in alphabetical order of the view names, and the subclass's casts follow
   * the same order, so the two must change together.
   */
  protected FragmentVideoHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, ImageView ivSearch, ShapeLinearLayout layoutSearch,
      StatusBarHeightView startbar, TextView tvSearch, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.ivSearch = ivSearch;
    this.layoutSearch = layoutSearch;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }
}
