package com.norbelia.wallpaper

import android.app.Activity
import android.app.AppOpsManager
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.common.baselib.router.HyRouter
import com.norbelia.wallpaper.application.MainApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import stubserver.StubServer

/**
 * The system the chat-background tests run on: the stand-in server, the three permissions the user
 * grants in the system settings, and pages opened by their route as the app opens them.
 */
object SkinSystem {
    val app: MainApplication get() = ApplicationProvider.getApplicationContext()

    /** Starts the server and points the app at it; windows count as shown, as on a device. */
    fun startServer(): Int {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        val port = StubServer.start(0)
        System.setProperty("wallpaper.baseUrl", "http://127.0.0.1:$port/")
        return port
    }

    fun stopServer() {
        StubServer.stop()
        System.clearProperty("wallpaper.baseUrl")
    }

    fun grant(accessibility: Boolean, overlay: Boolean, usage: Boolean) {
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, if (accessibility) 1 else 0)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            if (accessibility) "com.norbelia.wallpaper/com.norbelia.wallpaper.service.WxSkinAutoService" else "")
        ShadowSettings.setCanDrawOverlays(overlay)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(), app.packageName, if (usage) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED)
    }

    fun open(path: String, args: String?): ActivityController<Activity> {
        HyRouter.create(path).addExtras(Bundle().apply { putString("args", args) }).open(app)
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Runs the main looper until the condition holds, for answers and work coming from other threads. */
    fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
