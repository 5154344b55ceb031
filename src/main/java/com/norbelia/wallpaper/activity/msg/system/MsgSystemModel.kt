/*
 * Fetches one page of system messages, twenty per request, and reports either the page's list or
 * the failure upward.
 */
package com.norbelia.wallpaper.activity.msg.system

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.norbelia.wallpaper.beans.ret.MsgCenterBean
import com.norbelia.wallpaper.network.PaperHttpManager

class MsgSystemModel : MvvmBaseModel<BaseModelBean>(true) {
    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        // Responses that are not a CommentBean are dropped without notifying anyone, and the cache
        // flag is ignored.
        if (data is MsgCenterBean.CommentBean) notifyResultToListener(data.list, false)
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

    override fun load() {
        val map = mutableMapOf<String?, String?>()
        map["pageno"] = pageNumber.toString()
        map["count"] = "20"
        val request = PaperHttpManager.getService().getSystemMsgList(map)
        PaperHttpManager.subscribe(request, this, MsgCenterBean.CommentBean::class.java)
    }
}
