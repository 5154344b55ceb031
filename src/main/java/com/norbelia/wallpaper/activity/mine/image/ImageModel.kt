/*
 * Loads one page of the user's wallpaper list, chosen by viewType and paperType, and deletes
 * entries from it. Server lists go through PaperHttpManager with this model as observer, so
 * results come back in onSuccess and failures in onFailure. RECENT is instead read from the local
 * history DAO on a ThreadManager worker. Those rows are kept in viewedList so deleteSelectIds can
 * map selected items back to database rows. viewType, paperType and pcChecked must be set before
 * load, and pageNumber comes from the base model.
 */
package com.norbelia.wallpaper.activity.mine.image

import android.util.Log
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.token.TokenManger
import com.common.network.observer.BaseObserver
import com.facebook.react.bridge.UiThreadUtil
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.PaperListBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.HistoryBean
import com.norbelia.wallpaper.network.PaperHttpManager
import com.norbelia.wallpaper.util.ThreadManager

class ImageModel : MvvmBaseModel<BaseModelBean>(true) {
    var paperType = 0
    var viewType = 0
    /**
     * Each RECENT load appends its rows here, and only deleteSelectIds removes them; it is the
     * lookup table for turning selected items back into HistoryBean rows.
     */
    private var viewedList: ArrayList<HistoryBean>? = ArrayList()
    /**
     * A value of 1 picks the PC endpoints for the collected and bought lists; it is also handed to
     * setTotalToList.
     */
    var pcChecked = -1
    override fun onSuccess(data: BaseModelBean, isFromCache: Boolean) {
        if (data is PaperListBean) {
            // setTotalToList runs before the list reaches the listener, so the items already carry
            // totals when the fragment reads them.
            data.setTotalToList(paperType, pcChecked)
            notifyResultToListener(data.list)
        }
    }

    override fun onFailure(e: Throwable) {
        loadFail(e)
    }

    override fun load() {
        // Logged out, nothing is requested and no listener is called, so the caller has to clear
        // its own view.
        if (!TokenManger.instance.isLogined()) {
            return
        }
        if (viewType == Consts.COLLECT) {
            getCollectList(paperType)
        } else if (viewType == Consts.RECENT) {
            ThreadManager.get().execute {
                // Reads only the page given by the base model's pageNumber, while the count below
                // covers every row of the type.
                val dbRet = MainApplication.mHistoryDao?.getHistoryByPage(pageNumber, TokenManger.getToken(), paperType)
                // Example: 5 IMAGE rows and 3 HOR_IMAGE rows give totalCount 8 whether paperType
                // is IMAGE or HOR_IMAGE; a null DAO counts as 0.
                var totalCount = MainApplication.mHistoryDao?.getAllHistoryByType(TokenManger.getToken(), paperType)?.size?:0
                // Vertical and horizontal image history are counted together
                if (paperType == Consts.IMAGE) {
                    totalCount+=MainApplication.mHistoryDao?.getAllHistoryByType(TokenManger.getToken(), Consts.HOR_IMAGE)?.size?:0
                }
                if(paperType== Consts.HOR_IMAGE){
                    totalCount+=MainApplication.mHistoryDao?.getAllHistoryByType(TokenManger.getToken(), Consts.IMAGE)?.size?:0
                }
                val items: MutableList<PaperListBean.ListBean> = ArrayList()
                if (dbRet != null) {
                    viewedList?.addAll(dbRet)
                    for (historyBean in dbRet) {
                        val item = PaperListBean.ListBean()
                        item.id = historyBean.wid
                        item.title = historyBean.title
                        item.url = historyBean.url
                        // The history row's url fills both url and image.
                        item.image = historyBean.url
                        item.date = historyBean.date
                        item.type = historyBean.type
                        // Every item carries the same totalCount; the fragment reads it from the
                        // first item only.
                        item.totalCount = totalCount
                        items.add(item)
                    }
                }
                // This is called on the worker thread, with an empty list when the DAO returned
                // null.
                notifyResultToListener(items)
                Log.e("ImageModel", "load : ret $dbRet")
            }
        } else if (viewType == Consts.HISTORY) {
            getUseList(paperType)
        } else if (viewType == Consts.BUYED) {
            getBuyedList(paperType)
        }
    }

