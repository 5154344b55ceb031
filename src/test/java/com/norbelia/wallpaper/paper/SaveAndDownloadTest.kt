/*
 * Checks two ways files from the stub server reach local storage: the bridge's SAVE_HOR_IMG
 * request, which writes an image to the public Pictures folder, shows a toast and broadcasts a
 * media scan, and Downloader.downloadFile, which reports through a ProgressListener. Both compare
 * bytes against the files under stubs/server-data, and both wait with PaperApp.settle because the
 * work ends off the test thread.
 */
package com.norbelia.wallpaper.paper

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.facebook.react.bridge.ReactApplicationContext
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.downloader.Downloader
import com.norbelia.wallpaper.downloader.ProgressListener
import com.norbelia.wallpaper.reactnative.RnCallNativeUtil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SaveAndDownloadTest {
    @Before fun start() { PaperApp.start() }
    @After fun stop() = PaperApp.stop()

    /**
     * Paths are appended with no separator, so this base URL must end in a slash.
     */
    private val server get() = System.getProperty("wallpaper.baseUrl")

    @Test
    fun reactNativeSavesAHorizontalImageToTheAlbum() {
        val bridge = RnCallNativeUtil(ReactApplicationContext(PaperApp.app))
        // The request is made on its own thread and joined; the toast is then awaited on the main
        // looper.
        thread { bridge.requestNative("SAVE_HOR_IMG", server + "files/hor/301.png") }.join()
        PaperApp.settle(5000) { ShadowToast.getTextOfLatestToast() == "保存成功" }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // single() asserts that exactly one file was written to Pictures.
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()!!.single()
        assertArrayEquals(File("stubs/server-data/files/hor/301.png").readBytes(), saved.readBytes())
        // The last broadcast must ask the media scanner to scan that same saved file.
        val scan = shadowOf(PaperApp.app).broadcastIntents.last()
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.action)
        assertEquals(Uri.fromFile(saved), scan.data)
    }

    /**
     * Keeps the last values Downloader reported; status stays null until onStatus is called, which
     * is what download waits for.
     */
    private class Report : ProgressListener {
        var progress = 0L to 0L
        var status: Int? = null
        var path = ""
        override fun onProgress(totalSize: Long, downSize: Long) { progress = totalSize to downSize }
        override fun onStatus(status: Int, localPath: String) { path = localPath; this.status = status }
    }

    /**
     * Waits up to 5 s for a status; the report is returned even if none arrived, with status still
     * null.
     */
    private fun download(url: String): Report {
        val report = Report()
        Downloader.downloadFile(url, report)
        PaperApp.settle(5000) { report.status != null }
        return report
    }

    @Test
    fun aDownloadIsSavedInPaperFilesWithItsProgressOrReportedFailed() {
        // The bundle update begun at the start reports to the one progress slot too: it ends first.
        PaperApp.settle(5000) { MainApplication.RN_DOWNLOAD_DONE }
        val done = download(server + "files/video/101.mp4")
        val served = File("stubs/server-data/files/video/101.mp4").readBytes()
        // The finished download reports status 1 and the missing file below reports 0.
        assertEquals(1, done.status)
        assertEquals(File(PaperApp.app.externalCacheDir, "PaperFiles/101.mp4"), File(done.path))
        assertArrayEquals(served, File(done.path).readBytes())
        // The final progress pair is (total, downloaded), both equal to the file's byte count.
        assertEquals(served.size.toLong() to served.size.toLong(), done.progress)

        // A path the stub server does not serve leaves no file at the reported path.
        val failed = download(server + "files/video/missing.mp4")
        assertEquals(0, failed.status)
        assertFalse(File(failed.path).exists())
    }
}
