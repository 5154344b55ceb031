/*
 * Data holder with the same four string fields as ZujianItem, plus three more strings pic_1 to
 * pic_3 and an is_sel flag.
 */
package com.norbelia.wallpaper.beans.ret;

import com.common.baselib.customview.BaseModelBean;

public class ZujianDetailBean extends BaseModelBean {

    public String cid;
    public String title;
    public String type;
    public String cov_pic;
    public String pic_1;
    public String pic_2;
    public String pic_3;
    public boolean is_sel;
}
