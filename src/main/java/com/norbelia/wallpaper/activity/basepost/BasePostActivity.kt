/*
 * Collects up to maxImgCount pictures for a post and uploads them before the subclass posts.
 * Pictures arrive through onActivityResult from an album pick or camera shot started by
 * AlbumDialog, each becoming an UploadImgListBean appended to mUploadImgList, the list the adapter
 * shows in a four-column grid. uploadImgs sends every bean's name and path through MyOSSUtils and
 * calls allPicsUploaded on the UI thread once each bean holds a non-empty imgUrl. Subclasses set
 * picsRecyclerView before initPages runs, since otherwise no adapter is attached, and they supply
 * the layout, the count tip and the post step.
 */
package com.norbelia.wallpaper.activity.basepost

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.util.ToastUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.activity.feedback.UploadPicsAdapter
import com.norbelia.wallpaper.beans.ret.UploadImgListBean
import com.norbelia.wallpaper.util.MyOSSUtils
import com.norbelia.wallpaper.widget.AlbumDialog

abstract class BasePostActivity<V : ViewDataBinding, VM : MvvmBaseViewModel<*>> :
    MvvmActivity<V, VM>() {

    var mUploadPicsAdapter: UploadPicsAdapter? = null
    var dialog: AlbumDialog? = null
    /**
     * The one list behind both the grid and the upload loop; every change here must be followed by
     * notifyDataSetChanged for the grid to show it.
     */
    var mUploadImgList = ArrayList<UploadImgListBean>()
    var picsRecyclerView: RecyclerView? = null
    /**
     * The adapter reads this only when initPages creates it, while showAlbumDialog reads the
     * current value on each call.
     */
    var maxImgCount = 4

    override fun getBindingVariable(): Int {
        return 0
    }

    abstract override fun getLayoutId(): Int

    override fun initPages() {
        mUploadPicsAdapter = UploadPicsAdapter(maxImgCount)
        @Suppress("UNCHECKED_CAST")
        mUploadPicsAdapter?.setData(mUploadImgList as ArrayList<BaseModelBean>)
        picsRecyclerView?.layoutManager = GridLayoutManager(this, 4)
        picsRecyclerView?.adapter = mUploadPicsAdapter
    }

    fun showAlbumDialog() {
        // With maxImgCount 4 and three pictures held, the dialog is asked for 4 - 3 = 1 more; with
        // four held, only the limit toast shows.
        if (mUploadImgList.size >= maxImgCount) {
            ToastUtil.show("最多选择${maxImgCount}张图片")
            return
        }
        // The dialog is kept so that the CROP branch can read the camera file's path, uri and name
        // from the instance that took the photo.
        if (dialog != null) {
            dialog!!.show(maxImgCount - mUploadImgList.size)
        } else {
            dialog = AlbumDialog(this)
            dialog!!.show(maxImgCount - mUploadImgList.size)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the list unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // An album pick; a bean is added even when the uri or its path lookup yields nothing.
                AlbumDialog.CROP_ALBUM -> {
                    if (data != null) {
                        val bean = UploadImgListBean()
                        val uri = data.data
                        if (uri != null) {
                            val imagePaths = getRealPathFromURI(uri, applicationContext)
                            bean.uri = data.data
                            // The returned array always has two slots, so this check passes;
                            // either slot may be null when the lookup found no row.
                            if (imagePaths.isNotEmpty()) {
                                try {
                                    bean.path = imagePaths[0]
                                    bean.name = imagePaths[1]
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                        mUploadImgList.add(bean)
                        updatePicCountTip()
                        mUploadPicsAdapter?.notifyDataSetChanged()
                    }
                }
                // A camera shot; path, uri and name come from the dialog that started it.
                AlbumDialog.CROP -> {
                    val uploadImgListBean = UploadImgListBean()
                    uploadImgListBean.path = dialog?.getTakePhotoFilePath()
                    uploadImgListBean.uri = dialog?.takePhotoUri
                    uploadImgListBean.name = dialog?.getTakePhotoFilName()
                    mUploadImgList.add(uploadImgListBean)
                    updatePicCountTip()
                    mUploadPicsAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    fun uploadImgs() {
        // With nothing to upload, the post step runs at once on the calling thread.
        if (mUploadImgList.isEmpty()) {
            allPicsUploaded()
            return
        }
        for ((index, imgBean) in mUploadImgList.withIndex()) {
            Log.i("BasePostActivity", "upload file index $index")
            // One upload starts per bean; the callback judges completion by scanning the whole
            // list, not by counting replies.
            MyOSSUtils.getInstance()
                .upImage(imgBean.name, imgBean.path, object : MyOSSUtils.OssUpCallback {
                    override fun inProgress(currentSize: Long, totalSize: Long) {
                    }

                    override fun onUploadReult(imgUrl: String?) {
                        Log.i("BasePostActivity", "onUploadReult : $imgUrl")
                        if (TextUtils.isEmpty(imgUrl)) {
                            // A failed upload ends the wait with a message; posting again
                            // uploads the pictures anew.
                            dismissLoadDialog()
                            runOnUiThread { ToastUtil.show("图片上传失败，请重试") }
                            return
                        }
                        // The url is written onto the bean captured for this upload, so each reply
                        // fills in its own picture.
                        imgBean.imgUrl = imgUrl.toString()
                        // Wait until every picture has received its remote url
                        for (uploadImgListBean in mUploadImgList) {
                            if (uploadImgListBean.imgUrl.isEmpty()) {
                                return
                            }
                        }
                        // Only the reply that finds no empty imgUrl left gets here, and it hands
                        // allPicsUploaded to the UI thread.
                        runOnUiThread {
                            Log.i(
                                "BasePostActivity",
                                "runOnUiThread......................"
                            )
                            allPicsUploaded()
                        }
                    }
                })
        }
    }

    abstract fun allPicsUploaded()

    fun removeUploadImg(data: UploadImgListBean) {
        // Removes the first bean equal to data, then redraws the grid.
        mUploadImgList.remove(data)
        mUploadPicsAdapter?.notifyDataSetChanged()
    }

    abstract fun updatePicCountTip()

    companion object {
        // Returns a two-slot array holding the file path from the DATA column and the DISPLAY_NAME
        // of the first row; the slots stay null when context is null, the query gives no row or a
        // column is absent, and the cursor is closed in every case.
        fun getRealPathFromURI(contentUri: Uri, context: Context?): Array<String?> {
            val res = arrayOfNulls<String>(2)
            val proj = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)
            val cursor = context?.contentResolver?.query(contentUri, proj, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    res[0] = cursor.getString(column_index)
                    res[1] = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                cursor?.close()
            }
            return res
        }
    }
}
