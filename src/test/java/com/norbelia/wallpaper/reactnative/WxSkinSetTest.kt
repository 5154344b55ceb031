/*
 * Runs the skin-setting screens end to end against a stub server: the plain activity, the React
 * Native view manager and the transparent route. Each test grants the permissions it needs and
 * opens a screen by route, passing JSON args built from a server file and a type string. Setting a
 * skin downloads the file into PaperFiles under the external cache and shows progress on the
 * button. It ends in a toast and writes GLOBAL_PAPER_URL, GLOBAL_PAPER_ALPHA, GLOBAL_PAPER_SET and
 * GLOBAL_PAPER_LAST_SET, which sp reads back. The switch code stores which apps and which kind of
 * media are chosen in a single integer.
 */
package com.norbelia.wallpaper.reactnative

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.doAfterTextChanged
import com.alibaba.fastjson.JSON
import com.common.baselib.util.SpUtil
import com.facebook.react.bridge.ReactApplicationContext
import com.common.network.base.NetworkApi
import com.facebook.react.uimanager.ThemedReactContext
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.SkinSystem.app
import com.norbelia.wallpaper.SkinSystem.grant
import com.norbelia.wallpaper.SkinSystem.open
import com.norbelia.wallpaper.activity.lock.PermissionActivity
import com.norbelia.wallpaper.activity.lock.TransPaperActivity
import com.norbelia.wallpaper.activity.rn.WxQqSkinActivity
import com.norbelia.wallpaper.activity.rn.WxSkinSetActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import xyz.doikki.videoplayer.player.VideoView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WxSkinSetTest {
    /**
     * The system property is set after the screens launch in startApp and cleared after each test,
     * so later tests start with the default again.
     */
    private val WINDOWS_SHOWN = "robolectric.areWindowsMarkedVisible"

    @Before
    fun startApp() {
        // Every clip is reported as 1000 ms long with no preparation delay, so the video views can
        // prepare and start under ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        AppDriver.startServer()
        AppDriver.launchHome()
        // The skin screens' windows count as shown, as on a device: the skin view refreshes its
        // permission label when its window shows.
        System.setProperty(WINDOWS_SHOWN, "true")
    }

    @After
    fun stop() {
        System.clearProperty(WINDOWS_SHOWN)
        AppDriver.stop()
    }

    /** The args the wallpaper detail hands the skin screen: the file's URL and its type as a string. */
    private fun args(file: String, type: String) =
        JSON.toJSONString(mapOf("url" to System.getProperty(NetworkApi.BASE_URL_PROPERTY) + "files/" + file, "type" to type))

    /**
     * -9 matches no stored code, so an unset key shows up as -9 and can't pass for 0.
     */
    private fun sp(key: String) = SpUtil.getInstace().getInt(key, -9)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Taps "set" and waits for the toast; returns what the button said meanwhile. */
    private fun setAndWait(button: TextView): List<String> {
        // Old toasts are cleared first, so the latest toast checked after the wait comes from this
        // tap.
        ShadowToast.reset()
        val shown = mutableListOf<String>()
        // The listener is attached before the click so every label the button passes through is
        // caught, including the one it returns to; a cached file gives only that final label.
        button.doAfterTextChanged { shown += it.toString() }
        button.performClick()
        AppDriver.waitFor("the skin set") { AppDriver.toast() != null }
        return shown
    }

    @Test
    fun detailRouteSetsTheImageSkinForWeChat() {
        grant(accessibility = true, overlay = true, usage = false)
        // A type "2" file opens with the picture preview at 30% alpha; with accessibility and
        // overlay granted, the permission label reads as enabled, and tapping it opens
        // PermissionActivity.
        val screen = open<WxSkinSetActivity>("/page/wxSkinSetView", args("img/201.png", "2"))
        val preview = screen.findViewById<ImageView>(R.id.adImg)
        AppDriver.waitFor("the preview") { preview.background is BitmapDrawable }
        assertEquals(0.3f, preview.alpha)
        assertEquals("已开启", screen.text(R.id.permissionValue))
        screen.click(R.id.permissionValue)
        AppDriver.opened<PermissionActivity>()

        // Progress maps to alpha as progress / 100, so 60 gives 0.6, and the raw number shows
        // beside the bar.
        screen.findViewById<SeekBar>(R.id.alphaSeekBar).progress = 60
        assertEquals(0.6f, preview.alpha)
        assertEquals("60", screen.text(R.id.tvSeekValue))
        // Turning WeChat on for a picture stores code 2 at once and sends GETAPPINFO to JS with
        // the same value.
        screen.click(R.id.wxSkinSwitch)
        assertEquals(2, sp("GLOBAL_PAPER_SET"))
        assertEquals("2", JSON.parseObject(AppDriver.emitted("GETAPPINFO").last() as String).getString("globalPaperSet"))

        // The button counts from 0% to 100% and returns to its label; the saved file keeps the
        // URL's file name and must match the server copy byte for byte.
        assertEquals(listOf("下载中0%", "下载中100%", "设置QQ/微信背景"), setAndWait(screen.findViewById(R.id.setWxQqSkinBt)))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        val file = File(app.externalCacheDir, "PaperFiles/201.png")
        assertArrayEquals(File("stubs/server-data/files/img/201.png").readBytes(), file.readBytes())
        assertEquals(file.path, SpUtil.getInstace().getString("GLOBAL_PAPER_URL", null))
        // After the set step, the bar's 60 is saved as the alpha, and code 2 is stored both as the
        // current setting and as the last one.
        assertEquals(listOf(60, 2, 2), listOf(sp("GLOBAL_PAPER_ALPHA"), sp("GLOBAL_PAPER_SET"), sp("GLOBAL_PAPER_LAST_SET")))
    }

    @Test
    fun reactNativeSkinViewTakesTheSkinChosenInJs() {
        grant(accessibility = true, overlay = true, usage = false)
        val rnScreen = open<WxQqSkinActivity>("/page/wxSkinView", null)
        // The manager is built on a bare ReactApplicationContext, and its view is added to the
        // activity's content by hand, as React Native would mount it.
        val manager = WxSkinSetManager(ReactApplicationContext(app))
        val view = manager.createViewInstance(ThemedReactContext(rnScreen))
        (rnScreen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).addView(view)
        // initPages takes the same args JSON as the routes; a type "2" picture shows through
        // adImg.
        manager.initPages(view, args("img/202.png", "2"))
        assertEquals(View.VISIBLE, view.findViewById<ImageView>(R.id.adImg).visibility)

        // Sent through the bridge, WX_SKIN_SET_CALLBACK switches the mounted view to the clip: the
        // player becomes visible, muted and at 30% alpha, and starts playing.
        app.rnCallNativeUtil.requestNative("WX_SKIN_SET_CALLBACK", args("video/101.mp4", "1"))
        AppDriver.waitFor("the video") { view.findViewById<VideoView>(R.id.adVideoPlayer).visibility == View.VISIBLE }
        val video = view.findViewById<VideoView>(R.id.adVideoPlayer)
        assertTrue(video.isMute)
        assertEquals(0.3f, video.alpha)
        AppDriver.waitFor("the video to play") { video.isPlaying }

        // WeChat alone for a clip stores code 1, one below the 2 a picture gets.
        view.findViewById<SwitchCompat>(R.id.wxSkinSwitch).performClick()
        setAndWait(view.findViewById(R.id.setWxQqSkinBt))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals(File(app.externalCacheDir, "PaperFiles/101.mp4").path, SpUtil.getInstace().getString("GLOBAL_PAPER_URL", null))
        assertEquals(1, sp("GLOBAL_PAPER_SET"))
    }

    @Test
    fun transPaperRouteSetsTheVideoSkinForQq() {
        grant(accessibility = true, overlay = true, usage = true)
        // The stored alpha of 45 is read when the screen opens, so the video starts at 0.45 and
        // the set step keeps 45.
        SpUtil.getInstace().save("GLOBAL_PAPER_ALPHA", 45)
        val screen = open<TransPaperActivity>("/page/wxSkinSet", args("video/102.mp4", "1"))
        val video = screen.findViewById<VideoView>(R.id.adVideoPlayer)
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals(0.45f, video.alpha)
        assertTrue(video.isMute)
        assertEquals("已开启", screen.text(R.id.permissionValue))

        // QQ alone for a clip is code 3; with usage access also granted, the set goes through on
        // this route.
        screen.click(R.id.qqSkinSwitch)
        assertEquals(listOf("下载中0%", "下载中100%", "设置QQ/微信背景"), setAndWait(screen.findViewById(R.id.setWxQqSkinBt)))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals(File(app.externalCacheDir, "PaperFiles/102.mp4").path, SpUtil.getInstace().getString("GLOBAL_PAPER_URL", null))
        assertEquals(listOf(45, 3, 3), listOf(sp("GLOBAL_PAPER_ALPHA"), sp("GLOBAL_PAPER_SET"), sp("GLOBAL_PAPER_LAST_SET")))
    }

    @Test
    fun setWaitsForEachPermissionInTurn() {
        // With nothing granted, the label reads as not enabled, and each tap on set stops at the
        // first permission still missing, with its own toast: accessibility first, then overlay.
        val screen = open<WxSkinSetActivity>("/page/wxSkinSetView", args("img/203.png", "2"))
        assertEquals("未开启", screen.text(R.id.permissionValue))
        screen.click(R.id.setWxQqSkinBt)
        assertEquals("请开启无障碍权限，以确保皮肤正常显示", ShadowToast.getTextOfLatestToast())
        grant(accessibility = true, overlay = false, usage = false)
        screen.click(R.id.setWxQqSkinBt)
        assertEquals("请开启悬浮窗权限，以确保皮肤正常显示", ShadowToast.getTextOfLatestToast())

        // The transparent route also asks for usage access, which the image screen did not need in
        // the tests above; refused, it keeps the button's label and neither saves a URL nor
        // downloads the file.
        grant(accessibility = true, overlay = true, usage = false)
        val trans = open<TransPaperActivity>("/page/wxSkinSet", args("img/203.png", "2"))
        trans.click(R.id.setWxQqSkinBt)
        assertEquals("请允许访问使用情况，以确保皮肤正常显示", ShadowToast.getTextOfLatestToast())
        assertEquals("设置QQ/微信背景", trans.text(R.id.setWxQqSkinBt))
        assertNull(SpUtil.getInstace().getString("GLOBAL_PAPER_URL", null))
        assertFalse(File(app.externalCacheDir, "PaperFiles/203.png").exists())
    }

    @Test
    fun switchesStoreOneCodeForBothAppsAndTheMedia() {
        val image = open<WxSkinSetActivity>("/page/wxSkinSetView", args("img/204.png", "2"))
        // For a picture, the taps go WeChat on, QQ on, WeChat off, QQ off, giving 2, 6, 4 and 0: 2
        // is WeChat, 4 is QQ, 6 is both and 0 is off.
        val codes = listOf(R.id.wxSkinSwitch, R.id.qqSkinSwitch, R.id.wxSkinSwitch, R.id.qqSkinSwitch).map {
            image.click(it)
            sp("GLOBAL_PAPER_SET")
        }
        assertEquals(listOf(2, 6, 4, 0), codes)

        // Stored 5 means both apps for a clip, so both switches open checked; turning QQ off
        // leaves WeChat's clip code, 1.
        SpUtil.getInstace().save("GLOBAL_PAPER_SET", 5)
        val video = open<TransPaperActivity>("/page/wxSkinSet", args("video/101.mp4", "1"))
        assertTrue(video.findViewById<SwitchCompat>(R.id.wxSkinSwitch).isChecked)
        assertTrue(video.findViewById<SwitchCompat>(R.id.qqSkinSwitch).isChecked)
        video.click(R.id.qqSkinSwitch)
        assertEquals(1, sp("GLOBAL_PAPER_SET"))
    }

    @Test
    fun cachedFileIsReusedAndAFailedDownloadSaysSo() {
        grant(accessibility = true, overlay = true, usage = false)
        // A file already in PaperFiles under the URL's file name is used without a download, so
        // the button shows only its final label.
        val cached = File(app.externalCacheDir, "PaperFiles/kept.png").apply { parentFile!!.mkdirs(); writeText("kept") }
        val reuse = open<WxSkinSetActivity>("/page/wxSkinSetView", args("img/kept.png", "2"))
        assertEquals(listOf("设置QQ/微信背景"), setAndWait(reuse.findViewById(R.id.setWxQqSkinBt)))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals(cached.path, SpUtil.getInstace().getString("GLOBAL_PAPER_URL", null))

        // A file the stub server doesn't have ends in the failure toast, leaves the earlier
        // GLOBAL_PAPER_URL in place and leaves no file behind.
        val missing = open<WxSkinSetActivity>("/page/wxSkinSetView", args("img/none.png", "2"))
        assertEquals("设置QQ/微信背景", setAndWait(missing.findViewById(R.id.setWxQqSkinBt)).last())
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast())
        assertEquals(cached.path, SpUtil.getInstace().getString("GLOBAL_PAPER_URL", null))
        assertFalse(File(app.externalCacheDir, "PaperFiles/none.png").exists())
    }
}
