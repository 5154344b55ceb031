/*
 * Large-size row for the user's widget list: it inherits all binding and button behavior from
 * MyBaseWidgetItemView and supplies only the large row layout.
 */
package com.norbelia.wallpaper.activity.appwidget.mine

import android.content.Context

import androidx.databinding.ViewDataBinding

import com.common.baselib.customview.BaseModelBean
import com.norbelia.wallpaper.R

class MyLargeWidgetItemView(
    private val mContext: Context,
    private val viewType: Int
) :
    MyBaseWidgetItemView<ViewDataBinding, BaseModelBean>(mContext) {
    private val TAG = "MyWidgetItemView"
    override fun getViewLayoutId(): Int {
        return R.layout.list_item_my_widget_large
    }
}
