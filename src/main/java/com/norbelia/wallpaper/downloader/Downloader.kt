/*
 * Downloads files over HTTP through one shared NetworkApi instance, whose interceptor reports byte
 * progress, and saves them to local storage. There are three download paths. A React Native JS
 * bundle is checked against the server's MD5 and then loaded. A general file goes into the
 * external cache. An APK is digest-checked before install. Progress flows from the interceptor to
 * mDownLoadProgress, which forwards to whatever callback mDownloadProgressCallback holds at that
 * moment, so that field is state shared by all downloads. The bundle path depends on
 * MainApplication flags: downloadJsBundle clears RN_DOWNLOAD_DONE, every outcome sets it again,
 * and refreshJSBundle swaps the bundle only when that flag and HOME_IS_READY are both true.
 */
package com.norbelia.wallpaper.downloader

import android.Manifest
import android.util.Log
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.util.FileUtils
import com.common.baselib.util.NetUtil
import com.common.baselib.util.PermissionUtils
import com.common.network.base.NetworkApi
import com.common.network.observer.BaseObserver
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.UiThreadUtil
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.UpdateRnBean
import com.norbelia.wallpaper.network.PaperHttpManager
import com.norbelia.wallpaper.network.PaperServiceApiList
import com.norbelia.wallpaper.util.AppUtil
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File
import java.lang.reflect.Field

/**
 * The private constructor plus the Holder object keep a single instance, which the companion's
 * static functions use for every request.
 */
class Downloader private constructor() : NetworkApi() {
    private object Holder {
        val holder = Downloader()
    }

    /**
     * Set by downloadFile and downloadNewestApk before they request; while it is null, progress
     * reports are dropped.
     */
    var mDownloadProgressCallback: ProgressListener? = null

    /**
     * This is the fixed listener handed to the interceptor. It forwards only onProgress; its
     * onStatus does nothing because each download reports status straight to its own callback.
     */
    var mDownLoadProgress: ProgressListener = object : ProgressListener {
        override fun onProgress(totalSize: Long, downSize: Long) {
            if (mDownloadProgressCallback != null) {
                mDownloadProgressCallback!!.onProgress(totalSize, downSize)
            }
        }

        override fun onStatus(status: Int, localPath: String) {
        }
    }

    /**
     * Identity mapping, so raw file bodies reach the observers unchanged.
     */
    override fun <T> getAppErrorHandler(): Function<T, T> {
        return Function<T, T> { response -> response }
    }

    override fun getInterceptor(): ProgressInterceptor {
        return ProgressInterceptor(mDownLoadProgress)
    }

    /**
     * The online and test environments both resolve to JSBUNDLE_HOST.
     */
    override fun getOnline(): String {
        return JSBUNDLE_HOST
    }

    override fun getTest(): String {
        return JSBUNDLE_HOST
    }

    companion object {
        private val instance = Holder.holder
        const val DOWNLOAD_DIR = "PaperFiles"

        private const val TAG = "Downloader"
        const val JSBUNDLE_HOST = "http://cdn-files.example/"

        /**
         * Creates a Retrofit proxy for the given interface from the singleton's getRetrofit.
         */
        public fun <T> getService(service: Class<T>): T {
            return instance.getRetrofit(service).create(service)
        }

        /**
         * Asks the server for the newest bundle info and downloads it only when a file is offered
         * and its digest differs, ignoring case, from the local bundle's digest. Failures are
         * ignored, so the current bundle stays.
         */
        public fun requestRnBundle() {
            val observable = PaperHttpManager.getService().checkNewestJsBundleInfo("1.0.0", MainApplication.CHANNEL)
            PaperHttpManager.subscribe(observable, BaseObserver<BaseModelBean>(null, object : MvvmNetworkObserver<BaseModelBean> {
                override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                    if (data != null && data is UpdateRnBean) {
                        if (!data.rn_file.isNullOrEmpty()) {
                            val jsBundlePath = MainApplication.LOCAL_JSBUNDLE_PATH ?: ""
                            // When the local bundle is missing, an empty digest is compared
                            // instead of hashing a nonexistent file.
                            val md5 = if (File(jsBundlePath).exists()) BinaryUtil.calculateMd5Str(jsBundlePath) else ""
                            if (!data.rn_md5.equals(md5, true)) {
                                downloadJsBundle(jsBundlePath, data)
                            }
                        }
                    }
                }

                override fun onFailure(t: Throwable?) {
                }
            }), UpdateRnBean::class.java)
        }

