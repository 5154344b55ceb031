/*
 * Binds one ranked wallpaper or video to a grid cell and opens its detail page on click. Binding
 * sets the media type and marks the bean as collected using the app-wide id lists. It also builds
 * a cropped preview URL, wires the star to add or cancel a collection, and shortens the collection
 * count before handing the bean to the layout.
 */
package com.norbelia.wallpaper.fragment.ranklist

import android.content.Context
import android.os.Bundle
import android.view.View

import com.common.baselib.router.HyRouter
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.mine.base.GridPreview
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.PaperListBean
import com.norbelia.wallpaper.consts.Consts

import kotlinx.android.synthetic.main.item_pic_list.view.*

class HotRankTypeView(context: Context) : GridPreview(context) {

    // Object storage processing query appended to preview URLs, asking for a fill-resize to 328 by
    // 626.
    private val aliPicCropUriForImg = "?x-oss-process=image/resize,m_fill,w_328,h_626"

    override fun setDataToView(data: PaperListBean.ListBean?) {
        dataBinding.paperType = data?.type ?: -1
        paperType = dataBinding.paperType
        label?.visibility = VISIBLE

        // Videos are looked up in the video id list, and every other type in the image list.
        val collectedIndex = (if (data?.type == Consts.VIDEO) MainApplication.VIDEO_COLLECT_IDS else MainApplication.IMAGE_COLLECT_IDS).indexOf(data?.id)
        data?.isCollected = collectedIndex > -1

        picPreview.setImageHeight()

        // Videos preview their cover image, and other types their url.
        var preUrl = if (data?.type==Consts.VIDEO) {
            data.image
        } else {
            data?.url
        }
        dataBinding.imgUrl =  preUrl+aliPicCropUriForImg

        starLayout?.setOnClickListener {
            if (data?.isCollected == true) {
                data.id?.let { id -> cancelCollection(id, paperType.toString(),dataBinding.viewType ==Consts.COLLECT) }
            } else {
                data?.id?.let { id -> addCollection(id, paperType.toString()) }
            }
        }

        // E.g. "12345" becomes "1w", "2500" becomes "2k" and "999" stays as it is. A count that
        // does not parse, such as an already shortened "1w" on a second bind, throws here and is
        // left unchanged.
        try {
            //转换为w和k
            var oldCollCount = (data?.coll_count ?: "0").toInt()
            data?.coll_count = if (oldCollCount >= 10000) {
                (oldCollCount / 10000).toString() + "w"
            } else {
                if (oldCollCount >= 1000) {
                    (oldCollCount / 1000).toString() + "k"
                } else data?.coll_count
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        desc?.post {
            desc?.visibility = GONE
        }
        starNum?.post {
            starNum?.visibility = VISIBLE
        }

        // Set last so the layout sees the collected flag and the shortened count.
        dataBinding.playBean = data
    }

    override fun onRootClick(v: View?) {
        val id = dataBinding?.playBean?.id
        var type = dataBinding.paperType
        var path = ""
        var paperDetail = ""
        // A video opens the movie list. Every other type opens the static list with origin "rank".
        if (type == Consts.VIDEO) {
            paperDetail = "{\"origin\":\"push\",\"ids\":\"[" + id + "]\"}"
            path = "/page/movieList"
        } else {
            // For id 42 this gives the text {"id":"42","type":2,"origin":"rank","ids":"[42]"},
            // where ids holds the array as a string.
            paperDetail =
                " {\"id\":\"" + id + "\",\"type\":2,\"origin\":\"rank\",\"ids\":\"[" + id + "]\"}"
            path = "/page/staticList"
        }
        val bundle = Bundle()
        bundle.putString("args", paperDetail)
        HyRouter.create(path).addExtras(bundle).open(context)
    }

    fun exNum(countInt: Int): String {
        return if (countInt >= 10000) {

            (countInt / 10000).toString() + "w"
        } else if (countInt >= 1000) {
            (countInt / 1000).toString() + "k"
        } else countInt.toString()
    }

    override fun getViewLayoutId(): Int {
        return R.layout.item_pic_list
    }
}
