// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout): the served builds need Jetifier (android.support); the states the app's refresh kernel names.
package com.scwang.smart.refresh.layout.constant;

/** States of a refresh layout. */
public enum RefreshState {
    None, Refreshing, Loading, RefreshFinish, LoadFinish
}
