/*
 * Refreshes a countdown widget when the job runs and arms an exact alarm about one minute later so
 * the refresh repeats. buildJobInfo packs an action tag and the widget id into persisted job
 * extras. onStartJob hands them to invoke, which checks the tag, fetches the widget's use record
 * and chronometer data from WidgetRepository, renders through RemoteViewUtil and pushes the views
 * to AppWidgetManager. Nothing is written back between runs; each pass renders again from the
 * stored data.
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
import kotlin.random.Random

class ChronometerCountdownService : JobService() {

    companion object {
        /**
         * The widget id is the job id, so a new schedule for the same widget replaces its pending
         * job, which runs about 100 ms later.
         */
        fun buildJobInfo(context: Context, appWidgetId: Int): JobInfo {
            val componentName = ComponentName(context, ChronometerCountdownService::class.java)
            val extras = persistableBundleOf(
                "app_widget_job_key_action" to "app_widget_job_action_countdown",
                "appWidgetIds" to intArrayOf(appWidgetId),
            )
            return JobInfo.Builder(appWidgetId, componentName)
                .setMinimumLatency(100)
                .setOverrideDeadline(100)
                .setPersisted(true)
                .setExtras(extras)
                .build()
        }
    }

    /**
     * Returning true keeps the job open until jobFinished is called from one of the branches in
     * invoke.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        params ?: return false
        invoke(params)
        return true
    }

    fun invoke(params: JobParameters?) {
        val persistableBundle = params?.extras
        // Only extras tagged with the countdown action are handled; others are logged and
        // finished.
        if ("app_widget_job_action_countdown" == persistableBundle?.getString("app_widget_job_key_action")) {
            val appWidgetIds = persistableBundle?.getIntArray("appWidgetIds")
            if (appWidgetIds != null) {
                // The extras carry a one-element array, so only the first id is read.
                val appWidgetId = appWidgetIds[0]
                WidgetRepository.wp.getChronometerUseAppWidgetById(appWidgetId) { appWidgetInUse, chronometerAppWidget ->
                    if (appWidgetInUse != null && chronometerAppWidget != null) {
                        RemoteViewUtil.loadRemoteView(this@ChronometerCountdownService, chronometerAppWidget, appWidgetInUse.size, appWidgetId) {
                            val activityPendingIntent = IntentHelper.createActivityPendingIntent(this, appWidgetId, false)
                            it?.setOnClickPendingIntent(R.id.widget_root, activityPendingIntent)
                            val appWidgetManager = AppWidgetManager.getInstance(this)
                            if (appWidgetManager != null) {
                                appWidgetManager.updateAppWidget(appWidgetId, it)
                                //重新计时（1分钟）
                                val pendingIntent = IntentHelper.createBroadcastPendingIntent(this, appWidgetInUse.size, appWidgetId, "app_widget_job_action_countdown")
                                // The trigger time is one minute on the wall clock plus jitter
                                // from nextInt(-100, 100), which spans -100 to 99 ms; from time T
                                // the alarm lands between T+59900 and T+60099.
                                val triggerAtMillis = System.currentTimeMillis() + (60 * 1000) + Random.nextInt(-100, 100)
                                val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                                alarmManager?.let {
                                    // RTC does not wake a sleeping device, so a minute tick can be
                                    // delivered late.
                                    AlarmManagerCompat.setExact(it, AlarmManager.RTC, triggerAtMillis, pendingIntent)
                                }
                            }
                            // Reached whether or not AppWidgetManager was available, so the job is
                            // closed either way and is not retried.
                            jobFinished(params, false)
                        }
                    } else {
                        Log.e("CountdownService", "appWidgetInUse $appWidgetInUse ChronometerAppWidget $chronometerAppWidget")
                        jobFinished(params, false)
                    }
                }
            } else {
                Log.e("CountdownService", "Invalid appWidgetId.")
                jobFinished(params, false)
            }
        } else {
            Log.e("CountdownService", "Invalid action.")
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
