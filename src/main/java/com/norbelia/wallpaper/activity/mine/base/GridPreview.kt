/*
 * Binds one wallpaper list item (a video, portrait image or horizontal image) into a grid cell and
 * lets the user star or unstar it. For each type, setDataToView picks a preview height and a
 * resized image URL. It checks the item against a cached collection id list on MainApplication to
 * set isCollected and correct the shown count. Tapping the star calls addCollection or
 * cancelCollection. On success, each updates the bound bean and then calls getCollectionIds, which
 * replaces that type's cached id list. Failures are ignored, so the bean stays as it was.
 */
package com.norbelia.wallpaper.activity.mine.base

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.util.SpUtil
import com.common.network.observer.BaseObserver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.PaperListBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.GridPicBinding
import com.norbelia.wallpaper.network.PaperHttpManager
import com.norbelia.wallpaper.widget.OblongImageView
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * A pcChecked of 1 selects the PC layout, which has no star controls. When viewType equals
 * Consts.COLLECT, a successful unstar goes to onUnstarListener instead of rebinding.
 */
open class GridPreview(
    private val mContext: Context,
    private val viewType: Int = -1,
    var paperType: Int = -1,
    private val pcChecked: Int = -1,
    private val onUnstarListener: OnUnstarListener? = null
) : BaseCustomView<GridPicBinding, PaperListBean.ListBean?>(mContext) {
    /**
     * These query suffixes ask Alibaba Cloud OSS image processing to resize each picture to fill
     * the given width and height, so each preview loads at its cell size.
     */
    private val aliPicCropUriForVideo = "?x-oss-process=image/resize,m_fill,w_500,h_864"
    private val aliPicCropUriForImg = "?x-oss-process=image/resize,m_fill,w_328,h_626"
    private val aliPicCropUriForPcImg = "?x-oss-process=image/resize,m_fill,w_500,h_280"
    override fun getViewLayoutId(): Int {
        return R.layout.item_pic_list
    }

    override fun setDataToView(data: PaperListBean.ListBean?) {
        dataBinding.paperType = paperType
        dataBinding.viewType = viewType
        // In the PC layout, the phone label appears only for videos whose is_use is not 0. An
        // is_use of null also counts as not 0.
        if (pcChecked == 1) {
            val phoneCanUse = findViewById<TextView>(R.id.phoneCanUse)
            phoneCanUse.visibility = if (data?.is_use == 0 || paperType != Consts.VIDEO)
                View.GONE else
                View.VISIBLE
            val starLayout = findViewById<LinearLayout>(R.id.starLayout)
            starLayout.visibility = View.GONE
            findViewById<OblongImageView>(R.id.picPreview).setPcImageHeight()

            dataBinding.imgUrl = data?.image + aliPicCropUriForPcImg
        } else {

            if (paperType == Consts.VIDEO) {
                // Membership is tested by indexOf, where -1 means the id is absent.
                val isCollected = MainApplication.VIDEO_COLLECT_IDS.let {
                    (it.indexOf(data?.id)) > -1
                }
                // Keep the shown collect count in line with the cached collection ids
                if (data?.isCollected == true && !isCollected) {
                    // Example: the bean says it is collected with coll_count "12", but the cache
                    // no longer holds its id, so the count becomes "11".
                    data.coll_count?.toInt()?.let { data.coll_count = (it - 1).toString() }
                } else if (data?.isCollected == false && isCollected) {
                    data.coll_count?.toInt()?.let { data.coll_count = (it + 1).toString() }
                }
                // isCollected is overwritten after the correction, so binding the same bean again
                // finds the flag and the cache in agreement and does not shift the count twice.
                data?.isCollected = isCollected
                findViewById<OblongImageView>(R.id.picPreview).setVideoHeight()
                dataBinding.imgUrl = data?.image + aliPicCropUriForVideo
            } else if (paperType == Consts.IMAGE) {
                // Unlike the video branch, image items take only the flag from the cache and leave
                // their count untouched.
                val isCollected = MainApplication.IMAGE_COLLECT_IDS.let {
                    (it.indexOf(data?.id)) > -1
                }
                data?.isCollected = isCollected
                findViewById<OblongImageView>(R.id.picPreview).setImageHeight()
                dataBinding.imgUrl = data?.url + aliPicCropUriForImg

            } else if (paperType == Consts.HOR_IMAGE) {
                val isCollected = MainApplication.HOR_IMAGE_COLLECT_IDS.let {
                    (it.indexOf(data?.id)) > -1
                }
                data?.isCollected = isCollected
                findViewById<OblongImageView>(R.id.picPreview).setPcImageHeight()
                dataBinding.imgUrl = data?.url + aliPicCropUriForPcImg
            }


            // The star listener is set only outside the PC layout. The third argument is true in
            // the collect view, which routes a successful unstar to the listener.
            findViewById<LinearLayout>(R.id.starLayout).setOnClickListener {
                if (data?.isCollected == true) {
                    data.id?.let { id -> cancelCollection(id, paperType.toString(),viewType==Consts.COLLECT) }
                } else {
                    data?.id?.let { id -> addCollection(id, paperType.toString()) }
                }
            }
        }
        // The bean is assigned last, so the binding reads the already corrected isCollected and
        // count.
        dataBinding.playBean = data
    }

    override fun onRootClick(v: View?) {
    }

    /**
     * Posts wid and type. On success, it raises a video's count by one and marks the bean
     * collected. It then refreshes the id cache and, unless the task counter is -1, increments
     * that counter and saves it.
     */
    fun addCollection(wId: String, type: String) {
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["wid"] = wId
        paramsMap["type"] = type

        val observer = BaseObserver(
            null,
            object :
                MvvmNetworkObserver<BaseModelBean> {
                override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                    Log.e("addCollection", "addCollection : OK $data")
                    if (paperType == Consts.VIDEO) {
                        dataBinding.playBean?.coll_count =
                            ((dataBinding.playBean?.coll_count?.toInt() ?: 0) + 1).toString()
                    }
                    dataBinding.playBean?.isCollected = true
                    // The bean was changed in place, so assigning it to itself makes the binding
                    // evaluate its expressions again.
                    dataBinding.playBean = dataBinding.playBean
                    getCollectionIds(paperType)
                    // Here -1 leaves the counter off. Example: a count of 2 becomes 3 and is saved
                    // under TASK_COLLECT_DONE.
                    if (Consts.DO_TASK_COLLECT_COUNT != -1) {
                        Consts.DO_TASK_COLLECT_COUNT++
                        SpUtil.getInstace().save("TASK_COLLECT_DONE", Consts.DO_TASK_COLLECT_COUNT)
                    }
                }

                override fun onFailure(e: Throwable?) {
                }
            }
        )
        val observable = PaperHttpManager.getService().addCollection(paramsMap)
        PaperHttpManager.subscribe(
            observable,
            observer,
            BaseModelBean::class.java
        )
    }

    /**
     * Mirrors addCollection: on success it lowers a video's count by one and clears the flag. When
     * isStar is true, the listener receives the bean and the binding is not refreshed here.
     */
    fun cancelCollection(wId: String, type: String, isStar:Boolean = false) {
        val paramsMap: MutableMap<String, String> = HashMap()
        paramsMap["wid"] = wId
        paramsMap["type"] = type

        val observer = BaseObserver(
            null,
            object :
                MvvmNetworkObserver<BaseModelBean> {
                override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                    Log.e("cancelCollection", "cancelCollection : OK $data")
                    if (paperType == Consts.VIDEO) {
                        dataBinding.playBean?.coll_count =
                            ((dataBinding.playBean?.coll_count?.toInt() ?: 0) - 1).toString()
                    }
                    dataBinding.playBean?.isCollected = false
                    if (isStar) {
                        onUnstarListener?.onUnstar(dataBinding.playBean)
                    } else {
                        dataBinding.playBean = dataBinding.playBean
                    }
                    // Until this refresh arrives, the cache still holds the id. A rebind in that
                    // gap would mark the bean collected again and add one back to its count.
                    getCollectionIds(paperType)
                }

                override fun onFailure(e: Throwable?) {
                }
            }
        )
        val observable = PaperHttpManager.getService().cancelCollection(paramsMap)
        PaperHttpManager.subscribe(
            observable,
            observer,
            BaseModelBean::class.java
        )
    }

    /**
     * The parameter shadows the class property of the same name and defaults to 1. Only the cached
     * list matching this type is replaced.
     */
    fun getCollectionIds(paperType: Int = 1) {
        val paramsMap: MutableMap<String, String> = LinkedHashMap()
        paramsMap["type"] = paperType.toString()

        val observer = BaseObserver(
            null,
            object :
                MvvmNetworkObserver<ArrayList<String>> {
                // The whole list reference is swapped for the server's answer. Types other than
                // the three known ones are ignored.
                override fun onSuccess(data: ArrayList<String>, isFromCache: Boolean) {
                    if (paperType == Consts.VIDEO) {
                        MainApplication.VIDEO_COLLECT_IDS = data
                    } else if (paperType == Consts.IMAGE) {
                        MainApplication.IMAGE_COLLECT_IDS = data

                    } else if (paperType == Consts.HOR_IMAGE) {
                        MainApplication.HOR_IMAGE_COLLECT_IDS = data
                    }
                }

                override fun onFailure(e: Throwable?) {
                }
            }
        )
        val collectionIds = PaperHttpManager.getService().getCollectionIds(paramsMap)
        PaperHttpManager.subscribe(
            collectionIds,
            observer,
            String::class.java, true
        )

    }
}
