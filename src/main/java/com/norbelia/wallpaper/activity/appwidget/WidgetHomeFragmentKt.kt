package com.norbelia.wallpaper.activity.appwidget

/**
 * Bundle key shared by newInstance and initParams for the viewType argument.
 */
internal const val ARG_VIEW_TYPE = "viewType"
