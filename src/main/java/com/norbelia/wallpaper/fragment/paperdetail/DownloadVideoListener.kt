/*
 * Turns video download callbacks into changes to the detail view's loading image: progress shows
 * it, and success or failure hides it.
 */
package com.norbelia.wallpaper.fragment.paperdetail

import com.norbelia.wallpaper.util.DownloadUtil
import java.io.File

internal class DownloadVideoListener(private val detailView: PaperDetailView) :
    DownloadUtil.OnDownloadListener {
    override fun onDownloadSuccess(file: File?) {
        hideLoading()
    }

    override fun onDownloading(progress: Int) {
        showLoading()
    }

    override fun onDownloadFailed(e: java.lang.Exception?) {
        hideLoading()
    }

    private fun hideLoading() {
        // Posting runs the change on the view's UI thread whichever thread reports, and a null
        // loadingView skips it.
        detailView.loadingView?.post(
            HideLoadingRunnable(detailView)
        )
    }

    private fun showLoading() {
        detailView.loadingView?.post(
            ShowLoadingRunnable(detailView)
        )
    }

}
