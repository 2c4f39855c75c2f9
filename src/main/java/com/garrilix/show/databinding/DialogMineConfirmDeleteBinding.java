/*
 * Base binding for the MineConfirmDeleteDialog layout: it exposes the confirm and cancel buttons
 * and the title text as public final fields, and holds the handler the Impl subclass calls on
 * button clicks.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.feed.ui.dialog.MineConfirmDeleteDialog;

public abstract class DialogMineConfirmDeleteBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView confirmButton;

  @NonNull
  public final ShapeTextView cancelButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The Impl subclass reads this field at click time; while it is null, clicks on either button do
   * nothing.
   */
  @Bindable
  protected MineConfirmDeleteDialog.MineConfirmDeleteClickHandler listener;

  protected DialogMineConfirmDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView confirmButton, ShapeTextView cancelButton, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = tvTitle;
  }

  public abstract void setListener(
      @Nullable MineConfirmDeleteDialog.MineConfirmDeleteClickHandler listener);
}
