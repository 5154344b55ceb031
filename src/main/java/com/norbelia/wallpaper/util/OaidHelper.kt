/*
 * Starts the device-identifier SDK with this object as its listener. When the SDK calls back, it
 * stores the OAID in a shared constant and passes a text summary of the support flag and three
 * identifiers to the optional listener. Call getDeviceIds first; the results arrive later through
 * OnSupport.
 */
package com.norbelia.wallpaper.util

import android.content.Context
import android.util.Log

import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.common.baselib.constant.Constant

class OaidHelper(private val _listener: AppIdsUpdater?) : IIdentifierListener {

    interface AppIdsUpdater {
        fun OnIdsAvalid(ids: String?)
    }

    fun getDeviceIds(cxt: Context) {
        System.currentTimeMillis()
        // Passes this instance as the SDK listener; the returned code is only logged below.
        val ret = CallFromReflect(cxt)
        System.currentTimeMillis()
        Log.d(this::class.java.simpleName, "return value: $ret")
    }

    fun CallFromReflect(cxt: Context?): Int {
        return MdidSdkHelper.InitSdk(cxt, true, this)
    }

    override fun OnSupport(isSupport: Boolean, _supplier: IdSupplier) {
        val oaid: String? = _supplier.getOAID()
        val vaid: String? = _supplier.getVAID()
        val aaid: String? = _supplier.getAAID()

        val ids = StringBuilder()
        // Stored before the summary is built, so Constant.OAID is set even without a listener; a
        // null identifier is appended below as the text null.
        Constant.OAID = oaid
        ids.append("support: ").append(if (isSupport) "true" else "false").append("\n")
        ids.append("OAID: ").append(oaid).append("\n")
        ids.append("VAID: ").append(vaid).append("\n")
        ids.append("AAID: ").append(aaid).append("\n")

        val idbuf = ids.toString()
        Log.i(TAG, idbuf)
        if (_listener != null) {
            _listener.OnIdsAvalid(idbuf)
        }
    }

    companion object {
        private const val TAG = "OaidHelper"
    }
}
