// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout): the served builds need Jetifier (android.support); the members the app calls.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
