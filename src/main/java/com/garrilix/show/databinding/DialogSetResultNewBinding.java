/*
 * Base binding for the SetResultNewDialog layout: it exposes the close button and the result image
 * as public final fields, and declares a bindable click handler whose setter is left abstract.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.hjq.shape.view.ShapeButton;
import com.garrilix.show.video.ui.dialog.SetResultNewDialog;

public abstract class DialogSetResultNewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton closeButton;

  @NonNull
  public final ImageView resultImage;

  /**
   * This field is protected so the concrete binding can read it, and it stays null until a
   * setListener implementation assigns it.
   */
  @Bindable
  protected SetResultNewDialog.ClickHandler listener;

  protected DialogSetResultNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton closeButton, ImageView ivPerson, Space ivHeaderBg, ImageView ivScan,
      TextView tvBottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    // The image arrives as ivPerson and is stored as resultImage.
    this.resultImage = ivPerson;
  }

  public abstract void setListener(@Nullable SetResultNewDialog.ClickHandler listener);
}
