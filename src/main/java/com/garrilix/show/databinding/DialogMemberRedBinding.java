/*
 * Base binding for the MemberRedDialog layout: it exposes six of the layout's views as public
 * final fields and holds the click handler. The Impl subclass calls that handler when closeImage
 * or actionButton is clicked.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.feed.ui.dialog.MemberRedDialog;

public abstract class DialogMemberRedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final AppCompatTextView moneyText;

  @NonNull
  public final AppCompatTextView countDownText;

  @NonNull
  public final AppCompatTextView tryTimeText;

  /**
   * The Impl subclass reads this field on each click, so it may be set or replaced after binding;
   * while it is null, clicks do nothing.
   */
  @Bindable
  protected MemberRedDialog.MemberRedClickHandler listener;

  /**
   * The constructor receives nine views in the slot order the Impl passes them. Some arrive under
   * layout names (tvTitle, tvCountDown, tvTryTime) and are stored as titleText, countDownText and
   * tryTimeText.
   */
  protected DialogMemberRedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBg, AppCompatImageView closeImage, AppCompatImageView ivInfoBg,
      AppCompatTextView tvBottomText, AppCompatTextView tvCountDown, ShapeTextView actionButton,
      AppCompatTextView moneyText, AppCompatTextView tvTitle, AppCompatTextView tvTryTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.titleText = tvTitle;
    this.actionButton = actionButton;
    this.moneyText = moneyText;
    this.countDownText = tvCountDown;
    this.tryTimeText = tvTryTime;
  }

  public abstract void setListener(@Nullable MemberRedDialog.MemberRedClickHandler listener);
}
