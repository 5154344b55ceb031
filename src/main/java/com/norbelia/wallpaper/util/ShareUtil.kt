/*
 * Shares a web link to WeChat (a chat or the timeline) or to QQ, after checking that the target
 * app is installed. The WeChat path builds a webpage message with a thumbnail, either the bundled
 * logo or a downloaded image squeezed under a byte limit, and sends it through the OpenSDK API.
 * The QQ path fills a bundle and hands it to the top activity. Both paths bump and persist a
 * share-task counter unless it is -1, and they only print any exception.
 */
package com.norbelia.wallpaper.util

import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log

import com.bumptech.glide.Glide
import com.common.baselib.util.SpUtil
import com.common.baselib.util.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts

import java.io.ByteArrayOutputStream
import java.util.Locale

object ShareUtil {
    private const val TAG = "ShareUtil"

    fun shareWeb(
        isToFriend: Boolean,
        title: String?,
        desc: String?,
        link: String?,
        imgUrl: String?
    ) {
        // On failure only a toast is shown, and the counter is left alone.
        if (!isWeiXinInstalled) {
            ToastUtil.show("未安装微信")
            return
        }
        try {
            // Created on every call and registered with the same app id that the install check
            // uses.
            var wpWXapi =
                WXAPIFactory.createWXAPI(MainApplication.mAppContext, "YOUR_WX_APP_ID", true)
            wpWXapi?.registerApp("YOUR_WX_APP_ID")

            val webpage = WXWebpageObject()
            webpage.webpageUrl = link
            val msg = WXMediaMessage(webpage)
            msg.title = title
            msg.description = desc
            var thumb: Bitmap
            // A missing or empty image URL falls back to the bundled logo, decoded with no network
            // access.
            if (imgUrl == null || imgUrl.isEmpty()) {
                thumb = BitmapFactory.decodeResource(
                    MainApplication.getAppContext().getResources(),
                    R.drawable.about_us_logo
                )
            } else {
                // get() blocks until the image loads, and Glide requires it to run off the main
                // thread. Any load failure jumps to the catch, and nothing is sent.
                // Forced to exactly 200x200, whatever size Glide returned.
                thumb = Bitmap.createScaledBitmap(
                    Glide.with(MainApplication.mAppContext).asBitmap().load(imgUrl).into(200, 200)
                        .get(), 200, 200, true
                )
            }
            // The limit is in bytes (32 KB). The returned data can still exceed it, as the loop in
            // the overload below shows.
            msg.thumbData = bmpToByteArray(thumb, 32 * 1024)
            var req = SendMessageToWX.Req()
            // Gives each request a transaction such as webpage followed by the current
            // milliseconds.
            req.transaction = buildTransaction("webpage")
            req.message = msg
            // isToFriend chooses a one-to-one chat; false posts to the timeline.
            req.scene =
                if (isToFriend) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline

            wpWXapi?.sendReq(req)

            // -1 disables counting. Any other value goes up by one once sendReq returns, whatever
            // the user then does in WeChat, and is saved under TASK_SHARE_DONE.
            if (Consts.DO_TASK_SHARE_COUNT != -1) {
                Consts.DO_TASK_SHARE_COUNT++
                SpUtil.getInstace().save("TASK_SHARE_DONE", Consts.DO_TASK_SHARE_COUNT)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Encodes losslessly to PNG with no size limit; the quality argument has no effect on PNG.
     */
    private fun bmpToByteArray(bmp: Bitmap): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        var result = output.toByteArray()
        try {
            output.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Tries PNG first, then JPEG at quality 100, 90 and so on. When quality reaches 10 the loop
     * stops without encoding at that level, so the smallest attempt is JPEG at 20. An image still
     * over 32 KB at quality 20 is returned at that size.
     */
    private fun bmpToByteArray(bitmap: Bitmap, maxSize: Int): ByteArray? {
        var quality = 100
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos)
        // Re-encode as JPEG with decreasing quality until the data fits
        while (baos.toByteArray().size > maxSize) {
            if (quality == 10) {
                break
            }
            // Clears the previous attempt so each encoding starts from an empty buffer instead of
            // appending to it.
            baos.reset()

            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            quality -= 10
        }
        return baos.toByteArray()
    }

    /**
     * Two calls within the same millisecond produce the same string; a null type yields only the
     * timestamp.
     */
    private fun buildTransaction(type: String?): String? {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    fun shareToQQ(title: String?, desc: String?, link: String?, imgUrl: String?) {
        if (!isQQInstalled) {
            ToastUtil.show("未安装QQ")
            return
        }
        try {
            // Created on every share, with the app's file provider authority as the third
            // argument.
            var mTencent = Tencent.createInstance(
                "YOUR_QQ_APP_ID",
                MainApplication.mAppContext,
                "com.norbelia.wallpaper.fileprovider"
            )
            val bundle = Bundle()
            bundle.putInt("req_type", 1) //分享类型
            bundle.putString("title", title)//分享的标题
            bundle.putString("summary", desc) //分享的消息摘要
            bundle.putString("targetUrl", link) //这条分享消息被好友点击后的跳转URL。
            // imageUrl is left out when there is no image, whereas the WeChat path falls back to
            // the logo.
            if (imgUrl != null && !imgUrl.isEmpty()) {
                bundle.putString("imageUrl", imgUrl) //分享图片的URL
            }

            bundle.putString("appName", MainApplication.mAppContext.getString(R.string.app_name))

            // The share needs a live activity; without one, nothing is sent and no toast appears.
            val ctx = MainApplication.mAppContext?.top_activity
            if (ctx != null) {
                mTencent.shareToQQ(ctx, bundle, object : IUiListener {
                    override fun onComplete(o: Any?) {
                        Log.i(TAG, "分享成功")
                        ToastUtil.show("分享成功")
                    }

                    override fun onError(uiError: UiError?) {
                        Log.e(TAG, "分享失败")
                        ToastUtil.show("分享失败")
                    }

                    override fun onCancel() {
                        Log.i(TAG, "取消分享")
                        ToastUtil.show("取消分享")
                    }

                    override fun onWarning(i: Int) {}
                })
            }

            // Counted as soon as this point is reached, even when no activity was found, and
            // before any callback reports success.
            if (Consts.DO_TASK_SHARE_COUNT != -1) {
                Consts.DO_TASK_SHARE_COUNT++
                SpUtil.getInstace().save("TASK_SHARE_DONE", Consts.DO_TASK_SHARE_COUNT)
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /*获取当前设备是否安装微信*/
    val isWeiXinInstalled: Boolean
        get() {
            if (MainApplication.mAppContext != null) {
                var wpWXapi = WXAPIFactory.createWXAPI(
                    MainApplication.mAppContext,
                    "YOUR_WX_APP_ID",
                    true
                )
                // Needs both an installed WeChat and a supported API level of at least this fixed
                // value; without an app context it reports false.
                return wpWXapi.isWXAppInstalled && wpWXapi.wxAppSupportAPI >= 570425345
            }
            return false
        }

    /*获取当前设备是否安装qq*/
    val isQQInstalled: Boolean
        get() {
            // Scans every installed package name, lowercased, for the QQ package; a missing
            // context or package manager yields false.
            if (MainApplication.mAppContext != null && MainApplication.mAppContext.applicationContext != null) {
                val pm = MainApplication.mAppContext.applicationContext.packageManager
                if (pm != null) {
                    val pinfo = pm.getInstalledPackages(0)
                    var list: MutableList<String> = arrayListOf()
                    for (pi: PackageInfo in pinfo) {
                        list.add(pi.packageName.lowercase(Locale.ENGLISH))
                    }
                    return list.contains("com.tencent.mobileqq")
                }
            }
            return false
        }
}
