package com.norbelia.wallpaper.widget.calendarview

import com.norbelia.wallpaper.database.entity.AppWidgetInUse
import com.norbelia.wallpaper.database.entity.AppWidgetStyle

/**
 * The widget being placed, held for the whole process: the editor and My widgets fill it, and
 * WidgetPinnedReceiver writes the launcher's new widget id into it before storing it.
 */
object Constant {
    var tempAppWidgetInUse: AppWidgetInUse? = null

    var tempAppWidgetData: AppWidgetStyle? = null
}
