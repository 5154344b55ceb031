/*
 * Configures the app's single NetworkApi. It supplies the base URL, installs TokenInterceptor on
 * the client, and turns any BaseModelBean whose errno is not 0 into a thrown ServerException. The
 * companion holds the one instance, creates Retrofit service proxies from it, and passes subscribe
 * and refreshClient calls on to it, so callers go through the companion and never build the class
 * themselves.
 */
package com.norbelia.wallpaper.network

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.network.base.NetworkApi
import com.common.network.errorhandler.ExceptionHandler
import com.common.network.observer.BaseObserver
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.Interceptor

/**
 * 数据请求服务管理
 */
class PaperHttpManager private constructor() : NetworkApi() {

    /**
     * getOnline and getTest return the same base URL, so either environment reaches the same host.
     */
    public override fun getOnline(): String {
        return "https://wallpaper-api.example/"
    }

    public override fun getTest(): String {
        return "https://wallpaper-api.example/"
    }

    /**
     * Every answer passes TokenInterceptor, which asks for a new login when the token expired.
     */
    override fun getInterceptor(): Interceptor {
        return TokenInterceptor()
    }

    /**
     * Because the constructor is private, Holder is the only place a PaperHttpManager is created.
     */
    private object Holder {
        val holder = PaperHttpManager()
    }

    override fun <T> getAppErrorHandler(): Function<T, T> {
        // Values that are not a BaseModelBean, and beans with errno 0, pass through unchanged. A
        // bean with errno 401, for example, throws a ServerException carrying code 401, the bean's
        // data, and an empty msg when the bean's msg is null.
        return Function { response ->
            if (response is BaseModelBean) {
                if (response.errno != 0) {
                    val exception = ExceptionHandler.ServerException()
                    exception.code = response.errno
                    exception.msg = if (response.msg != null) response.msg else ""
                    exception.data = response.data
                    throw exception
                }
            }
            response
        }
    }

    companion object {
        /**
         * 获取Instance
         */
        val instance: PaperHttpManager = Holder.holder

        /**
         * 原生服务
         */
        fun <T> getService(service: Class<T>): T {
            return instance.getRetrofit(service).create(service)
        }

        /**
         * 默认服务列表
         */
        fun getService(): PaperServiceApiList {
            return getService(PaperServiceApiList::class.java)
        }

        val service: PaperServiceApiList
            @JvmName("service") get() = getService()

        /**
         * 网络请求
         */
        fun <T> subscribe(request: Observable<BaseModelBean>,
                          observer: BaseObserver<T>, clazz: Class<*> = BaseModelBean::class.java, isArray: Boolean = false) {
            instance.subscribe(request, observer, clazz, isArray)
        }
        fun <T> subscribe(request: Observable<BaseModelBean>, baseModel: MvvmBaseModel<T>, clazz: Class<*> = BaseModelBean::class.java, isArray: Boolean = false) {
            // The model is cast to MvvmNetworkObserver and serves as both model and observer, so
            // it must implement that interface or the cast throws ClassCastException.
            instance.subscribe(request, BaseObserver(baseModel, baseModel as MvvmNetworkObserver<T>), clazz, isArray)
        }
        
        fun refreshClient() {
            instance.refreshClient()
        }
    }

}
