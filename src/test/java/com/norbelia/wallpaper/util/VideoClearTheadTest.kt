/*
 * Runs the cache trim job of VideoClearThead, taken from the class by reflection, against a
 * temporary folder set as LOCAL_VIDEO_PATH. Six 40 MiB files, 240 MiB in all, are all kept; a
 * seventh brings the total to 280 MiB, and the job deletes v1 to v3, leaving 160 MiB.
 */
package com.norbelia.wallpaper.util

import com.norbelia.wallpaper.application.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class VideoClearTheadTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun cacheOver250MbIsTrimmedOldestFirstToUnder200Mb() {
        MainApplication.LOCAL_VIDEO_PATH = folder.root.absolutePath
        // The job the app schedules every minute, run at once.
        val clearJob = VideoClearThead::class.java.getDeclaredField("clearRunnable")
            .apply { isAccessible = true }.get(VideoClearThead()) as Runnable
        fun addVideo(i: Int) = folder.newFile("v$i.mp4").apply {
            RandomAccessFile(this, "rw").use { it.setLength(40L * 1024 * 1024) }
            // Times 1,000 s apart make v1 the oldest file and v7 the newest.
            setLastModified(1_000_000L * i)
        }

        for (i in 1..6) addVideo(i)
        clearJob.run()
        assertEquals(6, folder.root.list()!!.size)

        addVideo(7)
        clearJob.run()
        assertEquals(listOf("v4.mp4", "v5.mp4", "v6.mp4", "v7.mp4"), folder.root.list()!!.sorted())
    }
}
