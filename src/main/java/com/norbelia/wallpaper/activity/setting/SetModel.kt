/*
 * Model for SetViewModel that loads nothing: logout and load have empty bodies and failures are
 * ignored. onSuccess only logs the data under the SetModel tag.
 */
package com.norbelia.wallpaper.activity.setting

import android.util.Log

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel

class SetModel : MvvmBaseModel<BaseModelBean>() {
    private val TAG = "SetModel"
    fun logout(cancelUser: Boolean=false){
    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        Log.i(TAG, "onSuccess data $data")
    }

    override fun onFailure(t: Throwable?) {}
    override fun load() {

    }
}
