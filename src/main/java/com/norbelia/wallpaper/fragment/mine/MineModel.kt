package com.norbelia.wallpaper.fragment.mine

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.norbelia.wallpaper.network.PaperHttpManager

/**
 * The mine tab's data: the user's latest info (a TokenBean, also stored in TokenManger) and the
 * unread message count (a BaseModelBean whose data is the count).
 */
class MineModel : MvvmBaseModel<BaseModelBean>() {

    override fun load() {
    }

    /**
     * Sending no field to user/editUserinfo changes nothing and answers the current user info.
     */
    fun updateUserInfo() {
        PaperHttpManager.subscribe(PaperHttpManager.getService().updateUserinfo(HashMap()), this, TokenBean::class.java)
    }

    fun getUnreadMsgCount() {
        PaperHttpManager.subscribe(PaperHttpManager.getService().getUnreadMsgCount(), this, BaseModelBean::class.java)
    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        if (data is TokenBean) {
            if (data.token == null) {
                data.token = TokenManger.getToken()
            }
            TokenManger.setUserInfo(data)
        }
        notifyResultToListener(data)
    }

    override fun onFailure(e: Throwable?) {
    }
}
