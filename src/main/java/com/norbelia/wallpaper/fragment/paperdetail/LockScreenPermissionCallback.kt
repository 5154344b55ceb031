/*
 * Acts on the storage permission answer for the lock-screen button. Once permission is granted, a
 * video item in a PlayListActivity is handed to the detail view's video download with the LOCK
 * status. Any other item has its loaded cover bitmap re-encoded as a stream and set as the
 * lock-screen wallpaper. A refusal only shows a toast.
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

internal class LockScreenPermissionCallback(private val detailView: PaperDetailView) : PermissionUtils.Callback() {
    override fun onGranted() {
        // Only a PlayListActivity carries a type; any other host always takes the cover-image
        // path.
        if (detailView.context is PlayListActivity) {
            if ((detailView.context as PlayListActivity).type == Consts.VIDEO) {
                detailView.downloadVideoPaper(Consts.LOCK)
                return
            }
        }
        // Before the cover has loaded there is no picture to set.
        val bitmapDrawable = detailView.findViewById<ImageView>(R.id.ivCover).drawable as? BitmapDrawable
            ?: return ToastUtil.show("壁纸设置失败")
        val bitmap = bitmapDrawable.bitmap
        // FLAG_LOCK and this setStream overload need API 24; older devices get a toast saying so.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val wallpaperManager = WallpaperManager.getInstance(MainApplication.mAppContext)
            // The cover goes through bitmap2InputStream as PNG; the null crop hint keeps the whole
            // image, and true allows backup.
            wallpaperManager.setStream(detailView.bitmap2InputStream(bitmap), null, true,
                    WallpaperManager.FLAG_LOCK)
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
