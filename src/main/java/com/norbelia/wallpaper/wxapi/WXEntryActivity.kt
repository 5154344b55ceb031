/*
 * Receives results that the WeChat SDK delivers to this activity. In onCreate and onNewIntent,
 * regToWx builds an IWXAPI and passes the current intent to handleIntent with this activity as the
 * handler. The SDK then calls onReq or onResp. Only authorization responses are forwarded, through
 * parseLoginResp, to the listener held by ThirdPartyApi. Both callbacks finish the activity.
 */
package com.norbelia.wallpaper.wxapi

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.common.baselib.util.ToastUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norbelia.wallpaper.socialize.listener.WxResponseListener
import com.norbelia.wallpaper.socialize.manager.ThirdPartyApi

class WXEntryActivity : Activity() ,IWXAPIEventHandler{
    private var api:IWXAPI? = null
    private val wxReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            api?.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        regToWx()
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is replaced before regToWx so that handleIntent parses the new delivery
        // instead of the one the activity started with.
        setIntent(intent)
        regToWx()
    }

    override fun onReq(req: BaseReq?) {

        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Other response types are ignored, but the activity is still finished.
        if(resp is SendAuth.Resp){
            parseLoginResp(
                this,
                resp, ThirdPartyApi.instance.weixinlistener
            )
        }
        finish()
    }

    /**
     * Maps errCode to one listener call: ERR_OK gives onSuccess with the authorization code, user
     * cancel gives onCancel, and denial or any other code gives onError. If the listener is null,
     * no callback runs, but the log line is still built and written for non-OK codes.
     */
    protected fun parseLoginResp(activity: Activity?, resp: SendAuth.Resp, listener: WxResponseListener?) {
        val mLog = StringBuilder()
        mLog.append("api =授权; type = weixin; code =")
        mLog.append(resp.errCode)
        if (listener != null) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK ->{
                    listener.onSuccess(resp.code)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL ->{
                    ToastUtil.show("用户取消授权")
                    mLog.append(";用户取消授权")
                    listener.onCancel()
                }

                BaseResp.ErrCode.ERR_AUTH_DENIED ->{
                    // A toast is shown only for cancel and denial, not for unknown codes.
                    ToastUtil.show("用户拒绝授权")
                    mLog.append(";用户拒绝授权")
                    listener.onError(resp.errCode,"用户拒绝授权")
                }

                else ->{
                    mLog.append(";未知错误")
                    listener.onError(resp.errCode,"未知错误")
                }
            }
        }
        mLog.append(";other =$resp")
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            Log.e(TAG, mLog.toString())
        }
    }

    private  val TAG = "WXEntryActivity"

    private fun regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        if (api == null) return
        try {
            // The SDK calls this activity's onReq or onResp from inside handleIntent. Any
            // exception is printed instead of propagated.
            api!!.handleIntent(intent,this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
