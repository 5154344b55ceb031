/*
 * Refreshes a calendar widget when the job runs and arms an exact wall-clock alarm for the next
 * local midnight. buildJobInfo packs an action tag and the widget id into persisted job extras.
 * onStartJob passes them to invoke, which validates them and calls updateCalendar with jobFinished
 * as its callback. updateCalendar can also be called without a job because its callback is
 * optional. It loads the widget's use record and calendar data from WidgetRepository, renders
 * through RemoteViewUtil, updates AppWidgetManager and then schedules the alarm.
 */
package com.norbelia.wallpaper.appwidget.jobservice

import android.app.AlarmManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobService
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import androidx.core.app.AlarmManagerCompat
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.appwidget.RemoteViewUtil
import com.norbelia.wallpaper.appwidget.WidgetRepository
import com.norbelia.wallpaper.appwidget.persistableBundleOf
import com.norbelia.wallpaper.util.IntentHelper
import java.util.Calendar
import java.util.Date

class CalendarUpdateService : JobService() {

    companion object {
        private const val TAG = "CalendarUpdateService"

        /**
         * As with the album job, the widget id is the job id, and the persisted job runs about 100
         * ms after it is scheduled.
         */
        fun buildJobInfo(context: Context, appWidgetId: Int): JobInfo {
            val componentName = ComponentName(context, CalendarUpdateService::class.java)
            val extras = persistableBundleOf(
                "app_widget_job_key_action" to "app_widget_job_action_calendar",
                "appWidgetIds" to intArrayOf(appWidgetId),
            )
            return JobInfo.Builder(appWidgetId, componentName)
                .setMinimumLatency(100)
                .setOverrideDeadline(100)
                .setPersisted(true)
                .setExtras(extras)
                .build()
        }

        /**
         * The callback is invoked at the end of the render callback and in the branch where a
         * record is missing, so a job caller gets its finish signal on both paths.
         */
        fun updateCalendar(context: Context, appWidgetId: Int, callback: (() -> Unit)? = null) {
            WidgetRepository.wp.getCalendarUseAndAppWidgetById(appWidgetId) { appWidgetInUse, calendarAppWidget ->
                if (appWidgetInUse != null && calendarAppWidget != null) {
                    RemoteViewUtil.loadRemoteView(context, calendarAppWidget, appWidgetInUse.size, appWidgetId) {
                        it?.setOnClickPendingIntent(R.id.widget_root, IntentHelper.createActivityPendingIntent(context, appWidgetId, false))
                        val appWidgetManager = AppWidgetManager.getInstance(context)
                        if (appWidgetManager != null) {
                            appWidgetManager.updateAppWidget(appWidgetId, it)
                            //每天0点开始下一次任务
                            val pendingIntent = IntentHelper.createBroadcastPendingIntent(context, appWidgetInUse.size, appWidgetId, "app_widget_job_action_calendar")
                            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                            alarmManager?.let { am ->
                                val calendar = Calendar.getInstance()
                                // Midnight of the next day is built by zeroing hour, minute and
                                // second on today's date and then adding one day. At 15:42:10 on
                                // the 5th this gives 00:00:00 on the 6th in the default time zone.
                                calendar.time = Date()
                                calendar.set(Calendar.HOUR_OF_DAY, 0)
                                calendar.set(Calendar.MINUTE, 0)
                                calendar.set(Calendar.SECOND, 0)
                                calendar.add(Calendar.DAY_OF_YEAR, 1)
                                val time = calendar.time
                                Log.i(TAG, "next exec time == ${time.time}")
                                // RTC takes an absolute wall-clock time and does not wake a
                                // sleeping device; the broadcast carries the calendar action tag.
                                AlarmManagerCompat.setExact(
                                    am,
                                    AlarmManager.RTC,
                                    time.time,
                                    pendingIntent
                                )
                            }
                        }
                        // Runs whether or not AppWidgetManager was available, so the caller is
                        // released either way.
                        callback?.invoke()
                    }
                } else {
                    Log.e(TAG, "AppWidgetInUse or CalendarAppWidget is null.")
                    callback?.invoke()
                }
            }
        }
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        params ?: return false
        invoke(params)
        return true
    }

    fun invoke(params: JobParameters?) {
        val persistableBundle = params?.extras
        // Only extras tagged with the calendar action reach updateCalendar; for them, jobFinished
        // waits for its callback.
        if ("app_widget_job_action_calendar" == persistableBundle?.getString("app_widget_job_key_action")) {
            val appWidgetIds = persistableBundle?.getIntArray("appWidgetIds")
            if (appWidgetIds != null) {
                val appWidgetId = appWidgetIds[0]
                updateCalendar(this, appWidgetId) { jobFinished(params, false) }
            } else {
                Log.e(TAG, "Invalid appWidgetId.")
                jobFinished(params, false)
            }
        } else {
            Log.e(TAG, "Invalid action.")
            jobFinished(params, false)
        }
    }

    /**
     * Returning false asks the system not to retry the job if it is stopped early.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
