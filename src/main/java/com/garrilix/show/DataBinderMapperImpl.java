/*
 * Resolves a layout resource id plus the tag on the inflated root view into the matching binding
 * object for this package's data-binding layouts. getDataBinder first lets FeedViewsBinding.create
 * claim the id. If it does not, the resource id is translated through INTERNAL_LAYOUT_ID_LOOKUP
 * into a local index from 1 to 30, the tag is checked against "layout/<name>_0", and the matching
 * binding class is constructed. getLayoutId runs the other way, from tag to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString turns variable ids into names through InnerBrLookup.
 * collectDependencies lists the mappers of the other packages that the data binding library
 * consults alongside this one.
 */
package com.garrilix.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.databinding.DialogExitConfirmBindingImpl;
import com.garrilix.show.databinding.DialogMemberRedBindingImpl;
import com.garrilix.show.databinding.DialogMineConfirmDeleteBindingImpl;
import com.garrilix.show.databinding.DialogSetPermissionBindingImpl;
import com.garrilix.show.databinding.DialogSetResultNewBindingImpl;
import com.garrilix.show.databinding.FragmentAboutUsBindingImpl;
import com.garrilix.show.databinding.FragmentDrawVideoBindingImpl;
import com.garrilix.show.databinding.FragmentHomeSelectedBindingImpl;
import com.garrilix.show.databinding.FragmentMainVideoBindingImpl;
import com.garrilix.show.databinding.FragmentMineBindingImpl;
import com.garrilix.show.databinding.FragmentMyCallShowBindingImpl;
import com.garrilix.show.databinding.FragmentMyCollectBindingImpl;
import com.garrilix.show.databinding.FragmentPayForVipBindingImpl;
import com.garrilix.show.databinding.FragmentRingtoneBindingImpl;
import com.garrilix.show.databinding.FragmentRingtoneListBindingImpl;
import com.garrilix.show.databinding.FragmentSearchSoundBindingImpl;
import com.garrilix.show.databinding.FragmentSmsVerificationBindingImpl;
import com.garrilix.show.databinding.FragmentSoundTypeBindingImpl;
import com.garrilix.show.databinding.FragmentSoundTypeListBindingImpl;
import com.garrilix.show.databinding.FragmentUserBindingImpl;
import com.garrilix.show.databinding.FragmentVideoClassificationBindingImpl;
import com.garrilix.show.databinding.FragmentVideoHomeTabBindingImpl;
import com.garrilix.show.databinding.FragmentVideoPlayBindingImpl;
import com.garrilix.show.databinding.FragmentVideoPreviewBindingImpl;
import com.garrilix.show.databinding.FragmentVideoTypeBindingImpl;
import com.garrilix.show.databinding.FragmentVideoTypeListBindingImpl;
import com.garrilix.show.databinding.FragmentWithDrawDepositBindingImpl;
import com.garrilix.show.databinding.FragmentWithDrawalsRecordBindingImpl;
import com.garrilix.show.databinding.ItemHomeSelectedBindingImpl;
import com.garrilix.show.databinding.LayoutRingtoneClassifyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {


  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * reserved to mean that a resource id is not one of this package's layouts; numbering any layout
   * 0 would make getDataBinder skip it.
   */
  private static final int LAYOUT_DIALOGEXITCONFIRM = 1;

  private static final int LAYOUT_DIALOGMEMBERRED = 2;

  private static final int LAYOUT_DIALOGMINECONFIRMDELETE = 3;

  private static final int LAYOUT_DIALOGSETPERMISSION = 4;

  private static final int LAYOUT_DIALOGSETRESULTNEW = 5;

  private static final int LAYOUT_FRAGMENTABOUTUS = 6;

  private static final int LAYOUT_FRAGMENTDRAWVIDEO = 7;

  private static final int LAYOUT_FRAGMENTHOMESELECTED = 8;

  private static final int LAYOUT_FRAGMENTMAINVIDEO = 9;

  private static final int LAYOUT_FRAGMENTMINE = 10;

  private static final int LAYOUT_FRAGMENTMYCALLSHOW = 11;

  private static final int LAYOUT_FRAGMENTMYCOLLECT = 12;

  private static final int LAYOUT_FRAGMENTPAYFORVIP = 13;

  private static final int LAYOUT_FRAGMENTRINGTONE = 14;

  private static final int LAYOUT_FRAGMENTRINGTONELIST = 15;

  private static final int LAYOUT_FRAGMENTSEARCHSOUND = 16;

  private static final int LAYOUT_FRAGMENTSMSVERIFICATION = 17;

  private static final int LAYOUT_FRAGMENTSOUNDTYPE = 18;

  private static final int LAYOUT_FRAGMENTSOUNDTYPELIST = 19;

  private static final int LAYOUT_FRAGMENTUSER = 20;

  private static final int LAYOUT_FRAGMENTVIDEOCLASSIFICATION = 21;

  private static final int LAYOUT_FRAGMENTVIDEOHOMETAB = 22;

  private static final int LAYOUT_FRAGMENTVIDEOPLAY = 23;

  private static final int LAYOUT_FRAGMENTVIDEOPREVIEW = 24;

  private static final int LAYOUT_FRAGMENTVIDEOTYPE = 25;

  private static final int LAYOUT_FRAGMENTVIDEOTYPELIST = 26;

  private static final int LAYOUT_FRAGMENTWITHDRAWDEPOSIT = 27;

  private static final int LAYOUT_FRAGMENTWITHDRAWALSRECORD = 28;

  private static final int LAYOUT_ITEMHOMESELECTED = 29;

  /**
   * The highest index, 30, equals the number of layouts, and each index from 1 to 30 is used
   * exactly once, so the switch cases stay unambiguous.
   */
  private static final int LAYOUT_LAYOUTRINGTONECLASSIFY = 30;

  /**
   * Keyed by the R.layout resource id with the local index as value; the initial capacity of 30
   * matches the 30 entries put below, and the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Every layout that getDataBinder can build must be registered here, since a resource id
    // missing from this table returns null before the switch is reached even when a matching case
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_confirm, LAYOUT_DIALOGEXITCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_member_red, LAYOUT_DIALOGMEMBERRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mine_confirm_delete, LAYOUT_DIALOGMINECONFIRMDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_permission, LAYOUT_DIALOGSETPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_result_new, LAYOUT_DIALOGSETRESULTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw_video, LAYOUT_FRAGMENTDRAWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_selected, LAYOUT_FRAGMENTHOMESELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_video, LAYOUT_FRAGMENTMAINVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_call_show, LAYOUT_FRAGMENTMYCALLSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_collect, LAYOUT_FRAGMENTMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_for_vip, LAYOUT_FRAGMENTPAYFORVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ringtone, LAYOUT_FRAGMENTRINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ringtone_list, LAYOUT_FRAGMENTRINGTONELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_sound, LAYOUT_FRAGMENTSEARCHSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_verification, LAYOUT_FRAGMENTSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_type, LAYOUT_FRAGMENTSOUNDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_type_list, LAYOUT_FRAGMENTSOUNDTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_classification, LAYOUT_FRAGMENTVIDEOCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_home_tab, LAYOUT_FRAGMENTVIDEOHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play, LAYOUT_FRAGMENTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_preview, LAYOUT_FRAGMENTVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_type, LAYOUT_FRAGMENTVIDEOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_type_list, LAYOUT_FRAGMENTVIDEOTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_with_draw_deposit, LAYOUT_FRAGMENTWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_with_drawals_record, LAYOUT_FRAGMENTWITHDRAWALSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_selected, LAYOUT_ITEMHOMESELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ringtone_classify, LAYOUT_LAYOUTRINGTONECLASSIFY);
  }

  /**
   * Returns null rather than throwing when the layout id is not one of this package's, so that
   * other mappers can answer it; it throws only for a registered layout whose root tag is null or
   * does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // FeedViewsBinding.create is consulted before the table, so any non-null binding it returns
    // wins over a table entry for the same id; a null result lets the lookup continue.
    ViewDataBinding feedBinding = com.garrilix.show.databinding.FeedViewsBinding.create(component, view, layoutId);
    if (feedBinding != null) return feedBinding;
    // Worked case: for R.layout.fragment_mine the lookup yields 10, the switch selects
    // LAYOUT_FRAGMENTMINE, and the tag must equal "layout/fragment_mine_0" to get a
    // FragmentMineBindingImpl. An unregistered id yields 0, skips the whole block and ends at
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag read from the root view is what tells this layout's binding apart; a registered
      // layout whose root has no tag is treated as an error rather than as an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag ending in "_0" for its layout; any other non-null tag
      // throws an IllegalArgumentException that names the layout and echoes the tag received.
      switch(localizedLayoutId) {
        // Comparison is written as the literal's equals(tag), so it works for a tag of any type; a
        // non-String tag simply fails the check and falls to the throw.
        case  LAYOUT_DIALOGEXITCONFIRM: {
          if ("layout/dialog_exit_confirm_0".equals(tag)) {
            return new DialogExitConfirmBindingImpl(component, view);
          }
          // This throw ends the case, so no case falls through into the next one; each case block
          // either returns a binding or throws.
          throw new IllegalArgumentException("The tag for dialog_exit_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBERRED: {
          if ("layout/dialog_member_red_0".equals(tag)) {
            return new DialogMemberRedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_member_red is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMINECONFIRMDELETE: {
          if ("layout/dialog_mine_confirm_delete_0".equals(tag)) {
            return new DialogMineConfirmDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mine_confirm_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETPERMISSION: {
          if ("layout/dialog_set_permission_0".equals(tag)) {
            return new DialogSetPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETRESULTNEW: {
          if ("layout/dialog_set_result_new_0".equals(tag)) {
            return new DialogSetResultNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_result_new is invalid. Received: " + tag);
        }
        // The tag literal in each case must match the key used for the same layout in
        // InnerLayoutIdLookup, or getLayoutId and getDataBinder would disagree about the layout.
        case  LAYOUT_FRAGMENTABOUTUS: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAWVIDEO: {
          if ("layout/fragment_draw_video_0".equals(tag)) {
            return new FragmentDrawVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_draw_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMESELECTED: {
          if ("layout/fragment_home_selected_0".equals(tag)) {
            return new FragmentHomeSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINVIDEO: {
          if ("layout/fragment_main_video_0".equals(tag)) {
            return new FragmentMainVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCALLSHOW: {
          if ("layout/fragment_my_call_show_0".equals(tag)) {
            return new FragmentMyCallShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_call_show is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOLLECT: {
          if ("layout/fragment_my_collect_0".equals(tag)) {
            return new FragmentMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collect is invalid. Received: " + tag);
        }
        // The case label, the tag literal and the constructed class all refer to the same layout;
        // changing one of them without the others breaks that layout's binding.
        case  LAYOUT_FRAGMENTPAYFORVIP: {
          if ("layout/fragment_pay_for_vip_0".equals(tag)) {
            return new FragmentPayForVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_for_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGTONE: {
          if ("layout/fragment_ringtone_0".equals(tag)) {
            return new FragmentRingtoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ringtone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRINGTONELIST: {
          if ("layout/fragment_ringtone_list_0".equals(tag)) {
            return new FragmentRingtoneListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ringtone_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHSOUND: {
          if ("layout/fragment_search_sound_0".equals(tag)) {
            return new FragmentSearchSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSVERIFICATION: {
          if ("layout/fragment_sms_verification_0".equals(tag)) {
            return new FragmentSmsVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDTYPE: {
          if ("layout/fragment_sound_type_0".equals(tag)) {
            return new FragmentSoundTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDTYPELIST: {
          if ("layout/fragment_sound_type_list_0".equals(tag)) {
            return new FragmentSoundTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_type_list is invalid. Received: " + tag);
        }
        // With a single accepted tag per case, only one variant of this layout is recognised; a
        // root tagged with another suffix is rejected.
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOCLASSIFICATION: {
          if ("layout/fragment_video_classification_0".equals(tag)) {
            return new FragmentVideoClassificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_classification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOHOMETAB: {
          if ("layout/fragment_video_home_tab_0".equals(tag)) {
            return new FragmentVideoHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAY: {
          if ("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPREVIEW: {
          if ("layout/fragment_video_preview_0".equals(tag)) {
            return new FragmentVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOTYPE: {
          if ("layout/fragment_video_type_0".equals(tag)) {
            return new FragmentVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOTYPELIST: {
          if ("layout/fragment_video_type_list_0".equals(tag)) {
            return new FragmentVideoTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWDEPOSIT: {
          if ("layout/fragment_with_draw_deposit_0".equals(tag)) {
            return new FragmentWithDrawDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_with_draw_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWALSRECORD: {
          if ("layout/fragment_with_drawals_record_0".equals(tag)) {
            return new FragmentWithDrawalsRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_with_drawals_record is invalid. Received: " + tag);
        }
        // Item layouts go through the same single-view path as fragments and dialogs; the binding
        // is built on the given root view and receives the same component.
        case  LAYOUT_ITEMHOMESELECTED: {
          if ("layout/item_home_selected_0".equals(tag)) {
            return new ItemHomeSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_selected is invalid. Received: " + tag);
        }
        // The last case matches the highest local index, 30, which closes the range started by
        // LAYOUT_DIALOGEXITCONFIRM at 1.
        case  LAYOUT_LAYOUTRINGTONECLASSIFY: {
          if ("layout/layout_ringtone_classify_0".equals(tag)) {
            return new LayoutRingtoneClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ringtone_classify is invalid. Received: " + tag);
        }
      }
    }
    // Reached for ids absent from the table; callers read null here as "not this mapper's layout".
    return null;
  }

  /**
   * Overload for a layout whose content is inflated as several root views; it follows the same
   * lookup and tag check, but reads the tag only from the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; tags on the remaining views are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases, so for a registered id with a non-null tag control falls
      // through to return null; the only non-null outcome is the exception thrown for a missing
      // tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Converts a root tag back to its resource id, the inverse of the tag check in getDataBinder.
   * For example, "layout/fragment_user_0" gives R.layout.fragment_user, while a null or unknown
   * tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the lookup, so both null and unknown tags produce the same 0
    // result.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing, which would otherwise throw a NullPointerException for a
    // tag missing from the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a variable id, or null for any id outside 0 to 6, since SparseArray.get
   * yields null for a missing key. For example, 6 gives "vm".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of six fresh mapper instances on every call, starting with the androidx base
   * adapters mapper; the capacity of 6 matches the number added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.quliang.pay.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built only when this class is first initialised, which first
   * happens when convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by variable id with the variable's name as value; the capacity of 7 matches the seven
     * entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Ids and names agree with the BR constants wherever both define the same id, such as 1 for
      // "callback" and 6 for "vm".
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "errorDescription");
      sKeys.put(4, "item");
      sKeys.put(5, "resource");
      sKeys.put(6, "vm");
    }
  }

  /**
   * Holder class: like InnerBrLookup, its map is created on first use, here the first call to
   * getLayoutId with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Reverse table from layout tag to resource id, holding the same 30 layouts as
     * INTERNAL_LAYOUT_ID_LOOKUP; both must be kept in step.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key is "layout/", then the layout's file name, then "_0", the same string that
      // getDataBinder requires as the root view's tag.
      sKeys.put("layout/dialog_exit_confirm_0", R.layout.dialog_exit_confirm);
      sKeys.put("layout/dialog_member_red_0", R.layout.dialog_member_red);
      sKeys.put("layout/dialog_mine_confirm_delete_0", R.layout.dialog_mine_confirm_delete);
      sKeys.put("layout/dialog_set_permission_0", R.layout.dialog_set_permission);
      sKeys.put("layout/dialog_set_result_new_0", R.layout.dialog_set_result_new);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_draw_video_0", R.layout.fragment_draw_video);
      sKeys.put("layout/fragment_home_selected_0", R.layout.fragment_home_selected);
      sKeys.put("layout/fragment_main_video_0", R.layout.fragment_main_video);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_call_show_0", R.layout.fragment_my_call_show);
      sKeys.put("layout/fragment_my_collect_0", R.layout.fragment_my_collect);
      sKeys.put("layout/fragment_pay_for_vip_0", R.layout.fragment_pay_for_vip);
      sKeys.put("layout/fragment_ringtone_0", R.layout.fragment_ringtone);
      sKeys.put("layout/fragment_ringtone_list_0", R.layout.fragment_ringtone_list);
      sKeys.put("layout/fragment_search_sound_0", R.layout.fragment_search_sound);
      sKeys.put("layout/fragment_sms_verification_0", R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_sound_type_0", R.layout.fragment_sound_type);
      sKeys.put("layout/fragment_sound_type_list_0", R.layout.fragment_sound_type_list);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/fragment_video_classification_0", R.layout.fragment_video_classification);
      sKeys.put("layout/fragment_video_home_tab_0", R.layout.fragment_video_home_tab);
      sKeys.put("layout/fragment_video_play_0", R.layout.fragment_video_play);
      sKeys.put("layout/fragment_video_preview_0", R.layout.fragment_video_preview);
      sKeys.put("layout/fragment_video_type_0", R.layout.fragment_video_type);
      sKeys.put("layout/fragment_video_type_list_0", R.layout.fragment_video_type_list);
      sKeys.put("layout/fragment_with_draw_deposit_0", R.layout.fragment_with_draw_deposit);
      sKeys.put("layout/fragment_with_drawals_record_0", R.layout.fragment_with_drawals_record);
      sKeys.put("layout/item_home_selected_0", R.layout.item_home_selected);
      sKeys.put("layout/layout_ringtone_classify_0", R.layout.layout_ringtone_classify);
    }
  }
}
