package com.garrilix.mvvm.magic;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Switches the fragment shown in one container between tabs: each tab names a fragment class and
 * an extra. A tab's fragment is made on its first selection and detached, not destroyed, when
 * another tab is chosen. The listener hears of each change (new tab first) before the new
 * fragment's view is made.
 */
public class NavigationHelper<T> {

    private final SparseArray<TabInfo<T>> tabs = new SparseArray<>();
    private final Context context;
    private final int containerId;
    private final FragmentManager fragmentManager;
    private final OnTabChangeListener<T> listener;
    private TabInfo<T> currentTab;

    public NavigationHelper(Context context, int containerId, FragmentManager fragmentManager, OnTabChangeListener<T> listener) {
        this.context = context;
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
    }

    public NavigationHelper<T> addTab(int key, TabInfo<T> tab) {
        tabs.put(key, tab);
        return this;
    }

    public TabInfo<T> getCurrentTab() {
        return currentTab;
    }

    /** Shows the tab under [key]; an unknown key or the current tab changes nothing. */
    public boolean selectTab(int key) {
        TabInfo<T> tab = tabs.get(key);
        if (tab == null || tab == currentTab) return false;
        TabInfo<T> oldTab = currentTab;
        currentTab = tab;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (oldTab != null && oldTab.fragment != null) ft.detach(oldTab.fragment);
        if (tab.fragment == null) {
            tab.fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), tab.clx.getName());
            ft.add(containerId, tab.fragment, tab.clx.getName() + key);
        } else {
            ft.attach(tab.fragment);
        }
        ft.commitAllowingStateLoss();
        if (listener != null) listener.onTabChanged(tab, oldTab);
        return true;
    }

    /** One tab: the fragment class it shows and the extra it carries. */
    public static class TabInfo<T> {
        public final Class<? extends Fragment> clx;
        public final T extra;
        Fragment fragment;

        public TabInfo(Class<? extends Fragment> clx, T extra) {
            this.clx = clx;
            this.extra = extra;
        }

        public T getExtra() {
            return extra;
        }
    }

    public interface OnTabChangeListener<T> {
        void onTabChanged(TabInfo<T> newTab, TabInfo<T> oldTab);
    }
}
