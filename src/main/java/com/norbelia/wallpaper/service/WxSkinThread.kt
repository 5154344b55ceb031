/*
 * Polls which app is in the foreground, every two seconds on one background thread, and passes its
 * package name to FloatWindowView.instance.showHideWxSkin with true. executeTopAppJob starts the
 * loop after a 7-second delay, and only when Utils.hasUsedAppPermission() returns true. The loop
 * runs while the shared volatile isRun flag stays true. On API 21 and above, the top app is the
 * package with the latest lastTimeUsed among usage stats from the last six seconds; below that, it
 * is the top activity of the first running task.
 */
package com.norbelia.wallpaper.service

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.util.Log
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.util.ThreadUtil
import com.norbelia.wallpaper.util.Utils
import com.norbelia.wallpaper.widget.FloatWindowView
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class WxSkinThread {

    private val TAG = "WxSkinThread"

    /**
     * Holds the one-thread scheduler; each executeTopAppJob call that passes the permission check
     * replaces it with a new one.
     */
    private var executor: ScheduledExecutorService? = null

    /**
     * The loop runs inside one scheduled task rather than at a fixed rate, so that task keeps the
     * pool's only thread busy until isRun turns false. Each pass sleeps before it queries.
     */
    private val topTaskRunnable = Runnable {
        while(isRun){
            try {
                TimeUnit.SECONDS.sleep(2)

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    getTopAppNew()
                }else{
                    getTopAppOld()
                }
            }catch (e : InterruptedException){
                e.printStackTrace()
            }
        }
    }

    companion object{
        /**
         * Volatile so that a change made on another thread is seen at the loop's next check; it
         * lives in the companion, so every instance shares it.
         */
        @Volatile
        var isRun = true
    }

    private fun getTopAppOld(context : Context? = MainApplication.mAppContext) {
        //Android api21以下
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Passing 1 asks for at most one task, the one on top.
        val runningTasks = am.getRunningTasks(1)
        val topTask = runningTasks?.get(0)
        val topPackage = topTask?.topActivity?.packageName
        if(topPackage != null){
            Log.i(TAG,"topApp old Running is $topPackage")
            FloatWindowView.instance.showHideWxSkin(topPackage,true)
        }
    }

    private fun getTopAppNew(context : Context? = MainApplication.mAppContext) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){


            // A null context or service makes the cast yield null, and the method returns without
            // showing anything.
            val usageStatsManager = context?.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?
            if(usageStatsManager == null){
                return
            }
            //Android api21以上
            val time = System.currentTimeMillis()
            // The window spans the last 6000 ms, three polling intervals; at time 10000 it covers
            // 4000 to 10000.
            val queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time - 1000 * 6, time)

            if(queryUsageStats == null) throw NullPointerException()

            Log.i(TAG, "topApp Running app number in last 6 seconds : ${queryUsageStats.size}")
            // the most recently used app in the window is taken as the top app
            val topName = if (!queryUsageStats.isEmpty()) {
                // A linear scan keeps the index with the largest lastTimeUsed, and the strict
                // comparison keeps the earlier entry on ties: for values 500, 900, 900 it ends at
                // index 1.
                var recent = 0
                for (i in queryUsageStats.indices) {
                    if (queryUsageStats[i].lastTimeUsed > queryUsageStats[recent].lastTimeUsed) {
                        recent = i
                    }
                }
                queryUsageStats[recent].packageName
            } else {
                ""
            }

            // An empty stats list yields an empty name, so showHideWxSkin is not called on that
            // pass.
            if (topName.isNotEmpty()) {
                Log.i(TAG,"topApp is $topName ${ThreadUtil.isMainThread()}")
                FloatWindowView.instance.showHideWxSkin(topName,true)
            }
        }

    }

    fun executeTopAppJob(){

        if(Utils.hasUsedAppPermission()){
            executor = Executors.newScheduledThreadPool(1)
            executor?.schedule(topTaskRunnable,7, TimeUnit.SECONDS)
            // The scheduled run still starts; the thread ends when its loop does.
            executor?.shutdown()
        }

    }

}
