/*
 * Abstract base for the tool_title_bar binding; the root TitleBar handed to the constructor stays
 * in a public final field.
 */
package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class ToolTitleBarBinding extends ViewDataBinding {

  @NonNull
  public final TitleBar titleBar;

  protected ToolTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }
}
