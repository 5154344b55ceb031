/*
 * Edit page for an album widget that loads the small, normal or large album layout and previews
 * the first picked photo with rounded corners. The host passes photos through updateImgList and
 * the switch interval through updateTimeValue. saveAppwidgetDb later reads both fields, so these
 * calls must come before saving to take effect. Text colour and font updates are ignored for this
 * widget type.
 */
package com.norbelia.wallpaper.activity.appwidget.edit

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.common.baselib.util.DensityUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.UploadImgListBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.entity.AlbumAppWidget
import com.norbelia.wallpaper.database.entity.AlbumAppWidgetImage
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.BaseTypedAppWidget
import kotlin.jvm.JvmStatic
import kotlin.random.Random

class AlbumWidgetFragment : BaseWidgetFragment() {
    companion object {
        /**
         * Stores the view type in the arguments bundle, so it survives fragment re-creation.
         */
        @JvmStatic
        fun newInstance(viewType: Int) =
            AlbumWidgetFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_VIEW_TYPE, viewType)
                }
            }
    }
    private var mAlbumPreview: ImageView? = null

    /**
     * 间隔时间 默认15秒
     */
    private var mIntervalDuration: Int? = 15000
    /**
     * Photos currently picked. saveAppwidgetDb turns each one into an image row, and updateImgList
     * previews the first.
     */
    var mImgList: ArrayList<UploadImgListBean>? = arrayListOf()

    override fun getNormalLayout(): Int {
        return R.layout.widget_normal_editview_album
    }

    override fun getLargeLayout(): Int {
        return R.layout.widget_large_editview_album
    }

    override fun getSmallLayout(): Int {
        return R.layout.widget_small_editview_album
    }

    /**
     * A layout without an albumPreview id leaves the field null, and previews then do nothing.
     */
    override fun findViews(view: View?) {
        rootView = view
        widgetRoot = view?.findViewById(R.id.widgetRoot)
        mAlbumPreview = view?.findViewById(R.id.albumPreview)
    }

    /**
     * Reuses an existing AlbumAppWidget with its id and base. Otherwise it builds a new record
     * whose id comes from the current time.
     */
    override fun saveAppwidgetDb(
        cid: String?,
        title: String?,
        size: Int,
        dbData: AppWidgetStyle?
    ): AppWidgetStyle {

        val dbItem = dbData as? AlbumAppWidget ?: AlbumAppWidget()
        val createTime = System.currentTimeMillis()
        if (dbItem.id.isNullOrEmpty()) {
            dbItem.setId(createTime.toString())
        }
        dbItem.backgroundImgPath = bgUriPath

        // Keeps the stored image index of a saved widget so that re-saving does not reset it,
        // while a new widget starts at 0.
        dbItem.currentImgIndex = (dbData as AlbumAppWidget?)?.currentImgIndex ?:0
        dbItem.setIntervalDuration(mIntervalDuration ?: 15000)

        dbItem.contentImgPath = saveBitmap()
        // nextLong excludes its upper bound, so the placeholder lies in -10000..-2. It is used
        // only when no base exists yet, and then the images and the new base share that value.
        val defaultId = Random.nextLong(-10000, -1)
        val widgetId = dbItem.base?.appWidgetId ?: defaultId
        val imgList = ArrayList<AlbumAppWidgetImage>()
        // Image rows are rebuilt from mImgList on every save and replace the stored list.
        mImgList?.forEachIndexed { index, uploadImgListBean ->
            val itemTemp = AlbumAppWidgetImage()
            itemTemp.setCreateTime(System.currentTimeMillis())
            itemTemp.setImagePath(uploadImgListBean.path)
            itemTemp.imageUri = uploadImgListBean.uri?.toString()
            if (itemTemp.id.isNullOrEmpty()) {
                // Ids join the save time and the list index, so time 1234 with index 3 gives
                // "12343".
                itemTemp.setId("$createTime$index")
            }
            itemTemp.setAlbumWidgetId(widgetId)
            imgList.add(itemTemp)
        }
        dbItem.images = imgList

        // Only a new record gets a base, so an existing base keeps its cid, title, size and
        // creation time.
        if (dbItem.base == null) {
            val base = BaseTypedAppWidget()
            base.appWidgetId = defaultId
            base.cid = cid
            base.setCreateTime(createTime)
            base.styleName = title
            base.size = size
            base.type = Consts.ALBUM
            dbItem.base = base
        }

        return dbItem
    }

    override fun updateTextColor(textColor: Int) {

    }

    override fun updateTextFont(path: String?, fontName: String?) {
    }

    /**
     * An empty or null list clears the preview. Otherwise the first photo is shown.
     */
    fun updateImgList(photoList: ArrayList<UploadImgListBean>?) {
        mImgList?.clear()
        photoList?.let {
            mImgList?.addAll(photoList)
        }
        if (mImgList.isNullOrEmpty()) {
            mAlbumPreview?.setImageDrawable(null)
        } else {
            showImgPreview(mImgList!![0].uri,mImgList!![0].path)
        }
    }
    /**
     * Corner radii in pixels for size types 1, 2 and 3, computed once when the fragment instance
     * is constructed.
     */
    private val pics12Corner = DensityUtil.dip2px(12f)
    private val pics15Corner = DensityUtil.dip2px(15f)
    private val pics25Corner = DensityUtil.dip2px(25f)
    /**
     * Loads a centre-cropped bitmap with corners rounded by sizeType, which defaults to scaleType.
     * A non-empty path wins over the uri, and callback runs only after the bitmap is set; with
     * neither source, it never runs.
     */
    fun showImgPreview(uri: Uri?, path: String? = null, sizeType: Int = scaleType, callback: (()-> Unit)? = null) {
        if (uri == null && path.isNullOrEmpty()) {
            return
        }
        mAlbumPreview?.run {
            // Any size type other than 1 to 3 gives square corners.
            val roundCorner = when(sizeType) {
                1 -> pics12Corner
                2 -> pics15Corner
                3 -> pics25Corner
                else -> 0
            }
            if (!path.isNullOrEmpty()) {
                // The application context ties the request to the app's lifecycle rather than this
                // fragment's.
                Glide.with(MainApplication.mAppContext)
                    .asBitmap()
                    .load(path)
                    .centerCrop()
                    .into(object : BitmapImageViewTarget(this) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                        ) {
                            val drawable = RoundedBitmapDrawableFactory.create(
                                MainApplication.mAppContext.resources,
                                resource
                            )
                            drawable.cornerRadius = roundCorner.toFloat()

                            mAlbumPreview?.setImageDrawable(drawable)
                            callback?.invoke()
                        }
                    })
            } else {
                Glide.with(MainApplication.mAppContext)
                    .asBitmap()
                    .load(uri)
                    .centerCrop()
                    .into(object : BitmapImageViewTarget(this) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                        ) {
                            val drawable = RoundedBitmapDrawableFactory.create(
                                MainApplication.mAppContext.resources,
                                resource
                            )
                            drawable.cornerRadius = roundCorner.toFloat()
                            mAlbumPreview?.setImageDrawable(drawable)
                            callback?.invoke()
                        }
                    })
            }

        }
    }

    /**
     * A null value resets the interval to the 15000 ms default instead of keeping the previous
     * one.
     */
    fun updateTimeValue(timeValue: Int?) {
        mIntervalDuration = timeValue ?: 15000

    }



}
