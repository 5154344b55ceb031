/*
 * Sends analytics events as GET query parameters to a fixed host through a single NetworkApi
 * instance. The string overload of track packs its fields into a StatisticsReq. The StatisticsReq
 * overload turns it into a map with ObjectUtil. The map overload sends it through
 * StatisticsApiList.statistics on the IO scheduler. Results are only logged. When a network is
 * required but missing, the observer gets a ConnectException error and no request is made.
 */
package com.norbelia.wallpaper.statistics

import android.util.Log
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.util.NetUtil
import com.common.network.base.NetworkApi
import com.common.network.errorhandler.ExceptionHandler
import com.norbelia.wallpaper.util.ObjectUtil
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.net.ConnectException

class SAStatistics private constructor() : NetworkApi() {
    /**
     * Passes every response through unchanged, so no app-level check is applied to statistics
     * replies.
     */
    override fun <T> getAppErrorHandler(): Function<T, T> {
        return Function { response -> response }
    }

    override fun getInterceptor() = null

    /**
     * Online and test both resolve to the same host, so the environment switch does not change
     * where events go.
     */
    override fun getOnline() = STATISTICS_HOST

    override fun getTest() = STATISTICS_HOST

    /**
     * Holding the instance in a nested object lets JVM class initialisation create exactly one
     * SAStatistics.
     */
    private object Holder {
        val holder = SAStatistics()
    }

    companion object {
        private const val TAG = "SAStatistics"
        const val STATISTICS_HOST = "http://stats.example/"
        val instance: SAStatistics = Holder.holder
        fun <T> getService(service: Class<T>): T {
            // Builds a Retrofit proxy for the given interface from this instance's Retrofit setup.
            return instance.getRetrofit(service).create(service)
        }
        @JvmStatic
    fun track(type: String, action: String, ex1: String? = null, ex2: String? = null) {
        // Each call builds a fresh StatisticsReq; ex1 and ex2 stay null unless passed.
        track(StatisticsReq().also {
            it.type = type
            it.action = action
            it.ex1 = ex1
            it.ex2 = ex2
        })
    }
        @JvmStatic
        fun track(body: StatisticsReq) = track(ObjectUtil.objToMap(body))

        @JvmStatic
        fun track(body: Map<String, String>, needNetwork: Boolean = true) {
            val observer = SaObserver<Response<String>>(null, object : MvvmNetworkObserver<Response<String>> {
                override fun onSuccess(data: Response<String>, isFromCache: Boolean) {
                    Log.i(TAG, "track onSuccess $body")
                }

                override fun onFailure(e: Throwable) {
                    Log.i(TAG, "track onFailure $body")
                }
            })
            // With needNetwork false, the request is attempted even when offline.
            if (needNetwork && !NetUtil.isNetworkConnected()) {
                // The offline case goes to the same observer as a real network failure, so callers
                // see one error path.
                observer.onError(ExceptionHandler.handleException(ConnectException("network error")))
                return
            }
            // There is no observeOn here, so the logging callbacks are not moved to the main
            // thread.
            getService(StatisticsApiList::class.java).statistics(body).subscribeOn(Schedulers.io()).subscribe(observer)
        }
    }
}
