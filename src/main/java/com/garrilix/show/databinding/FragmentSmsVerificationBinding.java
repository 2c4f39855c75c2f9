/*
 * Declares the typed view of the SMS verification layout: the phone and code edits, the title bar,
 * the get-code text and the login button as fields, plus a bindable click handler. The constructor
 * receives every view in the layout and keeps five of them. Storing the view model or the handler
 * is left to the implementing subclass.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.ui.fragment.SMSVerificationFragment;
import com.garrilix.show.video.viewmodel.SMSVerificationViewModel;

public abstract class FragmentSmsVerificationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final ShapeTextView tvLogin;

  /**
   * It is protected and bindable, so only subclasses of this class reach it directly.
   */
  @Bindable
  protected SMSVerificationFragment.VerifyClickHandler mHandler;

  protected FragmentSmsVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPhone, EditText etCode, TextView tvPrivacy, TextView tvCountryCode,
      TextView tvPhone, TitleBar titleBar, TextView tvGetCode, ShapeTextView tvLogin, View vPhone,
      View vCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.titleBar = titleBar;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
  }

  public abstract void setViewModel(@Nullable SMSVerificationViewModel viewModel);

  public abstract void setHandler(@Nullable SMSVerificationFragment.VerifyClickHandler handler);
}
