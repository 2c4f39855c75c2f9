package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.network.Resource;
import com.garrilix.show.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of one "my settings" list: the list, its refresh layout and the empty state. */
public class FragmentShowSettingListBinding extends FeedViewsBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvEmptyBtn;

  @Nullable
  protected Resource<?> mResult;

  public FragmentShowSettingListBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    refreshLayout = root.findViewById(R.id.refreshLayout);
    recyclerView = root.findViewById(R.id.recyclerView);
    groupEmpty = root.findViewById(R.id.groupEmpty);
    tvEmptyText = root.findViewById(R.id.tvEmptyText);
    tvEmptyBtn = root.findViewById(R.id.tvEmptyBtn);
  }

  public void setResult(@Nullable Resource<?> result) {
    mResult = result;
  }

  @Nullable
  public Resource<?> getResult() {
    return mResult;
  }
}
