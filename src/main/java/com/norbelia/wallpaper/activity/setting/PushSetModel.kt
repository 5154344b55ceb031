/*
 * Sends both requests through PaperHttpManager with itself as observer, so a successful answer to
 * either goes to listeners through the same onSuccess; failures are dropped. reportPushOpen turns
 * each flag into "1" or "0", so (true, false, true) sends push_open=1, hot_open=0, comment_open=1.
 */
package com.norbelia.wallpaper.activity.setting

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.norbelia.wallpaper.network.PaperHttpManager

/**
 * Reads (intf/getPushOpen) and reports (intf/reportPushOpen) the push switches; both answer the
 * switches as the server keeps them.
 */
class PushSetModel : MvvmBaseModel<BaseModelBean>() {

    override fun load() {
        PaperHttpManager.subscribe(PaperHttpManager.getService().getPushStatus(), this, BaseModelBean::class.java)
    }

    fun reportPushOpen(pushOpen: Boolean, hotOpen: Boolean, commentOpen: Boolean) {
        val map = mutableMapOf<String, String>()
        map["push_open"] = if (pushOpen) "1" else "0"
        map["hot_open"] = if (hotOpen) "1" else "0"
        map["comment_open"] = if (commentOpen) "1" else "0"
        PaperHttpManager.subscribe(PaperHttpManager.getService().reportPushOpen(map), this, BaseModelBean::class.java)
    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        notifyResultToListener(data)
    }

    override fun onFailure(e: Throwable?) {
    }
}
