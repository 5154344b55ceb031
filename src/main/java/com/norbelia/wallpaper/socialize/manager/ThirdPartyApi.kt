/*
 * A single shared instance runs QQ or Weixin login and reports the result to one
 * MvvmNetworkObserver as a ThirdPartyRes. loginPlatform stores the context and observer in fields
 * that later SDK callbacks read, so it must run before those callbacks fire, and a second call
 * replaces both. On the QQ path, loginQQ starts a login, loginQqListener stores the token and
 * openid, and then getQQUnionInfo fetches the union id and reports success or failure. On the
 * Weixin path, loginWeixin sends an auth request, and weixinlistener forwards a non-empty code;
 * nothing in this class calls it.
 */
package com.norbelia.wallpaper.socialize.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.tencent.connect.UnionInfo
import com.tencent.connect.UserInfo
import com.tencent.connect.common.Constants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.ThirdPartyRes
import com.norbelia.wallpaper.socialize.bean.SHARE_MEDIA
import com.norbelia.wallpaper.socialize.listener.QqResponseListener
import com.norbelia.wallpaper.socialize.listener.WxResponseListener
import org.json.JSONObject

class ThirdPartyApi private constructor() {

    private val TAG = "ThirdPartyApi"
    /**
     * Null until loginQQ runs; every loginQQ call replaces it with a new client.
     */
    private var mTencent: Tencent? = null
    /**
     * Observer from the latest loginPlatform call; every success or failure in this class goes
     * only here.
     */
    private var listener: MvvmNetworkObserver<BaseModelBean>? = null
    /**
     * Read by initOpenidAndToken to start the union id request.
     */
    private var mContext : Context? = null

    companion object {
        /**
         * JvmField exposes the single instance to Java as a static field.
         */
        @JvmField
        val instance = Holder.holder
    }

    private object Holder {
        val holder = ThirdPartyApi()
    }

    fun loginPlatform(
        context: Context,
        type: String,
        thirdListener: MvvmNetworkObserver<BaseModelBean>
    ) {
        mContext = context
        listener = thirdListener
        // Types are matched by string equality; any other value is only logged, and the stored
        // observer is never called.
        if (type == SHARE_MEDIA.QQ) {
            loginQQ(context)
        } else if (type == SHARE_MEDIA.WEIXIN) {
            loginWeixin()
        } else {
            //其他渠道登陆
            Log.i(TAG, "loginPlatfrom no platform")
        }
    }

    /**
     * QQ登陆
     */
    fun loginQQ(context: Context) {
        mTencent = Tencent.createInstance(
            "YOUR_QQ_APP_ID",
            MainApplication.mAppContext,
            "com.norbelia.wallpaper.fileprovider"
        )
        // With a session that is already valid, no login starts, and this call produces no
        // callback to the observer.
        if (mTencent != null && !mTencent!!.isSessionValid) {
            val params: MutableMap<String, Any> = HashMap()
            params.put(
                Constants.KEY_SCOPE,
                "all"
            )
            // A context that is not an Activity throws ClassCastException here.
            mTencent?.login(
                context as Activity,
                loginQqListener, params
            )
        }
    }

    /**
     * A public var, so replacing it changes the listener handed to later QQ logins.
     */
    var loginQqListener: QqResponseListener = object : QqResponseListener() {
        override fun doComplete(values: JSONObject?) {
            //登录成功
            initOpenidAndToken(values)
        }
    }

