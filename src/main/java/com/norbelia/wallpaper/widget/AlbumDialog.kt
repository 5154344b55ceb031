/*
 * A bottom-sheet dialog offers camera, album or cancel. Camera and album each start an activity
 * for result on the hosting Activity, and results return there under the request codes below.
 * show() must run before the camera path, because it resets the captured URIs and builds
 * mUploadfilePath, the directory the camera file is created in. cropImageByDefault is a separate
 * step the host calls with a picked or captured URI. It writes the cropped JPEG either to a new
 * MediaStore row (Android R and later) or to a file in the same cache directory, exposing it
 * through outputUri and uploadFile.
 */
package com.norbelia.wallpaper.widget

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider

import com.common.baselib.BaseApplication
import com.common.baselib.util.FileUtils
import com.common.baselib.util.PermissionUtils
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.util.Dev
import com.norbelia.wallpaper.util.RomUtils

import java.io.File

class AlbumDialog : Dialog {

    companion object {
        /**
         * Request codes for startActivityForResult.
         */
        const val CROP_ALBUM = 1
        /**
         * Request code for camera capture. CROP_ALBUM is for the picker and CROP_PICTURE for the
         * crop activity, so the host can tell the three results apart.
         */
        const val CROP = 2
        const val CROP_PICTURE = 3
        /**
         * Relative to externalCacheDir, joined in show().
         */
        const val IMAGE_DIR = "paper/image"

        fun show(context: Context): AlbumDialog {
            val dialog = AlbumDialog(context, R.style.bottom_dialog)
            dialog.show()
            return dialog
        }
    }

    /**
     * Launches happen only when this is an Activity. With any other context, camera, album and
     * crop requests start nothing.
     */
    private var mContext: Context? = null

    private var cancelListener: DialogInterface.OnCancelListener? = null
    /**
     * Empty until show() fills it. The camera file is created under this path.
     */
    var mUploadfilePath: String = ""
    private var maxSelect: Int = 9
    var uploadFile: File? = null
    private var cameraPhoto: File? = null
    /**
     * Content URI of the camera output file, or null after each show() until a capture is
     * launched.
     */
    var takePhotoUri: Uri? = null
    /**
     * Crop destination: a MediaStore URI on R and later, otherwise a file URI.
     */
    var outputUri: Uri? = null
    private var isSingleChoose: Boolean = false
    private var isWeb: Boolean = false

    /**
     * A null context throws NullPointerException at context!! before the dialog is built.
     */
    constructor(context: Context?, themeResId: Int) : super(context!!, themeResId) {
        init(context!!)
    }

    constructor(
        context: Context?,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context!!, cancelable, cancelListener) {
        init(context!!)
    }

    /**
     * isWeb makes the camera URI also go to BaseApplication.takePhotoUri.
     */
    @JvmOverloads
    constructor(
        context: Context?, isWeb: Boolean = false, isSingle: Boolean = false
    ) : super(context!!, R.style.bottom_dialog) {
        isSingleChoose = isSingle
        this.isWeb = isWeb
        init(context!!)
    }

    private fun init(context: Context) {
        mContext = context
        val v = LayoutInflater.from(context).inflate(R.layout.view_album_dialog, null)
        setContentView(v)
        val window = window!!
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Full width, fixed at 369dp converted to pixels, and anchored to the bottom edge.
        lp.height = Dev.dp2px(context, 369f)
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)

