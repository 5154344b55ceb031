/*
 * Shows one image of an album widget each time the job runs, advances the stored image index and
 * arms an exact alarm for the next turn. buildJobInfo packs an action tag and the widget id into
 * persisted job extras. onStartJob hands them to invoke, which checks the tag, loads the widget's
 * use record and album from WidgetRepository, renders through RemoteViewUtil and pushes the views
 * to AppWidgetManager. The stored currentImgIndex is the state carried between runs: a successful
 * pass saves the next index before it sets the alarm.
 */
package com.norbelia.wallpaper.appwidget.jobservice

import android.app.AlarmManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.SystemClock
import android.util.Log
import android.appwidget.AppWidgetManager
import androidx.core.app.AlarmManagerCompat
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.appwidget.RemoteViewUtil
import com.norbelia.wallpaper.appwidget.WidgetRepository
import com.norbelia.wallpaper.appwidget.persistableBundleOf
import com.norbelia.wallpaper.database.entity.AlbumAppWidgetImage
import com.norbelia.wallpaper.util.IntentHelper

class AlbumLoopService : JobService() {

    companion object {
        /**
         * The widget id doubles as the job id, so scheduling again for the same widget replaces
         * its pending job. The 100 ms latency and deadline make it run almost at once, and
         * setPersisted keeps it across reboots.
         */
        fun buildJobInfo(context: Context, appWidgetId: Int): JobInfo {
            val componentName = ComponentName(context, AlbumLoopService::class.java)
            val extras = persistableBundleOf(
                "app_widget_job_key_action" to "album_job_action_album_loop",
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
     * Returning true tells the system the work goes on asynchronously until jobFinished is called;
     * a null params is refused by returning false.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        params ?: return false
        invoke(params)
        return true
    }

    fun invoke(params: JobParameters?) {
        val persistableBundle = params?.extras
        // Only extras tagged with the album-loop action are handled; any other tag is logged and
        // the job is finished.
        if ("album_job_action_album_loop" == persistableBundle?.getString("app_widget_job_key_action")) {
            val appWidgetIds = persistableBundle?.getIntArray("appWidgetIds")
            if (appWidgetIds != null) {
                // The extras carry a one-element array, so only the first id is read.
                val appWidgetId = appWidgetIds[0]
                val widgetRepository = WidgetRepository.wp
                widgetRepository.getAlbumUseAndAppWidgetById(appWidgetId) { appWidgetInUse, albumAppWidget ->
                    if (appWidgetInUse != null && albumAppWidget != null && !albumAppWidget.images.isNullOrEmpty()) {
                        val intervalDuration = albumAppWidget.intervalDuration
                        val albumAppWidgetImages: MutableList<AlbumAppWidgetImage> = albumAppWidget.images
                        val currentImgIndex = albumAppWidget.currentImgIndex
                        // Rendering goes ahead only when the stored index points inside the image
                        // list.
                        if (currentImgIndex in 0..albumAppWidgetImages.lastIndex) {
                            RemoteViewUtil.loadRemoteView(this@AlbumLoopService, albumAppWidget, appWidgetInUse.size, appWidgetId) {
                                val pendingIntent = IntentHelper.createActivityPendingIntent(this@AlbumLoopService, appWidgetId, false)
                                it?.setOnClickPendingIntent(R.id.widget_root, pendingIntent)
                                val appWidgetManager = AppWidgetManager.getInstance(this@AlbumLoopService)
                                if (appWidgetManager != null) {
                                    appWidgetManager.updateAppWidget(appWidgetId, it)
                                    //重新计时
                                    albumAppWidget.currentImgIndex = (currentImgIndex + 1) % albumAppWidgetImages.size
                                    // Saving before the alarm is armed means the next run reads
                                    // the advanced index.
                                    widgetRepository.updateAlbumAppWidget(albumAppWidget)
                                    val newPendingIntent = IntentHelper.createBroadcastPendingIntent(
                                        this@AlbumLoopService, appWidgetInUse.size, appWidgetId, "album_job_action_album_loop"
                                    )
                                    // The next turn fires intervalDuration milliseconds from now
                                    // on the elapsed-time clock, which wall-clock changes do not
                                    // affect; an interval of 60000 means one minute from now.
                                    // ELAPSED_REALTIME does not wake a sleeping device, so
                                    // delivery waits until it wakes.
                                    val elapsedRealtime = SystemClock.elapsedRealtime()
                                    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager?
                                    alarmManager?.let {
                                        AlarmManagerCompat.setExact(
                                            it,
                                            AlarmManager.ELAPSED_REALTIME,
                                            elapsedRealtime + intervalDuration,
                                            newPendingIntent
                                        )
                                    }
                                }
                                // Finished without a retry request; the next turn is left to the
                                // alarm set above.
                                jobFinished(params, false)
                            }
                        }
                    } else {
                        Log.e("AlbumLoopService", "appWidgetInUse $appWidgetInUse albumAppWidget $albumAppWidget albumAppWidget.images ${albumAppWidget?.images}")
                        jobFinished(params, false)
                    }
                }
            } else {
                Log.e("AlbumLoopService", "Invalid appWidgetId.")
                jobFinished(params, false)
            }
        } else {
            Log.e("AlbumLoopService", "Invalid action.")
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
