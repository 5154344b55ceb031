/*
 * Loads one page of a ranking list, sending the current pageNumber, a page size of 10 and viewType
 * as the category, and subscribes this model for the result. A PaperListBean reply passes its list
 * on to the listeners. Any other reply is ignored, and failures go to loadFail.
 */
package com.norbelia.wallpaper.fragment.ranklist

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.norbelia.wallpaper.beans.ret.PaperListBean
import com.norbelia.wallpaper.network.PaperHttpManager

class HotRankTypeModel :MvvmBaseModel<BaseModelBean>(true) {

    var viewType = "use"
    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        if (data is PaperListBean) {
            notifyResultToListener(data.list)
        }
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }


    override fun load() {
        getHotRankList()
    }

    fun getHotRankList() {
        val paramsMap: MutableMap<String, String> = mutableMapOf()
        paramsMap["pageno"] = pageNumber.toString()
        paramsMap["count"] = "10"
        paramsMap["cate"] = viewType
        val rankList = PaperHttpManager.service.getRankList(paramsMap)
        PaperHttpManager.subscribe(rankList, this, PaperListBean::class.java, false)
    }
}
