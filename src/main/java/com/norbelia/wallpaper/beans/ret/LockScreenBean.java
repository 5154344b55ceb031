/*
 * Data holder for lock-screen settings: public flags and int values, plus one nested
 * AutoWallpaperBean.
 */
package com.norbelia.wallpaper.beans.ret;

import com.common.baselib.customview.BaseModelBean;

public class LockScreenBean extends BaseModelBean {
    public boolean is_open;
    public int auto_lockscreen_wallpaper;
    public int ad_show_interval_time;
    public int change_interval_time;
    public boolean ad_open;
    public int new_user_interval_time;
    public AutoWallpaperBean auto_wallpaper;
}
