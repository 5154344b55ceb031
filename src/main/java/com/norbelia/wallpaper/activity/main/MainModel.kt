/*
 * Fetches the home screen's startup data on each load. The update check answers through onSuccess
 * to the listener. The task configuration is fetched first, and only after it is stored is the
 * home sign configuration requested. Both configurations are kept in Consts, but only the second
 * goes to the listener. The lock-screen configuration comes from LockScreenManager's callback.
 * Collected ids are written into MainApplication without telling the listener. Failures of the
 * requests made here show nothing and notify no one.
 */
package com.norbelia.wallpaper.activity.main

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.network.observer.BaseObserver
import com.norbelia.wallpaper.activity.lock.LockScreenManager
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.RewardBean
import com.norbelia.wallpaper.beans.ret.TaskConfigRes
import com.norbelia.wallpaper.beans.ret.UpdateAppBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.network.PaperHttpManager

/**
 * Home data: the newest app version (UpdateAppBean), the task and daily-sign configuration
 * (TaskConfigRes, kept in Consts), the lock-screen configuration, the collected ids and the
 * daily sign (RewardBean).
 */
class MainModel : MvvmBaseModel<BaseModelBean>() {

    override fun load() {
        PaperHttpManager.subscribe(
            PaperHttpManager.getService().checkNewestAppInfo(MainApplication.CHANNEL),
            this, UpdateAppBean::class.java
        )
        // This answer goes to its own observer, not to this model's onSuccess, so the listener
        // never receives the first configuration.
        PaperHttpManager.subscribe(PaperHttpManager.getService().getDailyTaskOpen(),
            BaseObserver(null, object : MvvmNetworkObserver<TaskConfigRes> {
                override fun onSuccess(data: TaskConfigRes?, isFromCache: Boolean) {
                    Consts.TASK_CONFIG_INFO = data
                    // Chained here, so the home sign configuration is requested only after the
                    // task configuration succeeds and has been stored.
                    loadHomeSignConfig()
                }

                override fun onFailure(e: Throwable?) {
                }
            }), TaskConfigRes::class.java)
        // The lock-screen configuration goes to the listener through the same channel as the other
        // answers.
        LockScreenManager.getLockScreenConfig { notifyResultToListener(it) }
    }

    private fun loadHomeSignConfig() {
        PaperHttpManager.subscribe(PaperHttpManager.getService().getDailyTaskConfig(),
            BaseObserver(null, object : MvvmNetworkObserver<TaskConfigRes> {
                override fun onSuccess(data: TaskConfigRes?, isFromCache: Boolean) {
                    Consts.TASK_HOMESIGN_CONFIG = data
                    notifyResultToListener(data)
                }

                override fun onFailure(e: Throwable?) {
                }
            }), TaskConfigRes::class.java)
    }

    /**
     * Replaces the cached ids of one paper type (Consts.VIDEO, IMAGE or HOR_IMAGE).
     */
    fun getCollectionIds(type: Int) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["type"] = type.toString()
        PaperHttpManager.subscribe(PaperHttpManager.getService().getCollectionIds(map),
            BaseObserver(null, object : MvvmNetworkObserver<ArrayList<String>> {
                override fun onSuccess(data: ArrayList<String>?, isFromCache: Boolean) {
                    // A null answer becomes an empty list, so the cached ids are cleared rather
                    // than left stale.
                    val ids = data ?: ArrayList()
                    // A type other than the three constants stores nothing.
                    when (type) {
                        Consts.VIDEO -> MainApplication.VIDEO_COLLECT_IDS = ids
                        Consts.IMAGE -> MainApplication.IMAGE_COLLECT_IDS = ids
                        Consts.HOR_IMAGE -> MainApplication.HOR_IMAGE_COLLECT_IDS = ids
                    }
                }

                override fun onFailure(e: Throwable?) {
                }
            }), String::class.java, true)
    }

    fun doSignTask() {
        val map: MutableMap<String, String> = LinkedHashMap()
        // The type value daily selects the daily sign task; its reward answers as a RewardBean
        // through onSuccess.
        map["type"] = "daily"
        PaperHttpManager.subscribe(PaperHttpManager.getService().doTaskV2(map), this, RewardBean::class.java)
    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        notifyResultToListener(data)
    }

    override fun onFailure(e: Throwable?) {
    }
}
