package com.garrilix.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.databinding.FragmentLogOutBindingImpl;
import com.garrilix.common.databinding.LayoutDefaultPageBindingImpl;

/** Maps the common module's layouts and their "layout/<name>_0" tags to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.layout_default_page) {
      if ("layout/layout_default_page_0".equals(view.getTag())) {
        return new LayoutDefaultPageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for layout_default_page is invalid. Received: " + view.getTag());
    }
    if (layoutId == R.layout.fragment_log_out && "layout/fragment_log_out_0".equals(view.getTag())) {
      return new FragmentLogOutBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_log_out_0".equals(tag)) return R.layout.fragment_log_out;
    return "layout/layout_default_page_0".equals(tag) ? R.layout.layout_default_page : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
