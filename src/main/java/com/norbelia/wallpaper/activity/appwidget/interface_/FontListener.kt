/*
 * Callback passing a selected font's path and name; either may be null.
 */
package com.norbelia.wallpaper.activity.appwidget.interface_

interface FontListener {
    fun onFontSelect(path: String?, fontName: String?)
}
