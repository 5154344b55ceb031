package com.norbelia.wallpaper.activity.msg.center

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.network.observer.BaseObserver
import com.norbelia.wallpaper.beans.ret.MsgCenterBean
import com.norbelia.wallpaper.network.PaperHttpManager

/**
 * Pages of user/message: each answer gives the system summary (passed on as its SystemBean) and
 * one page of the other messages (passed on as a list).
 */
class MsgCenterModel : MvvmBaseModel<BaseModelBean>(true) {

    override fun load() {
        val map = mutableMapOf<String, String>()
        map["pageno"] = pageNumber.toString()
        map["count"] = "20"
        PaperHttpManager.subscribe(PaperHttpManager.getService().getMsgList(map), this, MsgCenterBean::class.java)
    }

    /**
     * Marks one message (by id) or all of one type as read.
     */
    fun readMessage(type: String?, id: String?) {
        val map = mutableMapOf<String, String>()
        type?.let { map["type"] = it }
        id?.let { map["id"] = it }
        PaperHttpManager.subscribe(PaperHttpManager.getService().readMessage(map),
            BaseObserver(null, object : MvvmNetworkObserver<BaseModelBean> {
                override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                }

                override fun onFailure(e: Throwable?) {
                }
            }), BaseModelBean::class.java)
    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        if (data is MsgCenterBean) {
            data.system?.let { notifyResultToListener(it) }
            notifyResultToListener(data.comment?.list ?: ArrayList<MsgCenterBean.CommentBean.ListBean>())
        }
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }
}
