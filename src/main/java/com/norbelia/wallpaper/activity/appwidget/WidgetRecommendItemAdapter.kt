/*
 * Creates one WidgetRecommendItemView per item, passing on the viewType given when the adapter was
 * built.
 */
package com.norbelia.wallpaper.activity.appwidget

import android.content.Context
import com.common.baselib.widget.BaseListAdapter

class WidgetRecommendItemAdapter(private val viewType : Int) : BaseListAdapter() {
    override fun createItemView(context: Context): WidgetRecommendItemView = WidgetRecommendItemView(context, viewType)
}
