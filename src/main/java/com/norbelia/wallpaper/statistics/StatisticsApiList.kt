/*
 * Declares the Retrofit endpoints used by SAStatistics (statistics) and TestApi (test). Their
 * paths resolve against the base host of whichever NetworkApi creates the proxy.
 */
package com.norbelia.wallpaper.statistics

import com.common.baselib.customview.BaseModelBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface StatisticsApiList {
    @POST(" mb/mat/reco")
    fun reco(@Body body: RequestBody): Observable<Response<String>>


    /**
     * Each map entry becomes one query parameter on GET dot, e.g.
     * type=upgrade&action=upgrade_show.
     */
    @GET("dot")
    fun statistics(@QueryMap body: Map<String, String>): Observable<Response<String>>

    //广告接口
    @GET("sample-user/testconfig/-/raw/main/mytest.json")
    fun getAdControl(): Observable<BaseModelBean>

    //资源，测试用
    @GET("sample-user/testconfig/-/raw/main/shantech.json")
    fun test(): Observable<Response<String>>
}