        v.findViewById<View>(R.id.camera).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                jumpToCamera()
                this@AlbumDialog.dismiss()
            }
        })
        v.findViewById<View>(R.id.album).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jumpToAlbum()
                this@AlbumDialog.dismiss()
            }
        })
        v.findViewById<View>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Called by hand because dismiss() alone never triggers an OnCancelListener.
                if (cancelListener != null) {
                    cancelListener!!.onCancel(this@AlbumDialog)
                }
                this@AlbumDialog.dismiss()
            }
        })
    }

    private fun jumpToCamera() {
        val context = context
        PermissionUtils.checkCameraPermission(context, object : PermissionUtils.Callback() {
            override fun onGranted() {
                // For example, with time 123 the file is mUploadfilePath/img_take_photo_123.jpg.
                cameraPhoto = File(mUploadfilePath, buildFileName(true))
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The authority must match a FileProvider declared as packageName +
                // ".fileprovider". If the file lies outside its configured paths, getUriForFile
                // throws IllegalArgumentException.
                takePhotoUri = FileProvider.getUriForFile(
                    context,
                    getContext()?.packageName + ".fileprovider",
                    cameraPhoto!!
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri)
                intent.flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                // 获取相机拍摄图片
                if (isWeb) {
                    // Published globally so code holding only BaseApplication can find the capture
                    // after the result returns.
                    BaseApplication.takePhotoUri = takePhotoUri
                }
                if (mContext is Activity)
                    (mContext as Activity).startActivityForResult(
                        intent,
                        CROP
                    )
            }

            // On denial nothing is launched, and the dialog has already been dismissed by the
            // click handler.
            override fun onDenied(context: Context) {}
        })
    }

    fun jumpToAlbum() {
        // ACTION_PICK over external images. EXTRA_LOCAL_ONLY asks the picker to offer on-device
        // items only.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        if (mContext is Activity)
            (mContext as Activity).startActivityForResult(
                intent,
                CROP_ALBUM
            )
    }

    override fun show() {
        super.show()
        // Cleared on every show, so stale URIs from an earlier use are not read.
        takePhotoUri = null
        uploadFile = null
        mUploadfilePath = StringBuilder().append(context.externalCacheDir?.absolutePath).append(File.separator)
            .append(IMAGE_DIR)
            .toString()
        FileUtils.makeDirs(mUploadfilePath, true)
    }

    /**
     * Names are unique only per millisecond. For example, takePhoto=false at time 456 gives
     * "img_upload_album_456.jpg".
     */
    fun buildFileName(takePhoto: Boolean): String {
        val time = System.currentTimeMillis()
        return "img_" + (if (takePhoto) "take_photo_" else "upload_album_") + time + ".jpg"
    }

    /**
     * Requests a square 1:1 JPEG crop. return-data false means the result is written to
     * EXTRA_OUTPUT rather than returned in the result intent.
     */
    fun cropImageByDefault(uri: Uri?, outputX: Int, outputY: Int) {
        if (uri == null) {
            return
        }
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", outputX)
        intent.putExtra("outputY", outputY)
        intent.putExtra("outputFormat", "JPEG")
        intent.putExtra("noFaceDetection", true)
        intent.putExtra("return-data", false)
        intent.putExtra("scaleUpIfNeeded", true)
        intent.putExtra("scale", true)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        // Android R and later: a new row is inserted into public Pictures through MediaStore, and
        // outputUri is whatever insert returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val root: String = file.path
            uploadFile = File(root, buildFileName(false))
            var contentValues: ContentValues? = ContentValues()
            contentValues?.put(MediaStore.MediaColumns.DATA, uploadFile?.absolutePath)
            contentValues?.put(MediaStore.MediaColumns.DISPLAY_NAME, uploadFile?.name)
            contentValues?.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            outputUri = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
            // When the RomUtils check passes, the persistable flag is dropped and the URI is
            // granted to a crop package directly.
            if (RomUtils.isXiaomi()) {
                intent.removeFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                grantPermissionFix(intent, outputUri, intent.flags)
            }
        } else {
            // Before R, the output is a plain file URI in the cache image directory.
            uploadFile = File(mUploadfilePath, buildFileName(false))
            outputUri = Uri.fromFile(uploadFile)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
        if (mContext is Activity)
            (mContext as Activity).startActivityForResult(
                intent,
                CROP_PICTURE
            )
    }

    // Targets the first crop activity that accepts the uri grant
    private fun grantPermissionFix(intent: Intent, uri: Uri?, flag: Int) {
        // Queries while the crop action is still set. A package whose grant throws is skipped. On
        // the first success, the intent becomes explicit for that activity. If every grant fails,
        // the intent is left unchanged.
        if (mContext !is Activity) return
        val pm = (mContext as Activity).packageManager ?: return
        val resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        resInfoList?.let {
            for (item in it) {
                val packageName = item.activityInfo.packageName
                try {
                    mContext?.grantUriPermission(packageName, uri, flag)
                } catch (ex: Exception) {
                    continue
                }
                // Action is cleared once the component alone identifies the target.
                intent.action = null
                intent.component = ComponentName(item.activityInfo.packageName, item.activityInfo.name)
                return
            }
        }
    }

    fun getTakePhotoFilePath(): String? {
        // Null until a camera capture has been set up after permission was granted.
        return cameraPhoto?.absolutePath
    }

    fun getTakePhotoFilName(): String? {
        return cameraPhoto?.name
    }

    private fun jumpToLibAlbum() {
        val isAct = mContext is Activity
    }

    fun show(maxSelect: Int) {
        // Stored before show(), which does not reset it.
        this.maxSelect = maxSelect
        show()
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        // Kept locally for the cancel button and also passed to super, so back-press and
        // outside-touch cancels reach the same listener.
        cancelListener = listener
        super.setOnCancelListener(listener)
    }
}
