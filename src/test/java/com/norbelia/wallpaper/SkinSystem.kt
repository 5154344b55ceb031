package com.norbelia.wallpaper

import android.app.Activity
import android.app.AppOpsManager
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.common.baselib.router.HyRouter
import com.norbelia.wallpaper.application.MainApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * What the chat-background tests add to AppDriver: the three permissions the user grants in the
 * system settings, and pages opened by their route as the app opens them.
 */
object SkinSystem {
    val app: MainApplication get() = ApplicationProvider.getApplicationContext()

    fun grant(accessibility: Boolean, overlay: Boolean, usage: Boolean) {
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, if (accessibility) 1 else 0)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            if (accessibility) "com.norbelia.wallpaper/com.norbelia.wallpaper.service.WxSkinAutoService" else "")
        ShadowSettings.setCanDrawOverlays(overlay)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(), app.packageName, if (usage) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
    }

    /** Opens a page by its route with `args`, as the app does. */
    inline fun <reified T : Activity> open(path: String, args: String?): T {
        HyRouter.create(path).addExtras(Bundle().apply { putString("args", args) }).open(app)
        return AppDriver.opened()
    }
}
