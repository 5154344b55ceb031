/*
 * Shows one ZujianItem by binding it to the layout as playBean. Tapping the item opens the
 * /page/widgetEdit route with the item's type under "type" and its cid under "args".
 */
package com.norbelia.wallpaper.activity.appwidget

import android.content.Context
import android.os.Bundle
import android.view.View
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.router.HyRouter
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.ZujianBean
import com.norbelia.wallpaper.databinding.WidgetRecommendItemBinding
import com.norbelia.wallpaper.widget.OblongImageView

class WidgetRecommendItemView(private val mContext : Context, private val viewType : Int) : BaseCustomView<WidgetRecommendItemBinding, ZujianBean.ZujianItem>(mContext) {
    private val aliPicCropUriForVideo = "?x-oss-process=image/resize,m_fill,w_500,h_864"
    private val aliPicCropUriForImg = "?x-oss-process=image/resize,m_fill,w_328,h_626"
    private val aliPicCropUriForPcImg = "?x-oss-process=image/resize,m_fill,w_500,h_280"


    /**
     * Both values are read from the bound item, so a tap before any data is bound puts null extras
     * into the Bundle.
     */
    override fun onRootClick(v: View) {
        HyRouter.create("/page/widgetEdit").addExtras(Bundle().apply {
            putString("type",dataBinding.playBean?.type)
            putString("args",dataBinding.playBean?.cid)
        }).open(context)
    }

    override fun getViewLayoutId(): Int { return R.layout.item_recommend_item_list }

    /**
     * The item is bound first, then the image is adjusted. The viewType check is fixed per view,
     * so a recycled view always applies the same sizing rule.
     */
    override fun setDataToView(data: ZujianBean.ZujianItem) {
        dataBinding.playBean = data
        // Only viewType 2 calls setAlbumImageWH on widgetImg. Other types keep the image as laid
        // out.
        if(viewType == 2){
            findViewById<OblongImageView>(R.id.widgetImg)?.setAlbumImageWH()
        }
    }
}
