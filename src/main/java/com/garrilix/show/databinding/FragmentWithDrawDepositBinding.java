/*
 * Declares the abstract binding for a withdraw layout, holding public fields for a subset of its
 * views plus a bindable view model and click handler. The constructor receives every view in slot
 * order but keeps only some of them, and several are stored under names that differ from their
 * parameters. A subclass supplies the views and implements the two setters that fill mViewModel
 * and mClickHandler.
 */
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

public abstract class FragmentWithDrawDepositBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout flAlipayDeposit;

  @NonNull
  public final ConstraintLayout flWechatDeposit;

  @NonNull
  public final ShapeFrameLayout shapeFrameLayout;

  /**
   * The title bar is held as its own nested binding rather than as a view.
   */
  @NonNull
  public final TitleBarBlackBinding titleBar;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final TextView tvGoldText;

  @NonNull
  public final TextView tvTipText2;

  @NonNull
  public final ShapeTextView tvNormalHint;

  @NonNull
  public final TextView tvVipCash;

  @NonNull
  public final TextView tvWithdrawType;

  @NonNull
  public final TextView tvCashAmount;

  @NonNull
  public final TextView tvNormalTip;

  @NonNull
  public final TextView tvVipRedText;

  @NonNull
  public final TextView tvTipHtml;

  @NonNull
  public final ShapeTextView tvRecordEntry;

  @NonNull
  public final TextView tvCashSpan;

  /**
   * Filled by the subclass's setViewModel and read when it computes bindings.
   */
  @Bindable
  protected WithdrawDepositViewModel mViewModel;

  @Bindable
  protected WithdrawDepositFragment.ClickHandler mClickHandler;

  /**
   * Parameters are matched by position, not name, and several of them, including flTop, the image
   * views, llTip, llGold, vipRedView, bindTipView and flLeftStart, are accepted but stored in no
   * field.
   */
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
    // The withdrawLayout and tipLayout parameters become flAlipayDeposit and flWechatDeposit, so
    // callers must pass them in that order.
    this.flAlipayDeposit = withdrawLayout;
    this.flWechatDeposit = tipLayout;
    this.shapeFrameLayout = shapeFrameLayout;
    this.titleBar = titleBar;
    this.marqueeView = marqueeView;
    this.recyclerView = recyclerView;
    // The tvGoldText field holds the view passed as tvGoldCoinTitle, not the goldTextView
    // parameter. The parameter is not kept.
    this.tvGoldText = tvGoldCoinTitle;
    // The tvTipText2 field holds the view passed as tvTipTitle. The tipTextView parameter is not
    // kept.
    this.tvTipText2 = tvTipTitle;
    // The view passed as withdrawButton is exposed as tvNormalHint.
    this.tvNormalHint = withdrawButton;
    this.tvVipCash = vipCashView;
    this.tvWithdrawType = withdrawTypeView;
    this.tvCashAmount = cashAmountView;
    this.tvNormalTip = normalWithdrawView;
    // tvVipRedText holds the vipWithdrawView parameter, not vipRedView.
    this.tvVipRedText = vipWithdrawView;
    this.tvTipHtml = rewardUrlView;
    // The view passed as customerServiceView is exposed as tvRecordEntry.
    this.tvRecordEntry = customerServiceView;
    this.tvCashSpan = cashSpanView;
  }

  public abstract void setViewModel(@Nullable WithdrawDepositViewModel viewModel);

  public abstract void setClickHandler(@Nullable WithdrawDepositFragment.ClickHandler clickHandler);
}
