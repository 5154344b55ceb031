/*
 * Requests the newest app info for the current channel and parses it as UpdateAppBean. A
 * successful result is passed straight to registered listeners. Failures are dropped, so listeners
 * hear nothing when the request fails.
 */
package com.norbelia.wallpaper.activity.about

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.UpdateAppBean
import com.norbelia.wallpaper.network.PaperHttpManager
import io.reactivex.Observable

class AboutUsModel : MvvmBaseModel<BaseModelBean>() {

    private val TAG = "AboutUsModel"

    override fun load() {
        val obs: Observable<BaseModelBean> = PaperHttpManager.service.checkNewestAppInfo(MainApplication.CHANNEL)
        PaperHttpManager.subscribe(obs, this, UpdateAppBean::class.java)
    }

    override fun onFailure(e: Throwable) {

    }

    /**
     * isFromCache is ignored, so cached and fresh results reach listeners the same way.
     */
    override fun onSuccess(data: BaseModelBean, isFromCache: Boolean) {
        notifyResultToListener(data)
    }
}
