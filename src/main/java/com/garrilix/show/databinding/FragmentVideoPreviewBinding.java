/*
 * Abstract binding for a video preview layout with a VideoView, a title bar, detail and secondary
 * panels, a ring image, two text views and two shape buttons, all exposed as non-null fields. It
 * holds one bindable presenter, and the subclass calls the presenter's handlers when the four
 * clickable views are clicked.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.widget.StatusBarHeightView;
import com.garrilix.show.feed.ui.fragment.VideoPreviewFragment;

import xyz.doikki.videoplayer.player.VideoView;

public abstract class FragmentVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout detailsLay;

  @NonNull
  public final ConstraintLayout perLay;

  @NonNull
  public final ImageView ringOnIv;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final ShapeTextView btnNext;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final ShapeTextView btnPrimary;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final VideoView videoView;

  /**
   * Click handler that the subclass reads when a click arrives; if it is null, the clicks do
   * nothing.
   */
  @Bindable
  protected VideoPreviewFragment.ClickHandler mPresenter;

  /**
   * These parameters are in the same order in which the subclass passes its cast slots, so the two
   * must change together.
   */
  protected FragmentVideoPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout detailsLay, LinearLayoutCompat layoutBottom,
      LinearLayoutCompat layoutBottomCallVideo, ConstraintLayout perLay, ImageView ringOffIv,
      ImageView ringOnIv, TextView tvTop, ShapeTextView btnNext, TextView tvBottom,
      ShapeTextView btnPrimary, StatusBarHeightView statusBar, TitleBar titleBar,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsLay = detailsLay;
    this.perLay = perLay;
    this.ringOnIv = ringOnIv;
    this.tvTop = tvTop;
    this.btnNext = btnNext;
    this.tvBottom = tvBottom;
    this.btnPrimary = btnPrimary;
    this.titleBar = titleBar;
    this.videoView = videoView;
  }

  /**
   * Binding variable click, also reachable through setVariable with BR.click.
   */
  public abstract void setPresenter(@Nullable VideoPreviewFragment.ClickHandler presenter);
}
