package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.garrilix.show.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of the "my settings" screen: its tabs over a pager of lists. */
public class FragmentShowSettingBinding extends FeedViewsBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentShowSettingBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    tabLayout = root.findViewById(R.id.tabLayout);
    viewPager = root.findViewById(R.id.viewPager);
  }
}
