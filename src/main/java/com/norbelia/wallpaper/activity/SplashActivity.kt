/*
 * Shows a full-screen splash and then opens the home route, with an optional privacy dialog first.
 * The dialog is shown only when the channel requires it and consent has not been stored under
 * "DIALOG_PRIVACY". Declining the dialog kills the process. Accepting it stores consent and falls
 * through to the same 900 ms delayed jump. The jump runnable runs at most once: it forwards the
 * launch intent's deep-link path and "args" query to the home page, then finishes the splash a
 * second later.
 */
package com.norbelia.wallpaper.activity

import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.router.HyRouter
import com.common.baselib.util.SpUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.util.ChannelUtil
import com.norbelia.wallpaper.util.DialogUtil

class SplashActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<Any>>>() {

    private val FIRST_INSTALL = "FIRST_INSTALL"

    override fun getLayoutId() = R.layout.activity_splash

    override fun isFullScreen() = true

    override fun isWhiteStatusBar() = false

    /**
     * Set before routing, so any later run of jumpToMainRunnable returns early and the home page
     * is never opened twice.
     */
    internal var jumpedMain = false

    private val jumpToMainRunnable = Runnable {
        if (jumpedMain) {
            return@Runnable
        }
        jumpedMain = true
        trackSA()
        val router = HyRouter.create("/page/home")
        val uri = intent.data
        val path = uri?.path
        val args = uri?.getQueryParameter("args")
        Log.e(TAG, "deepLink scheme $path args $args linkUri?.path ${uri?.path}")
        // Example: a link with path "/detail" and query "args=5" gives a bundle with scheme
        // "/detail" and args "5". With no intent data, home opens with no deep-link extras, and an
        // empty args value is left out.
        if (path != null) {
            val bundle = Bundle()
            bundle.putString("scheme", path)
            if (args.isNullOrEmpty().not()) {
                bundle.putString("args", args)
            }
            router.addExtras("DEEP_LINK_BUNDLE", bundle)
        }
        router.open(this)
        findViewById<ConstraintLayout>(R.id.splashImg).postDelayed({
            finish()
        }, 1000)
    }

    /**
     * Removes any pending run first, so repeated calls reschedule instead of stacking. A delay of
     * zero or less posts to run on the next message loop pass. Nothing is scheduled if
     * middleDivider is not in the layout.
     */
    private fun jumpToMain(delay: Long) {
        findViewById<View>(R.id.middleDivider)?.removeCallbacks(jumpToMainRunnable)
        if (delay > 0) {
            findViewById<View>(R.id.middleDivider)?.postDelayed(jumpToMainRunnable, delay)
        } else {
            findViewById<View>(R.id.middleDivider)?.post(jumpToMainRunnable)
        }
    }

    /**
     * Sets the immersive flags again on every focus change, whether focus is gained or lost.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun shownPrivacyDialog() = SpUtil.getInstace().getBoolean("DIALOG_PRIVACY", false)

    private val TAG = "SplashActivity"

    /**
     * If the channel needs no privacy dialog, or consent is already stored, this goes straight to
     * the delayed jump.
     */
    override fun initPages() {
        if (MainApplication.showChannelPrivacy() && !shownPrivacyDialog()) {
            initPrivacyDialog()
        } else {
            initPermission()
        }
    }

    private fun initPermission() {
        jumpToMain(900)
    }

    /**
     * The first callback (decline) ends the process. The second (accept) initializes the
     * permission-dependent SDKs, persists consent so the dialog is not shown again, and then
     * schedules the jump.
     */
    private fun initPrivacyDialog() {
        DialogUtil.showPrivacyDialog(
            this, {
                Process.killProcess(Process.myPid())
            },
            {
                if (application is MainApplication) {
                    (application as MainApplication).initThirdSdkNeedPermission()
                }
                SpUtil.getInstace().save("DIALOG_PRIVACY", true)
                initPermission()
            }
        )
    }

    /**
     * Only the first call writes true; afterwards the flag is already set and nothing changes.
     */
    internal fun trackSA() {
        if (!SpUtil.getInstace().getBoolean(FIRST_INSTALL, false)) {
            SpUtil.getInstace().save(FIRST_INSTALL, true)
        }
    }

    /**
     * True when any one of the four ChannelUtil checks matches.
     */
    private fun delayRequestPermissionChannel() = ChannelUtil.isTencentChannel() || ChannelUtil.isHuaweiChannel() ||
            ChannelUtil.isOppoChannel() || ChannelUtil.isXiaomiChannel()


}
