/*
 * Fills a caller-supplied map with the routing entries for the "page" group, so that a path string
 * can be looked up to find the activity class to open and the argument names it declares. The
 * single method, loadInto, only writes into the map it is given and keeps no state of its own, so
 * calling it again simply re-puts the same entries. Every entry is built the same way: the
 * ACTIVITY route type, the target class, a lower-cased copy of the key path, the group name
 * "page", a map from argument name to an integer code, and the fixed values -1 and -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.norbelia.wallpaper.activity.accountset.AccountSetActivity;
import com.norbelia.wallpaper.activity.rank.RankListActivity;
import com.norbelia.wallpaper.activity.setting.PushSetActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.norbelia.wallpaper.activity.SplashActivity;
import com.norbelia.wallpaper.activity.about.AboutUsActivity;
import com.norbelia.wallpaper.activity.about.DeveloperOptionsActivity;
import com.norbelia.wallpaper.activity.accountset.CancelAccountActivity;
import com.norbelia.wallpaper.activity.accountset.ChangePhoneActivity;
import com.norbelia.wallpaper.activity.appwidget.WidgetEditActivity;
import com.norbelia.wallpaper.activity.appwidget.WidgetHomeActivity;
import com.norbelia.wallpaper.activity.appwidget.mine.MyWidgetsActivity;
import com.norbelia.wallpaper.activity.classify.ClassifyActivity;
import com.norbelia.wallpaper.activity.crop.CropWallpaperActivity;
import com.norbelia.wallpaper.activity.editprofile.EditProfileActivity;
import com.norbelia.wallpaper.activity.feedback.FeedbackActivity;
import com.norbelia.wallpaper.activity.lock.PermissionActivity;
import com.norbelia.wallpaper.activity.lock.TransPaperActivity;
import com.norbelia.wallpaper.activity.login.LoginActivity;
import com.norbelia.wallpaper.activity.main.MainActivity;
import com.norbelia.wallpaper.activity.mine.follow.MyFollowingActivity;
import com.norbelia.wallpaper.activity.msg.center.MsgCenterActivity;
import com.norbelia.wallpaper.activity.msg.system.MsgSystemActivity;
import com.norbelia.wallpaper.activity.playlist.PlayListActivity;
import com.norbelia.wallpaper.activity.playlist.StaticListActivity;
import com.norbelia.wallpaper.activity.profile.MovieProfileActivity;
import com.norbelia.wallpaper.activity.profile.ProfileActivity;
import com.norbelia.wallpaper.activity.push.PushActivity;
import com.norbelia.wallpaper.activity.recommend.AlbumListActivity;
import com.norbelia.wallpaper.activity.recommend.HorizontalDetailActivity;
import com.norbelia.wallpaper.activity.rn.WxQqSkinActivity;
import com.norbelia.wallpaper.activity.rn.WxSkinSetActivity;
import com.norbelia.wallpaper.activity.search.SearchActivity;
import com.norbelia.wallpaper.activity.setting.RingManageActivity;
import com.norbelia.wallpaper.activity.setting.SetListActivity;
import com.norbelia.wallpaper.activity.setting.lockset.LockSetActivity;
import com.norbelia.wallpaper.activity.taskcenter.InviteUserActivity;
import com.norbelia.wallpaper.activity.taskcenter.TaskCenterActivity;
import com.norbelia.wallpaper.webview.WebviewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the "page" group. */
public class ARouter$$Group$$page implements IRouteGroup {
  /**
   * Puts 38 entries into atlas with Map.put, so an entry already stored under one of these paths
   * is replaced, while any other keys already in atlas are left as they were. Each argument map is
   * an anonymous HashMap subclass filled in its instance initializer, so every entry gets its own
   * freshly built map and no two routes share one.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case ("/page/accountSafe") while the third argument is the
    // lower-cased "/page/accountsafe"; String keys compare case-sensitively, so a lookup in atlas
    // with "/page/accountsafe" would not find this entry. The last argument, -2147483648, is
    // Integer.MIN_VALUE, and it and the -1 before it are the same in every entry.
    atlas.put("/page/accountSafe", RouteMeta.build(RouteType.ACTIVITY, AccountSetActivity.class, "/page/accountsafe", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // Here the key is already all lower case, so the key and the third argument are the identical
    // string "/page/about_us".
    atlas.put("/page/about_us", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/page/about_us", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/albumList", RouteMeta.build(RouteType.ACTIVITY, AlbumListActivity.class, "/page/albumlist", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/cancelAccount", RouteMeta.build(RouteType.ACTIVITY, CancelAccountActivity.class, "/page/cancelaccount", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // Declares two arguments, "loginType" and "args", both with code 8; most routes declare only
    // "args" with code 8.
    atlas.put("/page/changePhone", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/page/changephone", "page", new HashMap<String, Integer>() {{put("loginType", 8); put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/cropWallpaper", RouteMeta.build(RouteType.ACTIVITY, CropWallpaperActivity.class, "/page/cropwallpaper", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // Same single-argument shape as most entries; adding a new page route means copying this
    // pattern with a new key, class and lower-cased path.
    atlas.put("/page/developer", RouteMeta.build(RouteType.ACTIVITY, DeveloperOptionsActivity.class, "/page/developer", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/editProfile", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/page/editprofile", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/page/feedback", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // The only entry whose argument map uses code 10, for "DEEP_LINK_BUNDLE", alongside the usual
    // "args" with code 8.
    atlas.put("/page/home", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/page/home", "page", new HashMap<String, Integer>() {{put("DEEP_LINK_BUNDLE", 10); put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/horizontalDetailView", RouteMeta.build(RouteType.ACTIVITY, HorizontalDetailActivity.class, "/page/horizontaldetailview", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/inviteUser", RouteMeta.build(RouteType.ACTIVITY, InviteUserActivity.class, "/page/inviteuser", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/lockSet", RouteMeta.build(RouteType.ACTIVITY, LockSetActivity.class, "/page/lockset", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // Adds a "TEMP_ROUTER_PATH" argument, also with code 8, to the usual "args".
    atlas.put("/page/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/page/login", "page", new HashMap<String, Integer>() {{put("TEMP_ROUTER_PATH", 8); put("args", 8); }}, -1, -2147483648));
    // Declares "type" with code 3, while the widgetEdit entry further down declares its own "type"
    // with code 8, so the same argument name carries a different code depending on the route.
    atlas.put("/page/movieList", RouteMeta.build(RouteType.ACTIVITY, PlayListActivity.class, "/page/movielist", "page", new HashMap<String, Integer>() {{put("type", 3); put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/movieProfile", RouteMeta.build(RouteType.ACTIVITY, MovieProfileActivity.class, "/page/movieprofile", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/msgCenter", RouteMeta.build(RouteType.ACTIVITY, MsgCenterActivity.class, "/page/msgcenter", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/msgSystem", RouteMeta.build(RouteType.ACTIVITY, MsgSystemActivity.class, "/page/msgsystem", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/myFollowing", RouteMeta.build(RouteType.ACTIVITY, MyFollowingActivity.class, "/page/myfollowing", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // The target class lives in a deeper package (appwidget.mine) than the key suggests; the key
    // alone decides lookup, so the class can move without changing the path.
    atlas.put("/page/myWidgets", RouteMeta.build(RouteType.ACTIVITY, MyWidgetsActivity.class, "/page/mywidgets", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/paperClassify", RouteMeta.build(RouteType.ACTIVITY, ClassifyActivity.class, "/page/paperclassify", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/paperSearch", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/page/papersearch", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // Key "/page/permissionSet" leads to PermissionActivity; as elsewhere, renaming the key
    // changes which path reaches the class, not the class itself.
    atlas.put("/page/permissionSet", RouteMeta.build(RouteType.ACTIVITY, PermissionActivity.class, "/page/permissionset", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/profile", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/page/profile", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/pushView", RouteMeta.build(RouteType.ACTIVITY, PushActivity.class, "/page/pushview", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/pushSet", RouteMeta.build(RouteType.ACTIVITY, PushSetActivity.class, "/page/pushset", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/rankList", RouteMeta.build(RouteType.ACTIVITY, RankListActivity.class, "/page/ranklist", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/ringManage", RouteMeta.build(RouteType.ACTIVITY, RingManageActivity.class, "/page/ringmanage", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/settings", RouteMeta.build(RouteType.ACTIVITY, SetListActivity.class, "/page/settings", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // An ordinary entry with only "args"; nothing in this table marks one route as the first
    // screen, since the map has no order beyond what the Map implementation keeps.
    atlas.put("/page/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/page/splash", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/staticList", RouteMeta.build(RouteType.ACTIVITY, StaticListActivity.class, "/page/staticlist", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/taskCenter", RouteMeta.build(RouteType.ACTIVITY, TaskCenterActivity.class, "/page/taskcenter", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // Declares "title" with code 8 in addition to "args".
    atlas.put("/page/webview", RouteMeta.build(RouteType.ACTIVITY, WebviewActivity.class, "/page/webview", "page", new HashMap<String, Integer>() {{put("title", 8); put("args", 8); }}, -1, -2147483648));
    // Declares three arguments: "type" and "args" with code 8, and "dbBean" with code 9, the only
    // use of code 9 in this group.
    atlas.put("/page/widgetEdit", RouteMeta.build(RouteType.ACTIVITY, WidgetEditActivity.class, "/page/widgetedit", "page", new HashMap<String, Integer>() {{put("type", 8); put("dbBean", 9); put("args", 8); }}, -1, -2147483648));
    atlas.put("/page/widgetHome", RouteMeta.build(RouteType.ACTIVITY, WidgetHomeActivity.class, "/page/widgethome", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // The key "/page/wxSkinSet" points to TransPaperActivity, while the similarly named
    // "/page/wxSkinSetView" on the next line points to WxSkinSetActivity, so the names of the key
    // and the class do not line up here.
    atlas.put("/page/wxSkinSet", RouteMeta.build(RouteType.ACTIVITY, TransPaperActivity.class, "/page/wxskinset", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // Its key differs from the previous entry's only by the "View" suffix; since keys must stay
    // distinct for both to survive the put calls, renaming either one to match the other would
    // make the later put overwrite the earlier.
    atlas.put("/page/wxSkinSetView", RouteMeta.build(RouteType.ACTIVITY, WxSkinSetActivity.class, "/page/wxskinsetview", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
    // The last of the 38 entries; it has the same shape as most others, with a lower-cased path
    // "/page/wxskinview" and the single "args" argument with code 8.
    atlas.put("/page/wxSkinView", RouteMeta.build(RouteType.ACTIVITY, WxQqSkinActivity.class, "/page/wxskinview", "page", new HashMap<String, Integer>() {{put("args", 8); }}, -1, -2147483648));
  }
}
