/*
 * Single callback that hands one PaperListBean.ListBean item to its listener.
 */
package com.norbelia.wallpaper.activity.mine.base;

import com.norbelia.wallpaper.beans.ret.PaperListBean;

public interface OnUnstarListener {
    void onUnstar(PaperListBean.ListBean paperBean);
}
