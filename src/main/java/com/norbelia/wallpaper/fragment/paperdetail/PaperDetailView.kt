/*
 * Shows one wallpaper item on a data-bound page with its cover, tags, favourite count, author
 * avatar and action buttons. setDataToView starts the avatar request and prepares the bean, and
 * onDataUpdated wires the buttons each time data is bound. The wallpaper and lock-screen buttons
 * go through permission callbacks that come back here for the cover bitmap or for
 * downloadVideoPaper. The global Consts.SHOW_ACTION flag decides whether the overlay elements
 * show, so every detail view shares one toggle state.
 */
package com.norbelia.wallpaper.fragment.paperdetail

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.router.HyRouter
import com.common.baselib.widget.SimpleCornerTextView
import com.common.network.observer.BaseObserver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.playlist.PlayListActivity
import com.norbelia.wallpaper.beans.ret.PaperDetailListBean
import com.norbelia.wallpaper.beans.ret.PaperListBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.VideoPlayBinding
import com.norbelia.wallpaper.network.PaperHttpManager
import com.norbelia.wallpaper.reactnative.RnCallNativeUtil
import com.norbelia.wallpaper.util.UtilsBigDecimal
import io.reactivex.Observable
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * loadingView may be null; the loading runnables then skip showing or hiding.
 */
