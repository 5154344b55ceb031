/*
 * Turns an inflated view into its data-binding object. getDataBinder maps the layout's resource id
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 45, switches on that number,
 * checks the root view's tag against the one string expected for that layout, and constructs the
 * matching binding class with the given component and view. getLayoutId goes the other way, from a
 * tag string back to a resource id, through InnerLayoutIdLookup. convertBrIdToString turns a
 * numeric binding-variable id into its name through InnerBrLookup. collectDependencies hands back
 * six further mappers, each created fresh on every call.
 */
package com.norbelia.wallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbelia.wallpaper.databinding.AboutUsBindingImpl;
import com.norbelia.wallpaper.databinding.AccountCancelBindingImpl;
import com.norbelia.wallpaper.databinding.AccountSetBindingImpl;
import com.norbelia.wallpaper.databinding.ActivityInviteUserBindingImpl;
import com.norbelia.wallpaper.databinding.ActivityMyPaperBaseBindingImpl;
import com.norbelia.wallpaper.databinding.ActivityMyWidgetsBindingImpl;
import com.norbelia.wallpaper.databinding.ActivityPlaylistBindingImpl;
import com.norbelia.wallpaper.databinding.ActivityRingManageBindingImpl;
import com.norbelia.wallpaper.databinding.ActivityWxskinSetBindingImpl;
import com.norbelia.wallpaper.databinding.ChangePhoneBindingImpl;
import com.norbelia.wallpaper.databinding.DialogFastLoginBindingImpl;
import com.norbelia.wallpaper.databinding.EditProfileBindingImpl;
import com.norbelia.wallpaper.databinding.FeedbackBindingImpl;
import com.norbelia.wallpaper.databinding.FragmentMyPaperBaseBindingImpl;
import com.norbelia.wallpaper.databinding.FragmentRankAlbumBindingImpl;
import com.norbelia.wallpaper.databinding.FragmentRankTypeBindingImpl;
import com.norbelia.wallpaper.databinding.GridPicBindingImpl;
import com.norbelia.wallpaper.databinding.HomeBindingImpl;
import com.norbelia.wallpaper.databinding.ImageBindingImpl;
import com.norbelia.wallpaper.databinding.ItemFollowerBindingImpl;
import com.norbelia.wallpaper.databinding.ItemImgBindingImpl;
import com.norbelia.wallpaper.databinding.ItemMsgBindingImpl;
import com.norbelia.wallpaper.databinding.ItemSystemMsgBindingImpl;
import com.norbelia.wallpaper.databinding.ListItemMyWidgetLargeBindingImpl;
import com.norbelia.wallpaper.databinding.ListItemMyWidgetMiddleBindingImpl;
import com.norbelia.wallpaper.databinding.ListItemMyWidgetSmallBindingImpl;
import com.norbelia.wallpaper.databinding.LockBindingImpl;
import com.norbelia.wallpaper.databinding.LockSetBindingImpl;
import com.norbelia.wallpaper.databinding.LoginBindingImpl;
import com.norbelia.wallpaper.databinding.MainBindingImpl;
import com.norbelia.wallpaper.databinding.MineBindingImpl;
import com.norbelia.wallpaper.databinding.MsgCenterBindingImpl;
import com.norbelia.wallpaper.databinding.MyFollowBindingImpl;
import com.norbelia.wallpaper.databinding.MyMenuViewBindingImpl;
import com.norbelia.wallpaper.databinding.PushSetBindingImpl;
import com.norbelia.wallpaper.databinding.SettingBindingImpl;
import com.norbelia.wallpaper.databinding.TaskCenterBindingImpl;
import com.norbelia.wallpaper.databinding.TodoItemBindingImpl;
import com.norbelia.wallpaper.databinding.VideoListBindingImpl;
import com.norbelia.wallpaper.databinding.VideoPlayBindingImpl;
import com.norbelia.wallpaper.databinding.ViewMyWidgetsShowmoreBindingImpl;
import com.norbelia.wallpaper.databinding.WidgetHomeBindingImpl;
import com.norbelia.wallpaper.databinding.WidgetItemBindingImpl;
import com.norbelia.wallpaper.databinding.WidgetRecommendBindingImpl;
import com.norbelia.wallpaper.databinding.WidgetRecommendItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This mapper resolves the layouts of com.norbelia.wallpaper to their binding classes and names
 * the mappers of dependent libraries in collectDependencies. Its lookup tables and the switch in
 * getDataBinder must list the same layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 45 with no gaps, and none may be 0. SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "layout not listed here", so a
   * constant set to 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSET = 2;

  private static final int LAYOUT_ACTIVITYCANCELACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 4;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYINVITEUSER = 7;

  private static final int LAYOUT_ACTIVITYLOCKSCREEN = 8;

  private static final int LAYOUT_ACTIVITYLOCKSET = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYMSGCENTER = 12;

  private static final int LAYOUT_ACTIVITYMYFOLLOWING = 13;

  private static final int LAYOUT_ACTIVITYMYPAPERBASE = 14;

  private static final int LAYOUT_ACTIVITYMYWIDGETS = 15;

  private static final int LAYOUT_ACTIVITYPLAYLIST = 16;

  private static final int LAYOUT_ACTIVITYPUSHSET = 17;

  private static final int LAYOUT_ACTIVITYRINGMANAGE = 18;

  private static final int LAYOUT_ACTIVITYSETTINGLIST = 19;

  private static final int LAYOUT_ACTIVITYTASKCENTER = 20;

  private static final int LAYOUT_ACTIVITYWXSKINSET = 21;

  private static final int LAYOUT_DIALOGFASTLOGIN = 22;

  private static final int LAYOUT_FRAGMENTIMAGE = 23;

  private static final int LAYOUT_FRAGMENTMINE = 24;

  private static final int LAYOUT_FRAGMENTMYPAPERBASE = 25;

  private static final int LAYOUT_FRAGMENTRANKALBUM = 26;

  private static final int LAYOUT_FRAGMENTRANKTYPE = 27;

  private static final int LAYOUT_FRAGMENTRNHOME = 28;

  private static final int LAYOUT_FRAGMENTVIDEO = 29;

  private static final int LAYOUT_FRAGMENTWIDGETHOME = 30;

  private static final int LAYOUT_ITEMFOLLOWINGLIST = 31;

  private static final int LAYOUT_ITEMMESSAGELIST = 32;

  private static final int LAYOUT_ITEMPICLIST = 33;

  private static final int LAYOUT_ITEMRECOMMENDITEMLIST = 34;

  private static final int LAYOUT_ITEMRECOMMENDWIDGETLIST = 35;

  private static final int LAYOUT_ITEMSYSTEMMESSAGE = 36;

  private static final int LAYOUT_ITEMUPLOADIMGLIST = 37;

  private static final int LAYOUT_ITEMVIDEOPLAY = 38;

  private static final int LAYOUT_ITEMVIEWMYMENU = 39;

  private static final int LAYOUT_ITEMWIDGETLIST = 40;

  private static final int LAYOUT_LISTITEMMYWIDGETLARGE = 41;

  private static final int LAYOUT_LISTITEMMYWIDGETMIDDLE = 42;

  private static final int LAYOUT_LISTITEMMYWIDGETSMALL = 43;

  private static final int LAYOUT_VIEWMYWIDGETSSHOWMORE = 44;

  /**
   * 45 is both the highest local number and the count of layouts, which is why the lookup tables
   * below are given an initial capacity of 45.
   */
  private static final int LAYOUT_VIEWTODOITEM = 45;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. Its 45 puts match the
   * initial capacity, and a lookup of any id not put here yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once during class initialization, before any getDataBinder call can read the table.
    // SparseIntArray.put replaces an existing key, so putting the same resource id twice would
    // keep only the later local number and leave the earlier layout's switch case unused.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_account_set, LAYOUT_ACTIVITYACCOUNTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_cancel_account, LAYOUT_ACTIVITYCANCELACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_invite_user, LAYOUT_ACTIVITYINVITEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_lock_screen, LAYOUT_ACTIVITYLOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_lock_set, LAYOUT_ACTIVITYLOCKSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_msg_center, LAYOUT_ACTIVITYMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_my_following, LAYOUT_ACTIVITYMYFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_my_paper_base, LAYOUT_ACTIVITYMYPAPERBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_my_widgets, LAYOUT_ACTIVITYMYWIDGETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_playlist, LAYOUT_ACTIVITYPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_push_set, LAYOUT_ACTIVITYPUSHSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_ring_manage, LAYOUT_ACTIVITYRINGMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_setting_list, LAYOUT_ACTIVITYSETTINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_task_center, LAYOUT_ACTIVITYTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.activity_wxskin_set, LAYOUT_ACTIVITYWXSKINSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.dialog_fast_login, LAYOUT_DIALOGFASTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.fragment_my_paper_base, LAYOUT_FRAGMENTMYPAPERBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.fragment_rank_album, LAYOUT_FRAGMENTRANKALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.fragment_rank_type, LAYOUT_FRAGMENTRANKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.fragment_rn_home, LAYOUT_FRAGMENTRNHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.fragment_widget_home, LAYOUT_FRAGMENTWIDGETHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.item_following_list, LAYOUT_ITEMFOLLOWINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.item_message_list, LAYOUT_ITEMMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.item_pic_list, LAYOUT_ITEMPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.item_recommend_item_list, LAYOUT_ITEMRECOMMENDITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.item_recommend_widget_list, LAYOUT_ITEMRECOMMENDWIDGETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.item_system_message, LAYOUT_ITEMSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.item_upload_imglist, LAYOUT_ITEMUPLOADIMGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.item_video_play, LAYOUT_ITEMVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.item_view_my_menu, LAYOUT_ITEMVIEWMYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.item_widget_list, LAYOUT_ITEMWIDGETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.list_item_my_widget_large, LAYOUT_LISTITEMMYWIDGETLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.list_item_my_widget_middle, LAYOUT_LISTITEMMYWIDGETMIDDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.list_item_my_widget_small, LAYOUT_LISTITEMMYWIDGETSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.view_my_widgets_showmore, LAYOUT_VIEWMYWIDGETSSHOWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norbelia.wallpaper.R.layout.view_todo_item, LAYOUT_VIEWTODOITEM);
  }

  /**
   * Builds the binding for a layout with a single root view. Example: with layoutId
   * R.layout.activity_login the table yields 10, and case LAYOUT_ACTIVITYLOGIN compares the tag
   * with "layout/activity_login_0". On a match it returns a new LoginBindingImpl. Any other tag
   * throws IllegalArgumentException naming activity_login and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not listed in the static block, such as one handled by a dependency mapper, gives
    // 0 here and jumps straight to the null return without the view's tag ever being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of the 45; a null view at this
      // point ends in a NullPointerException from getTag.
      final Object tag = view.getTag();
      // A listed layout whose root view has no tag is treated as an error rather than as a miss,
      // so the caller gets a RuntimeException instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. The table only holds the values 1 to 45, every one of them has
      // a case below, and each case either returns a binding or throws. So no positive value falls
      // through to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the literal, so a tag that is not a String, or a String with
          // different text, fails the test and reaches the throw below. String concatenation puts
          // the tag's toString into the message.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new AboutUsBindingImpl(component, view);
          }
          // The message carries the tag the view actually had, which shows which layout's tag
          // turned up when it differs from the one expected for this layoutId.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTSET: {
          if ("layout/activity_account_set_0".equals(tag)) {
            return new AccountSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELACCOUNT: {
          if ("layout/activity_cancel_account_0".equals(tag)) {
            // Binding class names do not always follow layout names: activity_cancel_account
            // builds AccountCancelBindingImpl. When editing, find a case by its layout label or
            // tag string, not by class name.
            return new AccountCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancel_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONE: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new ChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new EditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new FeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEUSER: {
          if ("layout/activity_invite_user_0".equals(tag)) {
            return new ActivityInviteUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKSCREEN: {
          if ("layout/activity_lock_screen_0".equals(tag)) {
            // activity_lock_screen builds LockBindingImpl, while activity_lock_set in the next
            // case builds LockSetBindingImpl.
            return new LockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKSET: {
          if ("layout/activity_lock_set_0".equals(tag)) {
            return new LockSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGCENTER: {
          if ("layout/activity_msg_center_0".equals(tag)) {
            return new MsgCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFOLLOWING: {
          if ("layout/activity_my_following_0".equals(tag)) {
            // activity_my_following builds MyFollowBindingImpl. item_following_list further down
            // builds a different class, ItemFollowerBindingImpl.
            return new MyFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_following is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPAPERBASE: {
          if ("layout/activity_my_paper_base_0".equals(tag)) {
            return new ActivityMyPaperBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_paper_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWIDGETS: {
          if ("layout/activity_my_widgets_0".equals(tag)) {
            return new ActivityMyWidgetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_widgets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLIST: {
          if ("layout/activity_playlist_0".equals(tag)) {
            return new ActivityPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHSET: {
          if ("layout/activity_push_set_0".equals(tag)) {
            return new PushSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRINGMANAGE: {
          if ("layout/activity_ring_manage_0".equals(tag)) {
            return new ActivityRingManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ring_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGLIST: {
          if ("layout/activity_setting_list_0".equals(tag)) {
            // activity_setting_list builds SettingBindingImpl, a name without the List part of the
            // layout.
            return new SettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKCENTER: {
          if ("layout/activity_task_center_0".equals(tag)) {
            return new TaskCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXSKINSET: {
          if ("layout/activity_wxskin_set_0".equals(tag)) {
            return new ActivityWxskinSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wxskin_set is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFASTLOGIN: {
          if ("layout/dialog_fast_login_0".equals(tag)) {
            return new DialogFastLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fast_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new ImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new MineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPAPERBASE: {
          if ("layout/fragment_my_paper_base_0".equals(tag)) {
            return new FragmentMyPaperBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_paper_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKALBUM: {
          if ("layout/fragment_rank_album_0".equals(tag)) {
            return new FragmentRankAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKTYPE: {
          if ("layout/fragment_rank_type_0".equals(tag)) {
            return new FragmentRankTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRNHOME: {
          if ("layout/fragment_rn_home_0".equals(tag)) {
            // fragment_rn_home builds HomeBindingImpl, while fragment_widget_home further down
            // builds WidgetHomeBindingImpl. Both class names end in Home, so check the tag string
            // when editing either case.
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rn_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            // fragment_video builds VideoListBindingImpl, while item_video_play builds
            // VideoPlayBindingImpl.
            return new VideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETHOME: {
          if ("layout/fragment_widget_home_0".equals(tag)) {
            return new WidgetHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOWINGLIST: {
          if ("layout/item_following_list_0".equals(tag)) {
            return new ItemFollowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_following_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELIST: {
          if ("layout/item_message_list_0".equals(tag)) {
            return new ItemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICLIST: {
          if ("layout/item_pic_list_0".equals(tag)) {
            // item_pic_list builds GridPicBindingImpl, and item_upload_imglist below builds
            // ItemImgBindingImpl. The two image item layouts are told apart only by their resource
            // ids and tag strings.
            return new GridPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDITEMLIST: {
          if ("layout/item_recommend_item_list_0".equals(tag)) {
            // The two recommend layouts map crosswise by name: item_recommend_item_list builds
            // WidgetRecommendItemBindingImpl, and item_recommend_widget_list builds
            // WidgetRecommendBindingImpl.
            return new WidgetRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDWIDGETLIST: {
          if ("layout/item_recommend_widget_list_0".equals(tag)) {
            return new WidgetRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_widget_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMMESSAGE: {
          if ("layout/item_system_message_0".equals(tag)) {
            return new ItemSystemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADIMGLIST: {
          if ("layout/item_upload_imglist_0".equals(tag)) {
            return new ItemImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upload_imglist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOPLAY: {
          if ("layout/item_video_play_0".equals(tag)) {
            return new VideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWMYMENU: {
          if ("layout/item_view_my_menu_0".equals(tag)) {
            return new MyMenuViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_my_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIDGETLIST: {
          if ("layout/item_widget_list_0".equals(tag)) {
            return new WidgetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget_list is invalid. Received: " + tag);
        }
        // The three sizes of my-widget list item are separate layouts with local numbers 41, 42
        // and 43, each with its own tag and binding class. A view inflated from one size is
        // rejected by the other two cases.
        case  LAYOUT_LISTITEMMYWIDGETLARGE: {
          if ("layout/list_item_my_widget_large_0".equals(tag)) {
            return new ListItemMyWidgetLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_my_widget_large is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMYWIDGETMIDDLE: {
          if ("layout/list_item_my_widget_middle_0".equals(tag)) {
            return new ListItemMyWidgetMiddleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_my_widget_middle is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMYWIDGETSMALL: {
          if ("layout/list_item_my_widget_small_0".equals(tag)) {
            return new ListItemMyWidgetSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_my_widget_small is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMYWIDGETSSHOWMORE: {
          if ("layout/view_my_widgets_showmore_0".equals(tag)) {
            return new ViewMyWidgetsShowmoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_widgets_showmore is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTODOITEM: {
          if ("layout/view_todo_item_0".equals(tag)) {
            return new TodoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_todo_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table lookup returned 0. A null result means this mapper holds no
    // entry for the given layout.
    return null;
  }

  /**
   * Variant for a layout that inflates to several root views. Null or empty arrays return null at
   * once. For a listed layout, only the first view's tag is checked, and a null tag throws
   * RuntimeException. Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below; without it, an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant: 0 means the layout is not listed here, and then no
    // tag is read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: given the exact tag string, it returns the layout
   * resource id. Example: "layout/activity_feedback_0" returns R.layout.activity_feedback, while
   * an unlisted tag or a null tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here before touching InnerLayoutIdLookup means a null tag neither consults the map
    // nor triggers that nested class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and fills its 45
    // entries. Later calls reuse the same map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // explicitly. 0 is also the value getDataBinder treats as an unknown layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable id to its name through InnerBrLookup. Example: 3 gives
   * "deleteMode" and 18 gives "viewModel". Any id outside 0 to 19 gives null, because
   * SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding a newly constructed instance of each of six
   * dependency mappers, in the order of the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 matches the six add calls below, so the list does not grow while
    // being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alibaba.sdk.android.oss_android_sdk.DataBinderMapperImpl());
    result.add(new com.common.baselib.DataBinderMapperImpl());
    result.add(new com.dalriria.network.DataBinderMapperImpl());
    result.add(new com.wx.wheelview.DataBinderMapperImpl());
    result.add(new com.zh.swipebacklib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding-variable names, initialized only when convertBrIdToString first reads
   * sKeys. Ids are dense from 0 to 19 and follow the ascending character order of the names, so
   * "_all" sorts before every lowercase name.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 matches the 20 entries, ids 0 through 19.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 is taken by "_all", so the variable names proper start at id 1 with "allSelect".
      sKeys.put(0, "_all");
      sKeys.put(1, "allSelect");
      sKeys.put(2, "authorInfo");
      sKeys.put(3, "deleteMode");
      sKeys.put(4, "imgBean");
      sKeys.put(5, "imgUrl");
      sKeys.put(6, "mBean");
      sKeys.put(7, "msgBean");
      sKeys.put(8, "myInfo");
      sKeys.put(9, "paperType");
      sKeys.put(10, "playBean");
      sKeys.put(11, "selectCount");
      sKeys.put(12, "showElement");
      sKeys.put(13, "showPreviewApp");
      sKeys.put(14, "unreadCount");
      sKeys.put(15, "userBean");
      sKeys.put(16, "userinfo");
      sKeys.put(17, "videoBean");
      sKeys.put(18, "viewModel");
      sKeys.put(19, "viewType");
    }
  }

  /**
   * Holder for the tag-to-layout map. As a nested class it is initialized on first access from
   * getLayoutId rather than when DataBinderMapperImpl loads, so callers that only use
   * getDataBinder never build it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 45 for 45 entries: HashMap rounds this up to 64 buckets with a resize
     * threshold of 48 at the default load factor of 0.75, so filling it never triggers a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key must match, character for character, the literal compared in the matching
      // getDataBinder case. Each value must be the same resource id put into
      // INTERNAL_LAYOUT_ID_LOOKUP. Otherwise a tag resolved here would lead to a case that rejects
      // that very tag.
      sKeys.put("layout/activity_about_us_0", com.norbelia.wallpaper.R.layout.activity_about_us);
      sKeys.put("layout/activity_account_set_0", com.norbelia.wallpaper.R.layout.activity_account_set);
      sKeys.put("layout/activity_cancel_account_0", com.norbelia.wallpaper.R.layout.activity_cancel_account);
      sKeys.put("layout/activity_change_phone_0", com.norbelia.wallpaper.R.layout.activity_change_phone);
      sKeys.put("layout/activity_edit_profile_0", com.norbelia.wallpaper.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_feedback_0", com.norbelia.wallpaper.R.layout.activity_feedback);
      sKeys.put("layout/activity_invite_user_0", com.norbelia.wallpaper.R.layout.activity_invite_user);
      sKeys.put("layout/activity_lock_screen_0", com.norbelia.wallpaper.R.layout.activity_lock_screen);
      sKeys.put("layout/activity_lock_set_0", com.norbelia.wallpaper.R.layout.activity_lock_set);
      sKeys.put("layout/activity_login_0", com.norbelia.wallpaper.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.norbelia.wallpaper.R.layout.activity_main);
      sKeys.put("layout/activity_msg_center_0", com.norbelia.wallpaper.R.layout.activity_msg_center);
      sKeys.put("layout/activity_my_following_0", com.norbelia.wallpaper.R.layout.activity_my_following);
      sKeys.put("layout/activity_my_paper_base_0", com.norbelia.wallpaper.R.layout.activity_my_paper_base);
      sKeys.put("layout/activity_my_widgets_0", com.norbelia.wallpaper.R.layout.activity_my_widgets);
      sKeys.put("layout/activity_playlist_0", com.norbelia.wallpaper.R.layout.activity_playlist);
      sKeys.put("layout/activity_push_set_0", com.norbelia.wallpaper.R.layout.activity_push_set);
      sKeys.put("layout/activity_ring_manage_0", com.norbelia.wallpaper.R.layout.activity_ring_manage);
      sKeys.put("layout/activity_setting_list_0", com.norbelia.wallpaper.R.layout.activity_setting_list);
      sKeys.put("layout/activity_task_center_0", com.norbelia.wallpaper.R.layout.activity_task_center);
      sKeys.put("layout/activity_wxskin_set_0", com.norbelia.wallpaper.R.layout.activity_wxskin_set);
      sKeys.put("layout/dialog_fast_login_0", com.norbelia.wallpaper.R.layout.dialog_fast_login);
      sKeys.put("layout/fragment_image_0", com.norbelia.wallpaper.R.layout.fragment_image);
      sKeys.put("layout/fragment_mine_0", com.norbelia.wallpaper.R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_paper_base_0", com.norbelia.wallpaper.R.layout.fragment_my_paper_base);
      sKeys.put("layout/fragment_rank_album_0", com.norbelia.wallpaper.R.layout.fragment_rank_album);
      sKeys.put("layout/fragment_rank_type_0", com.norbelia.wallpaper.R.layout.fragment_rank_type);
      sKeys.put("layout/fragment_rn_home_0", com.norbelia.wallpaper.R.layout.fragment_rn_home);
      sKeys.put("layout/fragment_video_0", com.norbelia.wallpaper.R.layout.fragment_video);
      sKeys.put("layout/fragment_widget_home_0", com.norbelia.wallpaper.R.layout.fragment_widget_home);
      sKeys.put("layout/item_following_list_0", com.norbelia.wallpaper.R.layout.item_following_list);
      sKeys.put("layout/item_message_list_0", com.norbelia.wallpaper.R.layout.item_message_list);
      sKeys.put("layout/item_pic_list_0", com.norbelia.wallpaper.R.layout.item_pic_list);
      sKeys.put("layout/item_recommend_item_list_0", com.norbelia.wallpaper.R.layout.item_recommend_item_list);
      sKeys.put("layout/item_recommend_widget_list_0", com.norbelia.wallpaper.R.layout.item_recommend_widget_list);
      sKeys.put("layout/item_system_message_0", com.norbelia.wallpaper.R.layout.item_system_message);
      sKeys.put("layout/item_upload_imglist_0", com.norbelia.wallpaper.R.layout.item_upload_imglist);
      sKeys.put("layout/item_video_play_0", com.norbelia.wallpaper.R.layout.item_video_play);
      sKeys.put("layout/item_view_my_menu_0", com.norbelia.wallpaper.R.layout.item_view_my_menu);
      sKeys.put("layout/item_widget_list_0", com.norbelia.wallpaper.R.layout.item_widget_list);
      sKeys.put("layout/list_item_my_widget_large_0", com.norbelia.wallpaper.R.layout.list_item_my_widget_large);
      sKeys.put("layout/list_item_my_widget_middle_0", com.norbelia.wallpaper.R.layout.list_item_my_widget_middle);
      sKeys.put("layout/list_item_my_widget_small_0", com.norbelia.wallpaper.R.layout.list_item_my_widget_small);
      sKeys.put("layout/view_my_widgets_showmore_0", com.norbelia.wallpaper.R.layout.view_my_widgets_showmore);
      sKeys.put("layout/view_todo_item_0", com.norbelia.wallpaper.R.layout.view_todo_item);
    }
  }
}
