/*
 * Tests sharing a web page to WeChat friends, Moments and QQ: from JS through the bridge, from the
 * UI thread, and with neither app present. ShadowWXApi stands in for the WeChat SDK's API class,
 * reports WeChat as installed by default and keeps every request, so tests read the last one back.
 * Calls run on a handler thread named like React Native's native-module thread, and sharesCounted
 * polls TASK_SHARE_DONE until it reaches the expected count. Before each test the stub server's
 * address becomes the base URL, the kept requests are cleared and Consts.DO_TASK_SHARE_COUNT goes
 * back to 0.
 */
package com.norbelia.wallpaper.util

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.common.baselib.util.SpUtil
import com.common.network.base.NetworkApi
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.recommend.HorizontalDetailActivity
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.widget.ShareDialog
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The WeChat app as the SDK finds it on a phone that has it (unless installed is off), keeping each
 * request the SDK is handed. Under Robolectric the SDK finds no WeChat-signed com.tencent.mm and
 * sends nothing.
 */
@Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10")
class ShadowWXApi {
    @Implementation
    fun isWXAppInstalled() = installed

    /**
     * Reporting the SDK's own level makes the installed WeChat look new enough for any request the
     * SDK builds.
     */
    @Implementation
    fun getWXAppSupportAPI() = Build.SDK_INT

    /**
     * A CopyOnWriteArrayList add always returns true, so the SDK sees every send as accepted.
     */
    @Implementation
    fun sendReq(req: BaseReq): Boolean = sent.add(req)

