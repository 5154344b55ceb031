package com.norbelia.wallpaper.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import com.common.baselib.BaseApplication
import java.io.File

object AppUtil {

    /**
     * True in the app's main process (the one named after the package). An unknown process name
     * counts as the main one.
     */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
                ?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        return name.isNullOrEmpty() || name == context.packageName
    }

    /**
     * Opens the system installer on a downloaded APK.
     */
    @JvmStatic
    fun installApp(file: File) {
        val context = BaseApplication.getAppContext()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(
            WallpaperUtil.getUriWithPath(context, file.absolutePath),
            "application/vnd.android.package-archive"
        )
        context.startActivity(intent)
    }
}
