/*
 * Base binding for the SetPermissionDialog layout: it exposes the confirm and cancel buttons and
 * the content text as public final fields, and holds the click handler the Impl subclass calls.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeButton;
import com.garrilix.show.feed.ui.dialog.SetPermissionDialog;

public abstract class DialogSetPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton confirmButton;

  @NonNull
  public final ShapeButton cancelButton;

  @NonNull
  public final TextView contentText;

  /**
   * The Impl subclass reads this field on each click, so it may be set or replaced after binding;
   * while it is null, clicks do nothing.
   */
  @Bindable
  protected SetPermissionDialog.SetPermissionClickHandler listener;

  protected DialogSetPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton confirmButton, ShapeButton cancelButton, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.contentText = tvContent;
  }

  public abstract void setListener(@Nullable SetPermissionDialog.SetPermissionClickHandler listener);
}
