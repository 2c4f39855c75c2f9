package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.R;

/**
 * Base of the feed bindings whose layouts bind no expressions: the views are looked up by id once,
 * so there is nothing to rebind.
 */
public abstract class FeedViewsBinding extends ViewDataBinding {

  /** The binding of a feed layout, or null when layoutId is none of them (for the module's mapper). */
  @Nullable
  public static ViewDataBinding create(@Nullable Object component, View view, int layoutId) {
    if (layoutId == R.layout.fragment_ringtone_search) return new FragmentRingtoneSearchBinding(component, view);
    if (layoutId == R.layout.fragment_ringtone_child) return new FragmentRingtoneChildBinding(component, view);
    if (layoutId == R.layout.fragment_ringtone_feed) return new FragmentRingtoneFeedBinding(component, view);
    if (layoutId == R.layout.fragment_show_setting) return new FragmentShowSettingBinding(component, view);
    if (layoutId == R.layout.fragment_show_setting2) return new FragmentShowSetting2Binding(component, view);
    if (layoutId == R.layout.fragment_show_setting_list) return new FragmentShowSettingListBinding(component, view);
    return null;
  }

  protected FeedViewsBinding(@Nullable Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
