/*
 * Checks the floating window that shows the saved skin over WeChat or QQ and hides it elsewhere,
 * driven by the accessibility service or by polling usage stats. storeSkin writes the preferences
 * the skin screens save, and connect brings up WxSkinAutoService and runs its onServiceConnected
 * by reflection. front fakes a window change to a package and drains the looper. Whether the
 * overlay is up is read from the shadow window manager's views. FloatWindowView.instance is shared
 * by every test, so each test first rebinds its window manager and afterwards sends it to the
 * launcher.
 */
package com.norbelia.wallpaper.service

import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.SkinSystem.app
import com.norbelia.wallpaper.SkinSystem.grant
import com.norbelia.wallpaper.widget.FloatWindowView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowUsageStatsManager
import org.robolectric.shadows.ShadowWindowManagerImpl
import xyz.doikki.videoplayer.player.VideoView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WxSkinOverlayTest {
    private val overlay get() = FloatWindowView.instance.floatRootView!!

    /**
     * Shown means the root view is among the views the shadow window manager currently holds:
     * added and not yet removed.
     */
    private fun shown() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.contains(overlay)

    /** A skin as the skin screen stores it: the file in PaperFiles, its alpha and its switch code. */
    private fun storeSkin(code: Int, name: String) {
        val file = File(app.externalCacheDir, "PaperFiles/$name").apply { parentFile!!.mkdirs() }
        // Every stored skin is the same PNG from the stub data, even under an .mp4 name; the media
        // info provider set in the video test doesn't depend on the file's content.
        File("stubs/server-data/files/img/201.png").copyTo(file, true)
        SpUtil.getInstace().save("GLOBAL_PAPER_URL", file.path)
        // Alpha 40 is expected back as 0.4 on the overlay's image.
        SpUtil.getInstace().save("GLOBAL_PAPER_ALPHA", 40)
        SpUtil.getInstace().save("GLOBAL_PAPER_SET", code)
    }

    private fun connect(): WxSkinAutoService {
        val service = Robolectric.setupService(WxSkinAutoService::class.java)
        // setupService only creates the service, and onServiceConnected is a protected callback,
        // so it is invoked here by reflection on the method WxSkinAutoService declares.
        WxSkinAutoService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        return service
    }

    private fun WxSkinAutoService.front(packageName: String) {
        // The shadow reports a root node from the given package as the active window, a
        // window-state event makes the service react, and idling runs any show or hide it posted.
        shadowOf(this).setRootInActiveWindow(AccessibilityNodeInfo.obtain().also { it.packageName = packageName })
        onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED))
        AppDriver.idle()
    }

    /**
     * All tests run in one JVM, so the process-wide overlay outlives each test's application: it gets
     * this test's window manager, as a new process would.
     */
    @Before
    fun newProcess() {
        // Reflection on the declared field, so its name must match the field in FloatWindowView.
        FloatWindowView::class.java.getDeclaredField("windowManager").apply { isAccessible = true }
            .set(FloatWindowView.instance, app.getSystemService(WindowManager::class.java))
    }

    @After
    fun leaveToLauncher() {
        // A launcher package hides the overlay, so no test leaves it added for the next one.
        FloatWindowView.instance.showHideWxSkin("com.android.launcher3")
        AppDriver.idle()
    }

    @Test
    fun accessibilityServiceShowsTheSkinOverWeChatAndHidesItElsewhere() {
        grant(accessibility = true, overlay = true, usage = false)
        storeSkin(2, "still.png")
        // The manifest must declare exactly one accessibility service, guarded by the system bind
        // permission and pointing at its config XML.
        val declared = app.packageManager.queryIntentServices(Intent(AccessibilityService.SERVICE_INTERFACE),
            PackageManager.GET_META_DATA).single().serviceInfo
        assertEquals(listOf(WxSkinAutoService::class.java.name, Manifest.permission.BIND_ACCESSIBILITY_SERVICE),
            listOf(declared.name, declared.permission))
        assertEquals(R.xml.rnutil_wx_skin_accessibility, declared.metaData.getInt(AccessibilityService.SERVICE_META_DATA))
        val service = connect()
        // Once the service is connected, the polling flag is expected to be off.
        assertFalse(WxSkinThread.isRun)

        // Code 2 is a picture for WeChat, so com.tencent.mm brings up the image view at 40% alpha
        // with a decoded bitmap.
        service.front("com.tencent.mm")
        assertTrue(shown())
        val image = overlay.findViewById<ImageView>(R.id.globalAdImg)
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(0.4f, image.alpha)
        assertNotNull((image.background as BitmapDrawable).bitmap)

        service.front("com.android.launcher3")
        assertFalse(shown())
    }

    @Test
    fun switchCodeChoosesTheAppAndTheMedia() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        grant(accessibility = true, overlay = true, usage = false)
        // Code 3 is a clip for QQ alone: WeChat in front shows nothing, while QQ shows the muted
        // video view.
        storeSkin(3, "moving.mp4")
        val service = connect()
        service.front("com.tencent.mm")
        assertFalse(shown())

        service.front("com.tencent.mobileqq")
        assertTrue(shown())
        val video = overlay.findViewById<VideoView>(R.id.videoViewGlobal)
        assertEquals(View.VISIBLE, video.visibility)
        assertTrue(video.isMute)
        AppDriver.waitFor("the video to play") { video.isPlaying }

        // With true as the second argument, a package that isn't QQ leaves the overlay added.
        FloatWindowView.instance.showHideWxSkin("android", true)
        assertTrue(shown())

        service.front("com.android.launcher3")
        // The overlay goes away at the launcher, and with the overlay permission revoked, QQ no
        // longer brings it back.
        grant(accessibility = true, overlay = false, usage = false)
        service.front("com.tencent.mobileqq")
        assertFalse(shown())
    }

    @Test
    fun pollingShowsTheSkinWhileTheServiceIsOffAndStopsWhenItConnects() {
        WxSkinThread.isRun = true // as in a new process
        grant(accessibility = false, overlay = true, usage = true)
        storeSkin(6, "both.png")
        val usage = Shadow.extract<ShadowUsageStatsManager>(app.getSystemService(UsageStatsManager::class.java))
        val now = System.currentTimeMillis()
        // A QQ usage record, last used now, is what polling sees; code 6 covers both apps for a
        // picture, so the overlay should show without the accessibility service.
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
            .setPackageName("com.tencent.mobileqq").setFirstTimeStamp(now).setLastTimeStamp(now + 60_000).setLastTimeUsed(now).build())
        // MainApplication starts the polling 5 s after launch; its first look comes 7 + 2 s later.
        AppDriver.idle(5000)
        // Idling covers the 5 s start delay on the looper, and the 9 s that follow are slept in
        // real time, because those waits don't run on the main looper.
        Thread.sleep(9000)
        AppDriver.waitFor("the first poll") { shown() }

        // A launcher record newer by 1 ms is added once the look already under way has finished; a
        // poll that was still running would hide the overlay, so it staying shown means polling
        // stopped.
        connect()
        Thread.sleep(2500) // the look under way when the service connects is the last
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
            .setPackageName("com.android.launcher3").setFirstTimeStamp(now).setLastTimeStamp(now + 60_000).setLastTimeUsed(now + 1).build())
        Thread.sleep(2500)
        AppDriver.idle()
        assertTrue(shown())
    }
}
