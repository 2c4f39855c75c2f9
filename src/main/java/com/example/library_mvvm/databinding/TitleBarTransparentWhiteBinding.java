/*
 * Abstract base for the title_bar_transparent_white binding; the root TitleBar passed to its
 * constructor is kept in a public final titleBar field.
 */
package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class TitleBarTransparentWhiteBinding extends ViewDataBinding {

  @NonNull
  public final TitleBar titleBar;

  protected TitleBarTransparentWhiteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
