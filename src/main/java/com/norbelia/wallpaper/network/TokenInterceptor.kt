/*
 * PaperHttpManager.getInterceptor installs this class. It reads each body fully into a string to
 * check errno, then gives the caller a rebuilt response carrying the same text and content type. A
 * body that is not JSON, or has no integer errno, is only logged, and the response still returns.
 * Android forbids network calls on the main thread, so intercept runs elsewhere, and the dialog
 * has to be posted with runOnUiThread.
 */
package com.norbelia.wallpaper.network

import com.common.baselib.BaseApplication
import com.common.baselib.router.HyRouter
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.util.DialogUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Reads every response body; when errno is 401 it prompts the user to log in again. It returns a
 * rebuilt response, or throws when the body cannot be read.
 */
class TokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
       var responseString = ""
        val response = chain.proceed(chain.request())
        var mediaType: MediaType? = null
        try {
            // string() consumes and closes the body, so the original body cannot be passed on;
            // that is why a new response is built at the end.
            responseString = response.body()?.string() ?: ""
            mediaType = response.body()?.contentType()
            try {
                //先拿到json对象,然后对code进行判断,若登录失效则提示重新登录
                val responseObj = JSONObject(responseString)
                // JSONObject and getInt throw on non-JSON text or on a missing or non-numeric
                // errno; the inner catch lets such responses continue.
                val code = responseObj.getInt("errno")
                // Each 401 response posts its own dialog. With no application context or no top
                // activity, no dialog is shown and the response still returns.
                if(401 == code){
                    val mainApp: BaseApplication? = MainApplication.mAppContext
                    if(null != mainApp){
                        val activity = mainApp.top_activity
                        if (null != activity) {
                            activity.runOnUiThread(Runnable {
                                DialogUtil.showTextDialog(
                                    activity,
                                    "温馨提示",
                                    "您的登录信息已失效，请重新登录",
                                    "",
                                    "登录",
                                    {
                                        (activity.application as MainApplication).logout()
                                    },
                                    {
                                        (activity.application as MainApplication).logout()
                                        // Both callbacks log out; only this one also opens
                                        // /page/login.
                                        HyRouter.create("/page/login").open(activity);
                                    },
                                    android.view.Gravity.CENTER
                                )
                            })
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            // The body could not be read: the caller gets the failure, not an empty success.
            throw e as? IOException ?: IOException(e)
        }


        // Built from the string read above with the original content type; for example, a body
        // {"errno":0} reaches the caller with the same text.
        return response.newBuilder()
            .body(ResponseBody.create(mediaType, responseString)).build()
    }
}
