/*
 * Medium-size row: it inherits all binding and button behavior from MyBaseWidgetItemView and
 * supplies only the middle row layout.
 */
package com.norbelia.wallpaper.activity.appwidget.mine

import android.content.Context

import androidx.databinding.ViewDataBinding

import com.common.baselib.customview.BaseModelBean
import com.norbelia.wallpaper.R

class MyNormalWidgetItemView(
    private val mContext: Context,
    private val viewType: Int
) :
    MyBaseWidgetItemView<ViewDataBinding, BaseModelBean>(mContext) {
    override fun getViewLayoutId(): Int {
        return R.layout.list_item_my_widget_middle
    }
}
