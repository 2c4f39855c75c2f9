/*
 * Declares the binding for the withdrawals record screen: an included white title bar, a records
 * RecyclerView, an action button and a bindable ClickProxy. A subclass supplies setClickHandler,
 * setViewModel and the binding pass.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment;
import com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel;

public abstract class FragmentWithDrawalsRecordBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final ShapeTextView tvWithdrawAction;

  @Bindable
  protected WithdrawalsRecordFragment.ClickProxy mClickHandler;

  /**
   * _localFieldCount goes to the superclass so it can size its table of observed objects, while
   * the three views are kept as public final fields.
   */
  protected FragmentWithDrawalsRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarWhiteBinding titleBar, RecyclerView rvRecords,
      ShapeTextView tvWithdrawAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.rvRecords = rvRecords;
    this.tvWithdrawAction = tvWithdrawAction;
  }

  public abstract void setClickHandler(@Nullable WithdrawalsRecordFragment.ClickProxy clickHandler);

  public abstract void setViewModel(@Nullable WithdrawalsRecordViewModel viewModel);
}
