/*
 * Builds each page request from the base model's pageNumber with 20 rows, and switches to the
 * search request whenever keyword is non-empty. Each page's rows go to the listener as a list, and
 * a failed page is reported through loadFail. A follow toggle uses its own observer, so its answer
 * skips onSuccess, updates the row's bean in place and is sent as a single result.
 */
package com.norbelia.wallpaper.activity.mine.follow

import com.alibaba.fastjson.JSON
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.util.ToastUtil
import com.common.network.observer.BaseObserver
import com.norbelia.wallpaper.beans.ret.FollowerBean
import com.norbelia.wallpaper.network.PaperHttpManager

/**
 * Pages of the followed users (user/coverageList), or of those whose name holds keyword
 * (user/coverageSearch); follow() switches one user between followed (status 1) and not (2).
 */
class MyFollowingModel : MvvmBaseModel<BaseModelBean>(true) {

    /**
     * Read at every load, so a new value takes effect from the next request, load-more pages
     * included.
     */
    var keyword: String = ""

    override fun load() {
        val map = mutableMapOf<String, String>()
        map["pageno"] = pageNumber.toString()
        map["count"] = "20"
        val request = if (keyword.isEmpty()) {
            PaperHttpManager.getService().getCoverageList(map)
        } else {
            map["keyword"] = keyword
            PaperHttpManager.getService().getCoverageSearch(map)
        }
        PaperHttpManager.subscribe(request, this, FollowerBean::class.java)
    }

    fun follow(bean: FollowerBean.ListBean) {
        // A row without a qid cannot be toggled, so nothing is sent.
        val qid = bean.qid ?: return
        val map = mutableMapOf<String, String>()
        map["qid"] = qid
        // Requests the opposite state: status 1 sends 2, and any other status sends 1.
        map["status"] = if (bean.status == 1) "2" else "1"
        PaperHttpManager.subscribe(PaperHttpManager.getService().follow(map),
            BaseObserver(null, object : MvvmNetworkObserver<BaseModelBean> {
                override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                    // The new status is taken from the answer's data JSON; for example,
                    // {"status":1} gives 1, and null data parses as {} and gives 0.
                    bean.status = JSON.parseObject(data?.data ?: "{}").getIntValue("status")
                    notifyResultToListener(bean)
                }

                override fun onFailure(e: Throwable?) {
                    ToastUtil.show(e?.message ?: "操作失败")
                }
            }), BaseModelBean::class.java)
    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        if (data is FollowerBean) {
            // A null list is sent as an empty one. An answer of any other type notifies no one.
            notifyResultToListener(data.list ?: ArrayList<FollowerBean.ListBean>())
        }
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }
}
