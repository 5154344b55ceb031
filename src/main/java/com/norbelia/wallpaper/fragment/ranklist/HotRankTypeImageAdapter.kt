/*
 * Supplies BaseListAdapter with HotRankTypeView instances as the ranking grid's item views.
 */
package com.norbelia.wallpaper.fragment.ranklist

import android.content.Context

import com.common.baselib.widget.BaseListAdapter

class HotRankTypeImageAdapter : BaseListAdapter() {

    override fun createItemView(context: Context): HotRankTypeView {
        return HotRankTypeView(context)
    }

}
