/*
 * Shows one recommendation group by binding the bean to the layout and listing its widget items in
 * a horizontal RecyclerView. The constructor only stores the context and view type, and
 * setDataToView redoes all binding each time data arrives.
 */
package com.norbelia.wallpaper.activity.appwidget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.customview.BaseModelBean
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.ZujianRecommendBean
import com.norbelia.wallpaper.databinding.WidgetRecommendBinding

class WidgetRecommendView : BaseCustomView<WidgetRecommendBinding, ZujianRecommendBean> {

    private val mContext: Context
    private var viewType = 0

    private val aliPicCropUriForVideo = "?x-oss-process=image/resize,m_fill,w_500,h_864"
    private val aliPicCropUriForImg = "?x-oss-process=image/resize,m_fill,w_328,h_626"
    private val aliPicCropUriForPcImg = "?x-oss-process=image/resize,m_fill,w_500,h_280"


    constructor(mContext: Context, viewType: Int) : super(mContext) {
        this.mContext = mContext
        this.viewType = viewType
    }

    override fun onRootClick(v: View?) {}

    override fun getViewLayoutId(): Int {
        return R.layout.item_recommend_widget_list
    }

    override fun setDataToView(data: ZujianRecommendBean?) {
        getDataBinding().playBean = data

        // The item adapter is keyed by the bean's type and falls back to 0 when the bean or its
        // type is null.
        var itemAdapter = WidgetRecommendItemAdapter(data?.type ?:0)
        var layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // zujianList is cast, not copied, so it must already be an ArrayList here.
        itemAdapter.setData(data?.zujianList as ArrayList<BaseModelBean>)

        // Each call installs a fresh layout manager and adapter, replacing whatever earlier binds
        // left on the list.
        findViewById<RecyclerView>(R.id.listView)?.run {
            this.layoutManager = layoutManager
        }
        findViewById<RecyclerView>(R.id.listView)?.run {
            this.adapter = itemAdapter
        }
    }

}
