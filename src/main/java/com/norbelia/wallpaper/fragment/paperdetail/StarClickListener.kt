package com.norbelia.wallpaper.fragment.paperdetail

import android.view.View
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.util.SpUtil
import com.common.network.observer.BaseObserver
import com.norbelia.wallpaper.activity.main.MainModel
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.network.PaperHttpManager

/**
 * One object serves every PaperDetailView, so it can hold no per-item state.
 */
internal object StarClickListener  : View.OnClickListener {
    override fun onClick(v: View?) {
        // The collection toggle of the lists (GridPreview): the cached ids tell whether the item is
        // collected; the server adds or cancels it, then the count, the flag and the ids follow.
        val detailView = v?.parent?.parent as? PaperDetailView ?: return
        val bean = detailView.viewModel ?: return
        val type = bean.type ?: return
        val ids = when (type) {
            Consts.VIDEO -> MainApplication.VIDEO_COLLECT_IDS
            Consts.IMAGE -> MainApplication.IMAGE_COLLECT_IDS
            else -> MainApplication.HOR_IMAGE_COLLECT_IDS
        }
        val collected = ids.contains(bean.id)
        val params = hashMapOf("wid" to (bean.id ?: return), "type" to type.toString())
        val service = PaperHttpManager.getService()
        PaperHttpManager.subscribe(if (collected) service.cancelCollection(params) else service.addCollection(params),
            BaseObserver(null, object : MvvmNetworkObserver<BaseModelBean> {
                override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                    bean.isCollected = !collected
                    bean.coll_count?.toIntOrNull()?.let { bean.coll_count = (it + if (collected) -1 else 1).toString() }
                    detailView.dataBinding.videoBean = bean
                    MainModel().getCollectionIds(type)
                    if (!collected && Consts.DO_TASK_COLLECT_COUNT != -1) {
                        Consts.DO_TASK_COLLECT_COUNT++
                        SpUtil.getInstace().save("TASK_COLLECT_DONE", Consts.DO_TASK_COLLECT_COUNT)
                    }
                }

                // A failure (such as no login) leaves the item as it was.
                override fun onFailure(e: Throwable?) {
                }
            }), BaseModelBean::class.java)
    }

}
