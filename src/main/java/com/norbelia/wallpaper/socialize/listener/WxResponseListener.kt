/*
 * Weixin authorization callback: subclasses supply onSuccess, while onError and onCancel both go
 * to an empty onComplete.
 */
package com.norbelia.wallpaper.socialize.listener

abstract class WxResponseListener {
    abstract fun onSuccess(wxCode : String?)

    fun onError(code: Int, errorMsg: String?) {
        onComplete()
    }

    fun onCancel() {
        onComplete()
    }

    fun onComplete() {

    }


}
