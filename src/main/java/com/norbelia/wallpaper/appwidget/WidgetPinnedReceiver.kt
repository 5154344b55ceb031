/*
 * Handles the broadcast sent through the PendingIntent from getPendingIntent, which is expected to
 * carry AppWidgetManager.EXTRA_APPWIDGET_ID. The new widget id is written into the pending widget
 * records in Constant, and the records are then handed to WidgetRepository for storage. Last, the
 * widget gets a placeholder layout whose tap opens an activity for that id. The records in
 * Constant have to be set before the broadcast arrives, or nothing is stored.
 */
package com.norbelia.wallpaper.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.database.entity.AlbumAppWidget
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.TodoListAppWidget
import com.norbelia.wallpaper.util.IntentHelper
import com.norbelia.wallpaper.widget.calendarview.Constant

/**
 * desc   :  用于获取 创建 Widget
 */

class WidgetPinnedReceiver : BroadcastReceiver() {

    companion object {

        /**
         * A fixed request code combined with FLAG_UPDATE_CURRENT means each call reuses and
         * updates one PendingIntent instead of creating a new one.
         */
        const val BROADCAST_ID = 123456

        fun getPendingIntent(context: Context) : PendingIntent {
            // FLAG_MUTABLE lets whoever fires this PendingIntent add extras to it, such as the
            // widget id read in onReceive.
            return PendingIntent.getBroadcast(
                context, BROADCAST_ID,
                Intent(context, WidgetPinnedReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        }

        /**
         * Only ids that are null or at most 0 are filled in. An in-use record with id 0 becomes 42
         * when widgetId is 42, while one that already holds 17 keeps 17.
         */
        fun updateTempAppWidgetData(widgetId: Long) {
            val mTempAppWidgetInUse = Constant.tempAppWidgetInUse
            if (mTempAppWidgetInUse?.appWidgetId ?: 0L <= 0L) {
                mTempAppWidgetInUse?.appWidgetId = widgetId
            }
            val mTempAppWidgetStyle: AppWidgetStyle? = Constant.tempAppWidgetData
            if (mTempAppWidgetStyle?.base?.appWidgetId ?: 0L <= 0L) {
                mTempAppWidgetStyle?.base?.appWidgetId = widgetId
                if (mTempAppWidgetStyle is TodoListAppWidget) {
                    if (mTempAppWidgetStyle.items != null) {
                        for (item in mTempAppWidgetStyle.items) {
                            if (item.appWidgetId <= 0) {
                                item.appWidgetId = widgetId
                            }
                        }
                    }
                }
                if (mTempAppWidgetStyle is AlbumAppWidget) {
                    if (mTempAppWidgetStyle.images != null) {
                        for (appWidgetAlbumImage in mTempAppWidgetStyle.images) {
                            if (appWidgetAlbumImage.appWidgetId <= 0) {
                                appWidgetAlbumImage.appWidgetId = widgetId
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        // -1 is the default for a missing extra, so a broadcast without a widget id stores nothing
        // and changes no widget.
        if (appWidgetId == -1) {
            return
        }
        // The id is stamped before the insert so that the stored records carry the real widget id.
        updateTempAppWidgetData(appWidgetId.toLong())
        // The insert runs when either record exists, so the other one may be passed as null.
        if (Constant.tempAppWidgetInUse != null || Constant.tempAppWidgetData != null) {
            WidgetRepository.wp.insertAppWidgetInUseAndInfo(
                Constant.tempAppWidgetInUse,
                Constant.tempAppWidgetData
            )
        }
        // The placeholder is applied for every valid id, even when there was nothing to store.
        appWidgetInit(context, appWidgetId)
    }

    private fun appWidgetInit(context: Context?, appWidgetId: Int) {
        if (context == null) {
            return
        }

        val mRemoteView = RemoteViews(
            context.packageName,
            R.layout.widget_initial_layout
        )
        mRemoteView.setOnClickPendingIntent(
            R.id.widget_initial_root,
            IntentHelper.createActivityPendingIntent(context, appWidgetId, true)
        )
        val appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(appWidgetId, mRemoteView)
    }
}
