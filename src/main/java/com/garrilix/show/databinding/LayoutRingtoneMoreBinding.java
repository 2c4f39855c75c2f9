package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.show.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of the "more ringtones" part included in the ringtone search screen. */
public class LayoutRingtoneMoreBinding extends FeedViewsBinding {
  @NonNull
  public final ConstraintLayout clMoreContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSound;

  public LayoutRingtoneMoreBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    clMoreContainer = (ConstraintLayout) root;
    refreshLayout = root.findViewById(R.id.refreshLayout);
    rvSound = root.findViewById(R.id.rvSound);
  }
}
