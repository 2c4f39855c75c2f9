/*
 * Abstract view binding that gives callers a layout's top RecyclerView and search ShapeTextView as
 * non-null public fields, so they need no view lookups; the subclass finds the views under the
 * inflated root and passes them in.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;

public abstract class FragmentVideoClassificationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final ShapeTextView tvSearch;

  protected FragmentVideoClassificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flData, RecyclerView rvTop, ShapeTextView tvSearch,
      TextView tvTop) {
    // _localFieldCount is the number of observable slots the base class tracks; the subclass
    // passes zero here.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTop = rvTop;
    this.tvSearch = tvSearch;
  }
}
