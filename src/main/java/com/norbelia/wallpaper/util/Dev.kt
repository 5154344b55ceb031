/*
 * Converts dp to pixels, rounding: 10dp at density 2.75 gives 28px.
 */
package com.norbelia.wallpaper.util

import android.content.Context

object Dev {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
