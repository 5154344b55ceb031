package com.norbelia.wallpaper.util

import android.view.View

object ViewUtil {
    /**
     * Sets the view's width and height, given in dp.
     */
    @JvmStatic
    fun setViewWH(view: View?, widthDp: Float, heightDp: Float) {
        val params = view?.layoutParams ?: return
        params.width = Dev.dp2px(view.context, widthDp)
        params.height = Dev.dp2px(view.context, heightDp)
        view.layoutParams = params
    }
}
