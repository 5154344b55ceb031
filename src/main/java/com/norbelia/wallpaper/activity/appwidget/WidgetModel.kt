/*
 * Loads the widget lists for one tab. load sends viewType as a string under the "type" key to
 * getZuJian, and only a ZujianBean result reaches notifyResultToListener. Failures go to loadFail.
 */
package com.norbelia.wallpaper.activity.appwidget

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.norbelia.wallpaper.beans.ret.ZujianBean
import com.norbelia.wallpaper.database.HistoryBean
import com.norbelia.wallpaper.network.PaperHttpManager

class WidgetModel : MvvmBaseModel<BaseModelBean>(true) {
    var paperType: Int = 0
    var pcChecked = -1
    /**
     * WidgetHomeFragment sets this before its first refresh. Left at 0, the request is sent with
     * type "0".
     */
    var viewType = 0
    private var viewedList = ArrayList<HistoryBean>()

    override fun onSuccess(data: BaseModelBean, isFromCache: Boolean) {
        when (data) {

            is ZujianBean -> notifyResultToListener(data)
        }
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

    override fun load() {

        val pcParams = mutableMapOf(
            "type" to viewType.toString()
        )

        val callPaper = PaperHttpManager.service.getZuJian(pcParams)
        PaperHttpManager.subscribe(callPaper,this, ZujianBean::class.java)
    }
}