    /**
     * Asks for 20 items per page; pcChecked 1 switches to the PC collection request.
     */
    fun getCollectList(paperType: Int) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["pageno"] = pageNumber.toString()
        map["count"] = "20"
        map["type"] = paperType.toString()
        val baseResultObservable=if (pcChecked==1)
            PaperHttpManager.service.getPcCollectionList(map)
        else PaperHttpManager.service.getCollectList(map)
        // Passing this as observer routes the response into onSuccess/onFailure above.
        PaperHttpManager.subscribe(baseResultObservable, this, PaperListBean::class.java,false)
    }

    fun getUseList(paperType: Int) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["pageno"] = pageNumber.toString()
        map["count"] = "20"
        map["type"] = paperType.toString()

        PaperHttpManager.subscribe(PaperHttpManager.service.getUseList(map), this, PaperListBean::class.java,false)
    }

    /**
     * Unlike the collected and used lists, no type field is sent, so the paperType argument is not
     * used.
     */
    fun getBuyedList(paperType: Int) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["pageno"] = pageNumber.toString()
        map["count"] = "20"
        val request= if (pcChecked==1) PaperHttpManager.service.getPcBuyedList(map)
           else PaperHttpManager.service.getBuyedList(map)
        PaperHttpManager.subscribe(request, this, PaperListBean::class.java,false)
    }

    // Fetches the collected ids of the given paper type and stores them in MainApplication
    fun getCollectionIds(paperType: Int, callback: MvvmNetworkObserver<BaseModelBean?>?=null) {
        // Overwrites the model's paperType, which later loads and deleteCollection/cancelUseList
        // also read.
        this.paperType = paperType
        val map: MutableMap<String, String> = LinkedHashMap()
        map["type"] = paperType.toString()
        // A separate observer, so the ids never pass through the model's onSuccess or the list
        // listener.
        val observer=  BaseObserver(null, object : MvvmNetworkObserver<ArrayList<String>> {
            override fun onSuccess(data: ArrayList<String>, isFromCache: Boolean) {
                Log.e("getCollectionIds", "getCollectionIds : OK $data")
                // A paperType other than VIDEO, IMAGE or HOR_IMAGE stores nothing, but callback is
                // still called.
                if(paperType == Consts.VIDEO) MainApplication.VIDEO_COLLECT_IDS = data
                else if(paperType==Consts.IMAGE) MainApplication.IMAGE_COLLECT_IDS = data
                else if(paperType==Consts.HOR_IMAGE) MainApplication.HOR_IMAGE_COLLECT_IDS = data
                callback?.onSuccess(null,false)
            }

            // On failure, only a log line is written and callback is not called.
            override fun onFailure(e: Throwable) {
                Log.e("getCollectionIds", "getCollectionIds : onFailure ")
            }
        })
        PaperHttpManager.subscribe(PaperHttpManager.service.getCollectionIds(map), observer,
            String::class.java, true)
    }

    /**
     * args is the comma-joined id string for the server deletions, and data is the selected items
     * used for RECENT; for any other viewType nothing runs.
     */
    fun deleteSelectIds(args: String, data: MutableList<PaperListBean.ListBean>?, listener: MvvmNetworkObserver<BaseModelBean?>) {
        if (viewType == Consts.COLLECT) {
            deleteCollection(args, listener)
        } else if (viewType == Consts.RECENT) {
            //thread
            ThreadManager.get().execute {
                // With null data, nothing is deleted and listener is not called.
                data?.let {
                    val historyBeanData: MutableList<HistoryBean> = ArrayList()
                    for (listBean in it) {
                        for (historyBean in viewedList!!) {
                            // A row matches when the item's id is non-null and equals wid ignoring
                            // case, and the two date references are the same object (===).
                            if (listBean.id!=null && listBean.id.equals(historyBean.wid, ignoreCase = true) && listBean.date===historyBean.date) {
                                historyBeanData.add(historyBean)
                            }
                        }
                    }
                    // Rows leave the database first, then viewedList, and only after that is the
                    // listener told, on the UI thread.
                    MainApplication.mHistoryDao?.deleteHistoryBean(historyBeanData)
                    viewedList?.removeAll(historyBeanData)
                    UiThreadUtil.runOnUiThread {
                        listener.onSuccess(BaseModelBean(), false)
                    }
                }
            }
        } else if (viewType == Consts.HISTORY) {
            cancelUseList(args, listener)
        }
    }

    private fun deleteCollection(wId: String, listener: MvvmNetworkObserver<BaseModelBean?>) {
        val map: MutableMap<String, String> = HashMap()
        map["wid"] = wId
        map["type"] = paperType.toString()
        // The caller's listener is wrapped directly, so it receives the server result unchanged.
        val observer=  BaseObserver<BaseModelBean>(null, listener)
        PaperHttpManager.subscribe(PaperHttpManager.service.cancelCollection(map),observer,
            BaseModelBean::class.java)
    }

    private fun cancelUseList(wId: String, listener: MvvmNetworkObserver<BaseModelBean?>) {
        val map: MutableMap<String, String> = HashMap()
        map["wid"] = wId
        map["type"] = paperType.toString()
        val observer=  BaseObserver<BaseModelBean>(null, listener)
        PaperHttpManager.subscribe(PaperHttpManager.service.cancelUseList(map),observer,
            BaseModelBean::class.java)
    }
}
