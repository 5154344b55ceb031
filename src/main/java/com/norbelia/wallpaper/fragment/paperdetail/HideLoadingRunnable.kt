/*
 * Hides the loading image and stops its frame animation, if it has one; does nothing without a
 * loading view.
 */
package com.norbelia.wallpaper.fragment.paperdetail

import android.graphics.drawable.AnimationDrawable
import android.view.View

internal class HideLoadingRunnable(private val detailView: PaperDetailView) : Runnable {
    override fun run() {
        detailView.loadingView?.visibility = View.GONE
        (detailView.loadingView?.drawable as? AnimationDrawable)?.stop()
    }
}