        @JvmStatic
        fun downloadJsBundle(jsBundlePath: String?, rnBean: UpdateRnBean?) {
            // These are set before any check, so even when nothing is downloaded, NEED_UPDATE_RN
            // stays true and RN_DOWNLOAD_DONE stays false.
            MainApplication.NEED_UPDATE_RN = true
            MainApplication.RN_DOWNLOAD_DONE = false
            val appCxt = MainApplication.getAppContext()
            // Without both storage permissions and a connection, nothing is requested and
            // RN_DOWNLOAD_DONE remains false, so refreshJSBundle will not reload.
            val canDownload = PermissionUtils.hasPermissions(appCxt, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) && NetUtil.isNetworkConnected()
            if (canDownload) {
                try {
                    val observable = getService(PaperServiceApiList::class.java).downloadJsBundle(rnBean?.rn_file ?: "")
                    observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                            DownloadObserver(null, object : MvvmNetworkObserver<ResponseBody> {
                                override fun onSuccess(data: ResponseBody?, isFromCache: Boolean) {
                                    Log.i(TAG, "download jsBundle onSuccess")
                                    // This must be true before refreshJSBundle runs below, or that
                                    // call returns without reloading.
                                    MainApplication.RN_DOWNLOAD_DONE = true
                                    FileUtils.writeFile(jsBundlePath, data?.byteStream())
                                    val md5 = BinaryUtil.calculateMd5Str(jsBundlePath)
                                    Log.i(TAG, "save jsBundle onSucces $md5 ${rnBean?.rn_md5}")

                                    // The written file is hashed and checked against the server
                                    // digest. On a mismatch the file is deleted, so
                                    // refreshJSBundle finds no local file and reloads the packaged
                                    // asset bundle instead.
                                    if (rnBean?.rn_md5.equals(md5, true)) {
                                        refreshJSBundle()
                                    } else {
                                        FileUtils.deleteFile(jsBundlePath)
                                        refreshJSBundle()
                                    }
                                }

                                // A failed request also removes the local bundle, so the reload
                                // falls back to the asset bundle.
                                override fun onFailure(t: Throwable?) {
                                    Log.i(TAG, "download jsBundle onFailure")
                                    MainApplication.RN_DOWNLOAD_DONE = true
                                    FileUtils.deleteFile(jsBundlePath)
                                    refreshJSBundle()
                                }
                            }))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An exception while building or subscribing takes the same path as a failed
                    // download: mark done, delete, reload.
                    MainApplication.RN_DOWNLOAD_DONE = true
                    FileUtils.deleteFile(jsBundlePath)
                    refreshJSBundle()
                }
            }
        }

        fun refreshJSBundle() {
            try {
                // Both flags must be true; otherwise the call does nothing, and the reload waits
                // for a later call once the other flag is set.
                if (MainApplication.RN_DOWNLOAD_DONE && MainApplication.HOME_IS_READY) {
                    UiThreadUtil.runOnUiThread {
                        var instanceManager: ReactInstanceManager? = null;

                        // An instance manager is found only when the app context is a
                        // MainApplication. Otherwise no loader is set and no reload happens,
                        // though NEED_UPDATE_RN is still cleared.
                        if (MainApplication.mAppContext is MainApplication) {
                            instanceManager = (MainApplication.mAppContext as MainApplication).reactNativeHost.reactInstanceManager
                        }
                        val jsBundlePath = MainApplication.LOCAL_JSBUNDLE_PATH ?: ""
                        val file = File(jsBundlePath)
                        // An existing downloaded file wins. After a deleted mismatch, the path
                        // becomes the asset bundle and the asset loader is chosen below.
                        val path = if (file.exists()) file.absolutePath else "assets://index.android.bundle"
                        val jsBundleLoader: JSBundleLoader
                        // The prefix is compared in lowercase, so any capitalisation of the asset
                        // scheme selects the asset loader.
                        jsBundleLoader = if (path.lowercase().startsWith("assets://"))
                            JSBundleLoader.createAssetLoader(MainApplication.mAppContext, path, false)
                        else
                            JSBundleLoader.createFileLoader(path)

                        // swap the bundle loader through reflection so the new bundle is used on reload
                        var bundleLoaderField: Field? = null
                        if (instanceManager != null) {
                            bundleLoaderField = instanceManager.javaClass.getDeclaredField("mBundleLoader")
                        }
                        bundleLoaderField?.isAccessible = true
                        bundleLoaderField?.set(instanceManager, jsBundleLoader)
                        // Rebuilds the React context in the background so the loader just set is
                        // read.
                        instanceManager?.recreateReactContextInBackground()

                        MainApplication.NEED_UPDATE_RN = false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun downloadFile(downloadUrl: String, mProgressCallback: ProgressListener?) {
            val appCxt = MainApplication.getAppContext()
            // Without both permissions and a connection, nothing is requested and the callback is
            // never called.
            val canDownload = PermissionUtils.hasPermissions(appCxt, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) && NetUtil.isNetworkConnected()
            if (canDownload) {
                // The shared field is replaced, so progress from an earlier download still running
                // goes to this callback from now on.
                instance.mDownloadProgressCallback = mProgressCallback

                val appContext = MainApplication.getAppContext()
                val fileDir = appContext.externalCacheDir
                var videoPath = fileDir?.absolutePath + File.separator + DOWNLOAD_DIR
                FileUtils.makeDirs(videoPath, true)
                // The name keeps its leading slash, so a URL ending in /clip.mp4 gives /clip.mp4
                // and appending it to the directory supplies the separator. The URL must contain a
                // slash.
                val fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"))
                videoPath += fileName

                val observable = getService(PaperServiceApiList::class.java).downloadFile(downloadUrl)
                observable.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(DownloadObserver(null, object : MvvmNetworkObserver<ResponseBody> {
                            override fun onSuccess(data: ResponseBody?, isFromCache: Boolean) {

                                // On a successful write, status 1 reports the saved path. A failed
                                // write removes the partial file and reports status 0.
                                if (FileUtils.writeFile(videoPath, data?.byteStream())) {
                                    mProgressCallback?.onStatus(1, videoPath)
                                } else {
                                    FileUtils.deleteFile(videoPath)
                                    mProgressCallback?.onStatus(0, videoPath)
                                }
                            }

                            override fun onFailure(t: Throwable?) {
                                // A failed request deletes whatever was written and reports status
                                // 0 with the intended path.
                                FileUtils.deleteFile(videoPath)
                                mProgressCallback?.onStatus(0, videoPath)
                            }
                        }))
            }
        }

        @JvmStatic
        fun downloadNewestApk(downloadUrl: String, md5: String?, mProgressCallback: ProgressListener?, notUseMd5: Boolean = false) {
            // The callback is assigned before the permission check, so it takes over the shared
            // progress field even when no download starts.
            instance.mDownloadProgressCallback = mProgressCallback

            val appCxt = MainApplication.getAppContext()
            val canDownload = PermissionUtils.hasPermissions(appCxt, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) && NetUtil.isNetworkConnected()
            if (canDownload) {
                val fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"))
                // The name from the URL already begins with a slash, and it is joined to
                // LOCAL_VIDEO_PATH with another slash.
                val appPath = MainApplication.LOCAL_VIDEO_PATH + "/" + fileName
                val observable = getService(PaperServiceApiList::class.java).downloadFile(downloadUrl)
                observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                        DownloadObserver(null, object : MvvmNetworkObserver<ResponseBody> {
                            override fun onSuccess(data: ResponseBody?, isFromCache: Boolean) {
                                Log.i(TAG, "request app onSuccess")
                                // Status is reported without a path, so the listener's default
                                // localPath is used.
                                if (FileUtils.writeFile(appPath, data?.byteStream())) {
                                    val md5File = BinaryUtil.calculateMd5Str(appPath)
                                    Log.i(TAG, "save app onSuccess and md5 $md5File $md5")
                                    // The comparison ignores case. A null expected digest never
                                    // matches a computed one, so install then happens only when
                                    // notUseMd5 is true.
                                    if (md5.equals(md5File, true) || notUseMd5) {
                                        mProgressCallback?.onStatus(1)
                                        AppUtil.installApp(File(appPath))
                                    } else {
                                        // Status -1 reports a digest mismatch, and no install is
                                        // attempted.
                                        mProgressCallback?.onStatus(-1)
                                    }
                                } else {
                                    FileUtils.deleteFile(appPath)
                                    // Status 0 covers both a failed write (here) and a failed
                                    // request below; in both cases the file is deleted first.
                                    mProgressCallback?.onStatus(0)
                                }
                            }

                            override fun onFailure(t: Throwable?) {
                                Log.i(TAG, "download app onFailure")
                                FileUtils.deleteFile(appPath)
                                mProgressCallback?.onStatus(0)
                            }
                        }))
            }
        }
    }
}