class PaperDetailView(context: Context, internal val loadingView: ImageView?) :
    BaseCustomView<VideoPlayBinding, PaperListBean.ListBean>(context) {
    /**
     * Flips the shared flag between 1 and 0; when the elements appear, the preview overlay is
     * hidden.
     */
    override fun onRootClick(v: View) {
        Consts.SHOW_ACTION = if (Consts.SHOW_ACTION == 1) 0 else 1
        if (Consts.SHOW_ACTION == 1) {
            dataBinding.showPreviewApp = false
        }
        dataBinding.showElement = Consts.SHOW_ACTION == 1
    }

    override fun getViewLayoutId(): Int {
        return R.layout.item_video_play
    }

    /**
     * Starts the author request only when qid is non-null, rewrites coll_count in the bean itself,
     * binds the bean and rebuilds the tag chips.
     */
    override fun setDataToView(data: PaperListBean.ListBean?) {
        val qid = data?.qid
        qid?.let { getAuthorInfo(it) }

        try {
            // Abbreviate large favourite counts with a "w" (ten thousand) or "k" suffix
            val star = Integer.parseInt(data?.coll_count ?: "0")
            if (data != null) {
                data.coll_count = if (star >= 10000) {
                    UtilsBigDecimal.div(star.toDouble(), 10000.0).toString() + "w"
                } else if (star >= 1000) {
                    UtilsBigDecimal.div(star.toDouble(), 1000.0).toString() + "k"
                } else {
                    data.coll_count
                }
            }

        } catch (e: Exception) {
            e.printStackTrace();
        }

        dataBinding.videoBean = data
        // The view is reused across items, so earlier tag chips are cleared first.
        findViewById<LinearLayout>(R.id.tagList)?.removeAllViews()
        data?.tags?.let {
            // Each comma-separated piece becomes one chip, so "a,b" gives two.
            for (tag in it.split(",")) {
                val tagView =
                    LayoutInflater.from(context).inflate(R.layout.item_tag, null)
                tagView.findViewById<SimpleCornerTextView>(R.id.tagV).text = tag
                findViewById<LinearLayout>(R.id.tagList)?.addView(tagView)
            }
        }
    }

    override fun onDataUpdated() {
        super.onDataUpdated()
        // A newly bound page takes on the current global toggle.
        dataBinding.showElement = Consts.SHOW_ACTION == 1

        Glide.with(context)
            .load(R.drawable.din_desktop)
            .into(findViewById<ImageView>(R.id.setWallpaper))
        findViewById<ImageView>(R.id.setWallpaper).setOnClickListener(WallpaperClickListener(this))

        Glide.with(context)
            .load(R.drawable.din_clock)
            .into(findViewById<ImageView>(R.id.setLockScreen))
        findViewById<ImageView>(R.id.setLockScreen).setOnClickListener(LockScreenClickListener(this))

        findViewById<TextView?>(R.id.wxSkin)?.setOnClickListener {
            val map = hashMapOf<String, String?>()
            // Items with no video_size share url, and all others share url_preview, as in
            // downloadVideoPaper.
            map["url"] = if (dataBinding.videoBean!!.video_size == null) {
                dataBinding.videoBean!!.url
            } else {
                dataBinding.videoBean!!.url_preview
            }
            map["type"] = dataBinding.videoBean!!.type.toString()
            val jsonString = JSON.toJSONString(map)
            val bundle = Bundle()
            bundle.putString("args", jsonString)
            HyRouter.create("/page/wxSkinSetView")
                    .addExtras(bundle)
                    .open(context)
        }
        // Shows the preview overlay exactly when the elements are hidden.
        findViewById<SimpleCornerTextView?>(R.id.previewBt)?.setOnClickListener {
            Consts.SHOW_ACTION = if (Consts.SHOW_ACTION == 1) 0 else 1
            dataBinding.showElement = Consts.SHOW_ACTION == 1
            dataBinding.showPreviewApp = Consts.SHOW_ACTION == 0
        }
        // These listeners are single shared objects that find this view through the clicked view's
        // parent.parent.
        findViewById<SimpleCornerTextView?>(R.id.info_bottom_view)?.setOnClickListener(ShareClickListener)
        findViewById<SimpleCornerTextView?>(R.id.starBt)?.setOnClickListener(StarClickListener)
        findViewById<ImageView?>(R.id.info_title_bar)?.setOnClickListener(AuthorAvatarClickListener)

        findViewById<ImageView?>(R.id.backIv)?.setOnClickListener {
            if (context is PlayListActivity) {
                (context as PlayListActivity).finish()
            }
        }
    }

    /**
     * status is Consts.LOCK or Consts.SYSTEM; a null url starts nothing.
     */
    internal fun downloadVideoPaper(status: Int) {
        val url = if (dataBinding.videoBean!!.video_size == null) {
            dataBinding.videoBean!!.url
        } else {
            dataBinding.videoBean!!.url_preview
        }
        url?.let {
            RnCallNativeUtil.downloadVideo(it, status,
                    DownloadVideoListener(this))
        }
    }

    fun bitmap2InputStream(bm: Bitmap): InputStream {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 90 has no effect; the whole image is held in
        // memory as bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 90, baos)
        val bais = ByteArrayInputStream(baos.toByteArray())
        baos.close()
        return bais
    }

    /**
     * Fetches the author's uploads by qid and uses userinfo.user_image as the avatar; failures are
     * ignored.
     */
    fun getAuthorInfo(qid: String, pageno: String? = null) {
        val observer: BaseObserver<PaperDetailListBean> = BaseObserver(null,
            object : MvvmNetworkObserver<PaperDetailListBean?> {
                override fun onSuccess(data: PaperDetailListBean?, isFromCache: Boolean) {
                    Log.e("getAuthorInfo", "getAuthorInfo : OK " + data)
                    val avatar = findViewById<ImageView?>(R.id.info_title_bar)
                    // The avatar changes only when every level of the response is non-null and the
                    // view still shows this author's item (a reused view may have moved on).
                    if (avatar != null && data != null &&  data.userinfo?.user_image != null && dataBinding.videoBean?.qid == qid) {
                        Glide.with(avatar)
                            .load(data.userinfo?.user_image)
                            .placeholder(R.drawable.ic_default_avatar)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(avatar)
                    }
                }
                override fun onFailure(e: Throwable) {
                }
            })
        val hashMap: HashMap<String, String> = HashMap()
        hashMap.put("qid", qid)
        val userUpload: Observable<BaseModelBean> = PaperHttpManager.service.getUserUpload(hashMap)
        // The response is parsed as PaperDetailListBean before onSuccess receives it.
        PaperHttpManager.subscribe(userUpload, observer, PaperDetailListBean::class.java)
    }


}
