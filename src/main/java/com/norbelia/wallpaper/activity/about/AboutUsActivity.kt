/*
 * Shows the about page with fixed version text and four links. Each link opens the webview route,
 * passing a title and a URL. Six rapid taps on the phone item open the developer route. On start,
 * the view model's refresh loads an update check. Its UpdateAppBean comes back through
 * onDataResponse, which enables the update button only when the server version is newer than the
 * app.
 */
package com.norbelia.wallpaper.activity.about

import android.os.Bundle
import android.widget.TextView
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.router.HyRouter
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.UpdateAppBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.AboutUsBinding
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.update.UpdateDialog
import com.norbelia.wallpaper.util.Utils
import com.norbelia.wallpaper.widget.SimpleCornerTextView

/**
 * 关于我们
 */
class AboutUsActivity : MvvmActivity<AboutUsBinding?, AboutUsViewModel?>() {

    /**
     * Counts taps within the current window. It is reset when the window expires or the developer
     * page opens.
     */
    var mCount = 0

    /**
     * The window starts at construction, so taps made soon after opening the page count toward the
     * first window.
     */
    var clickStartTime = System.currentTimeMillis()

    //连击限定时间
    private val CLICK_DURATION = 1500

    //限定时间内连击次数
    private val MAX_CLICK = 5

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initPages() {
        findViewById<TextView>(R.id.aboutVer).text = "当前版本 V1.0.0"
        val lawSubject = findViewById<TextView>(R.id.lawAgreement)
        val copyrightProtection = findViewById<TextView>(R.id.copyRightAgreement)
        val privacyAgreement = findViewById<TextView>(R.id.privacyAgreement)
        val userAgreement = findViewById<TextView>(R.id.userAgreement)
        val aboutUsPhone = findViewById<SimpleCornerTextView>(R.id.aboutUsPhone)
        // Each link builds a fresh bundle holding a "title" and a URL under "args" for the webview
        // route.
        lawSubject.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "法律声明")
            bundle.putString("args", "http://app.example/legal_statement.html")
            HyRouter.create("/page/webview")?.addExtras(bundle)?.open(this)
        }
        copyrightProtection.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "版权保护指引")
            bundle.putString("args", "http://app.example/copyright_protection.html")
            HyRouter.create("/page/webview")?.addExtras(bundle)?.open(this)
        }
        privacyAgreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "隐私政策")
            bundle.putString("args", Consts.PRIVACY_URL)
            HyRouter.create("/page/webview")?.addExtras(bundle)?.open(this)
        }
        userAgreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "用户协议")
            bundle.putString("args", "http://app.example/user_agreement.html")
            HyRouter.create("/page/webview")?.addExtras(bundle)?.open(this)
        }
        aboutUsPhone.setOnClickListener {
            toDevOption()
        }
        // Starts the model load; its result arrives later in onDataResponse.
        viewModel?.tryToRefresh()
    }


    override fun onDataResponse(data: BaseModelBean?) {
        super.onDataResponse(data)
        // Other bean types are ignored. If the version is not newer, updateNow keeps its layout
        // styling and gets no click listener.
        if(data is UpdateAppBean) {
            if(Utils.isNewerThanApp(data.appver)) {
                findViewById<SimpleCornerTextView>(R.id.updateNow).setBackgroundResColor(R.color.c4CA4FF)
                findViewById<SimpleCornerTextView>(R.id.updateNow).setTextColor(resources.getColor(R.color.white))
                findViewById<SimpleCornerTextView>(R.id.updateNow).setOnClickListener {
                    SAStatistics.track("me", "immediately_upgrade_click")
                    UpdateDialog.show(this, data)
                }
            }
        }
    }

    /**
     * The window is measured from clickStartTime, not from the previous tap. The post-increment
     * compares the old count, so after a restart with count 0, the sixth tap within 1500 ms sees 5
     * and opens the page. A tap outside the window only restarts the window and is not counted.
     */
    fun toDevOption() {
        val timeDur = System.currentTimeMillis() - clickStartTime
        if (timeDur <= CLICK_DURATION) {
            if (mCount++ >= MAX_CLICK) {
                HyRouter.create("/page/developer")?.open(this)
                clickStartTime = System.currentTimeMillis()
                mCount = 0
            }
        } else {
            clickStartTime = System.currentTimeMillis()
            mCount = 0
        }
    }
}
