package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.show.R;

/** Binding of a ringtone category page: search bar, scene or category header and the list host. */
public class FragmentRingtoneChildBinding extends FeedViewsBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View clSearch;

  @NonNull
  public final TextView tvSearchRight;

  @NonNull
  public final LayoutRingtoneClassifyBinding layoutClassify;

  @NonNull
  public final View groupClassify;

  @NonNull
  public final View groupScene;

  @NonNull
  public final RecyclerView rvVideoType;

  public FragmentRingtoneChildBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    ivBack = root.findViewById(R.id.ivBack);
    clSearch = root.findViewById(R.id.clSearch);
    tvSearchRight = root.findViewById(R.id.tvSearchRight);
    layoutClassify = DataBindingUtil.bind(root.findViewById(R.id.layoutClassify));
    groupClassify = root.findViewById(R.id.groupClassify);
    groupScene = root.findViewById(R.id.groupScene);
    rvVideoType = root.findViewById(R.id.rvVideoType);
  }
}
