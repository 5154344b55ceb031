/*
 * Follows the same single-instance NetworkApi pattern as SAStatistics, but points at its own host
 * and fetches a test resource. test() builds the request and wraps logging callbacks in an
 * SaObserver. It stops early with a ConnectException when a network is required but missing.
 * Otherwise it subscribes on the IO scheduler and delivers results on the main thread. The
 * subscribe helper forwards a BaseModelBean request to the inherited NetworkApi.subscribe.
 */
package com.norbelia.wallpaper.statistics

import android.util.Log
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.util.NetUtil
import com.common.network.base.NetworkApi
import com.common.network.errorhandler.ExceptionHandler
import com.common.network.observer.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.net.ConnectException

class TestApi  private constructor() : NetworkApi() {
    /**
     * The identity function leaves responses untouched, so any checking is left to the observer.
     */
    override fun <T> getAppErrorHandler(): Function<T, T> {
        return Function { response -> response }
    }


    override fun getInterceptor() = null

    /**
     * Online and test return the same host, so both environments fetch from one place.
     */
    override fun getOnline() = STATISTICS_HOST

    override fun getTest() = STATISTICS_HOST

    /**
     * The nested holder object gives one lazily created TestApi shared by all callers.
     */
    private object Holder {
        val holder = TestApi()
    }

    companion object {
        private const val TAG = "TestApi"
        const val STATISTICS_HOST = "https://gitlab.com/"
        val instance: TestApi = Holder.holder
        fun <T> getService(service: Class<T>): T {
            return instance.getRetrofit(service).create(service)
        }


        /**
         * Forwards to the inherited subscribe. The result class defaults to BaseModelBean and
         * isArray defaults to false, and both are passed through unchanged.
         */
        fun <T> subscribe(request: Observable<BaseModelBean>, observer: BaseObserver<T>, clazz: Class<*> = BaseModelBean::class.java,
                          isArray: Boolean = false) {
            this.instance.subscribe(request, observer, clazz, isArray)
        }

        @JvmStatic
        fun test(body: Map<String, String>? = null, needNetwork: Boolean = true) {
            // Building the request sends nothing; no call happens until it is subscribed below.
            val request = getService(StatisticsApiList::class.java).test()
            val observer = SaObserver<Response<String>>(null, object : MvvmNetworkObserver<Response<String>> {
                override fun onSuccess(data: Response<String>, isFromCache: Boolean) {
                    // On success the raw response body is logged.
                    Log.e(TAG, "track onSuccess   " + data.body())

                }

                override fun onFailure(e: Throwable) {
                    Log.i(TAG, "track onFailure")
                }

            })
            // Offline with needNetwork true: the observer receives the error directly and no
            // request is made.
            if (needNetwork && !NetUtil.isNetworkConnected()) {
                observer.onError(ExceptionHandler.handleException(ConnectException("network error")))
                return
            }
            // The request runs on the IO scheduler and delivers on the main thread, so callbacks
            // may touch views.
            request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
        }

        @JvmStatic
        fun getAdControl() {
        }
    }
}
