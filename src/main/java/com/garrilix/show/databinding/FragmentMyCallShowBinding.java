/*
 * Abstract base for the call-show screen binding. It holds the included title bar, two text views
 * fed by the view model, and two shape text views that act as buttons. The view model and click
 * handler are protected bindable fields, read by the getters and written through the subclass's
 * abstract setters.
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
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.ui.fragment.MyCallShowFragment;
import com.garrilix.show.video.viewmodel.MyCallShowViewModel;

public abstract class FragmentMyCallShowBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final ShapeTextView shapeTextViewOne;

  @NonNull
  public final ShapeTextView shapeTextViewTwo;

  /**
   * Stays null until setViewModel runs. The subclass then reads its two LiveData values for the
   * text views.
   */
  @Bindable
  protected MyCallShowViewModel mViewModel;

  /**
   * Read by the subclass only when one of the two buttons is clicked.
   */
  @Bindable
  protected MyCallShowFragment.MyCallShowClickHandler mClick;

  /**
   * Views arrive in the order the subclass passes them from its mapped slots; the first four are
   * image views.
   */
  protected FragmentMyCallShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7,
      TitleBarBinding titleBar, TextView textView3, TextView textView4, TextView textViewOne,
      TextView textViewTwo, ShapeTextView shapeTextViewOne, ShapeTextView shapeTextViewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.shapeTextViewOne = shapeTextViewOne;
    this.shapeTextViewTwo = shapeTextViewTwo;
  }

  @Nullable
  public MyCallShowViewModel getViewModel() { return mViewModel; }

  @Nullable
  public MyCallShowFragment.MyCallShowClickHandler getClick() { return mClick; }

  public abstract void setViewModel(@Nullable MyCallShowViewModel viewModel);

  public abstract void setClick(@Nullable MyCallShowFragment.MyCallShowClickHandler click);
}
