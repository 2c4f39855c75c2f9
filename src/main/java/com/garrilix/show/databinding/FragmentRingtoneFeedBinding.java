package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.show.R;
import com.garrilix.show.feed.ui.fragment.RingtoneFragment;
import com.garrilix.show.feed.viewmodel.RingtoneViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding of the feed's ringtone page: search bar and hot-song button (they call the fragment's click
 * proxy), the three scene entries, the category row and the hot/new pager under its tabs.
 */
public class FragmentRingtoneFeedBinding extends FeedViewsBinding {
  @NonNull
  public final LayoutRingtoneClassifyBinding layoutRingtoneClassify;

  @NonNull
  public final RecyclerView rvVideoType;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpNews;

  @Nullable
  private RingtoneViewModel vm;

  @Nullable
  private RingtoneFragment.ClickProxy click;

  public FragmentRingtoneFeedBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    layoutRingtoneClassify = DataBindingUtil.bind(root.findViewById(R.id.layoutRingtoneClassify));
    rvVideoType = root.findViewById(R.id.rvVideoType);
    magicIndicator = root.findViewById(R.id.magicIndicator);
    vpNews = root.findViewById(R.id.vpNews);
    root.findViewById(R.id.clSearch).setOnClickListener(v -> {
      if (click != null) click.openSearchFragment();
    });
    root.findViewById(R.id.tvSearchRight).setOnClickListener(v -> {
      if (click != null) click.openHotSongSearch();
    });
  }

  @Nullable
  public RingtoneViewModel getVm() {
    return vm;
  }

  public void setVm(@Nullable RingtoneViewModel vm) {
    this.vm = vm;
  }

  @Nullable
  public RingtoneFragment.ClickProxy getClick() {
    return click;
  }

  public void setClick(@Nullable RingtoneFragment.ClickProxy click) {
    this.click = click;
  }
}
