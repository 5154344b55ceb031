/*
 * Robolectric tests of MainApplication start-up. A stub server is started before each test and
 * stopped after it. The first test fakes an installed apk, an Android id and the stored privacy
 * consent. It then runs onCreate and checks the channel, device id and OAID that start-up fills
 * in, and that the React Native bridge hands the same values to JS. The second test checks that
 * the process going to the foreground and to the background is sent to JS as events.
 */
package com.norbelia.wallpaper.application

import android.content.ContentProvider
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.alibaba.fastjson.JSON
import com.common.baselib.constant.Constant
import com.common.baselib.util.SpUtil
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.activity.search.SearchActivity
import com.norbelia.wallpaper.reactnative.lastEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainApplicationTest {

    /**
     * Holds the fake apk file and deletes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = AppDriver.stop()

    @Test
    fun startAfterConsentSetsUpTheChannelDeviceIdAndOaid() {
        val apk = folder.newFile("app.apk")
        // The channel is read from the comment of the apk's zip file, and CHANNEL must later equal
        // the text written here. The single dex entry gives the zip some content.
        ZipOutputStream(apk.outputStream()).use { it.putNextEntry(ZipEntry("classes.dex")); it.setComment("vivo") }
        // Points the app at the fake apk so that the start-up code opens this file as its own
        // package.
        app.applicationInfo.sourceDir = apk.path
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // Stores the privacy consent before onCreate, so start-up takes the path used after
        // consent.
        SpUtil.getInstace().save("DIALOG_PRIVACY", true)
        // Clears the OAID first, so that the assertNotEquals below shows onCreate set it.
        Constant.OAID = ""

        app.onCreate()
        assertEquals("vivo", MainApplication.CHANNEL)
        // The expected id is the name-based UUID of the Android id's bytes with the dashes
        // removed, giving 32 hex characters.
        val deviceId = UUID.nameUUIDFromBytes("9774d56d682e549c".toByteArray()).toString().replace("-", "")
        assertEquals(deviceId, Constant.DEVICE_ID)
        assertNotEquals("", Constant.OAID)
        // A React context must exist before the bridge can emit. lastEvent then returns the
        // payload of the last GETAPPINFO event, which is a JSON string.
        app.reactNativeHost.reactInstanceManager.createReactContextInBackground()
        app.rnCallNativeUtil.requestNative("GETAPPINFO", null)
        val appInfo = JSON.parseObject(lastEvent("GETAPPINFO") as String)
        assertEquals(deviceId, appInfo.getString("mid"))
        assertEquals("vivo", appInfo.getString("channel"))

        // The id is kept: a later start gives the same one, whatever the system id is then.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        app.initThirdSdkNeedPermission()
        assertEquals(deviceId, Constant.DEVICE_ID)
    }

    @Test
    fun foregroundAndBackgroundAreSentToJs() {
        // Android starts the manifest's providers with the app; Robolectric leaves that to the test.
        val provider = app.packageManager.resolveContentProvider("${app.packageName}.lifecycle-process", 0)!!
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>)
        app.reactNativeHost.reactInstanceManager.createReactContextInBackground()
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup()
        assertEquals("APP_FOREGROUND", lastAppEvent())
        screen.pause().stop()
        // The background event is not sent at once after the last activity stops. Moving the main
        // looper on by a second lets the delayed event go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("APP_BACKGROUND", lastAppEvent())
    }

    /**
     * Takes the last emitted event whose name starts with APP_, so other events emitted by React
     * Native are skipped. If no such event was emitted, last throws.
     */
    private fun lastAppEvent() = RCTDeviceEventEmitter.EMITTED.last { it.key.startsWith("APP_") }.key
}
