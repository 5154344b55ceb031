/*
 * Drives the React Native bridge module from the JVM as JavaScript would, then checks the replies
 * native code emits and the state it leaves behind. Each test gets the bridge through bridge(),
 * which starts the React context first. It then calls requestNative with an event name and an
 * optional string argument and reads the reply with lastEvent, the newest value emitted under that
 * name. Preferences, Consts fields, the token manager and the history database carry over from one
 * call to the next within a test, so the order of calls matters.
 */
package com.norbelia.wallpaper.reactnative

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.common.baselib.util.SpUtil
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.TaskConfigRes
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.onWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The last event of this name that native code sent to JS. */
internal fun lastEvent(name: String) = RCTDeviceEventEmitter.EMITTED.last { it.key == name }.value

/** Plays the JavaScript's part: calls the bridge module the app registers, as JS would. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class RnCallNativeUtilTest {

    /**
     * Robolectric builds a new application for each test, so every test talks to its own app and
     * bridge instance.
     */
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    /**
     * Every test fetches the bridge here, so creation of the React context has been started before
     * the first requestNative call.
     */
    private fun bridge(): RnCallNativeUtil {
        app.reactNativeHost.reactInstanceManager.createReactContextInBackground()
        return app.rnCallNativeUtil
    }

    @After
    fun clear() {
        // EMITTED is shared, so without clearing it lastEvent could return a reply left by an
        // earlier test; logging out keeps one test's signed-in user out of the next.
        RCTDeviceEventEmitter.EMITTED.clear()
        TokenManger.instance.logout()
    }

    @Test
    fun requestNativeAnswersJsAndStoresWhatTheAppReads() {
        val bridge = bridge()
        val tabs = mutableListOf<String>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                tabs.add(intent.action!!)
            }
        }, IntentFilter("INTENT_FILTER_TO_DIY_VIEW"))

        // The skin switch: "0" turns it off, any other value restores the last setting.
        SpUtil.getInstace().save(Consts.GLOBAL_PAPER_LAST_SET, 5)
        // GETAPPINFO carries the app info as a JSON string: after the "0" call globalPaperSet
        // reads "0", and after "1" it reads the saved 5, not 1.
        bridge.requestNative("WX_QQ_SKIN_SWITCH", "0")
        assertEquals("0", JSON.parseObject(lastEvent("GETAPPINFO") as String).getString("globalPaperSet"))
        bridge.requestNative("WX_QQ_SKIN_SWITCH", "1")
        val appInfo = JSON.parseObject(lastEvent("GETAPPINFO") as String)
        assertEquals("5", appInfo.getString("globalPaperSet"))
        assertEquals(MainApplication.CHANNEL, appInfo.getString("channel"))

        bridge.requestNative("OPEN_VIDEO_RING", null)
        assertEquals(true, lastEvent("OPEN_VIDEO_RING"))
        // With the counter at 1 beforehand, the test expects TASK_COMMENT_DONE to store 2 in
        // preferences.
        Consts.DO_TASK_COMMENT_COUNT = 1
        bridge.requestNative("TASK_COMMENT_DONE", null)
        assertEquals(2, SpUtil.getInstace().getInt("TASK_COMMENT_DONE", 0))
        bridge.requestNative("SWITCH_DIY_TAB", null)
        // LocalBroadcastManager delivers through the main looper, so the looper is drained before
        // the receiver's list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("INTENT_FILTER_TO_DIY_VIEW"), tabs)

        // A viewed wallpaper is kept in the signed-in user's history; a video by its cover.
        TokenManger.setUserInfo(TokenBean().apply { token = "rn-user" })
        bridge.requestNative("GET_USER_INFO", null)
        assertEquals("rn-user", JSON.parseObject(lastEvent("GET_USER_INFO") as String).getString("token"))
        bridge.requestNative("UPLOAD_VIEWED", """{"id":"w2","type":1,"image":"http://x/w2.jpg","title":"t"}""")
        var history = emptyList<Pair<String, String>>()
        // The history row shows up asynchronously, so the query is retried up to 50 times, 100 ms
        // apart, before the comparison.
        for (i in 1..50) {
            history = onWorker { MainApplication.mHistoryDao.getAllHistoryByType("rn-user", Consts.VIDEO) }.map { it.wid to it.url }
            if (history.isNotEmpty()) break
            Thread.sleep(100)
        }
        assertEquals(listOf("w2" to "http://x/w2.jpg"), history)
    }

    @Test
    fun answersAboutTheAppAndItsOtherModules() {
        val bridge = bridge()
        // The reply is the stored FIRST_OPEN long as a string, so "0" is expected when nothing was
        // stored.
        bridge.requestNative("FIRST_OPEN_TIME", null)
        assertEquals(SpUtil.getInstace().getLong("FIRST_OPEN", 0L).toString(), lastEvent("FIRST_OPEN_TIME"))
        bridge.requestNative("NEWEST_BUNDLE", null)
        assertEquals("no newer bundle: JS runs the newest", true, lastEvent("NEWEST_BUNDLE"))
        // With a loaded config, TASK_CONFIG_OPEN answers with its is_open flag.
        Consts.TASK_CONFIG_INFO = TaskConfigRes().apply { is_open = false }
        bridge.requestNative("TASK_CONFIG_OPEN", null)
        assertEquals(false, lastEvent("TASK_CONFIG_OPEN"))
        Consts.TASK_CONFIG_INFO = null
        bridge.requestNative("TASK_CONFIG_OPEN", null)
        assertEquals("open until the task config is loaded", true, lastEvent("TASK_CONFIG_OPEN"))

        // Every route JS is given opens a screen, but the in-call settings that this app lacks.
        bridge.constants.filterValues { (it as String).startsWith("/page/") }.forEach { (name, route) ->
            bridge.toNativePage(route as String, "{}")
            // nextStartedActivity removes the intent it returns, so each route is checked only
            // against what it started itself; null means it started nothing.
            val opened = shadowOf(app).nextStartedActivity
            if (name == "PAGE_INCALL_SHOW_SET") assertNull(opened) else assertNotNull(name, opened)
        }

        // NativeModules.Toast, as React Native registers it from the app's package.
        val toast = RnCallNativePackage().createNativeModules(ReactApplicationContext(app)).single { it.name == "Toast" } as ToastModule
        // The module is picked by its JS name, and show must raise a system toast with exactly the
        // text it was given.
        toast.show("已收藏")
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast())
    }
}
