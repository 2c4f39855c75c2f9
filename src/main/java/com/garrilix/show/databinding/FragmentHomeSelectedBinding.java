/*
 * Declares the view handles of a refreshable list screen: an included default page, a RecyclerView
 * and a SmartRefreshLayout. It also holds two bindable variables whose setters a subclass
 * implements. getProxy returns pageViewModel and getResource returns userInfo, so each getter
 * pairs with a field of a different name.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.LazyLoadable;
import com.garrilix.common.network.Resource;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeSelectedBinding extends ViewDataBinding {
  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The page's state, forwarded to the included default page.
   */
  @Bindable
  protected Resource<?> userInfo;

  /**
   * Returned as is by getProxy, and may be null.
   */
  @Bindable
  protected LazyLoadable pageViewModel;

  protected FragmentHomeSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutDefaultPageBinding defaultPage, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor's defaultPage parameter is stored under the field name layoutDefaultPage.
    this.layoutDefaultPage = defaultPage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Nullable
  public LazyLoadable getProxy() { return pageViewModel; }

  @Nullable
  public Resource<?> getResource() { return userInfo; }

  /**
   * The subclass decides how the proxy is kept, while getProxy reads pageViewModel directly.
   */
  public abstract void setProxy(@Nullable LazyLoadable proxy);

  /**
   * Nullable: the layout may be bound before a result is available.
   */
  public abstract void setResource(@Nullable Resource<?> resource);
}
