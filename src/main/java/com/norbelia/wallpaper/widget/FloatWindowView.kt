/*
 * A single shared instance lays a full-screen, see-through wallpaper layer over other apps while
 * WeChat or QQ is in front. The layer is either a muted, looping video or a still image, and its
 * source comes from a saved address. The private init gets the WindowManager from
 * MainApplication.mAppContext, prepares overlay parameters that take neither touches nor focus,
 * and inflates the layer once; that same view is then added and removed again and again.
 * showHideWxSkin is the entry point: given the foreground package, it skips repeats, filters
 * ignored packages if asked, and then either calls showWindow with the saved GLOBAL_PAPER_SET
 * value or removes the layer. showWindow removes the layer first, reads the address and alpha,
 * picks video for 1, 3, 5 or image for 2, 4, 6, and adds the view again.
 */
package com.norbelia.wallpaper.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.util.ThreadUtil
import com.norbelia.wallpaper.util.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import xyz.doikki.videoplayer.ijk.IjkPlayer
import xyz.doikki.videoplayer.player.VideoView

class FloatWindowView private constructor() {

    /**
     * Inflated once and reused; stays null if the application context was missing when the
     * instance was built, and then every window call does nothing.
     */
    var floatRootView: View? = null  //悬浮窗的根布局

    /**
     * Assigned only in the image branch of showWindow.
     */
    private var adImg: ImageView? = null              //使用全局广告的imag

    /**
     * Assigned only in the video branch of showWindow.
     */
    var videoView: VideoView? = null  //使用全局广告的视频控件

    private var windowManager: WindowManager? = null //提供了悬浮窗的显示与隐藏

    private var layoutParam: WindowManager.LayoutParams? = null       //悬浮窗的参数设置

    private var wxSkinOwner: LifecycleOwner? = null            //Lifecycle的生命周期感知

    private var autoSkinOwner: LifecycleOwner? = null          //AutoLifecycle的生命周期感知

    /**
     * The last package given to showHideWxSkin, used to ignore repeated reports.
     */
    private var nowPackage: String? = null

    private val TAG: String = "FloatWindowView"

    init {
        MainApplication.mAppContext?.let {
            windowManager = it.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics: DisplayMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)

            layoutParam = LayoutParams()
            // From Android O, overlays from ordinary apps must use TYPE_APPLICATION_OVERLAY; older
            // releases use TYPE_PHONE.
            layoutParam?.type =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                LayoutParams.TYPE_PHONE
            }

            layoutParam?.format = PixelFormat.RGBA_8888 //设置背景透明

            // NOT_TOUCHABLE and NOT_FOCUSABLE let touches and key input pass through to the app
            // below, so the layer is only something to look at.
            layoutParam?.flags = LayoutParams.FLAG_LAYOUT_INSET_DECOR or
                    LayoutParams.FLAG_LAYOUT_IN_SCREEN or LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    LayoutParams.FLAG_NOT_TOUCHABLE or LayoutParams.FLAG_NOT_FOCUSABLE

