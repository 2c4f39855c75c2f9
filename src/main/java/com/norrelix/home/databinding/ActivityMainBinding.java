package com.norrelix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrelix.home.R;
import com.norrelix.home.activity.MainActivity;
import com.norrelix.home.viewmodel.MainViewModel;

/** activity_main: the tab pager, the bottom navigation and the pay panel's container. */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FrameLayout flPayContent;
    @NonNull
    public final ViewPager2 viewPager;

    @Bindable
    protected MainActivity.ClickProxy mClick;
    @Bindable
    protected MainViewModel mViewModel;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BottomNavigationView bottomNavigation, FrameLayout flPayContent, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.flPayContent = flPayContent;
        this.viewPager = viewPager;
    }

    public abstract void setClick(@Nullable MainActivity.ClickProxy click);

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot);
    }
}
