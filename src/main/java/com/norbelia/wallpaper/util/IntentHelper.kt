package com.norbelia.wallpaper.util

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import com.norbelia.wallpaper.activity.appwidget.mine.MyWidgetsActivity
import com.norbelia.wallpaper.appwidget.LargeAppWidgetProvider
import com.norbelia.wallpaper.appwidget.MiddleAppWidgetProvider
import com.norbelia.wallpaper.appwidget.SmallAppWidgetProvider

/**
 * Pending intents of the home-screen widgets, one request code per widget id.
 */
object IntentHelper {

    private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * A tap on the widget opens MyWidgetsActivity for it: to pick what it shows when it is new
     * (isInitial), else to edit what it shows.
     */
    @JvmStatic
    fun createActivityPendingIntent(context: Context, appWidgetId: Int, isInitial: Boolean): PendingIntent {
        val intent = Intent(context, MyWidgetsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        if (!isInitial) {
            intent.putExtra("LAUNCHER_WIDGET_ACTION", "edit")
        }
        return PendingIntent.getActivity(context, appWidgetId, intent, FLAGS)
    }

    /**
     * A broadcast of the action to the provider of the widget's size (1 small, 2 middle, 3 large).
     */
    @JvmStatic
    fun createBroadcastPendingIntent(context: Context, size: Int, appWidgetId: Int, action: String): PendingIntent {
        val provider = when (size) {
            1 -> SmallAppWidgetProvider::class.java
            2 -> MiddleAppWidgetProvider::class.java
            else -> LargeAppWidgetProvider::class.java
        }
        val intent = Intent(context, provider)
        intent.action = action
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId))
        return PendingIntent.getBroadcast(context, appWidgetId, intent, FLAGS)
    }
}
