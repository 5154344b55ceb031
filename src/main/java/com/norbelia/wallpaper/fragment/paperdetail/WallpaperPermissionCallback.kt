/*
 * Acts on the storage permission answer for the wallpaper button. Once permission is granted, a
 * video item in a PlayListActivity is handed to the detail view's video download with the SYSTEM
 * status. Any other item has its loaded cover bitmap passed straight to WallpaperManager. A
 * refusal only shows a toast.
 */
package com.norbelia.wallpaper.fragment.paperdetail

import android.app.WallpaperManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.widget.ImageView
import com.common.baselib.util.PermissionUtils
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.playlist.PlayListActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts

internal class WallpaperPermissionCallback(private val detailView: PaperDetailView) :
    PermissionUtils.Callback() {
    override fun onGranted() {
        if (detailView.context is PlayListActivity) {
            // Video items never read the cover bitmap; downloadVideoPaper picks the url from
            // video_size.
            if ((detailView.context as PlayListActivity).type == Consts.VIDEO) {
                detailView.downloadVideoPaper(Consts.SYSTEM)
                return
            }
        }
        // Requires ivCover to hold a BitmapDrawable; before the cover has loaded nothing is set.
        val bitmapDrawable = detailView.findViewById<ImageView>(R.id.ivCover).drawable as? BitmapDrawable
            ?: return ToastUtil.show("壁纸设置失败")
        val bitmap = bitmapDrawable.bitmap
        // Below Android N nothing is set; a toast says so, as WallpaperUtil does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val wallpaperManager = WallpaperManager.getInstance(MainApplication.mAppContext)
            // The bitmap is passed as it is, without the PNG stream the lock-screen path builds.
            wallpaperManager.setBitmap(bitmap)
            ToastUtil.show("壁纸设置成功")
        } else {
            ToastUtil.show("系统版本太低，暂不支持")
        }
    }

    /**
     * Called when storage permission is refused; the wallpaper is left unchanged.
     */
    override fun onDenied(context: Context) {
        ToastUtil.show("请开启存储权限才能正常使用")
    }
}
