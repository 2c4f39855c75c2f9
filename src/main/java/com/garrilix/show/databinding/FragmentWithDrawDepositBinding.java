package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBlackBinding;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.mvvm.widget.marquenn.MarqueeView;
import com.garrilix.show.video.ui.fragment.WithdrawDepositFragment;
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel;

/**
 * Base type for the withdraw deposit layout. The constructor accepts every view in the layout, but
 * only the ones given fields here are kept. The rest, such as flTop, the ImageViews, vipRedView
 * and bindTipView, cannot be reached through this type.
 */
public abstract class FragmentWithDrawDepositBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout withdrawLayout;

  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final ShapeFrameLayout shapeFrameLayout;

  @NonNull
  public final TitleBarBlackBinding titleBar;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final TextView goldTextView;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final ShapeTextView withdrawButton;

  @NonNull
  public final TextView vipCashView;

  @NonNull
  public final TextView withdrawTypeView;

  @NonNull
  public final TextView cashAmountView;

  @NonNull
  public final TextView normalWithdrawView;

  @NonNull
  public final TextView vipWithdrawView;

  @NonNull
  public final TextView rewardUrlView;

  @NonNull
  public final ShapeTextView customerServiceView;

  @NonNull
  public final TextView cashSpanView;

  /**
   * Bindable, so the generated subclass can notify observers when setViewModel changes it.
   */
  @Bindable
  protected WithdrawDepositViewModel mViewModel;

  @Bindable
  protected WithdrawDepositFragment.ClickHandler mClickHandler;

  protected FragmentWithDrawDepositBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout withdrawLayout, ConstraintLayout tipLayout,
      FrameLayout flTop, ShapeFrameLayout shapeFrameLayout, ImageView ivCustomer,
      ImageView ivWithdrawEnter, ImageView ivBanner, TitleBarBlackBinding titleBar, ImageView ivTip,
      LinearLayout llTip, MarqueeView marqueeView, BaseRecyclerView recyclerView,
      ShapeLinearLayout llGold, TextView tvGoldCoinTitle, TextView goldTextView,
      TextView tvTipTitle, TextView tipTextView, ShapeTextView withdrawButton,
      TextView vipCashView, TextView vipRedView, TextView withdrawTypeView,
      TextView cashAmountView, TextView normalWithdrawView, TextView vipWithdrawView,
      TextView rewardUrlView, TextView bindTipView, ShapeTextView customerServiceView,
      TextView cashSpanView, View flLeftStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.withdrawLayout = withdrawLayout;
    this.tipLayout = tipLayout;
    this.shapeFrameLayout = shapeFrameLayout;
    this.titleBar = titleBar;
    this.marqueeView = marqueeView;
    this.recyclerView = recyclerView;
    // The goldTextView field holds the view passed as tvGoldCoinTitle, not the goldTextView
    // parameter. The parameter is not kept.
    this.goldTextView = tvGoldCoinTitle;
    // The tipTextView field holds the view passed as tvTipTitle. The tipTextView parameter is not
    // kept.
    this.tipTextView = tvTipTitle;
    this.withdrawButton = withdrawButton;
    this.vipCashView = vipCashView;
    this.withdrawTypeView = withdrawTypeView;
    this.cashAmountView = cashAmountView;
    this.normalWithdrawView = normalWithdrawView;
    this.vipWithdrawView = vipWithdrawView;
    this.rewardUrlView = rewardUrlView;
    this.customerServiceView = customerServiceView;
    this.cashSpanView = cashSpanView;
  }

  /**
   * These setters are implemented by the generated subclass, which stores the values in mViewModel
   * and mClickHandler.
   */
  public abstract void setViewModel(@Nullable WithdrawDepositViewModel viewModel);

  public abstract void setClickHandler(@Nullable WithdrawDepositFragment.ClickHandler clickHandler);
}
