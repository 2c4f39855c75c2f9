/*
 * Declares the typed view fields and the two bindable variables of a call-show layout. The fields
 * are a title bar binding, title and subtitle text views and two ShapeTextView buttons, and the
 * variables are a MyCallShowViewModel and a MainTypeSwitcher. The constructor also receives four
 * ImageViews and two TextViews but stores none of them. Subclasses supply the setters and the
 * binding logic.
 */
package com.garrilix.norrelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.norrelix.fragment.ToolMyCallShowFragment;
import com.garrilix.norrelix.viewModel.MyCallShowViewModel;

public abstract class ToolFragmentMyCallShowBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ShapeTextView firstActionButton;

  @NonNull
  public final ShapeTextView secondActionButton;

  /**
   * The implementation shows this view model's videoLabel and ringtoneLabel in titleText and
   * subtitleText.
   */
  @Bindable
  protected MyCallShowViewModel viewModel;

  /**
   * Receives the click calls. The implementation sets it under variable id BR.click.
   */
  @Bindable
  protected ToolMyCallShowFragment.MainTypeSwitcher fragment;

  protected ToolFragmentMyCallShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView4, ImageView imageView5, ImageView imageView6,
      ImageView imageView7, TitleBarBinding titleBar, TextView textView3, TextView textView4,
      TextView titleText, TextView subtitleText, ShapeTextView firstActionButton,
      ShapeTextView secondActionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstActionButton = firstActionButton;
    this.secondActionButton = secondActionButton;
  }

  public abstract void setFragment(@Nullable ToolMyCallShowFragment.MainTypeSwitcher fragment);

  public abstract void setViewModel(@Nullable MyCallShowViewModel viewModel);
}
