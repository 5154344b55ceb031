package com.norbelia.wallpaper.activity.login

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.token.TokenBean
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.beans.ret.ChangePhoneBean
import com.norbelia.wallpaper.beans.ret.PhoneBelongBean
import com.norbelia.wallpaper.beans.ret.ThirdPartyRes
import com.norbelia.wallpaper.network.PaperHttpManager

/**
 * Account requests of the login and phone screens. Answers reach the screen by type: TokenBean
 * after a login or a phone binding, ChangePhoneBean after a phone change, PhoneBelongBean for a
 * number's carrier, and the plain BaseModelBean once an SMS code is sent. A failure shows the
 * server's message.
 */
class LoginModel : MvvmBaseModel<BaseModelBean>() {

    override fun load() {
    }

    fun getVerifyCode(phone: String) {
        val map = hashMapOf("phone" to phone)
        PaperHttpManager.subscribe(PaperHttpManager.getService().getVerifyCode(map), this, BaseModelBean::class.java)
    }

    fun login(phone: String, code: String) {
        val map = hashMapOf("phone" to phone, "code" to code)
        PaperHttpManager.subscribe(PaperHttpManager.getService().login(map), this, TokenBean::class.java)
    }

    fun loginThird(res: ThirdPartyRes) {
        PaperHttpManager.subscribe(PaperHttpManager.getService().loginThird(thirdParams(res)), this, TokenBean::class.java)
    }

    /**
     * Binds a phone to the third-party account logged in now (the request carries its token).
     */
    fun loginForThirdByPhone(phone: String, code: String) {
        val map = hashMapOf("phone" to phone, "code" to code)
        PaperHttpManager.subscribe(PaperHttpManager.getService().loginForThirdByPhone(map), this, TokenBean::class.java)
    }

    fun getPhoneBelong(phone: String) {
        val map = hashMapOf("phone" to phone)
        PaperHttpManager.subscribe(PaperHttpManager.getService().getPhoneBelong(map), this, PhoneBelongBean::class.java)
    }

    fun changePhone(phone: String, code: String) {
        val map = hashMapOf("phone" to phone, "code" to code)
        PaperHttpManager.subscribe(PaperHttpManager.getService().changePhone(map), this, ChangePhoneBean::class.java)
    }

    private fun thirdParams(res: ThirdPartyRes): HashMap<String, String> {
        val map = HashMap<String, String>()
        res.login_type?.let { map["login_type"] = it }
        res.access_token?.let { map["access_token"] = it }
        res.openid?.let { map["openid"] = it }
        res.code?.let { map["code"] = it }
        res.unionid?.let { map["unionid"] = it }
        return map
    }

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        notifyResultToListener(data)
    }

    override fun onFailure(e: Throwable?) {
        ToastUtil.show(e?.message ?: "网络异常，请稍后再试")
    }
}
