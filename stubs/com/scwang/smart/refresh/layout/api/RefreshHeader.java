// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout): the served builds need Jetifier (android.support); the members the app calls.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
