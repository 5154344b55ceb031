/*
 * Exposes Android features to React Native JavaScript through one bridge module. JS calls
 * `finishActivity`, `toNativePage` or `requestNative` with a function name and a JSON string.
 * `requestNative` dispatches on that name to local work such as caching view history, setting
 * wallpapers, tracking statistics, writing preferences, sending local broadcasts and saving
 * images. Replies go back as device events through `sendEventToRn`, whose event name matches the
 * request name. Wallpaper setting lives in the companion so `downloadVideo` can reuse it, and it
 * acts only on the activity that `MainApplication` records as top. Shared state lives in `SpUtil`
 * preferences and static fields on `Consts` and `MainApplication`.
 */
package com.norbelia.wallpaper.reactnative

import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.common.baselib.BaseApplication
import com.common.baselib.constant.Constant
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.util.FastClickUtils
import com.common.baselib.util.FileUtils
import com.common.baselib.util.SpUtil
import com.common.baselib.util.ToastUtil
import com.common.network.observer.BaseObserver
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.PaperListBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.HistoryBean
import com.norbelia.wallpaper.downloader.Downloader
import com.norbelia.wallpaper.network.PaperHttpManager
import com.norbelia.wallpaper.service.VideoLiveWallpaper
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.statistics.StatisticsReq
import com.norbelia.wallpaper.util.DownloadUtil
import com.norbelia.wallpaper.util.ThreadManager
import com.norbelia.wallpaper.util.WallpaperUtil
import com.norbelia.wallpaper.widget.ShareDialog
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import org.json.JSONObject

/**
 * The constructor context is nullable and stored as `reactContext`, which routing and broadcasts
 * use, while `sendEventToRn` uses the inherited `reactApplicationContext` instead.
 */
class RnCallNativeUtil(var reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext), MvvmNetworkObserver<BaseModelBean> {

    /**
     * Also returned by `getName`, so JS finds the module under this exact string and renaming it
     * breaks every JS lookup.
     */
    private val TAG = "RnCallNativeUtil"

    /**
     * Closes the activity held in `top_activity` only when `FastClickUtils.isCanClick` allows it
     * and one is recorded; otherwise the call is dropped and JS gets no reply.
     */
    @ReactMethod
    fun finishActivity() {
        Log.e(TAG, "finishActivity topActivityName : " + MainApplication.mAppContext?.top_activity)
        if (FastClickUtils.isCanClick() && MainApplication.mAppContext?.top_activity != null) {
            MainApplication.mAppContext?.top_activity?.finish()
        }
    }

    /**
     * RN 想要打开native页面
     */
    @ReactMethod
    fun toNativePage(schema: String?, args: String?) {
        // A null or empty schema returns before the router is touched.
        if (TextUtils.isEmpty(schema)) {
            return
        }
        Log.v(TAG, "toNativePage-----schema: $schema  args: $args")
        // The args string is passed unparsed under the key "args", so the opened page must decode
        // it; with null args the bundle stays empty.
        val bundle = Bundle()
        if (args != null) {
            bundle.putString("args", args)
        }
        // Routing starts from `reactContext`, which the constructor allows to be null.
        HyRouter.create(schema).addExtras(bundle).open(reactContext)
    }

