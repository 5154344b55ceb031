package com.norbelia.wallpaper.downloader

interface ProgressListener {
    fun onProgress(totalSize: Long, downSize: Long)

    /**
     * download status
     * @param status
     * 1 success
     * 0 failed
     * -1 md5 mismatch
     */
    fun onStatus(status: Int, localPath: String = "")
}
