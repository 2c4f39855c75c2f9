/*
 * Declares the About Us screen's view handles and its bindable click handler. The concrete
 * subclass passes every view into the constructor, which stores the title bar and four text views
 * as final fields. The subclass also implements setClickHandler, which stores the handler.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.show.video.ui.fragment.AboutUsFragment;

public abstract class FragmentAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView logoutView;

  @NonNull
  public final TextView privacyPolicyView;

  @NonNull
  public final TextView userAgreementView;

  @NonNull
  public final TextView versionText;

  /**
   * Read when a click happens, so replacing it changes which handler receives the next click
   * without touching the views.
   */
  @Bindable
  protected AboutUsFragment.AboutUsClickHandler clickHandler;

  protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView13, ImageView imageView14, TitleBarBinding titleBar,
      ShapeConstraintLayout shapeConstraintLayout, TextView logoutView,
      TextView privacyPolicyView, TextView userAgreementView, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.logoutView = logoutView;
    this.privacyPolicyView = privacyPolicyView;
    this.userAgreementView = userAgreementView;
    this.versionText = versionText;
  }

  /**
   * The subclass stores the handler, raises its dirty bit and requests a rebind. Null is accepted,
   * and clicks then do nothing.
   */
  public abstract void setClickHandler(@Nullable AboutUsFragment.AboutUsClickHandler clickHandler);
}
