// Stand-in for hjq TitleBar (com.hjq.bar), which no registry serves: the members the app calls.
package com.hjq.bar;

import android.view.View;

/** Clicks on the three parts of a {@link TitleBar}. */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
