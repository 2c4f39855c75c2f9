/*
 * Base binding for the exit-confirm dialog layout: it exposes four of the layout's views as public
 * final fields and holds the click handler, while the Impl subclass attaches click callbacks to
 * those views and forwards each click to this handler.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeButton;
import com.garrilix.show.video.ui.dialog.ExitConfirmDialog;

public abstract class DialogExitConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton primaryButton;

  @NonNull
  public final ShapeButton secondaryButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView yhqText;

  /**
   * The Impl subclass reads this field at click time, so a handler set after binding still
   * receives clicks; while it is null, clicks do nothing.
   */
  @Bindable
  protected ExitConfirmDialog.ClickHandler listener;

  protected DialogExitConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton primaryButton, ShapeButton secondaryButton, ConstraintLayout contentLayout,
      TextView tvTitle, TextView yhqText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.yhqText = yhqText;
  }

  public abstract void setListener(@Nullable ExitConfirmDialog.ClickHandler listener);
}
