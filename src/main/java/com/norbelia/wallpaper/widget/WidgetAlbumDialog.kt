/*
 * Shows a full-width, 270 dp bottom dialog with a horizontal list of upload images backed by
 * mUploadImgList. Callers change that list through refreshAlbumDialog or removeUploadImg, and each
 * change is followed by a notifyDataSetChanged on the adapter. Tapping the sure button hands the
 * list to the callback from setOnSureListener and then dismisses. Cancel only dismisses. If no
 * callback has been set, sure just closes the dialog.
 */
package com.norbelia.wallpaper.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.baselib.customview.BaseModelBean
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.appwidget.interface_.ColorListener
import com.norbelia.wallpaper.activity.feedback.UploadPicsAdapter
import com.norbelia.wallpaper.beans.ret.UploadImgListBean
import com.norbelia.wallpaper.util.Dev

class WidgetAlbumDialog(context: Context?, themeResId: Int = R.style.bottom_dialog) : Dialog(context!!, themeResId) {
    companion object{
        /**
         * Construction runs init, so the returned dialog is already laid out and visible when
         * callers attach listeners or data.
         */
        fun show(context: Context?): WidgetAlbumDialog {
            return WidgetAlbumDialog(context).apply { show() }
        }
    }

    private var mContext: Context? = null
    var mUploadPicsAdapter: UploadPicsAdapter? = null
    private var photoListCallback: ((photoList: ArrayList<UploadImgListBean>) -> Unit)? = null
    var picsRecyclerView: RecyclerView? = null
    var selectIndex = 0
    var mUploadImgList: ArrayList<UploadImgListBean> = arrayListOf()
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this value must
     * stay above the init block for the adapter to be built with 9.
     */
    var maxImgCount: Int = 9


    init {
        init(context!!)
    }

    private fun init(context: Context) {
        mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.view_album_bg_dialog, null)
        setContentView(view)
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is converted from dp to pixels so the dialog keeps the same physical size
        // across screen densities.
        lp.height = Dev.dp2px(context, 270f)
        dialogWindow.attributes = lp
        dialogWindow.setGravity(Gravity.BOTTOM)


        picsRecyclerView = view.findViewById(R.id.pics_rv)
        mUploadPicsAdapter = UploadPicsAdapter(maxImgCount, true)
        // The adapter receives the dialog's list here, and the adapter is only refreshed through
        // notifyDataSetChanged after later edits to it.
        mUploadPicsAdapter?.setData(mUploadImgList as ArrayList<BaseModelBean>)
        picsRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        picsRecyclerView?.adapter = mUploadPicsAdapter


        view.findViewById<View>(R.id.cancel).setOnClickListener {
            dismiss()
        }


        view.findViewById<View>(R.id.sure).setOnClickListener {
            // This passes the dialog's own list, not a copy, so a receiver that keeps it sees any
            // later refreshAlbumDialog or removeUploadImg changes.
            photoListCallback?.invoke(mUploadImgList)
            dismiss()

        }

    }

    override fun show() {
        super.show()


    }
    fun removeUploadImg(data:UploadImgListBean?){
        // A null or absent item leaves the list unchanged, but the adapter is still notified.
        mUploadImgList.remove(data)
        mUploadPicsAdapter?.notifyDataSetChanged()
    }
    fun refreshAlbumDialog(data:UploadImgListBean?){
        if (data == null) return
        // Duplicates are allowed, so adding the same bean twice shows it twice.
        mUploadImgList.add(data)
        mUploadPicsAdapter?.notifyDataSetChanged()

    }

    fun refreshAlbumDialog(data: ArrayList<UploadImgListBean>?) {
        if (data == null) return
        // A null argument keeps the current items, while an empty list clears them all.
        mUploadImgList.clear()
        mUploadImgList.addAll(data)
        mUploadPicsAdapter?.notifyDataSetChanged()
    }

    fun setOnSureListener(ret: (albumBean: ArrayList<UploadImgListBean>)->Unit) {
        photoListCallback = ret
    }

    fun setColorListener(listener: ColorListener) {

    }
}