            layoutParam?.width = LayoutParams.MATCH_PARENT
            layoutParam?.height = LayoutParams.MATCH_PARENT
            layoutParam?.gravity = Gravity.TOP or Gravity.LEFT
            val layoutInflater: LayoutInflater = LayoutInflater.from(it)
            floatRootView = layoutInflater.inflate(R.layout.activity_global_ad, null)
        }
    }
    private fun removeWindow() {

        ThreadUtil.runOnMainThread{

            // A window token is present only while the view is attached, so this does nothing when
            // the layer is not showing; on removal it releases the player and drops the image
            // drawable.
            if(floatRootView?.windowToken != null) {
                windowManager?.removeView(floatRootView)
                videoView?.release()
                adImg?.setBackgroundDrawable(null)
            }
        }

        System.gc();
    }

    private fun showWindow(skinType: Int = 0) {
        MainApplication.mAppContext?.let {
            // If the permission check returns false, nothing is shown.
            if(!Utils.commonROMPermissionCheck(it)) {

                return
            }

            ThreadUtil.runOnMainThread {

                //每次显示前先移除，防止上次的图片没有释放掉
                 removeWindow()

                 // addView throws when the view is still attached, which is another reason removal
                 // has to come first.
                 val url = SpUtil.getInstace().getString("GLOBAL_PAPER_URL", "")

                 // Default 30 gives an alpha of 0.30.
                 val alphaProgress =  SpUtil.getInstace().getInt("GLOBAL_PAPER_ALPHA", 30)

                 val alphaFloat = getAlphaFloat(alphaProgress)

                 when (skinType) {
                     1, 3, 5 -> {
                         videoView = floatRootView?.findViewById<VideoView>(R.id.videoViewGlobal)
                         videoView?.visibility = View.VISIBLE
                         adImg?.setVisibility(View.GONE)

                         videoView?.setAlpha(alphaFloat)

                         videoView?.let {
                             it.setUrl(url)
                             it.setLooping(true)
                             it.setMute(true)
                             it.start()
                         }
                     }
                     2, 4, 6 -> {
                         adImg = floatRootView?.findViewById(R.id.globalAdImg)

                         videoView?.setVisibility(View.GONE)
                         adImg?.setVisibility(View.VISIBLE)


                         // In image mode the saved value is read as a file path.
                         val bitmap = BitmapFactory.decodeFile(url)
                         adImg?.setAlpha(alphaFloat)
                         adImg?.setBackgroundDrawable(BitmapDrawable(bitmap))
                     }
                 }



                 windowManager?.addView(floatRootView, layoutParam)

            }
        }

    }


    /**
     * Turns a 0 to 100 progress into an alpha with two decimals, rounded half up; for example, 30
     * gives 0.30 and 7 gives 0.07.
     */
    private fun getAlphaFloat(alphaProgress: Int) : Float {
        return BigDecimal(alphaProgress).divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toFloat()
    }



    /**
     * 根据当前顶部运行的app和壁纸设置，决定是否应该显示全局壁纸
     */
    fun showHideWxSkin(packageName: String?, needFilter: Boolean = false) {
        // A report of the same package as last time returns at once; a null package skips this
        // check and falls into the else branch.
        packageName?.let {
            if(it.equals(nowPackage)) {
                return
            }
        }

        Log.i(TAG, "topapp nowPackage " + nowPackage + " packageName " + packageName )

        // Recorded before filtering, so an ignored package still becomes the current one and a
        // later switch back to WeChat is checked again.
        nowPackage = packageName

        if (needFilter) {
            // When the package is in IGNORE_PACKAGES, the layer is left as it is, neither shown
            // nor removed.
            if(Consts.IGNORE_PACKAGES.indexOf(packageName) != -1) {
                return
            }

        }
        when (packageName) {
            "com.tencent.mm" -> { //微信包名

                // Continues only when the view exists and is not already shown; a null view also
                // returns here.
                if (floatRootView?.isShown != false) {

                    return
                }

                val paperSet = SpUtil.getInstace().getInt("GLOBAL_PAPER_SET", 0)
                // Set values: 1 and 2 are WeChat only, 3 and 4 are QQ only, 5 and 6 are both apps;
                // odd values are video and even values are image. The default 0 shows nothing.
                if (paperSet == 1 || paperSet == 2 || paperSet == 5 || paperSet == 6) {
                    showWindow(paperSet)
                }
            }
            "com.tencent.mobileqq" -> {
                if (floatRootView?.isShown != false) {

                    return
                }
                val paperSet = SpUtil.getInstace().getInt("GLOBAL_PAPER_SET", 0)
                if (paperSet == 3 || paperSet == 4 || paperSet == 5 || paperSet == 6) {
                    showWindow(paperSet)
                }
            }
            else -> {
                // Any other foreground package takes the layer down.
                removeWindow()
            }
        }
    }


    /**
     * A holder object, so the instance is created on first access; JVM class initialisation makes
     * that creation happen once even across threads.
     */
    private object Helper{
        val instance = FloatWindowView()
    }

    companion object {
        /**
         * The only way to get the instance, because the constructor is private.
         */
        val instance: FloatWindowView
            get() {
                return Helper.instance
            }
    }
}
