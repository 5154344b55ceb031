/*
 * Keeps the latest lock screen config and auto wallpaper in memory for the whole process, filled
 * by two network requests that both send the app channel. getLockScreenConfig stores the returned
 * config, copies its auto_wallpaper into the separate wallpaper slot, then runs the optional
 * callback; getLockScreenNext only replaces that wallpaper slot. On failure the stack trace is
 * printed and the cached values stay as they were, so readers must handle null until the first
 * success.
 */
package com.norbelia.wallpaper.activity.lock

import android.util.Log
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.network.observer.BaseObserver
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.AutoWallpaperBean
import com.norbelia.wallpaper.beans.ret.LockScreenBean
import com.norbelia.wallpaper.network.PaperHttpManager
import java.util.HashMap

object LockScreenManager {
    /**
     * Null until a config request succeeds, and not persisted, so it is empty again after the
     * process restarts.
     */
    private var lockScreenBean: LockScreenBean? = null

    fun getLockScreenBean(): LockScreenBean? {
        return lockScreenBean
    }

    fun setLockScreenBean(lockScreenBean: LockScreenBean?) {
        this.lockScreenBean = lockScreenBean
    }

    /**
     * Shared by both requests, so whichever response arrives last decides what
     * getAutoWallpaperBean returns.
     */
    private var autoWallpaperBean: AutoWallpaperBean? = null

    fun getAutoWallpaperBean(): AutoWallpaperBean? {
        return autoWallpaperBean
    }

    fun setAutoWallpaperBean(autoWallpaperBean: AutoWallpaperBean?) {
        this.autoWallpaperBean = autoWallpaperBean
    }

    @JvmStatic
    fun getLockScreenConfig(onLoaded: ((LockScreenBean) -> Unit)? = null) {
        val observer = BaseObserver(null, object : MvvmNetworkObserver<BaseModelBean> {
            override fun onSuccess(data: BaseModelBean?, isError: Boolean) {
                // Logs the raw data field, or an empty string when the response is null.
                val json = data?.data ?: ""
                Log.i("LockScreenManager", json)
                if (data is LockScreenBean) {
                    setLockScreenBean(data)
                    // Copying the nested wallpaper here lets readers get a wallpaper right after
                    // the config loads, before any next request.
                    setAutoWallpaperBean(data.auto_wallpaper)
                    onLoaded?.invoke(data)
                }
            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }
        })

        val map: MutableMap<String, String> = HashMap()
        map["channel"] = MainApplication.CHANNEL
        val call = PaperHttpManager.getService().getLockscreenConfig(map)
        PaperHttpManager.subscribe(call, observer, LockScreenBean::class.java)
    }

    /**
     * 请求下一张自动壁纸并缓存
     */
    fun getLockScreenNext() {
        val observer = BaseObserver(null, object : MvvmNetworkObserver<BaseModelBean> {
            override fun onSuccess(data: BaseModelBean?, isError: Boolean) {
                val json = data?.data ?: ""
                Log.i("LockScreenManager", json)
                // Other response types are dropped silently, keeping the previous wallpaper.
                if (data is AutoWallpaperBean) {
                    setAutoWallpaperBean(data)
                }
            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }
        })

        val map: MutableMap<String, String> = HashMap()
        map["channel"] = MainApplication.CHANNEL
        val call = PaperHttpManager.getService().getLockScreenNext(map)
        PaperHttpManager.subscribe(
            call,
            observer,
            AutoWallpaperBean::class.java
        )
    }
}
