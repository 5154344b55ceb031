/*
 * Builds the wallpaper detail request from the fragment's JSON args string, optionally overriding
 * pageno, and subscribes to it. Successful results and failures go to the base model's listener
 * methods.
 */
package com.norbelia.wallpaper.fragment.paperdetail

import android.util.Log
import com.alibaba.fastjson.JSON
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.norbelia.wallpaper.beans.ret.PaperDetailListBean
import com.norbelia.wallpaper.network.PaperHttpManager

class PaperDetailModel:MvvmBaseModel<BaseModelBean>(){

    override fun load() {
    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {

        Log.i("PaperDetailModel", "" + data)
        notifyResultToListener(data)
    }
    fun getNextWallPaper(pageNo:Int,args: String) {
        // args is parsed as a JSON object into a string map; pageNo -1 leaves any pageno it
        // already has.
        val map = JSON.parseObject<HashMap<String, String>>(args, HashMap<String, String>().javaClass)
        if(pageNo != -1 && map != null){
            map["pageno"] = pageNo.toString()
        }
        val observable = PaperHttpManager.getService().getPaperDetailList(map)
        // Responses are parsed as PaperDetailListBean and arrive in onSuccess or onFailure.
        PaperHttpManager.subscribe(observable,this,PaperDetailListBean::class.java)
    }
    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

}
