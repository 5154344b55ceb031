/*
 * Runs the login screen. The privacy tick must be set before a phone or third-party login;
 * requesting an SMS code does not need it. Every model answer arrives in onDataResponse: a
 * TokenBean is a logged-in user, and any other bean means a code was sent, which starts the resend
 * countdown. A TokenBean with no phone is stored, and the bind-phone page opens for a result;
 * onActivityResult then completes that login or logs it out. Each successful path ends in
 * onLogined, which stores the user, tells the application, opens any route that was asked for and
 * finishes.
 */
package com.norbelia.wallpaper.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.ImageView

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.common.baselib.util.SpUtil
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.ThirdPartyRes
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.LoginBinding
import com.norbelia.wallpaper.socialize.bean.SHARE_MEDIA
import com.norbelia.wallpaper.socialize.manager.ThirdPartyApi
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.widget.FastLoginDialog
import com.norbelia.wallpaper.widget.SimpleCornerTextView

/**
 * 登录: by phone and SMS code, by WeChat or QQ (a third-party account without a phone binds one
 * next), or in one tap as the last account used on this device. Once logged in it opens the
 * TEMP_ROUTER_PATH route when one was given, and returns RESULT_OK.
 */
class LoginActivity : MvvmActivity<LoginBinding, LoginViewModel>() {

    /**
     * Kept so that a new countdown or onDestroy can cancel the one that is running.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Mirrors the checkbox's selected state; checkAgreement reads it before phone and third-party
     * logins.
     */
    private var agreePrivacy = false

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initPages() {
        // Read through SpUtil and saved on every toggle, so the tick carries over to the next time
        // this screen opens.
        agreePrivacy = SpUtil.getInstace().getBoolean(Consts.AGREE_PRIVACY, false)
        val agreementCheck = findViewById<ImageView>(R.id.agreementCheck)
        agreementCheck.isSelected = agreePrivacy
        agreementCheck.setOnClickListener {
            agreePrivacy = !agreePrivacy
            agreementCheck.isSelected = agreePrivacy
            SpUtil.getInstace().save(Consts.AGREE_PRIVACY, agreePrivacy)
        }
        findViewById<android.view.View>(R.id.userRule).setOnClickListener {
            openWeb("用户协议", Consts.USER_URL)
        }
        findViewById<android.view.View>(R.id.privacyRule).setOnClickListener {
            openWeb("隐私政策", Consts.PRIVACY_URL)
        }
        findViewById<SimpleCornerTextView>(R.id.getCodeBt).setOnClickListener {
            // phoneText shows its own toast and returns null unless the trimmed text has exactly
            // 11 characters, and then no request is sent.
            val phone = phoneText() ?: return@setOnClickListener
            viewModel.model.getVerifyCode(phone)
        }
        findViewById<SimpleCornerTextView>(R.id.loginBt).setOnClickListener {
            val phone = phoneText() ?: return@setOnClickListener
            val code = findViewById<EditText>(R.id.codeEdit).text.toString().trim()
            // The code is checked before the agreement, so an empty code shows only the 请输入验证码
            // toast.
            if (code.isEmpty()) {
                ToastUtil.show("请输入验证码")
            } else if (checkAgreement()) {
                SAStatistics.track("login", "phone_login_click")
                viewModel.model.login(phone, code)
            }
        }
        findViewById<android.view.View>(R.id.wxLogin).setOnClickListener { loginPlatform(SHARE_MEDIA.WEIXIN) }
        findViewById<android.view.View>(R.id.qqLogin).setOnClickListener { loginPlatform(SHARE_MEDIA.QQ) }
        showFastLogin()
    }

    /**
     * The last account used on this device can come back in one tap.
     */
    private fun showFastLogin() {
        val lastUser = TokenManger.getLastUser()
        // Both a stored token and a stored phone are needed. With a null lastUser both checks are
        // true, so the dialog never appears.
        if (lastUser?.token.isNullOrEmpty() || lastUser?.phone.isNullOrEmpty()) {
            return
        }
        val dialog = FastLoginDialog(this)
        // Fast login skips checkAgreement and makes no request; the stored user goes straight to
        // onLogined.
        dialog.loginListener = android.view.View.OnClickListener {
            dialog.dismiss()
            SAStatistics.track("login", "fast_login_click")
            onLogined(lastUser)
        }
        dialog.show()
    }

