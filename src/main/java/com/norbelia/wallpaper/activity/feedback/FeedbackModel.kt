/*
 * Sends the feedback form as one network call and hands the result to registered listeners. load
 * is empty because this model does nothing until feedback is called.
 */
package com.norbelia.wallpaper.activity.feedback

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.norbelia.wallpaper.network.PaperHttpManager

import io.reactivex.Observable

class FeedbackModel : MvvmBaseModel<BaseModelBean>() {

    override fun load() {
    }

    override fun onSuccess(data: BaseModelBean, isFromCache: Boolean) {
        // Always reports the result as not from cache, whatever isFromCache says.
        notifyResultToListener(data, false)
    }

    override fun onFailure(e: Throwable) {
        loadFail(e)
    }

    fun feedback(body: MutableMap<String, String>) {
        // Takes the feedback observable from the shared service and subscribes with this model as
        // the callback target.
        val observable: Observable<BaseModelBean> = PaperHttpManager.getService().feedback(body)
        PaperHttpManager.subscribe(
            observable,
            this,
            BaseModelBean::class.java
        )
    }


}
