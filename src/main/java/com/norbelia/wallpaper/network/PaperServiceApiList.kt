/*
 * Declares the Retrofit endpoints, each path resolved against PaperHttpManager's base URL, and
 * PaperHttpManager.getService builds the implementation. Every call except downloadFile and
 * downloadJsBundle yields an Observable<BaseModelBean>; those two yield a raw ResponseBody from a
 * URL given at call time. Form POSTs send each map entry as a body field, and @QueryMap GETs send
 * each entry as a query parameter. With encoded = false, Retrofit URL-encodes the raw values
 * itself, so callers must not pre-encode them. With Retrofit's RxJava adapter, nothing is sent
 * until the Observable is subscribed.
 */
package com.norbelia.wallpaper.network

import com.common.baselib.customview.BaseModelBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * api 列表
 */
interface PaperServiceApiList {
    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("login/sendSmsCode")
    fun getVerifyCode(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login/loginByPhone")
    fun login(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("login/loginforthird")
    fun loginThird(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * Retrofit keeps the capitals in this path as written; the method sits beside loginThird but
     * posts to a separate path.
     */
    @FormUrlEncoded
    @POST("login/LoginForThirdByPhone")
    fun loginForThirdByPhone(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * 获取组件
     */
    @GET("intf/getZujian")
    fun getZuJian(@QueryMap map: Map<String, String>): Observable<BaseModelBean>

    /**
     * An empty map sends the bare path with no query string.
     */
    @GET("intf/getZujianDetail")
    fun getZujianDetail(@QueryMap map: Map<String, String>): Observable<BaseModelBean>

    /**
     * Callers know this method as getPaperDetailList, but the request goes to getNextWallpaperV2.
     */
    @GET("intf/getNextWallpaperV2")
    fun getPaperDetailList(@QueryMap map: Map<String, String>): Observable<BaseModelBean>

    /**
     * Takes no arguments, so the request is just this path on the base URL.
     */
    @GET("icenter/guessLike")
    fun guessLike(): Observable<BaseModelBean>

    /**
     * 获取锁屏配置
     */
    @GET("intf/getLockscreenConfig")
    fun getLockscreenConfig(@QueryMap map: Map<String, String>): Observable<BaseModelBean>

    /**
     * 下载文件
     */
    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>

    @GET
    fun downloadJsBundle(@Url fileUrl: String?): Observable<ResponseBody>

    /**
     * Same map-to-query shape as getLockscreenConfig, on a separate path.
     */
    @GET("intf/getLockscreenNext")
    fun getLockScreenNext(@QueryMap map: Map<String, String>):Observable<BaseModelBean>

    /**
     * 获取目前线上版本信息
     */
    @GET("intf/updateRemind")
    fun checkNewestAppInfo(@Query("channel") channel:String):Observable<BaseModelBean>

    /**
     * 获取目前线上js版本信息
     */
    @GET("intf/getHotUpdateConfig")
    fun checkNewestJsBundleInfo(@Query("appver") appver:String,@Query("channel") channel: String):Observable<BaseModelBean>

    @GET("album/getRankList")
    fun getRankList(@QueryMap map: Map<String, String>): Observable<BaseModelBean>

    /**
     * getCollectList and the method below take the same map shape; the endpoint, not any map
     * entry, chooses which list is returned.
     */
    @GET("collection/getCollectionList")
    fun getCollectList(@QueryMap map: Map<String, String>): Observable<BaseModelBean>
    @GET("collection/getPcCollectionList")
    fun getPcCollectionList(@QueryMap map: Map<String, String>): Observable<BaseModelBean>
    /**
     * 添加关注
     */
    @FormUrlEncoded
    @POST("user/coverage")
    fun follow(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * 添加收藏
     */
    @FormUrlEncoded
    @POST("collection/addCollection")
    fun addCollection(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * 删除收藏
     */
    @FormUrlEncoded
    @POST("collection/cancelCollection")
    fun cancelCollection(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * 上报mid
     */
    @FormUrlEncoded
    @POST("user/reportMid")
    fun reportMid(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("user/editUserinfo")
    fun updateUserinfo(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * 查询收藏
     */
    @GET("collection/getCollectionIds")
    fun getCollectionIds(@QueryMap map: Map<String, String>):Observable<BaseModelBean>

    /**
     * 查询关注列表
     */
    @GET("user/coverageList")
    fun getCoverageList(@QueryMap map: Map<String, String>):Observable<BaseModelBean>

    /**
     * Shares getCoverageList's map-to-query shape, under the coverageSearch path.
     */
    @GET("user/coverageSearch")
    fun getCoverageSearch(@QueryMap map: Map<String, String>):Observable<BaseModelBean>

    /**
     * 获取消息列表
     */
    @GET("user/message")
    fun getMsgList(@QueryMap map: Map<String, String>):Observable<BaseModelBean>

    /**
     * 获取未读消息数量
     */
    @GET("user/unreadMessage")
    fun getUnreadMsgCount():Observable<BaseModelBean>

    /**
     * 设置信息已读
     */
    @FormUrlEncoded
    @POST("user/readMessage")
    fun readMessage(@FieldMap(encoded = false) map: Map<String, String>):Observable<BaseModelBean>

    /**
     * 查询推送状态
     */
    @GET("intf/getPushOpen")
    fun getPushStatus():Observable<BaseModelBean>

    /**
     * 上报推送状态
     */
    @FormUrlEncoded
    @POST("intf/reportPushOpen")
    fun reportPushOpen(@FieldMap(encoded = false) map: Map<String, String>):Observable<BaseModelBean>

    /**
     * The method name and the path differ; the request goes to api/activejl.
     */
    @FormUrlEncoded
    @POST("api/activejl")
    fun reportPromoteData(@FieldMap(encoded = false) map: Map<String, String>):Observable<BaseModelBean>

    /**
     * Plain GET with no arguments; the path is getAdContro, spelled exactly as written here.
     */
    @GET("intf/getAdContro")
    fun getAdContro():Observable<BaseModelBean>

    /**
     * 获取广告配置信息
     */
    @GET("intf/getAdInfo")
    fun getAdConfigInfo(@QueryMap map: Map<String, String>):Observable<BaseModelBean>
    
    /**
     * 日常任务
     */
    @GET("task/getDailyTaskOpen")
    fun getDailyTaskOpen():Observable<BaseModelBean>
    /**
     * getTaskV2 and getTask take no arguments and differ only in path.
     */
    @GET("task/getTaskV2")
    fun getTaskV2():Observable<BaseModelBean>
    @GET("task/getTask")
    fun getTask():Observable<BaseModelBean>
    /**
     * Named getDailyTaskConfig, but calls task/getDailyTask.
     */
    @GET("task/getDailyTask")
    fun getDailyTaskConfig():Observable<BaseModelBean>
    /**
     * doTask and doTaskV2 post the same map shape; which one is called decides the server path.
     */
    @FormUrlEncoded
    @POST("task/addBdou")
    fun doTask(@FieldMap(encoded = false) map: Map<String, String>):Observable<BaseModelBean>
    @FormUrlEncoded
    @POST("task/addBdouV2")
    fun doTaskV2(@FieldMap(encoded = false) map: Map<String, String>):Observable<BaseModelBean>

    /**
     * A form POST, so the map travels in the request body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("intf/getBelong")
    fun getPhoneBelong(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * getBuyedList and getPcBuyedList differ only in path.
     */
    @GET("wallpaper/buyList")
    fun getBuyedList(@QueryMap map: Map<String, String>): Observable<BaseModelBean>
    @GET("wallpaper/pcBuyList")
    fun getPcBuyedList(@QueryMap map: Map<String, String>): Observable<BaseModelBean>
    /**
     * This path starts with a capital C, which Retrofit sends unchanged.
     */
    @FormUrlEncoded
    @POST("intf/CancelUse")
    fun cancelUseList(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * Posts to intf/buy even though the method is named useBuyPaper.
     */
    @FormUrlEncoded
    @POST("intf/buy")
    fun useBuyPaper(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    @GET("user/systemMessage")
    fun getSystemMsgList(@QueryMap map: Map<String?, String?>):Observable<BaseModelBean>

    /**
     * Form POST, so the feedback fields travel in the body.
     */
    @FormUrlEncoded
    @POST("icenter/addFeedback")
    fun feedback(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * Map entries become the query string of intf/useList.
     */
    @GET("intf/useList")
    fun getUseList(@QueryMap map: Map<String, String>):Observable<BaseModelBean>

    /**
     * Form POST, so the phone-change fields stay out of the URL.
     */
    @FormUrlEncoded
    @POST("icenter/changePhone")
    fun changePhone(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseModelBean>

    /**
     * Query-map GET; every map entry appears in the URL.
     */
    @GET("intf/getUserUpload")
    fun getUserUpload(@QueryMap map: Map<String, String>):Observable<BaseModelBean>
}
