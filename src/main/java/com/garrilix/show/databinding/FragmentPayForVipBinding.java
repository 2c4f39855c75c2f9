/*
 * Declares the binding contract for the pay-for-VIP fragment layout. It exposes the views that
 * other code reaches directly, among them an included title-bar binding, and two bindable
 * variables: a PayForVipViewModel and a PayForVipFragment.ProxyClick. The constructor receives
 * fourteen views in a fixed order and keeps nine of them as non-null public fields. Subclasses
 * implement the two abstract setters to fill the protected fields, and only the view model has a
 * getter.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.show.video.ui.fragment.PayForVipFragment;
import com.garrilix.show.video.viewmodel.PayForVipViewModel;

public abstract class FragmentPayForVipBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPayCover;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final ImageView ivPayContent;

    @NonNull
    public final ImageView ivPayForVipHead;

    @NonNull
    public final ImageView ivPayTitle;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ShapeRecyclerView rvVipPeople;

    @NonNull
    public final TextView tvPayPrice;

    @NonNull
    public final TextView tvVipPriceSpan;

    /**
     * Held for subclasses; getViewModel returns null until setViewModel assigns it.
     */
    @Bindable
    protected PayForVipViewModel mViewModel;
    /**
     * Click handler that the subclass calls on taps; it may be null, and no getter is declared for
     * it.
     */
    @Bindable
    protected PayForVipFragment.ProxyClick mProxyClick;

    /**
     * Parameter order decides which view lands in which field. guideline3, imageView23,
     * imageView28, shapeConstraintLayout3 and textView11 are accepted but not kept.
     */
    protected FragmentPayForVipBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Guideline guideline3
            , ImageView imageView23
            , ImageView ivPayCover
            , ImageView imageView28
            , TitleBarBinding titleBar
            , ImageView ivPayContent
            , ImageView ivPayForVipHead
            , ImageView ivPayTitle
            , NestedScrollView nestedScrollView
            , ShapeRecyclerView rvVipPeople
            , ShapeConstraintLayout shapeConstraintLayout3
            , TextView textView11
            , TextView tvPayPrice
            , TextView tvVipPriceSpan
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPayCover = ivPayCover;
        this.titleBar = titleBar;
        this.ivPayContent = ivPayContent;
        this.ivPayForVipHead = ivPayForVipHead;
        this.ivPayTitle = ivPayTitle;
        this.nestedScrollView = nestedScrollView;
        this.rvVipPeople = rvVipPeople;
        this.tvPayPrice = tvPayPrice;
        this.tvVipPriceSpan = tvVipPriceSpan;
    }

    @Nullable
    public PayForVipViewModel getViewModel() { return mViewModel; }

    public abstract void setViewModel(@Nullable PayForVipViewModel viewModel);

    /**
     * Counterpart of setViewModel for the click handler; callers pass it under the BR.click
     * variable id.
     */
    public abstract void setProxyClick(@Nullable PayForVipFragment.ProxyClick proxyClick);
}
