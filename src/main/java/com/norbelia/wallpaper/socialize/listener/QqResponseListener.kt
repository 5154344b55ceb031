/*
 * Adapts the QQ SDK's UI callbacks so that subclasses handle only a non-empty JSON result.
 * onComplete drops null responses and empty objects with an error log and passes anything else to
 * doComplete. Error, cancel and warning events are only logged, after the base class has run.
 */
package com.norbelia.wallpaper.socialize.listener

import android.util.Log
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject

abstract class QqResponseListener : DefaultUiListener() {
    private val TAG = "LoginQqListener"
    override fun onComplete(response: Any?) {
        super.onComplete(response)
        if (null == response) {
            Log.e(TAG, "onComplete: 返回为空")
            return
        }

        // A non-null response that is not a JSONObject throws ClassCastException at this cast.
        val jsonResponse = response as JSONObject
        if (null != jsonResponse && jsonResponse.length() == 0) {
            Log.e(TAG, "onComplete: 返回为空")
            return
        }else{
            Log.i(TAG, "onComplete")
            doComplete(jsonResponse)
        }
    }

    override fun onError(e: UiError?) {
        super.onError(e)
        Log.e(TAG, "onError: ${e?.errorDetail}")
    }

    override fun onCancel() {
        super.onCancel()
        Log.i(TAG, "onCancel:")
    }

    override fun onWarning(cancel: Int) {
        super.onWarning(cancel)
        Log.w(TAG, "onWarning: $cancel")
    }

    /**
     * Called only with a non-null, non-empty object, despite the nullable parameter.
     */
    abstract fun doComplete(values: JSONObject?)
}