    private fun loginPlatform(type: String) {
        if (!checkAgreement()) {
            return
        }
        ThirdPartyApi.instance.loginPlatform(this, type, object : MvvmNetworkObserver<BaseModelBean> {
            override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                // Only a ThirdPartyRes goes on to the server login; any other answer type is
                // dropped without a toast.
                if (data is ThirdPartyRes) {
                    // runOnUiThread puts the model call on the main thread, whatever thread the
                    // platform callback arrived on.
                    runOnUiThread { viewModel.model.loginThird(data) }
                }
            }

            override fun onFailure(e: Throwable?) {
                ToastUtil.show("登录失败")
            }
        })
    }

    override fun onDataResponse(data: BaseModelBean?) {
        // The first matching branch wins, so a TokenBean never reaches startCountDown. Any other
        // non-null bean, which is getVerifyCode's answer, starts the countdown, and null does
        // nothing.
        when (data) {
            is TokenBean -> {
                if (data.phone.isNullOrEmpty()) {
                    // A third-party account without a phone binds one before it can be used.
                    TokenManger.setUserInfo(data)
                    val bundle = Bundle()
                    bundle.putString("loginType", "bind")
                    HyRouter.create("/page/changePhone").addExtras(bundle)
                        .requestCode(Consts.REQUEST_BIND_PHONE).open(this)
                } else {
                    onLogined(data)
                }
            }
            is BaseModelBean -> startCountDown()
            else -> {}
        }
    }

    private fun onLogined(user: TokenBean?) {
        // The user is stored before notifyUserInfoChange, so whatever that call triggers sees the
        // new user.
        TokenManger.setUserInfo(user)
        (application as? MainApplication)?.notifyUserInfoChange()
        ToastUtil.show("登录成功")
        // When the launcher passed a route path, that page opens now with the same args extra.
        // With no path, the screen just returns its result and closes.
        val path = intent.getStringExtra(Consts.TEMP_ROUTER_PATH)
        if (!path.isNullOrEmpty()) {
            val bundle = Bundle()
            intent.getStringExtra("args")?.let { bundle.putString("args", it) }
            HyRouter.create(path).addExtras(bundle).open(this)
        }
        // RESULT_OK tells a caller that opened this screen for a result that the login finished.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the bind-phone request. On success the user stored before binding is read
        // back and completes the login; any other result code logs out.
        if (requestCode == Consts.REQUEST_BIND_PHONE) {
            if (resultCode == Activity.RESULT_OK) {
                onLogined(TokenManger.getUserInfo())
            } else {
                // Leaving the binding leaves the third-party account unused.
                (application as? MainApplication)?.logout()
            }
        }
    }

    private fun phoneText(): String? {
        val phone = findViewById<EditText>(R.id.phoneEdit).text.toString().trim()
        // Only the length of the trimmed text is checked: 11 characters pass, while 10 or 12 show
        // the toast and return null.
        if (phone.length != 11) {
            ToastUtil.show("请输入正确的手机号")
            return null
        }
        return phone
    }

    private fun checkAgreement(): Boolean {
        if (!agreePrivacy) {
            ToastUtil.show("请确认并勾选用户协议")
        }
        return agreePrivacy
    }

    private fun startCountDown() {
        val codeBt = findViewById<SimpleCornerTextView>(R.id.getCodeBt)
        codeBt.isEnabled = false
        // Any earlier timer is cancelled first, so that two timers never write the button text at
        // once.
        countDownTimer?.cancel()
        // Runs 60 s with 1 s ticks. Integer division turns, for example, 59400 ms left into
        // 59s后重发; onFinish turns the button back on.
        countDownTimer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                codeBt.text = "${millisUntilFinished / 1000}s后重发"
            }

            override fun onFinish() {
                codeBt.isEnabled = true
                codeBt.text = "获取验证码"
            }
        }.start()
        ToastUtil.show("验证码已发送")
    }

    private fun openWeb(title: String, url: String) {
        val bundle = Bundle()
        bundle.putString("title", title)
        // The URL travels in the args extra, the same key onLogined uses to pass arguments to a
        // routed page.
        bundle.putString("args", url)
        HyRouter.create("/page/webview").addExtras(bundle).open(this)
    }

    override fun onDestroy() {
        // Cancelled so that no tick or onFinish touches the button after the screen is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
