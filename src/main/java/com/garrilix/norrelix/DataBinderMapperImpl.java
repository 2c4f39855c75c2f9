/*
 * Maps layout resource ids and root-view tags to the generated binding classes of this module's
 * twelve fragment layouts. getLayoutId turns a root tag string into a layout resource id.
 * getDataBinder turns that id into a local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag against the matching string and constructs the binding. Two nested holder
 * classes, each initialized on first use, keep the tag-to-layout table and the property-name
 * table, and collectDependencies hands back the mappers of other modules.
 */
package com.garrilix.norrelix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.norrelix.databinding.FragmentAboutUsToolBindingImpl;
import com.garrilix.norrelix.databinding.FragmentToolSettingBindingImpl;
import com.garrilix.norrelix.databinding.ToolFragmentMainVideoBindingImpl;
import com.garrilix.norrelix.databinding.ToolFragmentMyCallShowBindingImpl;
import com.garrilix.norrelix.databinding.ToolFragmentMyCollectBindingImpl;
import com.garrilix.norrelix.databinding.ToolFragmentSearchSoundBindingImpl;
import com.garrilix.norrelix.databinding.ToolFragmentSoundTypeBindingImpl;
import com.garrilix.norrelix.databinding.ToolFragmentSoundTypeListBindingImpl;
import com.garrilix.norrelix.databinding.ToolFragmentUserBindingImpl;
import com.garrilix.norrelix.databinding.ToolFragmentVideoPlayBindingImpl;
import com.garrilix.norrelix.databinding.ToolFragmentVideoTypeBindingImpl;
import com.garrilix.norrelix.databinding.ToolFragmentVideoTypeListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run 1 to 12 and must stay above 0, because a miss in
   * INTERNAL_LAYOUT_ID_LOOKUP yields 0 and getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_FRAGMENTABOUTUSTOOL = 1;

  private static final int LAYOUT_FRAGMENTTOOLSETTING = 2;

  private static final int LAYOUT_TOOLFRAGMENTMAINVIDEO = 3;

  private static final int LAYOUT_TOOLFRAGMENTMYCALLSHOW = 4;

  private static final int LAYOUT_TOOLFRAGMENTMYCOLLECT = 5;

  private static final int LAYOUT_TOOLFRAGMENTSEARCHSOUND = 6;

  private static final int LAYOUT_TOOLFRAGMENTSOUNDTYPE = 7;

  private static final int LAYOUT_TOOLFRAGMENTSOUNDTYPELIST = 8;

  private static final int LAYOUT_TOOLFRAGMENTUSER = 9;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOPLAY = 10;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPE = 11;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPELIST = 12;

  /**
   * Keyed by R.layout id and valued by the local numbers above; it is filled once in the static
   * block below and sized for its twelve entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us_tool, LAYOUT_FRAGMENTABOUTUSTOOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_setting, LAYOUT_FRAGMENTTOOLSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main_video, LAYOUT_TOOLFRAGMENTMAINVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_my_call_show, LAYOUT_TOOLFRAGMENTMYCALLSHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_my_collect, LAYOUT_TOOLFRAGMENTMYCOLLECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_search_sound, LAYOUT_TOOLFRAGMENTSEARCHSOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_sound_type, LAYOUT_TOOLFRAGMENTSOUNDTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_sound_type_list, LAYOUT_TOOLFRAGMENTSOUNDTYPELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_user, LAYOUT_TOOLFRAGMENTUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_play, LAYOUT_TOOLFRAGMENTVIDEOPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type, LAYOUT_TOOLFRAGMENTVIDEOTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type_list, LAYOUT_TOOLFRAGMENTVIDEOTYPELIST);
  }

  /**
   * Returns a new list of five mappers from the libraries and modules this one depends on, so
   * layouts not listed here can be resolved by them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Looks the id up in the property-name table; ids outside 0 to 5 are absent and give null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single-root layout. For example, R.layout.tool_fragment_user looks up
   * to 9, and only a root tagged exactly layout/tool_fragment_user_0 gets a
   * ToolFragmentUserBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table, such as one from another module, yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip straight to the null return without touching the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each known layout is confirmed by its root tag, so a missing tag is an error rather than a
      // null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag string and otherwise throws, so a view inflated from a
      // different layout under this id fails at once instead of getting the wrong binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTABOUTUSTOOL: {
          if ("layout/fragment_about_us_tool_0".equals(tag)) {
            return new FragmentAboutUsToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLSETTING: {
          if ("layout/fragment_tool_setting_0".equals(tag)) {
            return new FragmentToolSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMAINVIDEO: {
          if ("layout/tool_fragment_main_video_0".equals(tag)) {
            return new ToolFragmentMainVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main_video is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMYCALLSHOW: {
          if ("layout/tool_fragment_my_call_show_0".equals(tag)) {
            return new ToolFragmentMyCallShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_my_call_show is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMYCOLLECT: {
          if ("layout/tool_fragment_my_collect_0".equals(tag)) {
            return new ToolFragmentMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSEARCHSOUND: {
          if ("layout/tool_fragment_search_sound_0".equals(tag)) {
            return new ToolFragmentSearchSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_search_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSOUNDTYPE: {
          if ("layout/tool_fragment_sound_type_0".equals(tag)) {
            return new ToolFragmentSoundTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_sound_type is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSOUNDTYPELIST: {
          if ("layout/tool_fragment_sound_type_list_0".equals(tag)) {
            return new ToolFragmentSoundTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_sound_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTUSER: {
          if ("layout/tool_fragment_user_0".equals(tag)) {
            return new ToolFragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOPLAY: {
          if ("layout/tool_fragment_video_play_0".equals(tag)) {
            return new ToolFragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOTYPE: {
          if ("layout/tool_fragment_video_type_0".equals(tag)) {
            return new ToolFragmentVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOTYPELIST: {
          if ("layout/tool_fragment_video_type_list_0".equals(tag)) {
            return new ToolFragmentVideoTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every case above either returns
    // or throws.
    return null;
  }

  /**
   * Works in the opposite direction from getDataBinder: turns a root tag string into its R.layout
   * id and gives 0 for a null or unknown tag; for example, layout/fragment_tool_setting_0 gives
   * R.layout.fragment_tool_setting.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A miss returns null from the map, which must be checked before unboxing to avoid a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for layouts with several root views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check this method returns null for every layout
      // id, known or not, while a known layout whose first view has no tag still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Property ids 0 to 5 and their names, read only by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "errorDescription");
      sKeys.put(4, "resource");
      sKeys.put(5, "vm");
    }
  }

  /**
   * Maps tag strings to R.layout ids for the twelve layouts and is read only by getLayoutId; each
   * tag equals the string getDataBinder checks for the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/fragment_about_us_tool_0", R.layout.fragment_about_us_tool);
      sKeys.put("layout/fragment_tool_setting_0", R.layout.fragment_tool_setting);
      sKeys.put("layout/tool_fragment_main_video_0", R.layout.tool_fragment_main_video);
      sKeys.put("layout/tool_fragment_my_call_show_0", R.layout.tool_fragment_my_call_show);
      sKeys.put("layout/tool_fragment_my_collect_0", R.layout.tool_fragment_my_collect);
      sKeys.put("layout/tool_fragment_search_sound_0", R.layout.tool_fragment_search_sound);
      sKeys.put("layout/tool_fragment_sound_type_0", R.layout.tool_fragment_sound_type);
      sKeys.put("layout/tool_fragment_sound_type_list_0", R.layout.tool_fragment_sound_type_list);
      sKeys.put("layout/tool_fragment_user_0", R.layout.tool_fragment_user);
      sKeys.put("layout/tool_fragment_video_play_0", R.layout.tool_fragment_video_play);
      sKeys.put("layout/tool_fragment_video_type_0", R.layout.tool_fragment_video_type);
      sKeys.put("layout/tool_fragment_video_type_list_0", R.layout.tool_fragment_video_type_list);
    }
  }
}
