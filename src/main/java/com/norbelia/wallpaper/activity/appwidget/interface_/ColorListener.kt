/*
 * Callback through which a chosen color, as an Int, is passed on.
 */
package com.norbelia.wallpaper.activity.appwidget.interface_

interface ColorListener {
    fun onSelectColor(color: Int)
}
