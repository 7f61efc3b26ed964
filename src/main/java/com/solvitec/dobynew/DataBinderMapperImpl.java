/*
 * Maps Android layout resource ids and root-view tag strings to the binding classes for this
 * package's layouts, for use by the androidx data binding runtime. A layout resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a small internal number from 1 to 50.
 * getDataBinder switches on that number, checks the root view's tag against the one expected
 * string "layout/<name>_0" and constructs the matching BindingImpl. getLayoutId works the other
 * way, turning such a tag back into a resource id through InnerLayoutIdLookup, and
 * convertBrIdToString resolves binding-variable ids through InnerBrLookup. All the tables are
 * static, filled once in static initializers and only read afterwards, so every instance of the
 * mapper shares them.
 */
package com.solvitec.dobynew;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.databinding.ActivityAboutSoftBindingImpl;
import com.solvitec.dobynew.databinding.ActivityAddSuccessBindingImpl;
import com.solvitec.dobynew.databinding.ActivityAlbumImgBindingImpl;
import com.solvitec.dobynew.databinding.ActivityAlbumVideoBindingImpl;
import com.solvitec.dobynew.databinding.ActivityBodyDetectionBindingImpl;
import com.solvitec.dobynew.databinding.ActivityCloudBindingImpl;
import com.solvitec.dobynew.databinding.ActivityCloudOrderBindingImpl;
import com.solvitec.dobynew.databinding.ActivityCloudServiceStatusBindingImpl;
import com.solvitec.dobynew.databinding.ActivityDetetionBindingImpl;
import com.solvitec.dobynew.databinding.ActivityDevInfoBindingImpl;
import com.solvitec.dobynew.databinding.ActivityDevNameBindingImpl;
import com.solvitec.dobynew.databinding.ActivityDevSetBindingImpl;
import com.solvitec.dobynew.databinding.ActivityDevShareBindingImpl;
import com.solvitec.dobynew.databinding.ActivityEventListBindingImpl;
import com.solvitec.dobynew.databinding.ActivityFeedbackBindingImpl;
import com.solvitec.dobynew.databinding.ActivityFirmGradeBindingImpl;
import com.solvitec.dobynew.databinding.ActivityGetuidBindingImpl;
import com.solvitec.dobynew.databinding.ActivityHomeBindingImpl;
import com.solvitec.dobynew.databinding.ActivityHotPotLastBindingImpl;
import com.solvitec.dobynew.databinding.ActivityHotSpotBindingImpl;
import com.solvitec.dobynew.databinding.ActivityLedLightBindingImpl;
import com.solvitec.dobynew.databinding.ActivityLightSetBindingImpl;
import com.solvitec.dobynew.databinding.ActivityLoginBindingImpl;
import com.solvitec.dobynew.databinding.ActivityMainBindingImpl;
import com.solvitec.dobynew.databinding.ActivityMessageBindingImpl;
import com.solvitec.dobynew.databinding.ActivityMineBindingImpl;
import com.solvitec.dobynew.databinding.ActivityModifyPswBindingImpl;
import com.solvitec.dobynew.databinding.ActivityMoveDetectionBindingImpl;
import com.solvitec.dobynew.databinding.ActivityPermissionBindingImpl;
import com.solvitec.dobynew.databinding.ActivityPlayVideoBindingImpl;
import com.solvitec.dobynew.databinding.ActivityPrivacyPolicyBindingImpl;
import com.solvitec.dobynew.databinding.ActivityQrCodeAddBindingImpl;
import com.solvitec.dobynew.databinding.ActivityQrcodeBindingImpl;
import com.solvitec.dobynew.databinding.ActivityRecodeModeBindingImpl;
import com.solvitec.dobynew.databinding.ActivityRecoverPwdBindingImpl;
import com.solvitec.dobynew.databinding.ActivityRegisterBindingImpl;
import com.solvitec.dobynew.databinding.ActivitySdCardBindingImpl;
import com.solvitec.dobynew.databinding.ActivitySdManageBindingImpl;
import com.solvitec.dobynew.databinding.ActivitySdPlanBindingImpl;
import com.solvitec.dobynew.databinding.ActivitySetUpturnBindingImpl;
import com.solvitec.dobynew.databinding.ActivityShareDevSetBindingImpl;
import com.solvitec.dobynew.databinding.ActivitySoundWaveAddBindingImpl;
import com.solvitec.dobynew.databinding.ActivityStartBindingImpl;
import com.solvitec.dobynew.databinding.ActivityTimeZoneBindingImpl;
import com.solvitec.dobynew.databinding.ActivityViewPagerBindingImpl;
import com.solvitec.dobynew.databinding.ActivityWifiSetBindingImpl;
import com.solvitec.dobynew.databinding.HomeFragmentLayoutBindingImpl;
import com.solvitec.dobynew.databinding.ItemRecordBindingImpl;
import com.solvitec.dobynew.databinding.MessageFragmentLayoutBindingImpl;
import com.solvitec.dobynew.databinding.MineFragmentLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four tables describe the same 50 layouts: the LAYOUT_ constants, the puts into
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch cases in getDataBinder, and the tag keys in
 * InnerLayoutIdLookup. Adding, renaming or removing a layout means changing all four in step. A
 * layout that is missing from any one of them either yields null from getDataBinder or yields 0
 * from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    
  /**
   * Internal ids start at 1 rather than 0, because SparseIntArray.get returns 0 for a key it does
   * not hold. Zero therefore has to stay free to mean "this layout is not handled here", and no
   * constant may ever be given the value 0. The numbers follow the alphabetical order of the
   * layout file names, which keeps them dense from 1 to 50.
   */
  private static final int LAYOUT_ACTIVITYABOUTSOFT = 1;

  private static final int LAYOUT_ACTIVITYADDSUCCESS = 2;

  private static final int LAYOUT_ACTIVITYALBUMIMG = 3;

  private static final int LAYOUT_ACTIVITYALBUMVIDEO = 4;

  private static final int LAYOUT_ACTIVITYBODYDETECTION = 5;

  private static final int LAYOUT_ACTIVITYCLOUD = 6;

  private static final int LAYOUT_ACTIVITYCLOUDORDER = 7;

  private static final int LAYOUT_ACTIVITYCLOUDSERVICESTATUS = 8;

  private static final int LAYOUT_ACTIVITYDETETION = 9;

  private static final int LAYOUT_ACTIVITYDEVINFO = 10;

  private static final int LAYOUT_ACTIVITYDEVNAME = 11;

  private static final int LAYOUT_ACTIVITYDEVSET = 12;

  private static final int LAYOUT_ACTIVITYDEVSHARE = 13;

  private static final int LAYOUT_ACTIVITYEVENTLIST = 14;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 15;

  private static final int LAYOUT_ACTIVITYFIRMGRADE = 16;

  private static final int LAYOUT_ACTIVITYGETUID = 17;

  private static final int LAYOUT_ACTIVITYHOME = 18;

  private static final int LAYOUT_ACTIVITYHOTPOTLAST = 19;

  private static final int LAYOUT_ACTIVITYHOTSPOT = 20;

  private static final int LAYOUT_ACTIVITYLEDLIGHT = 21;

  private static final int LAYOUT_ACTIVITYLIGHTSET = 22;

  private static final int LAYOUT_ACTIVITYLOGIN = 23;

  private static final int LAYOUT_ACTIVITYMAIN = 24;

  private static final int LAYOUT_ACTIVITYMESSAGE = 25;

  private static final int LAYOUT_ACTIVITYMINE = 26;

  private static final int LAYOUT_ACTIVITYMODIFYPSW = 27;

  private static final int LAYOUT_ACTIVITYMOVEDETECTION = 28;

  private static final int LAYOUT_ACTIVITYPERMISSION = 29;

  private static final int LAYOUT_ACTIVITYPLAYVIDEO = 30;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 31;

  /**
   * This value is 33 while the next constant is 32. In the alphabetical numbering,
   * activity_qr_code_add sorts before activity_qrcode because the '_' character comes before 'c'.
   * Only uniqueness of each value matters to the switch, not the order in which the constants are
   * declared.
   */
  private static final int LAYOUT_ACTIVITYQRCODE = 33;

  /**
   * Carries the value 32, one below LAYOUT_ACTIVITYQRCODE, to match its earlier place in the
   * alphabetical numbering.
   */
  private static final int LAYOUT_ACTIVITYQRCODEADD = 32;

  private static final int LAYOUT_ACTIVITYRECODEMODE = 34;

  private static final int LAYOUT_ACTIVITYRECOVERPWD = 35;

  private static final int LAYOUT_ACTIVITYREGISTER = 36;

  private static final int LAYOUT_ACTIVITYSDCARD = 37;

  private static final int LAYOUT_ACTIVITYSDMANAGE = 38;

  private static final int LAYOUT_ACTIVITYSDPLAN = 39;

  private static final int LAYOUT_ACTIVITYSETUPTURN = 40;

  private static final int LAYOUT_ACTIVITYSHAREDEVSET = 41;

  private static final int LAYOUT_ACTIVITYSOUNDWAVEADD = 42;

  private static final int LAYOUT_ACTIVITYSTART = 43;

  private static final int LAYOUT_ACTIVITYTIMEZONE = 44;

  private static final int LAYOUT_ACTIVITYVIEWPAGER = 45;

  private static final int LAYOUT_ACTIVITYWIFISET = 46;

  private static final int LAYOUT_HOMEFRAGMENTLAYOUT = 47;

  private static final int LAYOUT_ITEMRECORD = 48;

  private static final int LAYOUT_MESSAGEFRAGMENTLAYOUT = 49;

  private static final int LAYOUT_MINEFRAGMENTLAYOUT = 50;

  /**
   * Keys are generated R.layout resource ids, which are large, sparse integers, and values are the
   * compact internal ids declared above. The initial capacity of 50 equals the number of puts
   * below, so the array should not need to grow while it is being filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Each put pairs one R.layout id with its internal constant. A duplicate resource key would
    // overwrite the earlier entry and leave one internal id unreachable through this table. The
    // block runs once, when the class is initialised, before any getDataBinder call can read the
    // table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_soft, LAYOUT_ACTIVITYABOUTSOFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_success, LAYOUT_ACTIVITYADDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_img, LAYOUT_ACTIVITYALBUMIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_video, LAYOUT_ACTIVITYALBUMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_body_detection, LAYOUT_ACTIVITYBODYDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud, LAYOUT_ACTIVITYCLOUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_order, LAYOUT_ACTIVITYCLOUDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_service_status, LAYOUT_ACTIVITYCLOUDSERVICESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detetion, LAYOUT_ACTIVITYDETETION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev_info, LAYOUT_ACTIVITYDEVINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev_name, LAYOUT_ACTIVITYDEVNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev_set, LAYOUT_ACTIVITYDEVSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev_share, LAYOUT_ACTIVITYDEVSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_list, LAYOUT_ACTIVITYEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firm_grade, LAYOUT_ACTIVITYFIRMGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_getuid, LAYOUT_ACTIVITYGETUID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_pot_last, LAYOUT_ACTIVITYHOTPOTLAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_spot, LAYOUT_ACTIVITYHOTSPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_led_light, LAYOUT_ACTIVITYLEDLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_set, LAYOUT_ACTIVITYLIGHTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_psw, LAYOUT_ACTIVITYMODIFYPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_move_detection, LAYOUT_ACTIVITYMOVEDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_video, LAYOUT_ACTIVITYPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    // The put for activity_qr_code_add comes before the one for activity_qrcode, matching their
    // internal ids 32 and 33.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code_add, LAYOUT_ACTIVITYQRCODEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recode_mode, LAYOUT_ACTIVITYRECODEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recover_pwd, LAYOUT_ACTIVITYRECOVERPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sd_card, LAYOUT_ACTIVITYSDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sd_manage, LAYOUT_ACTIVITYSDMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sd_plan, LAYOUT_ACTIVITYSDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_upturn, LAYOUT_ACTIVITYSETUPTURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_dev_set, LAYOUT_ACTIVITYSHAREDEVSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sound_wave_add, LAYOUT_ACTIVITYSOUNDWAVEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_zone, LAYOUT_ACTIVITYTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_pager, LAYOUT_ACTIVITYVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_set, LAYOUT_ACTIVITYWIFISET);
    // The last four entries cover layouts whose names do not begin with activity_. They are looked
    // up in exactly the same way as the activity layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_layout, LAYOUT_HOMEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record, LAYOUT_ITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_fragment_layout, LAYOUT_MESSAGEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment_layout, LAYOUT_MINEFRAGMENTLAYOUT);
  }

  /**
   * Builds the binding for one inflated root view. Suppose layoutId is R.layout.activity_login:
   * the lookup gives 23, and the view's tag must then equal "layout/activity_login_0". When it
   * does, a new ActivityLoginBindingImpl is created around the view and the passed component. The
   * method returns null when the layout id is not in the table. It throws when the layout id is
   * known but the view's tag is missing or is any other value.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId this yields 0, which the check on the next line treats as "not
    // ours".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids 1 to 50 pass this test, since those are the only values stored in the table. The
    // tag is therefore read only for layouts this mapper knows.
    if(localizedLayoutId > 0) {
      // The tag identifies which variant of the layout was inflated. The switch below cannot
      // choose a binding class without it.
      final Object tag = view.getTag();
      // For a known layout, a root view without a tag is treated as an error and raises a
      // RuntimeException here rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no default branch. Every value from 1 to 50 has a case, and each case
      // either returns a binding or throws, so no known id falls through to the final return.
      switch(localizedLayoutId) {
        // Worked case: when layoutId resolves to internal id 1, a view tagged
        // "layout/activity_about_soft_0" yields an ActivityAboutSoftBindingImpl. A tag with a
        // different suffix, such as "layout/activity_about_soft_1", does not match and throws an
        // exception instead.
        case  LAYOUT_ACTIVITYABOUTSOFT: {
          // The literal is placed on the left of equals, so a tag of any type can be compared
          // without a cast. A tag that is not a String never matches, because String.equals
          // returns false for such an object.
          if ("layout/activity_about_soft_0".equals(tag)) {
            return new ActivityAboutSoftBindingImpl(component, view);
          }
          // Reaching this line means the layout id was recognised but the tag names something
          // else. The message includes the received tag so the mismatch can be seen in the
          // exception.
          throw new IllegalArgumentException("The tag for activity_about_soft is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSUCCESS: {
          if ("layout/activity_add_success_0".equals(tag)) {
            return new ActivityAddSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMIMG: {
          if ("layout/activity_album_img_0".equals(tag)) {
            return new ActivityAlbumImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMVIDEO: {
          if ("layout/activity_album_video_0".equals(tag)) {
            return new ActivityAlbumVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBODYDETECTION: {
          if ("layout/activity_body_detection_0".equals(tag)) {
            return new ActivityBodyDetectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_body_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUD: {
          if ("layout/activity_cloud_0".equals(tag)) {
            return new ActivityCloudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDORDER: {
          if ("layout/activity_cloud_order_0".equals(tag)) {
            return new ActivityCloudOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDSERVICESTATUS: {
          if ("layout/activity_cloud_service_status_0".equals(tag)) {
            return new ActivityCloudServiceStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_service_status is invalid. Received: " + tag);
        }
        // The tag string and the binding class keep the layout's own spelling, activity_detetion.
        // A tag written with any other spelling would not match here.
        case  LAYOUT_ACTIVITYDETETION: {
          if ("layout/activity_detetion_0".equals(tag)) {
            return new ActivityDetetionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detetion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVINFO: {
          if ("layout/activity_dev_info_0".equals(tag)) {
            return new ActivityDevInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVNAME: {
          if ("layout/activity_dev_name_0".equals(tag)) {
            return new ActivityDevNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVSET: {
          if ("layout/activity_dev_set_0".equals(tag)) {
            return new ActivityDevSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVSHARE: {
          if ("layout/activity_dev_share_0".equals(tag)) {
            return new ActivityDevShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTLIST: {
          if ("layout/activity_event_list_0".equals(tag)) {
            return new ActivityEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMGRADE: {
          if ("layout/activity_firm_grade_0".equals(tag)) {
            return new ActivityFirmGradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firm_grade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETUID: {
          if ("layout/activity_getuid_0".equals(tag)) {
            return new ActivityGetuidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_getuid is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        // The layout name activity_hot_pot_last differs from activity_hot_spot in the next case.
        // Each has its own internal id and its own tag string.
        case  LAYOUT_ACTIVITYHOTPOTLAST: {
          if ("layout/activity_hot_pot_last_0".equals(tag)) {
            return new ActivityHotPotLastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_pot_last is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTSPOT: {
          if ("layout/activity_hot_spot_0".equals(tag)) {
            return new ActivityHotSpotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_spot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEDLIGHT: {
          if ("layout/activity_led_light_0".equals(tag)) {
            return new ActivityLedLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_led_light is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIGHTSET: {
          if ("layout/activity_light_set_0".equals(tag)) {
            return new ActivityLightSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_light_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINE: {
          if ("layout/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPSW: {
          if ("layout/activity_modify_psw_0".equals(tag)) {
            return new ActivityModifyPswBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_psw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVEDETECTION: {
          if ("layout/activity_move_detection_0".equals(tag)) {
            return new ActivityMoveDetectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_move_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSION: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new ActivityPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYVIDEO: {
          if ("layout/activity_play_video_0".equals(tag)) {
            return new ActivityPlayVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        // This case handles internal id 32 and the following case handles 33. Their order in the
        // switch does not affect which case matches.
        case  LAYOUT_ACTIVITYQRCODEADD: {
          if ("layout/activity_qr_code_add_0".equals(tag)) {
            return new ActivityQrCodeAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code_add is invalid. Received: " + tag);
        }
        // This tag differs from the one in the previous case only by the missing underscores. Each
        // of the two tags must be spelled exactly as written to be matched.
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qrcode_0".equals(tag)) {
            return new ActivityQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECODEMODE: {
          if ("layout/activity_recode_mode_0".equals(tag)) {
            return new ActivityRecodeModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recode_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOVERPWD: {
          if ("layout/activity_recover_pwd_0".equals(tag)) {
            return new ActivityRecoverPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recover_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSDCARD: {
          if ("layout/activity_sd_card_0".equals(tag)) {
            return new ActivitySdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sd_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSDMANAGE: {
          if ("layout/activity_sd_manage_0".equals(tag)) {
            return new ActivitySdManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sd_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSDPLAN: {
          if ("layout/activity_sd_plan_0".equals(tag)) {
            return new ActivitySdPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sd_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUPTURN: {
          if ("layout/activity_set_upturn_0".equals(tag)) {
            return new ActivitySetUpturnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_upturn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDEVSET: {
          if ("layout/activity_share_dev_set_0".equals(tag)) {
            return new ActivityShareDevSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_dev_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOUNDWAVEADD: {
          if ("layout/activity_sound_wave_add_0".equals(tag)) {
            return new ActivitySoundWaveAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sound_wave_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMEZONE: {
          if ("layout/activity_time_zone_0".equals(tag)) {
            return new ActivityTimeZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWPAGER: {
          if ("layout/activity_view_pager_0".equals(tag)) {
            return new ActivityViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFISET: {
          if ("layout/activity_wifi_set_0".equals(tag)) {
            return new ActivityWifiSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_set is invalid. Received: " + tag);
        }
        // Home, message and mine fragment layouts follow the same pattern as the activity layouts:
        // one expected tag ending in _0 and one binding class.
        case  LAYOUT_HOMEFRAGMENTLAYOUT: {
          if ("layout/home_fragment_layout_0".equals(tag)) {
            return new HomeFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_layout is invalid. Received: " + tag);
        }
        // The item_record binding is created in the same way as the others, from the component and
        // the single root view passed in.
        case  LAYOUT_ITEMRECORD: {
          if ("layout/item_record_0".equals(tag)) {
            return new ItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEFRAGMENTLAYOUT: {
          if ("layout/message_fragment_layout_0".equals(tag)) {
            return new MessageFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_fragment_layout is invalid. Received: " + tag);
        }
        // Last case, internal id 50, which is the highest value stored in
        // INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_MINEFRAGMENTLAYOUT: {
          if ("layout/mine_fragment_layout_0".equals(tag)) {
            return new MineFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment_layout is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the lookup returned 0, meaning the layout id belongs to none
    // of the 50 layouts here.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. Every path through it ends in null.
   * The only other outcome is the RuntimeException thrown when the layout id is known and the
   * first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array keeps views[0] below from throwing
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the layout id is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. For example, "layout/activity_login_0"
   * returns R.layout.activity_login, while "layout/activity_login", with no _0 suffix, returns 0.
   * Zero is the result for any tag that is null or not listed.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first because the static method call on the next line would otherwise
    // pass null into the HashMap lookup for nothing.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what initialises that holder class, so the map is
    // built on the first call to getLayoutId.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is tested for null before it is unboxed. Unboxing a missing entry directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding-variable id. Id 0 gives "_all". Every other id gives
   * null, because SparseArray.get returns null for absent keys and no other key is stored.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here triggers class initialisation of InnerBrLookup, which fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding a fresh instance of the mapper from the
   * androidx.databinding base adapters library. A new list and a new mapper instance are created
   * on every call, and the list capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the binding-variable name table. Java initialises a nested class on first
   * use, so this table is not built until convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 leaves room beyond the single entry stored below. Only key 0 is ever put into the
     * array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the only binding-variable id registered, under the name "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-resource map used by getLayoutId. Like InnerBrLookup, it is
   * initialised on first access rather than when the outer class loads. Its keys must be exactly
   * the same strings that getDataBinder compares tags against, or the two directions of lookup
   * will disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * String keys are compared by equals and hashCode, so a lookup matches only an identical tag
     * with the same case and the same _0 suffix.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Each line pairs a tag of the form "layout/<name>_0" with the R.layout id for that name.
      // This is the inverse of the resource-id path through INTERNAL_LAYOUT_ID_LOOKUP and the
      // switch.
      sKeys.put("layout/activity_about_soft_0", R.layout.activity_about_soft);
      sKeys.put("layout/activity_add_success_0", R.layout.activity_add_success);
      sKeys.put("layout/activity_album_img_0", R.layout.activity_album_img);
      sKeys.put("layout/activity_album_video_0", R.layout.activity_album_video);
      sKeys.put("layout/activity_body_detection_0", R.layout.activity_body_detection);
      sKeys.put("layout/activity_cloud_0", R.layout.activity_cloud);
      sKeys.put("layout/activity_cloud_order_0", R.layout.activity_cloud_order);
      sKeys.put("layout/activity_cloud_service_status_0", R.layout.activity_cloud_service_status);
      sKeys.put("layout/activity_detetion_0", R.layout.activity_detetion);
      sKeys.put("layout/activity_dev_info_0", R.layout.activity_dev_info);
      sKeys.put("layout/activity_dev_name_0", R.layout.activity_dev_name);
      sKeys.put("layout/activity_dev_set_0", R.layout.activity_dev_set);
      sKeys.put("layout/activity_dev_share_0", R.layout.activity_dev_share);
      sKeys.put("layout/activity_event_list_0", R.layout.activity_event_list);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_firm_grade_0", R.layout.activity_firm_grade);
      sKeys.put("layout/activity_getuid_0", R.layout.activity_getuid);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_hot_pot_last_0", R.layout.activity_hot_pot_last);
      sKeys.put("layout/activity_hot_spot_0", R.layout.activity_hot_spot);
      sKeys.put("layout/activity_led_light_0", R.layout.activity_led_light);
      sKeys.put("layout/activity_light_set_0", R.layout.activity_light_set);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_modify_psw_0", R.layout.activity_modify_psw);
      sKeys.put("layout/activity_move_detection_0", R.layout.activity_move_detection);
      sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
      sKeys.put("layout/activity_play_video_0", R.layout.activity_play_video);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      // Both QR-code layouts are listed, with the underscored name first, in the same order as
      // their internal ids.
      sKeys.put("layout/activity_qr_code_add_0", R.layout.activity_qr_code_add);
      sKeys.put("layout/activity_qrcode_0", R.layout.activity_qrcode);
      sKeys.put("layout/activity_recode_mode_0", R.layout.activity_recode_mode);
      sKeys.put("layout/activity_recover_pwd_0", R.layout.activity_recover_pwd);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_sd_card_0", R.layout.activity_sd_card);
      sKeys.put("layout/activity_sd_manage_0", R.layout.activity_sd_manage);
      sKeys.put("layout/activity_sd_plan_0", R.layout.activity_sd_plan);
      sKeys.put("layout/activity_set_upturn_0", R.layout.activity_set_upturn);
      sKeys.put("layout/activity_share_dev_set_0", R.layout.activity_share_dev_set);
      sKeys.put("layout/activity_sound_wave_add_0", R.layout.activity_sound_wave_add);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_time_zone_0", R.layout.activity_time_zone);
      sKeys.put("layout/activity_view_pager_0", R.layout.activity_view_pager);
      sKeys.put("layout/activity_wifi_set_0", R.layout.activity_wifi_set);
      // The fragment and item layouts close the map, in the same order as in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/home_fragment_layout_0", R.layout.home_fragment_layout);
      sKeys.put("layout/item_record_0", R.layout.item_record);
      sKeys.put("layout/message_fragment_layout_0", R.layout.message_fragment_layout);
      // Final entry. The map holds 50 keys, one for each case in getDataBinder.
      sKeys.put("layout/mine_fragment_layout_0", R.layout.mine_fragment_layout);
    }
  }
}
