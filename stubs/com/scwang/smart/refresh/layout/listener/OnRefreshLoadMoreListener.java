// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout): the served builds need Jetifier (android.support); the members the app calls.
package com.scwang.smart.refresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
