/*
 * Downloads the React Native bundle from the app's server into a temporary file and checks that
 * the saved bytes match the server's copy. The download runs while the main looper is idled, until
 * MainApplication.RN_DOWNLOAD_DONE turns true. A NEWEST_BUNDLE request from the JS side must then
 * point the React instance manager's bundle loader at that file and leave NEED_UPDATE_RN false.
 */
package com.norbelia.wallpaper.downloader

import android.Manifest
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.norbelia.wallpaper.AppDriver
import com.norbelia.wallpaper.application.MainApplication
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class DownloaderTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun startServer() = AppDriver.startServer()

    @After
    fun stopServer() = AppDriver.stop()

    @Test
    fun newerBundleIsDownloadedCheckedAndLoadedOnceJsHomeIsReady() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val bundle = File(folder.root, "1.0.0_android.bundle")
        // These statics are set before the request, so the bundle is written to the temporary file
        // and the done flag starts out false.
        MainApplication.LOCAL_JSBUNDLE_PATH = bundle.path
        MainApplication.RN_DOWNLOAD_DONE = false
        app.reactNativeHost.reactInstanceManager.createReactContextInBackground()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        Downloader.requestRnBundle()
        // Polls at most 50 times, with about five seconds of sleeps in total, and idles the main
        // looper each round so callbacks posted there by the download can run.
        for (i in 1..50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (MainApplication.RN_DOWNLOAD_DONE) break
            Thread.sleep(100)
        }
        assertArrayEquals(File("stubs/server-data/files/rn/index.android.bundle").readBytes(), bundle.readBytes())

        // JS asks for the newest bundle when its home is shown: the host is pointed at the file.
        app.rnCallNativeUtil.requestNative("NEWEST_BUNDLE", null)
        shadowOf(Looper.getMainLooper()).idle()
        // The private mBundleLoader field is read by reflection; its toString must equal the
        // bundle's path.
        val loader = app.reactNativeHost.reactInstanceManager.javaClass.getDeclaredField("mBundleLoader")
            .apply { isAccessible = true }.get(app.reactNativeHost.reactInstanceManager)
        assertEquals(bundle.path, loader.toString())
        assertFalse(MainApplication.NEED_UPDATE_RN)
    }
}
