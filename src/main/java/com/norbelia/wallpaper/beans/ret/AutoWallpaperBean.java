/*
 * Plain data holder with three public string fields on BaseModelBean.
 */
package com.norbelia.wallpaper.beans.ret;

import com.common.baselib.customview.BaseModelBean;

public class AutoWallpaperBean extends BaseModelBean {

    public String id;
    public String url;
    public String image;
}
