/*
 * Sends the edited profile fields as one request and passes the parsed answer on to the registered
 * listener. On failure it shows the server's message, or 保存失败 when there is none, and then reports
 * the failed load.
 */
package com.norbelia.wallpaper.activity.editprofile

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.token.TokenBean
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.network.PaperHttpManager

/**
 * Saves the profile fields given (username, signature, user_image); the answer is the user info.
 */
class EditProfileModel : MvvmBaseModel<BaseModelBean>() {

    /**
     * Nothing is fetched on refresh; the only request here starts from editUserInfo.
     */
    override fun load() {
    }

    fun editUserInfo(body: MutableMap<String, String>) {
        PaperHttpManager.subscribe(PaperHttpManager.getService().updateUserinfo(body), this, TokenBean::class.java)
    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        notifyResultToListener(data)
    }

    override fun onFailure(e: Throwable?) {
        ToastUtil.show(e?.message ?: "保存失败")
        loadFail(e)
    }
}
