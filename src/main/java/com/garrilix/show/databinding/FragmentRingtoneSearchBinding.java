package com.garrilix.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.show.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of the ringtone search screen: search bar, result list and the "more" list below. */
public class FragmentRingtoneSearchBinding extends FeedViewsBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvSearchRight;

  @NonNull
  public final View slSearchList;

  @NonNull
  public final SmartRefreshLayout searchRefreshLayout;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final View groupDivider;

  @NonNull
  public final LayoutRingtoneMoreBinding clMore;

  public FragmentRingtoneSearchBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    ivBack = root.findViewById(R.id.ivBack);
    etSearch = root.findViewById(R.id.etSearch);
    tvSearchRight = root.findViewById(R.id.tvSearchRight);
    slSearchList = root.findViewById(R.id.slSearchList);
    searchRefreshLayout = root.findViewById(R.id.searchRefreshLayout);
    rvSearch = root.findViewById(R.id.rvSearch);
    groupDivider = root.findViewById(R.id.groupDivider);
    clMore = new LayoutRingtoneMoreBinding(bindingComponent, root.findViewById(R.id.clMore));
  }
}
