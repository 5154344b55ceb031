/*
 * Pairs a title and an int type with a list of ZujianBean.ZujianItem entries.
 */
package com.norbelia.wallpaper.beans.ret;

import com.common.baselib.customview.BaseModelBean;

import java.util.List;

public class ZujianRecommendBean extends BaseModelBean {
    public String title;
    public int type;
    public List<ZujianBean.ZujianItem> zujianList;
}
