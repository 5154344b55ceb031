/*
 * Receives widget broadcasts and turns them into scheduled background jobs, one job service per
 * widget kind. onReceive first lets the base AppWidgetProvider dispatch system actions. For the
 * custom job actions it then takes the first widget id from the extras, checks that this
 * provider's runtime class owns it, and schedules the matching service's JobInfo. onUpdate looks
 * up each widget's stored type and sends itself the matching job action, so redraws and
 * rescheduling go through onReceive. onDeleted drops the stored records.
 */
package com.norbelia.wallpaper.appwidget

import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.norbelia.wallpaper.appwidget.jobservice.AlbumLoopService
import com.norbelia.wallpaper.appwidget.jobservice.CalendarUpdateService
import com.norbelia.wallpaper.appwidget.jobservice.ChronometerCountdownService
import com.norbelia.wallpaper.consts.Consts

/**
 * Open so that size-specific providers can share all widget handling; the class used for the
 * ownership check is whichever subclass is running.
 */
open class BaseWidgetProvider : AppWidgetProvider() {
    private val TAG = "BaseWidgetProvider"
    override fun onReceive(context: Context?, intent: Intent?) {
        // Calling super first lets the standard update and delete broadcasts reach onUpdate and
        // onDeleted before the custom actions are matched below.
        super.onReceive(context, intent)
        if (context == null) return
        val action = intent?.action
        Log.i(TAG, "onReceive..... $action")
        intent?.run {
            // A missing extras bundle or id array ends only the run block, so the broadcast is
            // ignored.
            val bundle: Bundle = extras ?: return@run
            val appWidgetIds: IntArray = bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS) ?: return@run
            // Only the first id is handled; the broadcasts built in onUpdate carry exactly one.
            val appWidgetId = appWidgetIds[0]
            val appWidgetManager =
                AppWidgetManager.getInstance(context) ?: return
            val providerWidgetIds =
                appWidgetManager.getAppWidgetIds(ComponentName(context, this@BaseWidgetProvider.javaClass))

            // Skips a widget owned by another provider class, for example a Middle widget's id
            // arriving at the Large provider.
            if (compare(providerWidgetIds, appWidgetId)) {
                Log.i(TAG, "$action...START, id:$appWidgetId")
                if ("album_job_action_album_loop" == action) {
                    // 轮播相册壁纸
                    val jobInfo = AlbumLoopService.buildJobInfo(context, appWidgetId)
                    // A null JobInfo means nothing is scheduled for this widget.
                    jobInfo?.run {
                        val scheduler =
                            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
                        scheduler?.schedule(this)
                    }
                }
                if ("app_widget_job_action_countdown" == action) {
                    // 倒数日
                    val jobInfo = ChronometerCountdownService.buildJobInfo(context, appWidgetId)
                    jobInfo?.run {
                        val scheduler =
                            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
                        scheduler?.schedule(this)
                    }
                }
                if ("app_widget_job_action_calendar" == action) {
                    // 日历
                    val jobInfo = CalendarUpdateService.buildJobInfo(context, appWidgetId)
                    jobInfo?.run {
                        val scheduler =
                            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
                        scheduler?.schedule(this)
                    }
                }
                if (Intent.ACTION_BOOT_COMPLETED == action) {
                    // 开机自启
                }
            }
        }
    }

    // 判断 appWidgetId 是否属于当前 Provider 的 id 列表
    fun compare(appWidgetIds: IntArray, appWidgetId: Int): Boolean {
        // -100 marks "not found"; a match stores its index. The result is true exactly when
        // appWidgetId occurs, and false for an empty array.
        var foundIndex = -100
        val length = appWidgetIds.size
        // The last matching index wins: for [5, 9, 9] and id 9, foundIndex ends as 2 and the
        // result is true.
        for (index in 0 until length) {
            if (appWidgetId == appWidgetIds[index]) foundIndex = index
        }
        if (foundIndex == -100) foundIndex = -1
        return foundIndex >= 0
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.i(TAG, "onUpdate..... $appWidgetIds")
        // After a reboot the launcher asks for every widget again, and its alarms are gone: each
        // stored widget's job is started anew through the job broadcast, which redraws it and arms
        // its next alarm. An id with no stored widget (one still being placed) is left alone.
        appWidgetIds?.forEach { appWidgetId ->
            WidgetRepository.wp.getAppWidgetInUse(appWidgetId) { inUse ->
                val action = when (inUse?.type) {
                    // These action strings must match the ones tested in onReceive, or the job is
                    // never scheduled.
                    Consts.CALENDAR -> "app_widget_job_action_calendar"
                    Consts.ALBUM -> "album_job_action_album_loop"
                    Consts.COUNTDOWN -> "app_widget_job_action_countdown"
                    else -> return@getAppWidgetInUse
                }
                // The intent is explicit to the running subclass and carries a one-element id
                // array, so onReceive's first-id read picks this widget.
                context?.sendBroadcast(Intent(context, javaClass).setAction(action).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId)))
            }
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Log.i(TAG, "onDeleted..... $appWidgetIds")
        // Removes the stored records for the removed widget ids; the array is passed on unchecked,
        // even when null.
        WidgetRepository.wp.deleteAppWidget(appWidgetIds)
    }
}
