/*
 * Groups stateless checks and settings shortcuts for the permissions this app relies on: drawing
 * overlays, an accessibility service, usage-stats access and background launching on two vendor
 * builds, plus a version comparison. The check methods read system services or settings and return
 * a boolean. Each method that takes a block runs it only when its check passes, and otherwise
 * sends the user to the matching settings screen. checkGlobalPermission runs the service check
 * before the overlay check, and isGlobalServiceRunning in turn uses isAccessibilitySettingsOn. The
 * overlay screen reports back to the calling Activity under REQUEST_FLOAT_CODE.
 */
package com.norbelia.wallpaper.util

import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import com.common.baselib.BaseApplication
import com.norbelia.wallpaper.BuildConfig
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.service.WxSkinAutoService
import kotlin.jvm.JvmStatic

object Utils {
    /**
     * Request code that openOverlayPage passes to startActivityForResult, so the Activity can
     * recognise the result when the user returns from the overlay screen.
     */
    const val REQUEST_FLOAT_CODE = 1001


    fun isNull(any: Any?): Boolean = any == null

    /**
     * Whether a version such as "1.1" or "1.0.1-beta" is newer than this app's, compared part by
     * part; a part counts by its leading digits and a missing part as 0.
     */
    fun isNewerThanApp(version: String?): Boolean {
        val parts = version?.split(".")?.map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 } ?: return false
        val current = BuildConfig.VERSION_NAME.split(".").map { it.toInt() }
        // Finds the first index where the parts differ, treating a part the app version lacks as
        // 0. For example, against an app version of "1.2", the input "1.2.3-beta" gives [1,2,3],
        // index 2 differs (3 vs 0), and the result is true. Only the indices of the given version
        // are scanned, so "1.2" against "1.2.1" finds no difference and returns false, as do equal
        // versions and a null input.
        val i = parts.indices.firstOrNull { parts[it] != current.getOrElse(it) { 0 } } ?: return false
        return parts[i] > current.getOrElse(i) { 0 }
    }

    fun accessibilityToSettingPage(context: Context) {
        try {
            val intent1 = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context.
            intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent1)
        } catch (e: Exception) {
            //打不开辅助功能页面
            //先打开系统设置页面
            val intent2 = Intent(Settings.ACTION_SETTINGS)
            // Fallback when the accessibility settings screen cannot be started; an exception from
            // this second start reaches the caller.
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent2)
            e.printStackTrace()
        }
    }


    /**
     * Check is service running.
     * 检查服务是否开启
     */
    fun isServiceRunning(context: Context, className: String?): Boolean {
        // 默认所有的服务均没有运行起来
        var isRunning = false
        // A null or empty class name can never match, so the system is not queried.
        if (TextUtils.isEmpty(className)) {
            return false
        }
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Asks for up to 1000 running services and compares each class name exactly with
        // className; the first match ends the loop.
        val serviceList = activityManager.getRunningServices(1000)
        if (serviceList.isEmpty()) return false

        // 遍历服务
        for (i in 0 until serviceList.size) {
            if (serviceList[i].service.className == className) {
                isRunning = true
                break
            }
        }
        return isRunning
    }



    /**
     * Common ROM permission check boolean.
     * 检查权限
     */
    fun commonROMPermissionCheck(context: Context): Boolean {
        var result = true
        // Below API 23 overlays need no runtime grant, so result keeps its initial true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                result = Settings.canDrawOverlays(context)
            } catch (e: Exception) {
                // If the direct call throws, the same static method is looked up and invoked
                // reflectively; if that also fails, result stays true.
                try {
                    val clazz: Class<*> = Settings::class.java
                    val canDrawOverlays =
                        clazz.getDeclaredMethod("canDrawOverlays", Context::class.java)
                    result = canDrawOverlays.invoke(null, context) as Boolean
                } catch (e1: Exception) {
                    Log.e("ServiceUtils", Log.getStackTraceString(e1))
                }
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Check suspend window permission.
     * 检查悬浮窗权限
     */
    fun checkSuspendedWindowPermission(context: Activity, block: () -> Unit) {
        if (commonROMPermissionCheck(context)) {
            block()
        } else {
            Toast.makeText(context, "请开启悬浮窗权限",Toast.LENGTH_SHORT).show()
            // The user's choice comes back to this Activity's onActivityResult under
            // REQUEST_FLOAT_CODE, and block is not run on this path.
            openOverlayPage(context)
        }
    }


    fun openOverlayPage(context: Activity) {
        val intent =
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                // The package: URI points the settings screen at this app's own entry.
                data = Uri.parse("package:" + context.packageName)
            }
        context.startActivityForResult(intent, REQUEST_FLOAT_CODE)
    }


    fun checkAccessibilityPermission(context: Activity, block: () -> Unit) {
        // Decides by whether WxSkinAutoService appears among running services, not by the
        // accessibility setting that isGlobalServiceRunning also consults.
        val isRunning =
            isServiceRunning(context, WxSkinAutoService::class.java.canonicalName)
        if (isRunning) {
            block()
        } else {
            accessibilityToSettingPage(context)
        }
    }


    /**
     * JvmStatic lets Java callers use Utils.isGlobalServiceRunning without going through INSTANCE.
     */
    @JvmStatic
    fun isGlobalServiceRunning(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Passes if a control-panel intent comes back for the service, or if an accessibility
        // service of this app is enabled.
        val runningService =
            activityManager.getRunningServiceControlPanel(
                ComponentName(
                    context.packageName,
                    WxSkinAutoService::class.java.canonicalName.toString()
                )
            )
        val isAccEnabled = isAccessibilitySettingsOn(context)
        return runningService != null || isAccEnabled
    }


    fun checkGlobalPermission(context: Context): Boolean {
        // 1、首先检测服务是否开启
        return if (!isGlobalServiceRunning(context)) false
        // 2、其次检测悬浮窗权限是否开启
        else commonROMPermissionCheck(context)
    }

    //检测应用使用情况权限是否开启
    fun hasUsedAppPermission(): Boolean {
        val context: BaseApplication? = MainApplication.mAppContext
        context?.let {
            val appOps = it.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), it.packageName)
            // Only MODE_ALLOWED counts, so MODE_DEFAULT, any other mode or a null application
            // context all give false.
            if (mode == AppOpsManager.MODE_ALLOWED) {
                return true
            }
        }
        return false
    }

    /**
     * 检测辅助功能是否开启
     */
  fun  isAccessibilitySettingsOn(mContext: Context): Boolean {
        var accessibilityEnabled = 0
        try {
            // If the global accessibility flag is missing, the exception is logged and the flag
            // stays 0, which gives false.
            accessibilityEnabled = Settings.Secure.getInt(
                mContext.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        } catch (e: Settings.SettingNotFoundException) {
            Log.d("Utils", e.message)
        }
        if (accessibilityEnabled == 1) {
            val settingValue = Settings.Secure.getString(
                mContext.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            if (settingValue != null) {
                // The setting holds a colon-separated list of enabled service components. The test
                // is a case-insensitive substring match on this package name, so any enabled entry
                // containing it counts.
                return settingValue.lowercase().contains(mContext.packageName.lowercase())
            }
        }
        return false
    }

    /**
     * 判断后台弹出界面权限（小米）
     */
    fun isBackPopAllowedXiaomi(): Boolean {
        val ops = MainApplication.getAppContext()
            .getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            val op = 10021 // 小米后台弹出界面权限对应的op值，通过反射调用checkOpNoThrow检查
            // checkOpNoThrow is looked up by reflection with (int, int, String) so that the
            // numeric op can be passed; a failed lookup or call returns false.
            val method = ops.javaClass.getMethod(
                "checkOpNoThrow",
                Integer.TYPE,
                Integer.TYPE,
                String::class.java
            )
            val result =
                method.invoke(ops, op, Process.myUid(), MainApplication.getAppContext().packageName) as Int
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 判断后台启动界面权限（vivo）
     * 查询vivo权限管理的start_bg_activity表，按pkgname匹配，currentstate为0表示允许
     */

     fun isBackPopAllowedVivo(): Boolean {
        val uri: Uri = Uri
            .parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
        val packageName: String = MainApplication.getAppContext().packageName
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(packageName)
        try {
            val cursor: Cursor? =
                MainApplication.getAppContext().contentResolver.query(uri, null, selection, selectionArgs, null)
            // Returns true when the query throws, returns null or has no row for this package, so
            // only a matching row with currentstate other than 0 gives false.
            if (null != cursor && cursor.moveToFirst()) {
                // use closes the cursor once the column has been read.
                val currentstate = cursor.use { it.getInt(it.getColumnIndex("currentstate")) }
                return currentstate == 0
            }
            cursor?.close()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return true
    }


}
