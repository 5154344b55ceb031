/*
 * A widget provider whose behaviour comes entirely from BaseWidgetProvider.
 */
package com.norbelia.wallpaper.appwidget

class SmallAppWidgetProvider : BaseWidgetProvider() {
}
