/*
 * Shows an image file at full screen width in a PhotoCropView and sets it as the home or lock
 * wallpaper. initPages reads "type" and "path" from the JSON args; "home" selects the system
 * wallpaper, and any other type selects the lock screen and a different button image. On click,
 * Xiaomi lock wallpapers get the whole file through WallpaperUtil.setWallPaper, and all other
 * cases get the cropped bitmap from the view.
 */
package com.norbelia.wallpaper.activity.crop

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.util.DensityUtil
import com.common.baselib.util.ToastUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.util.RomUtils
import com.norbelia.wallpaper.util.WallpaperUtil
import com.norbelia.wallpaper.widget.PhotoCropView
import java.io.File
import java.io.FileOutputStream

class CropWallpaperActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<*>>() {

    var argsMap: HashMap<String, String>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_crop_wallpaper
    }

    override fun initPages() {
        // A null parse result leaves the page empty.
        argsMap = JSON.parseObject(args, HashMap::class.java) as java.util.HashMap<String, String>?
        if(null == argsMap) {

            return
        }
        var type = argsMap!!["type"]
        var path = argsMap!!["path"]
        // Any type other than "home", including a missing one, targets the lock screen.
        var homeType = "home".equals(type)
        if (!homeType) {
            findViewById<ImageView>(R.id.btSetPaper)?.setImageResource(R.drawable.bt_set_lock_paper)
        }

        // decodeFile yields null for a missing or unreadable file, which ends setup with a toast.
        val bitmap: Bitmap? = BitmapFactory.decodeFile(path)

        if(null == bitmap) {
            ToastUtil.show("没有找到图片，请尝试清空缓存再试")
            return
        }
        // Scales the height to keep the image's aspect at full screen width, multiplying before
        // dividing in integer math: a width of 1080 and a 2000x3000 bitmap give 1080 * 3000 / 2000
        // = 1620.
        var imgViewHeight = DensityUtil.getWidth() * bitmap.height / bitmap.width
        Log.i("CropWallpaperActivity", "imgViewHeight == $imgViewHeight")
        var layoutParams = findViewById<PhotoCropView>(R.id.cropView)?.getLayoutParams()
        layoutParams?.height = imgViewHeight
        findViewById<PhotoCropView>(R.id.cropView)?.setLayoutParams(layoutParams)

        findViewById<PhotoCropView>(R.id.cropView)?.init(homeType, imgViewHeight)
        findViewById<PhotoCropView>(R.id.cropView)?.setImageBitmap(bitmap)
        findViewById<ImageView>(R.id.btSetPaper)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This local type shadows the one from args and holds the WallpaperManager flag.
                val type = if(homeType) { WallpaperManager.FLAG_SYSTEM } else { WallpaperManager.FLAG_LOCK }
                if (RomUtils.isXiaomi() && !homeType) {
                    WallpaperUtil.setWallPaper(this@CropWallpaperActivity, path, type)
                } else {
                    var bm = findViewById<PhotoCropView>(R.id.cropView)?.getClipBitmap()
                    bm?.let { WallpaperUtil.setHorizontalWallpaper(it, type) }
                }
            }
        })
    }

    fun saveBitmap() {
        // Writes the current crop as test.jpg at JPEG quality 100 under LOCAL_VIDEO_PATH; use
        // closes the stream, and any exception is only printed.
        val path: String = MainApplication.LOCAL_VIDEO_PATH
        val file = File(path, "test.jpg")
        try {
            FileOutputStream(file).use { out ->
                val bitmap = findViewById<PhotoCropView>(R.id.cropView)?.getClipBitmap()
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
