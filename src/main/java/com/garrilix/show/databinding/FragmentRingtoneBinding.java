/*
 * Declares the typed view of the ringtone screen's layout: five views that callers reach directly,
 * plus two bindable variables, a view model and a search-click handler, whose setters an
 * implementing subclass supplies. The subclass maps the inflated layout and passes every view
 * through the protected constructor, which keeps five of them. The getters return whatever the
 * last setter stored, or null before any set.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.ui.fragment.RingtoneFragment;
import com.garrilix.show.video.viewmodel.RingtoneViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentRingtoneBinding extends ViewDataBinding {
  /**
   * A nested binding for the included classify layout rather than a plain view; its own bindings
   * run as part of this binding's passes.
   */
  @NonNull
  public final LayoutRingtoneClassifyBinding classifyLayout;

  @NonNull
  public final ShapeConstraintLayout container;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final ViewPager2 vpNews;

  /**
   * The implementing subclass reads this at tap time, not during a binding pass, so a replaced
   * handler applies from the next tap.
   */
  @Bindable
  protected RingtoneFragment.SearchClickHandler handler;

  @Bindable
  protected RingtoneViewModel mViewModel;

  protected FragmentRingtoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutRingtoneClassifyBinding classifyLayout, ShapeConstraintLayout container, FrameLayout flTranslucent,
      ImageView ivSearch, MagicIndicator magicIndicator, BaseRecyclerView rvVideoType,
      TextView tvClassify, TextView tvScene, TextView tvSearch, TextView tvAction,
      ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyLayout = classifyLayout;
    this.container = container;
    this.magicIndicator = magicIndicator;
    this.tvAction = tvAction;
    this.vpNews = vpNews;
  }

  public abstract void setViewModel(@Nullable RingtoneViewModel viewModel);

  @Nullable
  public RingtoneViewModel getViewModel() { return mViewModel; }

  @Nullable
  public RingtoneFragment.SearchClickHandler getClick() { return handler; }

  public abstract void setClick(@Nullable RingtoneFragment.SearchClickHandler handler);
}
