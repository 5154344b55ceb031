package com.norbelia.wallpaper.activity.taskcenter

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.beans.ret.RewardBean
import com.norbelia.wallpaper.beans.ret.TaskInfoBean
import com.norbelia.wallpaper.network.PaperHttpManager

/**
 * Loads the task list (TaskInfoBean) and claims a task's reward (RewardBean).
 */
class TaskCenterModel : MvvmBaseModel<BaseModelBean>() {

    override fun load() {
        PaperHttpManager.subscribe(PaperHttpManager.getService().getTaskV2(), this, TaskInfoBean::class.java)
    }

    /**
     * type "daily" signs in for today; another task type claims count of its rewards.
     */
    fun doTask(type: String, count: Int = 1) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["type"] = type
        map["num"] = count.toString()
        PaperHttpManager.subscribe(PaperHttpManager.getService().doTaskV2(map), this, RewardBean::class.java)
    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        notifyResultToListener(data)
    }

    override fun onFailure(e: Throwable?) {
        e?.message?.let { ToastUtil.show(it) }
        loadFail(e)
    }
}
