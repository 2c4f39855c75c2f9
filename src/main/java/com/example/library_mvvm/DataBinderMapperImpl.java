/*
 * Turns layout resource ids into binding objects for seven layouts, and lists three other mappers
 * to consult as dependencies. getDataBinder maps a layout id to a local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string, then builds the binding class for
 * that layout. getLayoutId runs the other way, from tag string to layout id, and
 * convertBrIdToString turns a variable id into its name. All lookup tables are static, filled
 * once, and shared by every instance.
 */
package com.example.library_mvvm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ActivityReplaceFragmentBindingImpl;
import com.example.library_mvvm.databinding.TitleBarBindingImpl;
import com.example.library_mvvm.databinding.TitleBarBlackBindingImpl;
import com.example.library_mvvm.databinding.TitleBarTransparentBlackBindingImpl;
import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBindingImpl;
import com.example.library_mvvm.databinding.TitleBarWhiteBindingImpl;
import com.example.library_mvvm.databinding.ToolTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, leaving 0 to
   * mean not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYREPLACEFRAGMENT = 1;

  private static final int LAYOUT_TITLEBAR = 2;

  private static final int LAYOUT_TITLEBARBLACK = 3;

  private static final int LAYOUT_TITLEBARTRANSPARENTBLACK = 4;

  private static final int LAYOUT_TITLEBARTRANSPARENTWHITE = 5;

  private static final int LAYOUT_TITLEBARWHITE = 6;

  private static final int LAYOUT_TOOLTITLEBAR = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_replace_fragment, LAYOUT_ACTIVITYREPLACEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar, LAYOUT_TITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_black, LAYOUT_TITLEBARBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_transparent_black, LAYOUT_TITLEBARTRANSPARENTBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_transparent_white, LAYOUT_TITLEBARTRANSPARENTWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_bar_white, LAYOUT_TITLEBARWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_title_bar, LAYOUT_TOOLTITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, skips the switch and returns null. For example,
    // R.layout.title_bar gives 2, so the LAYOUT_TITLEBAR case runs.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is a string recorded on the root view, such as "layout/title_bar_0"; a root
      // without one fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag string; a known layout whose root carries any other tag
      // throws IllegalArgumentException rather than binding the wrong view tree.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREPLACEFRAGMENT: {
          if ("layout/activity_replace_fragment_0".equals(tag)) {
            return new ActivityReplaceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_replace_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBAR: {
          if ("layout/title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBARBLACK: {
          if ("layout/title_bar_black_0".equals(tag)) {
            return new TitleBarBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_black is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBARTRANSPARENTBLACK: {
          if ("layout/title_bar_transparent_black_0".equals(tag)) {
            return new TitleBarTransparentBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_transparent_black is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBARTRANSPARENTWHITE: {
          if ("layout/title_bar_transparent_white_0".equals(tag)) {
            return new TitleBarTransparentWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_transparent_white is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBARWHITE: {
          if ("layout/title_bar_white_0".equals(tag)) {
            return new TitleBarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_white is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLTITLEBAR: {
          if ("layout/tool_title_bar_0".equals(tag)) {
            return new ToolTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_title_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-root variant: returns null for a null or empty array, and for a known layout throws if
   * the first view has no tag; otherwise it also returns null, as no case here builds a binding
   * from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: a tag such as "layout/tool_title_bar_0" maps to
   * R.layout.tool_title_bar, and null and unknown tags both give 0. The holder's table is built
   * the first time this method reads it.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0, named "_all", is present, so SparseArray.get gives null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call with one mapper from each of three other modules, so their
   * layouts can be resolved too.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder initialized only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings to R.layout ids for the same seven layouts and tags checked in getDataBinder;
   * adding a layout means updating this table, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_replace_fragment_0", R.layout.activity_replace_fragment);
      sKeys.put("layout/title_bar_0", R.layout.title_bar);
      sKeys.put("layout/title_bar_black_0", R.layout.title_bar_black);
      sKeys.put("layout/title_bar_transparent_black_0", R.layout.title_bar_transparent_black);
      sKeys.put("layout/title_bar_transparent_white_0", R.layout.title_bar_transparent_white);
      sKeys.put("layout/title_bar_white_0", R.layout.title_bar_white);
      sKeys.put("layout/tool_title_bar_0", R.layout.tool_title_bar);
    }
  }
}
