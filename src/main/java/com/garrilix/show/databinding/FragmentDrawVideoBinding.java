/*
 * Declares view handles and two bindable variables for the draw video screen. The concrete
 * subclass passes every view into the constructor, which keeps eight of them as final fields. The
 * subclass also implements setViewModel and setFragment, which store the value and trigger a
 * rebind.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.show.video.ui.fragment.DrawVideoFragment;
import com.garrilix.show.video.viewmodel.DrawVideoViewModel;

public abstract class FragmentDrawVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addAnimContentLay;

  @NonNull
  public final FrameLayout addAnimLay;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final FrameLayout animRedLay;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout redPacketTxLay;

  @NonNull
  public final ImageView settingsView;

  /**
   * The view model is the source of the LiveData values read during binding. When it is null, the
   * title, subtitle and id text are empty, and both the settings view and the selected-type text
   * are GONE.
   */
  @Bindable
  protected DrawVideoViewModel viewModel;

  /**
   * Set under the variable id BR.click. Its openSettings and openWithdrawDeposit methods receive
   * the screen's two clicks.
   */
  @Bindable
  protected DrawVideoFragment fragment;

  protected FragmentDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addAnimContentLay, FrameLayout addAnimLay, TextView subtitleText,
      ImageView addImage, FrameLayout animRedLay, FrameLayout drawVideoLay, TextView titleText,
      FrameLayout redPacketTxLay, ImageView settingsView, TextView tipsTextTv,
      LottieAnimationView txClickLav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnimContentLay = addAnimContentLay;
    this.addAnimLay = addAnimLay;
    this.subtitleText = subtitleText;
    this.addImage = addImage;
    this.animRedLay = animRedLay;
    this.titleText = titleText;
    this.redPacketTxLay = redPacketTxLay;
    this.settingsView = settingsView;
  }

  public abstract void setViewModel(@Nullable DrawVideoViewModel viewModel);

  public abstract void setFragment(@Nullable DrawVideoFragment fragment);
}