    private fun initOpenidAndToken(jsonObject: JSONObject?) {
        try {
            // getString throws JSONException when a key is missing; the catch below then leaves
            // the session unset and the observer is not notified.
            val token = jsonObject?.getString("access_token")
            val expires = jsonObject?.getString("expires_in")
            val openId = jsonObject?.getString("openid")
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(
                    openId
                )
            ) {
                // The session is set up only when token, expiry and openid are all non-empty.
                mTencent?.setAccessToken(token, expires)
                mTencent?.openId = openId
                // Uses the context saved by loginPlatform, so a direct loginQQ call leaves
                // whatever an earlier call stored, or null.
                getQQUnionInfo(mContext)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取QQ用户信息
     */
    fun getQQUserInfo(context: Context?) {
        // Needs a valid session; without one it returns and nothing is reported.
        if (mTencent != null && mTencent!!.isSessionValid) {
            val mInfo = UserInfo(context, mTencent?.qqToken)
            mInfo.getUserInfo(object : QqResponseListener() {
                override fun doComplete(values: JSONObject?) {
                    if (null != values && values.has("nickname")) {
                        Log.i(TAG, "onComplete: nickname ${values.getString("nickname")}")
                    }
                    if (null != values && values.has("figureurl_qq_2")) {
                        Log.i(TAG, "onComplete: figureurl ${values.getString("figureurl_qq_2")}")
                    }
                    try {

                        // A missing unionid throws and is caught, and the observer is told of the failure.
                        val unionId: String? = values?.getString("unionid")
                        val thirdPartyRes = ThirdPartyRes(
                            SHARE_MEDIA.QQ,
                            mTencent?.accessToken,
                            mTencent?.openId,
                            null,
                            unionId
                        )
                        // Token and openid come from the client state set in initOpenidAndToken,
                        // not from this response.
                        listener?.onSuccess(thirdPartyRes, false)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        listener?.onFailure(e)
                    }
                }
            })
        }
    }

    fun logoutQQ(context: Context) {
        mTencent?.logout(context)
    }

    fun getQQTecent(): Tencent? {
        return mTencent
    }

    /**
     * 微信登录
     */
    fun loginWeixin() {
        val api = WXAPIFactory.createWXAPI(
            MainApplication.mAppContext,
            "YOUR_WEIXIN_APP_ID", true
        )
        api?.registerApp("YOUR_WEIXIN_APP_ID")
        val req = SendAuth.Req()
        // The snsapi_userinfo scope requests authorization to read the user's profile.
        req.scope = "snsapi_userinfo"
        api.sendReq(req)
    }

    var weixinlistener :  WxResponseListener = object : WxResponseListener(){
        override fun onSuccess(wxCode: String?) {
            // A null or empty code is dropped, and the observer hears nothing.
            if (!TextUtils.isEmpty(wxCode)) {
                val thirdPartyRes = ThirdPartyRes(
                    SHARE_MEDIA.WEIXIN,
                    null,
                    null,
                    wxCode
                )
                listener?.onSuccess(thirdPartyRes, false)
            }
        }
    }

    fun getQQUnionInfo(context: Context?) {
        // Runs only once initOpenidAndToken has made the session valid; otherwise it returns
        // silently and the login never reaches the observer.
        if (mTencent != null && mTencent!!.isSessionValid) {
            val unionInfo = UnionInfo(context, mTencent?.qqToken)
            unionInfo.getUnionId(object : QqResponseListener() {
                override fun doComplete(values: JSONObject?) {
                    if (null != values && values.has("nickname")) {
                        Log.i(TAG, "onComplete: nickname ${values.getString("nickname")}")
                    }
                    if (null != values && values.has("figureurl_qq_2")) {
                        Log.i(TAG, "onComplete: figureurl ${values.getString("figureurl_qq_2")}")
                    }
                    try {

                        // A missing unionid throws here, and the catch reports it through
                        // onFailure instead of onSuccess.
                        val unionId: String? = values?.getString("unionid")
                        val thirdPartyRes = ThirdPartyRes(
                            SHARE_MEDIA.QQ,
                            mTencent?.accessToken,
                            mTencent?.openId,
                            null,
                            unionId
                        )
                        listener?.onSuccess(thirdPartyRes, false)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        listener?.onFailure(e)
                    }
                }
            })
        }
    }


}
