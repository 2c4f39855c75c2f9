package com.garrilix.mvvm.magic;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The show flow's name for {@link CountdownTimer}, the same tab navigator: selectTab and
 * OnTabChangeListener.onTabChanged are its select and Listener.onTabSwitched.
 */
public class NavigationHelper<T> extends CountdownTimer<T> {

    @SuppressWarnings("unchecked")
    public NavigationHelper(Context context, int containerId, FragmentManager fragmentManager, OnTabChangeListener<T> listener) {
        super(context, containerId, fragmentManager, listener == null ? null
                : (newTab, oldTab) -> listener.onTabChanged((TabInfo<T>) newTab, (TabInfo<T>) oldTab));
    }

    public boolean selectTab(int key) {
        return select(key);
    }

    /** One tab: the fragment class it shows and the extra it carries. */
    public static class TabInfo<T> extends CountdownTimer.TabInfo<T> {
        public TabInfo(Class<? extends Fragment> clx, T extra) {
            super(clx, extra);
        }
    }

    public interface OnTabChangeListener<T> {
        void onTabChanged(TabInfo<T> newTab, TabInfo<T> oldTab);
    }
}