    companion object {
        // Copy-on-write, because requests are added from share threads while the test thread reads
        // them.
        val sent: MutableList<BaseReq> = CopyOnWriteArrayList()
        // Set false to act as a phone without WeChat; startServer turns it back on before each
        // test.
        var installed = true
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowWXApi::class])
class ShareUtilTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private var baseUrl = ""
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh thread, and stopServer
     * quits it.
     */
    private val jsThread = HandlerThread("mqt_native_modules").apply { start() }

    @Before
    fun startServer() {
        // StubServer.start returns the port it listens on, which goes into the base URL that every
        // file link below uses.
        baseUrl = "http://127.0.0.1:${StubServer.start(0)}/"
        System.setProperty(NetworkApi.BASE_URL_PROPERTY, baseUrl)
        ShadowWXApi.sent.clear()
        ShadowWXApi.installed = true
        Consts.DO_TASK_SHARE_COUNT = 0
    }

    @After
    fun stopServer() {
        jsThread.quit()
        System.clearProperty(NetworkApi.BASE_URL_PROPERTY)
        StubServer.stop()
    }

    /** Runs on React Native's native-module thread, where the bridge's calls and the dialog run. */
    private fun onJsThread(block: () -> Unit) {
        val done = CountDownLatch(1)
        var failure: Throwable? = null
        // Failures are caught on the handler thread and rethrown on the test thread, so an
        // assertion inside the block fails the test; the 20 s wait fails it if the block never
        // finishes.
        Handler(jsThread.looper).post {
            try { block() } catch (t: Throwable) { failure = t } finally { done.countDown() }
        }
        assertTrue(done.await(20, TimeUnit.SECONDS))
        failure?.let { throw it }
        // The main looper is then drained, so anything the block posted to the UI thread, such as
        // toasts, runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shareFromJs(button: Int, imgUrl: String) = onJsThread {
        app.rnCallNativeUtil.requestNative("SHOW_SHARE_DIALOG",
            """{"title":"山川","desc":"横屏壁纸","link":"https://m.example/p/301","imgUrl":"$imgUrl"}""")
        // The dialog opened by SHOW_SHARE_DIALOG is the latest one, and the button id picks WeChat
        // friends, Moments or QQ.
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
    }

    /** Waits for the share task to reach the count: each share counts once its request is sent. */
    private fun sharesCounted(count: Int) {
        // Up to 400 checks 50 ms apart, 20 s in all, since a share finishes asynchronously after
        // the tap.
        for (i in 1..400) {
            if (SpUtil.getInstace().getInt("TASK_SHARE_DONE", 0) == count) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count, SpUtil.getInstace().getInt("TASK_SHARE_DONE", 0))
    }

    private fun lastWeChatRequest() = ShadowWXApi.sent.last() as SendMessageToWX.Req

    @Test
    fun shareDialogSendsToWeChatFriendsMomentsAndQq() {
        Robolectric.buildActivity(HorizontalDetailActivity::class.java).setup()
        app.reactNativeHost.reactInstanceManager.createReactContextInBackground()
        val image = baseUrl + "files/hor/301.png"

        shareFromJs(R.id.wx, image)
        sharesCounted(1)
        val friends = lastWeChatRequest()
        assertEquals(SendMessageToWX.Req.WXSceneSession, friends.scene)
        assertEquals("https://m.example/p/301", (friends.message.mediaObject as WXWebpageObject).webpageUrl)
        assertEquals("山川" to "横屏壁纸", friends.message.title to friends.message.description)
        // The sent thumbnail is decoded back and must be 200 by 200 pixels, and checkArgs must
        // accept the whole request.
        val thumb = BitmapFactory.decodeByteArray(friends.message.thumbData, 0, friends.message.thumbData.size)
        assertEquals(200 to 200, thumb.width to thumb.height)
        assertTrue(friends.checkArgs())

        shareFromJs(R.id.moments, image)
        sharesCounted(2)
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, lastWeChatRequest().scene)

        // QQ counts as installed once the package manager knows com.tencent.mobileqq; its share is
        // checked by the counter and the success toast, not by a kept WeChat request.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        shareFromJs(R.id.qq, image)
        sharesCounted(3)
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thumbnailOfAPictureThatCompressesBadlyStaysUnderWeChatsLimit() {
        // Seeded random opaque pixels barely compress, so the 400 by 400 PNG is larger than the
        // SDK's thumb limit, yet the thumbnail sent must still fit in 32 KB.
        val noise = IntArray(400 * 400).also { val random = Random(7); for (i in it.indices) it[i] = random.nextInt() or (0xff shl 24) }
        val picture = folder.newFile("noise.png")
        picture.outputStream().use { Bitmap.createBitmap(noise, 400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(picture.length() > WXMediaMessage.THUMB_LENGTH_LIMIT)
        onJsThread { ShareUtil.shareWeb(true, "t", "d", "https://m.example/p/1", Uri.fromFile(picture).toString()) }
        sharesCounted(1)
        val thumbData = lastWeChatRequest().message.thumbData
        assertTrue("${thumbData.size} bytes", thumbData.size <= 32 * 1024)
    }

    @Test
    fun aShareTappedOnTheUiThreadIsSentToo() {
        // The detail pager's share button opens the dialog on the UI thread.
        val screen = Robolectric.buildActivity(HorizontalDetailActivity::class.java).setup().get()
        // Here the dialog is shown and tapped on the main thread rather than the module thread,
        // and the share must still be sent and counted.
        ShareDialog(screen, "t", "d", "https://m.example/p/201", baseUrl + "files/img/201.png")
            .apply { show() }.findViewById<View>(R.id.wx).performClick()
        sharesCounted(1)
        assertEquals("https://m.example/p/201", (lastWeChatRequest().message.mediaObject as WXWebpageObject).webpageUrl)
    }

    @Test
    fun withoutWeChatOrQqNothingIsSentOrCounted() {
        // With WeChat reported absent and no QQ package installed, each share ends in its own
        // toast and TASK_SHARE_DONE stays at 0.
        ShadowWXApi.installed = false
        onJsThread { ShareUtil.shareWeb(true, "t", "d", "https://m.example/p/1", "") }
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        onJsThread { ShareUtil.shareToQQ("t", "d", "https://m.example/p/1", "") }
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast())
        assertEquals(0, SpUtil.getInstace().getInt("TASK_SHARE_DONE", 0))
    }
}
