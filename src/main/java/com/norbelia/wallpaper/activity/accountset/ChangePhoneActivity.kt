/*
 * One form serves two flows chosen by isBind: changing the current phone or binding a phone after
 * a third-party login. Typing an 11-character number looks up its phoneBelong text; the code and
 * confirm buttons check the number first. Every answer arrives in onDataResponse, whose bean type
 * tells which request it answers, and both flows end in done().
 */
package com.norbelia.wallpaper.activity.accountset

import android.app.Activity
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.login.LoginViewModel
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.ChangePhoneBean
import com.norbelia.wallpaper.beans.ret.PhoneBelongBean
import com.norbelia.wallpaper.databinding.ChangePhoneBinding
import com.norbelia.wallpaper.widget.SimpleCornerTextView
import com.norbelia.wallpaper.widget.SimpleToolbar

/**
 * 更换手机号, checked by an SMS code. Opened with a loginType it binds a phone to the third-party
 * account just logged in instead. Both return RESULT_OK once done.
 */
class ChangePhoneActivity : MvvmActivity<ChangePhoneBinding, LoginViewModel>() {

    private var countDownTimer: CountDownTimer? = null

    /**
     * Read from the intent on each access; any non-empty loginType means binding.
     */
    private val isBind: Boolean
        get() = !intent.getStringExtra("loginType").isNullOrEmpty()

    override fun getLayoutId(): Int = R.layout.activity_change_phone

    override fun initPages() {
        if (isBind) {
            findViewById<SimpleToolbar>(R.id.toolbar).setMainTitle("绑定手机号")
        } else {
            // Shown only when changing; 13812345678 appears as 138****5678.
            TokenManger.getPhone()?.let { phone ->
                findViewById<TextView>(R.id.currentPhone).text =
                    "当前手机号：" + if (phone.length >= 7) phone.replaceRange(3, 7, "****") else phone
            }
        }
        findViewById<EditText>(R.id.phoneEdit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Text left from the previous number is cleared on every edit, even when no lookup
                // follows.
                findViewById<TextView>(R.id.phoneBelong).text = ""
                // Only exactly 11 characters trigger a lookup; 10 or 12 leave the field blank.
                if (s?.length == 11) {
                    viewModel.model.getPhoneBelong(s.toString())
                }
            }
        })
        findViewById<SimpleCornerTextView>(R.id.getCodeBt).setOnClickListener {
            // phoneText shows its own toast when the number is not 11 characters, so the click
            // just stops.
            val phone = phoneText() ?: return@setOnClickListener
            viewModel.model.getVerifyCode(phone)
        }
        findViewById<SimpleCornerTextView>(R.id.confirmBt).setOnClickListener {
            val phone = phoneText() ?: return@setOnClickListener
            val code = findViewById<EditText>(R.id.codeEdit).text.toString().trim()
            if (code.isEmpty()) {
                ToastUtil.show("请输入验证码")
            } else if (isBind) {
                viewModel.model.loginForThirdByPhone(phone, code)
            } else {
                viewModel.model.changePhone(phone, code)
            }
        }
    }

    override fun onDataResponse(data: BaseModelBean?) {
        // Branch order matters: the last typed branch matches any bean, so the specific types must
        // come before it; a null answer does nothing.
        when (data) {
            is PhoneBelongBean -> findViewById<TextView>(R.id.phoneBelong).text = data.belong
            is TokenBean -> {
                // The bound account may be another one that already had this phone.
                TokenManger.setUserInfo(data)
                done()
            }
            is ChangePhoneBean -> {
                TokenManger.setUserPhone(findViewById<EditText>(R.id.phoneEdit).text.toString().trim())
                ToastUtil.show("手机号已更换")
                done()
            }
            is BaseModelBean -> startCountDown()
            else -> {}
        }
    }

    private fun done() {
        (application as? MainApplication)?.notifyUserInfoChange()
        // Callers use RESULT_OK to know the phone was changed or bound.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun phoneText(): String? {
        val phone = findViewById<EditText>(R.id.phoneEdit).text.toString().trim()
        // Only the length is checked: any 11 characters pass.
        if (phone.length != 11) {
            ToastUtil.show("请输入正确的手机号")
            return null
        }
        return phone
    }

    private fun startCountDown() {
        val codeBt = findViewById<SimpleCornerTextView>(R.id.getCodeBt)
        codeBt.isEnabled = false
        // Cancelling the old timer keeps two timers from writing to the button after a repeated
        // send.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds by integer division: 59,400 ms left shows 59s后重发.
                codeBt.text = "${millisUntilFinished / 1000}s后重发"
            }

            override fun onFinish() {
                codeBt.isEnabled = true
                codeBt.text = "获取验证码"
            }
        }.start()
        ToastUtil.show("验证码已发送")
    }

    override fun onDestroy() {
        // Stops ticks from touching the button once the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
