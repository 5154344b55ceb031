/*
 * Data holder whose four ZujianItem lists are bound by fastjson's JSONField to the JSON keys "1"
 * to "4" instead of the field names.
 */
package com.norbelia.wallpaper.beans.ret;

import com.alibaba.fastjson.annotation.JSONField;
import com.common.baselib.customview.BaseModelBean;

import java.util.List;

public class ZujianBean extends BaseModelBean {
    @JSONField(name = "1")
    public List<ZujianItem> zujian1List;

    @JSONField(name = "2")
    public List<ZujianItem> zujian2List;

    @JSONField(name = "3")
    public List<ZujianItem> zujian3List;

    @JSONField(name = "4")
    public List<ZujianItem> zujian4List;

    /**
     * ZujianItem is a non-static inner class, so creating one directly needs an enclosing
     * ZujianBean instance; ZujianRecommendBean reuses this type for its list.
     */
    public class ZujianItem extends BaseModelBean {
        public String cid;
        public String title;
        public String type;
        public String cov_pic;
    }
}
