package com.garrilix.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrilix.show.R;

/** Binding of one tab title of the "my settings" screens. */
public class LayoutMineTabItemBinding extends FeedViewsBinding {
  @NonNull
  public final TextView tabText;

  @NonNull
  public final View indicator;

  public LayoutMineTabItemBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    tabText = root.findViewById(R.id.text1);
    indicator = root.findViewById(R.id.indicator);
  }

  @NonNull
  public static LayoutMineTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return new LayoutMineTabItemBinding(null, inflater.inflate(R.layout.layout_mine_tab_item, null, false));
  }
}
