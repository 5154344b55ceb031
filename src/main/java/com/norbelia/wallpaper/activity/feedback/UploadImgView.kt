/*
 * One cell of a picture-upload list. It shows either a bound UploadImgListBean or, with null data,
 * the add-picture item. It passes remove and add clicks to the hosting activity by testing
 * mContext against BasePostActivity and WidgetEditActivity. Any other context leaves those clicks
 * without effect. With isAlbumWidgetDialog set, the cell shrinks and swaps its drawables every
 * time data is bound.
 */
package com.norbelia.wallpaper.activity.feedback

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.common.baselib.customview.BaseCustomView
import com.common.baselib.util.DensityUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.appwidget.WidgetEditActivity
import com.norbelia.wallpaper.activity.basepost.BasePostActivity
import com.norbelia.wallpaper.beans.ret.UploadImgListBean
import com.norbelia.wallpaper.databinding.ItemImgBinding
import com.norbelia.wallpaper.util.ViewUtil

class UploadImgView(
    private val mContext: Context,
    private val isAlbumWidgetDialog: Boolean = false
) : BaseCustomView<ItemImgBinding, UploadImgListBean>(mContext) {
    override fun getViewLayoutId(): Int {
        return R.layout.item_upload_imglist
    }

    override fun setDataToView(data: UploadImgListBean?) {
        dataBinding.imgBean = data

        // The album widget dialog uses smaller item sizes and its own drawables
        if (isAlbumWidgetDialog) {
            ViewUtil.setViewWH(findViewById<ImageView>(R.id.upload_img), 75f, 75f)
            ViewUtil.setViewWH(findViewById<LinearLayout>(R.id.ll_add_pic), 75f, 75f)
            // The cast requires the remove button to sit in a ConstraintLayout. The button is
            // moved 56dp from the left and made 36dp square, because its height copies the
            // already-converted width.
            val layoutParams = findViewById<ImageView>(R.id.remove_img)?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.leftMargin = DensityUtil.dip2px(56f)
            layoutParams.width = DensityUtil.dip2px(36f)
            layoutParams.height = layoutParams.width
            // The changed params are assigned back so the button picks up the new margin and size.
            findViewById<ImageView>(R.id.remove_img)?.layoutParams = layoutParams

            findViewById<LinearLayout>(R.id.ll_add_pic)?.setBackgroundResource(R.drawable.bg_add_pic_album_widget_dialog)
            findViewById<ImageView>(R.id.remove_img)?.setImageResource(R.drawable.ic_remove_img_album_widget_dialog)
        }

    }

    override fun onDataUpdated() {
        super.onDataUpdated()
        // Passes this cell's bound viewModel item to the host's removeUploadImg, so the host
        // decides how the list changes.
        findViewById<ImageView>(R.id.remove_img).setOnClickListener {
            if (mContext is BasePostActivity<*, *>) {
                mContext.removeUploadImg(viewModel)
            }

            if (mContext is WidgetEditActivity) {
                mContext.removeUploadImg(viewModel)
            }
        }

        // The add slot opens the system album in WidgetEditActivity, or the album dialog in
        // BasePostActivity.
        findViewById<LinearLayout>(R.id.ll_add_pic).setOnClickListener {
            if (mContext is WidgetEditActivity) {
                mContext.jumpToSysAlbum()
            }

            if (mContext is BasePostActivity<*, *>) {
                mContext.showAlbumDialog()
            }

        }

        // An empty listener still makes the image clickable, so tapping a picture does nothing.
        findViewById<ImageView>(R.id.upload_img).setOnClickListener {
        }
    }

    override fun onRootClick(v: View?) {
    }
}
