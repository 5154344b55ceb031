/*
 * Fetches the detail of one widget. load sends cid to getZujianDetail, and only a ZujianDetailBean
 * result is passed on to notifyResultToListener. Failures go to loadFail.
 */
package com.norbelia.wallpaper.activity.appwidget

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.norbelia.wallpaper.beans.ret.ZujianDetailBean
import com.norbelia.wallpaper.network.PaperHttpManager

class WidgetEditModel : MvvmBaseModel<BaseModelBean>(true) {
    /**
     * Must be set before load runs. It is sent unchanged, so the default empty string goes out as
     * the cid value.
     */
    var cid : String = ""

    override fun onSuccess(data: BaseModelBean, isFromCache: Boolean) {
        if (data is ZujianDetailBean) {
            notifyResultToListener(data)
        }
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

    override fun load() {
        val pcParams = mutableMapOf(
            "cid" to cid
        )

        val callPaper = PaperHttpManager.service.getZujianDetail(pcParams)
        PaperHttpManager.subscribe(callPaper, this, ZujianDetailBean::class.java)
    }
}
