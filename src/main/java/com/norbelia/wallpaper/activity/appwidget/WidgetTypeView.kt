/*
 * Renders one widget style in a list. A tap logs a statistics event picked by view type, then
 * opens the widget edit page for that item.
 */
package com.norbelia.wallpaper.activity.appwidget

import android.content.Context
import android.os.Bundle
import android.view.View
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.router.HyRouter
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.ZujianBean
import com.norbelia.wallpaper.databinding.WidgetItemBinding
import com.norbelia.wallpaper.statistics.SAStatistics

class WidgetTypeView(
    private val mContext: Context, private val viewType: Int
) : BaseCustomView<WidgetItemBinding, ZujianBean.ZujianItem>(
    mContext
) {
    override fun getViewLayoutId(): Int {
        return R.layout.item_widget_list
    }

    override fun onRootClick(v: View) {
        val eventStr = when (viewType) {
            1 -> "calendar_set_click"
            2 -> "photo_set_click"
            3 -> "countdown_set_click"
            4 -> "todo_set_click"
            else -> ""
        }
        SAStatistics.track("widget", eventStr)

        // Both extras are read from the bound bean, so with no bean bound the type and args are
        // null.
        HyRouter.create("/page/widgetEdit").addExtras(Bundle().apply {
            putString("type", getDataBinding().playBean?.type)
            putString("args", getDataBinding().playBean?.cid)

        }).open(context)
    }

    override fun setDataToView(data: ZujianBean.ZujianItem?) {
        getDataBinding().playBean = data
    }

}