    /**
     * Replies are asynchronous events rather than return values, so JS must listen for an event
     * named like `funName` (for example "GETAPPINFO"); names with no branch fall through and do
     * nothing.
     */
    @ReactMethod
    fun requestNative(funName: String?, args: String?) {
        Log.v(TAG, "requestToNative-function: $funName args: $args")
        when (funName) {
            "GET_USER_INFO" -> sendUserInfo()
            //save exposure
            "UPLOAD_VIEWED" -> {
                // args must be a JSON object matching `PaperListBean.ListBean`.
                val bean = JSON.parseObject(
                    args,
                    PaperListBean.ListBean::class.java
                )
                val id = bean.id
                //wid  type 不存在不缓存
                if (id.isNullOrEmpty() || bean.type == null) {
                    return
                }
                //游客不缓存
                val token = TokenManger.getToken()
                // Only signed-in users, identified by a non-empty token, get history stored.
                if (token.isNullOrEmpty()) {
                    return
                }
                // Type 1 records the `image` field and every other type records `url`, e.g. type 1
                // stores `bean.image` and type 2 stores `bean.url`; an empty choice stops here.
                val type = bean.type
                var url: String?
                url = if (type != null && type == 1) {
                    bean.image
                } else {
                    bean.url
                }
                if (url.isNullOrEmpty()) {
                    return
                }
                // The `!!` on id and type are covered by the checks above; the token is read
                // again, so this relies on `getToken` still being non-empty.
                val historyBean = HistoryBean(
                    bean.id!!,
                    bean.title ?: "",
                    url,
                    System.currentTimeMillis(),
                    bean.type!!,
                    TokenManger.getToken()!!
                )
                // The DAO write runs on a `ThreadManager` worker instead of the bridge thread, and
                // it is skipped when `mHistoryDao` is null.
                ThreadManager.get().execute(object : Runnable {
                    override fun run() {
                        MainApplication.mHistoryDao?.insertOrUpdate(historyBean)
                    }
                })
            }

            "SET_WALLPAPER" -> {
                setWallPaper(args)
            }
            "SENSOR_TRACK" -> {
                // args is parsed into a `StatisticsReq` and handed as-is to `SAStatistics.track`.
                val req = JSON.parseObject(args, StatisticsReq::class.java)
                SAStatistics.track(req)
            }
            "GETAPPINFO" -> {
                sendAppInfo()
            }
            "OPEN_VIDEO_RING" -> {
                // Answers with the RING_OPEN preference, which reads as true when it has never
                // been saved.
                sendEventToRn(
                    "OPEN_VIDEO_RING",
                    SpUtil.getInstace().getBoolean("RING_OPEN", true)
                )
            }
            "NEWEST_BUNDLE" -> {
                // `HOME_IS_READY` is set before the check; when `NEED_UPDATE_RN` is set,
                // `refreshJSBundle` runs and no NEWEST_BUNDLE event is sent from here, otherwise
                // true is sent at once.
                MainApplication.HOME_IS_READY = true
                if (MainApplication.NEED_UPDATE_RN) {
                    Downloader.refreshJSBundle()
                } else {
                    sendEventToRn("NEWEST_BUNDLE", true)
                }
            }
            "FIRST_OPEN_TIME" -> {
                // Sends the stored FIRST_OPEN value as a decimal string, which is "0" when nothing
                // was stored.
                sendEventToRn(
                    "FIRST_OPEN_TIME",
                    SpUtil.getInstace().getLong("FIRST_OPEN", 0L).toString()
                )
            }
            "SHOW_SHARE_DIALOG" -> {
                if (args != null) {
                    // Malformed args throws `JSONException` out of this call; missing keys become
                    // empty strings through `optString`, and no dialog appears without a top
                    // activity.
                    val obj = JSONObject(args)
                    val title = obj.optString("title")
                    val desc = obj.optString("desc")
                    val link = obj.optString("link")
                    val imgUrl = obj.optString("imgUrl")
                    MainApplication.mAppContext?.top_activity?.let {
                        ShareDialog(
                            it,
                            title,
                            desc,
                            link,
                            imgUrl
                        ).show()
                    }
                }
            }

            "TASK_COMMENT_DONE" -> {
                // -1 stops counting; any other value is incremented and persisted, e.g. 2 becomes
                // 3 and 3 is saved under TASK_COMMENT_DONE.
                if (Consts.DO_TASK_COMMENT_COUNT != -1) {
                    Consts.DO_TASK_COMMENT_COUNT++
                    SpUtil.getInstace()
                        .save("TASK_COMMENT_DONE", Consts.DO_TASK_COMMENT_COUNT)
                }
            }
            "TASK_COLLECT_DONE" -> {
                // Same rule as the comment counter: -1 freezes it, otherwise it increments and is
                // saved under TASK_COLLECT_DONE.
                if (Consts.DO_TASK_COLLECT_COUNT != -1) {
                    Consts.DO_TASK_COLLECT_COUNT++
                    SpUtil.getInstace()
                        .save("TASK_COLLECT_DONE", Consts.DO_TASK_COLLECT_COUNT)
                }
            }
            "TASK_CONFIG_OPEN" -> {
                // Reports true when `TASK_CONFIG_INFO` or its `is_open` is null.
                sendEventToRn("TASK_CONFIG_OPEN", Consts.TASK_CONFIG_INFO?.is_open ?: true)
            }
            "SAVE_HOR_IMG" -> {
                if (args != null) {
                    // args is the image URL; Glide fetches it into a cache file, and
                    // `onResourceReady` copies that file to the gallery. A failed load is ignored
                    // and JS is not told.
                    Glide.with(MainApplication.mAppContext)
                        .downloadOnly()
                        .load(args)
                        .listener(object : RequestListener<File> {
                            override fun onResourceReady(
                                resource: File?,
                                model: Any?,
                                target: Target<File>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                // A null resource passes a null path on to `FileUtils.copyFile`.
                                saveToAlbum(MainApplication.mAppContext, resource?.absolutePath)
                                // Returning false lets Glide carry on with its normal handling of
                                // the result.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<File>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                        }).preload()
                }
            }
            "SWITCH_HOR_TAB" -> {
                val context = reactContext
                if (context != null) {
                    // Local broadcasts reach only receivers registered with
                    // `LocalBroadcastManager` in this process for this exact action string.
                    val intent = Intent("INTENT_FILTER_TO_STATIC_VIEW")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }
            "SWITCH_DIY_TAB" -> {
                val context = reactContext
                if (context != null) {
                    val intent = Intent("INTENT_FILTER_TO_DIY_VIEW")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }

            "WX_QQ_SKIN_SWITCH" -> {
                if (args != null) {
                    // "0" is stored directly. Any other value restores GLOBAL_PAPER_LAST_SET and
                    // falls back to args as an int: args "2" with stored 1 saves 1, and with
                    // nothing stored saves 2. Non-numeric args throw `NumberFormatException` from
                    // `toInt`.
                    if ("0" == args) {
                        SpUtil.getInstace()
                            .save("GLOBAL_PAPER_SET", args.toInt())
                    } else {
                        val lastSet = SpUtil.getInstace().getInt("GLOBAL_PAPER_LAST_SET", args.toInt())
                        SpUtil.getInstace().save("GLOBAL_PAPER_SET", lastSet)
                    }
                    // Pushes the app info again so JS sees the new `globalPaperSet` value.
                    sendAppInfo()
                }
            }

            "WX_SKIN_SET_CALLBACK" -> {
                val context = reactContext
                if (context != null) {
                    val intent = Intent("WX_SKIN_SET_RET")
                    // args is forwarded unparsed as the "url" extra and may be null.
                    intent.putExtra("url", args)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }
            }
        }
    }


    /**
     * Builds a flat map and sends it to JS as JSON text, not as an object. A null `CHANNEL`
     * becomes "no", `appver` is always "1.0.0", and `globalPaperSet` is a string that defaults to
     * "0".
     */
    fun sendAppInfo() {
        val map = HashMap<String, Any?>()
        map["channel"] = MainApplication.CHANNEL ?: "no"
        map["appver"] = "1.0.0"
        map["mid"] = Constant.DEVICE_ID
        map["deviceStatus"] = Consts.DEVICE_STATUS
        map["model"] = Build.MODEL
        map["globalPaperSet"] = SpUtil.getInstace().getInt("GLOBAL_PAPER_SET", 0).toString()
        val data = JSONObject(map).toString()
        sendEventToRn(
            "GETAPPINFO",
            data
        )
    }

    fun sendUserInfo() {
        // The user info is serialized with fastjson and sent to JS as a JSON string.
        sendEventToRn("GET_USER_INFO", JSON.toJSONString(TokenManger.getUserInfo()))
    }

    override fun getName(): String {
        return TAG
    }

    /**
     * 发送事件到RN
     *
     * @param eventName 发送时间指定的名称
     * @param params    参数
     */
    fun sendEventToRn(eventName: String, params: Any?) {
        // Without a catalyst instance the event is dropped rather than queued, so events sent
        // before the JS runtime is up are lost.
        if (reactApplicationContext == null || !reactApplicationContext.hasCatalystInstance()) {
            return
        }
        reactApplicationContext.getJSModule(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
        )?.emit(eventName, params)
    }

    /**
     * Exported to JS when the module starts. The page paths are the schemas JS passes to
     * `toNativePage`, and each function-name value equals its key so JS can pass the constant
     * straight as `funName` or listen with it as an event name.
     */
    override fun getConstants(): MutableMap<String, Any> {
        val constants = HashMap<String, Any>()
        constants["MOVIE_LIST"] = "/page/movieList"
        constants["STATIC_LIST"] = "/page/staticList"
        constants["MOVIE_PROFILE"] = "/page/movieProfile"
        constants["PROFILE"] = "/page/profile"
        constants["PAPER_CLASSIFY"] = "/page/paperClassify"
        constants["PAPER_SEARCH"] = "/page/paperSearch"
        constants["WEB_VIEW"] = "/page/webview"
        constants["PUSH_VIEW"] = "/page/pushView"
        constants["PAGE_RANK"] = "/page/rankList"
        constants["PAGE_ALBUM"] = "/page/widgetHome"
        constants["PAGE_TASK_CENTER"] = "/page/taskCenter"
        constants["PAGE_HOR_DETAIL_VIEW"] = "/page/horizontalDetailView"
        constants["PAGE_CROP_VIEW"] = "/page/cropWallpaper"
        constants["PAGE_WX_SKIN"] = "/page/wxSkinView"
        constants["PAGE_WX_SKIN_SET"] = "/page/wxSkinSetView"
        constants["PAGE_INCALL_SHOW_SET"] = "/page/inCallSet"


        // Values must match the `when` labels in `requestNative` exactly, or the request falls
        // through unhandled.
        constants["GET_USER_INFO"] = "GET_USER_INFO" //获取用户信息
        constants["UPLOAD_VIEWED"] = "UPLOAD_VIEWED" //本地上报浏览记录
        constants["SET_WALLPAPER"] = "SET_WALLPAPER" //设置壁纸
        constants["SENSOR_TRACK"] = "SENSOR_TRACK"
        constants["RN_ACTIVITY_RESUME"] = "RN_ACTIVITY_RESUME"


        constants["OPEN_VIDEO_RING"] = "OPEN_VIDEO_RING" //获取视频壁纸的铃声是开着还是关着
        constants["ADD_FULL_SCREEN"] = "ADD_FULL_SCREEN"
        constants["REMOVE_FULL_SCREEN"] = "REMOVE_FULL_SCREEN"
        constants["NEWEST_BUNDLE"] = "NEWEST_BUNDLE"

        constants["GETAPPINFO"] = "GETAPPINFO"
        constants["FIRST_OPEN_TIME"] = "FIRST_OPEN_TIME"

        constants["APP_FOREGROUND"] = "APP_FOREGROUND"
        constants["APP_BACKGROUND"] = "APP_BACKGROUND"

        constants["SHOW_SHARE_DIALOG"] = "SHOW_SHARE_DIALOG"
        constants["TASK_COMMENT_DONE"] = "TASK_COMMENT_DONE"
        constants["TASK_COLLECT_DONE"] = "TASK_COLLECT_DONE"
        constants["TASK_CONFIG_OPEN"] = "TASK_CONFIG_OPEN"
        constants["SAVE_HOR_IMG"] = "SAVE_HOR_IMG"
        constants["SWITCH_HOR_TAB"] = "SWITCH_HOR_TAB"
        constants["SWITCH_DIY_TAB"] = "SWITCH_DIY_TAB"
        constants["WX_QQ_SKIN_SWITCH"] = "WX_QQ_SKIN_SWITCH"
        constants["WX_SKIN_SET"] = "WX_SKIN_SET"
        constants["WX_SKIN_SET_CALLBACK"] = "WX_SKIN_SET_CALLBACK"
        return constants
    }

    /**
     * 付费使用上报接口
     */
    fun useBuyPaper(type: Int?, wid: String?, price: String?) {
        // Each parameter goes through `toString`, so a null becomes the text "null", e.g. type
        // null sends "null". The request is fire-and-forget with an observer built from nulls, and
        // the method has no `@ReactMethod` so JS cannot call it.
        val mObserver: BaseObserver<BaseModelBean?> = BaseObserver(null, null)
        val map = LinkedHashMap<String, String>()
        map["type"] = type.toString()
        map["wid"] = wid.toString()
        map["price"] = price.toString()
        val mObservable: Observable<BaseModelBean> =
            PaperHttpManager.getService().useBuyPaper(map)
        PaperHttpManager.subscribe(
            mObservable,
            mObserver,
            PaperListBean::class.java,
            false
        )
    }

    /**
     * Required by `MvvmNetworkObserver`; any result delivered here is discarded.
     */
    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {

    }

    override fun onFailure(e: Throwable?) {

    }

    /**
     * Companion members are static, so they can be called without a module instance.
     */
    companion object {


        fun downloadVideo(
            url: String,
            setType: Int,
            listener: DownloadUtil.OnDownloadListener?
        ) {
            // The substring keeps the leading slash, e.g. ".../v/a.mp4" gives "/a.mp4", so the
            // joined path holds a double separator. A URL with no "/" gives index -1, and
            // `substring` throws.
            val fileName = url.substring(url.lastIndexOf("/"))
            // An existing file with that name is set straight away, and the listener is never
            // called in that case.
            if (File(MainApplication.LOCAL_VIDEO_PATH + File.separator + fileName).exists()) {
                val obj = JSONObject()
                obj.put("url", MainApplication.LOCAL_VIDEO_PATH+File.separator+fileName)
                obj.put("type", Consts.VIDEO)
                obj.put("setType",setType)
                obj.put("isMute",true)
                setWallPaper(obj.toString())
                return
            }
            val downloadUtil = DownloadUtil()
            downloadUtil.download(url, MainApplication.LOCAL_VIDEO_PATH,
                fileName, object : DownloadUtil.OnDownloadListener {
                    // The caller's listener is told first, then the file is set as a muted video
                    // wallpaper with the same path that the cached case builds.
                    override fun onDownloadSuccess(file: File) {

                        listener?.onDownloadSuccess(file)
                        val obj = JSONObject()
                        obj.put("url", MainApplication.LOCAL_VIDEO_PATH+File.separator+fileName)
                        obj.put("type", Consts.VIDEO)
                        obj.put("setType",setType)
                        obj.put("isMute",true)
                        setWallPaper(obj.toString())
                    }

                    override fun onDownloading(progress: Int) {
                        listener?.onDownloading(progress)
                    }

                    override fun onDownloadFailed(e: Exception?) {
                        listener?.onDownloadFailed(e)
                    }
                })

        }

        /**
         * Reads url, type, setType and isMute from JSON; absent ints become 0 and an absent
         * boolean becomes false, and an empty url ends the call.
         */
        fun setWallPaper(args: String?) {

            if (args != null) {
                val obj = JSONObject(args)
                val url = obj.optString("url")
                val type = obj.optInt("type")
                val setType = obj.optInt("setType")
                val isMute = obj.optBoolean("isMute")
                if (url.isNullOrEmpty()) {
                    return
                }
                var code = -99
                // On API N and up, setType 1 targets the lock screen and anything else the home
                // screen, with `WALLPAPER_SET_TYPE` recorded the other way round (0 for lock, 1
                // for system). Below N the flag stays -99 and `WALLPAPER_SET_TYPE` is untouched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (setType == 1) {
                        code = WallpaperManager.FLAG_LOCK
                        Consts.WALLPAPER_SET_TYPE = 0
                    } else {
                        code = WallpaperManager.FLAG_SYSTEM
                        Consts.WALLPAPER_SET_TYPE = 1
                    }
                }
                // Type 1 is handled as video: mute and path are saved to preferences before
                // `setToWallPaper` runs. Every other type goes to `WallpaperUtil`.
                if (type == 1) {
                    MainApplication.mAppContext?.top_activity?.let {
                        SpUtil.getInstace().save("IS_MUTE", isMute)
                        SpUtil.getInstace().save("VIDEO_PATH", url)
                        VideoLiveWallpaper.setToWallPaper(it, code)
                    }
                } else {
                    // Without a top activity nothing is applied, though `WALLPAPER_SET_TYPE` has
                    // already been changed above.
                    MainApplication.mAppContext?.top_activity?.let {
                        WallpaperUtil.setWallPaper(it, url, code)
                    }
                }
            }


        }


    }

    //内容转file
    fun saveMediaToStorage(context: Context, bitmap: Bitmap) {
        // The file name is the current epoch milliseconds plus ".jpg", so two calls in the same
        // millisecond would produce the same name.
        val filename = "${System.currentTimeMillis()}.jpg"
        var fos: OutputStream? = null
        // On API Q and up the image is inserted through MediaStore under Pictures; a null insert
        // result leaves no stream, so nothing is written and no toast appears.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            context.contentResolver?.also { resolver ->
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val imageUri: Uri? =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                fos = imageUri?.let { resolver.openOutputStream(it) }
            }
        } else {
            // Below Q it writes directly into the public Pictures directory.
            val imagesDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val image = File(imagesDir, filename)
            fos = FileOutputStream(image)
        }

        // use 会在代码块结束后自动关闭流
        fos?.use { os ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)
            // The toast shows once the stream opened, whatever `compress` returned.
            ToastUtil.show("保存成功")
        }
    }

    /**
     * Copies a local file into the public Pictures directory under a timestamp name, on every API
     * level. This differs from `saveMediaToStorage`, which uses MediaStore on Q and up.
     */
    private fun saveToAlbum(mContext: BaseApplication?, fileUrl: String?) {
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val imagesDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val targetFile = File(imagesDir, fileName)
        val isCopySuccess = FileUtils.copyFile(fileUrl, targetFile.absolutePath)
        // On a failed copy nothing is broadcast and no toast appears. On success the media-scanner
        // broadcast with a file URI asks the system to index the new file so it shows in the
        // gallery.
        if (isCopySuccess) {
            //发送广播，通知相册更新
            mContext?.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + targetFile.absolutePath)
                )
            )
            ToastUtil.show("保存成功")
        }
    }
}
