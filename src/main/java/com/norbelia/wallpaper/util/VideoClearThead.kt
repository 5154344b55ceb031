/*
 * Keeps the local video cache within a size bound by checking it once a minute on a background
 * scheduler. Each run measures LOCAL_VIDEO_PATH. Once the folder reaches the upper limit,
 * deleteFileToMinCache removes entries one at a time until it falls below the lower limit or no
 * entry is left.
 */
package com.norbelia.wallpaper.util

import android.util.Log
import com.common.baselib.util.DataCleanUtil
import com.norbelia.wallpaper.application.MainApplication
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class VideoClearThead {

    private val TAG = "VideoClearThead"

    /**
     * The 50 MiB gap between this limit and CACHE_MIN_SIZE means a cleanup pass frees a block of
     * space, so slight growth does not trigger deletion every minute.
     */
    private val CACHE_MAX_SIZE = 250 * 1024 * 1024

    private val CACHE_MIN_SIZE = 200 * 1024 * 1024

    private val clearRunnable = Runnable {
        val cachedSize = DataCleanUtil.getFolderSize(MainApplication.LOCAL_VIDEO_PATH)
        Log.v(TAG, "video file cachedSize: $cachedSize maxSize: $CACHE_MAX_SIZE")
        if (cachedSize >= CACHE_MAX_SIZE) {
            deleteFileToMinCache()
        }
    }

    private fun deleteFileToMinCache() {
        val file = DataCleanUtil.getDirAllFile(File(MainApplication.LOCAL_VIDEO_PATH))
        if (file != null) {
            if (file.isNotEmpty()) {
                Log.v(TAG, "deleteFile by over max size:${file[0].name}")
                // Deletes whichever entry getDirAllFile lists first, then measures the folder
                // again. The recursion goes one level deeper for each entry removed in a pass.
                DataCleanUtil.deleteDir(file[0])
                val cachedSize = DataCleanUtil.getFolderSize(MainApplication.LOCAL_VIDEO_PATH)
                if (cachedSize >= CACHE_MIN_SIZE) {
                    deleteFileToMinCache()
                }
            }
        }
    }

    fun executeClearJob() {
        // The first run comes after one minute and then every minute; each call creates its own
        // pool and schedules its own job.
        Executors.newScheduledThreadPool(1).scheduleAtFixedRate(clearRunnable, 1, 1, TimeUnit.MINUTES)
    }

}
