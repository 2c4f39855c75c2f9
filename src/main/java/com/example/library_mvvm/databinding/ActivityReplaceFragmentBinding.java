/*
 * Abstract base for the activity_replace_fragment binding; its constructor hands the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package com.example.library_mvvm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityReplaceFragmentBinding extends ViewDataBinding {

  protected ActivityReplaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
