/*
 * Each item opens its page only for a logged-in user and sends others to login. The phone subtitle
 * is refreshed in onResume, so a number changed on the next page shows on return. Cancelling is
 * opened with a request code, and its RESULT_OK is passed on before this screen closes.
 */
package com.norbelia.wallpaper.activity.accountset

import android.app.Activity
import android.content.Intent

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.util.SpUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.AccountSetBinding
import com.norbelia.wallpaper.util.ChannelUtil
import com.norbelia.wallpaper.widget.SetItemLayout
import com.norbelia.wallpaper.widget.SimpleToolbar

/**
 * 账号安全 (/page/accountSafe): change the phone, cancel the account, and on vivo the privacy switch.
 * When the account is cancelled it returns RESULT_OK.
 */
class AccountSetActivity : MvvmActivity<AccountSetBinding, MvvmBaseViewModel<MvvmBaseModel<Any>>>() {

    override fun getLayoutId(): Int = R.layout.activity_account_set

    override fun initPages() {
        findViewById<SetItemLayout>(R.id.changePhoneItem).setOnClickListener {
            if (TokenManger.instance.isLogined()) {
                HyRouter.create("/page/changePhone").open(this)
            } else {
                HyRouter.create("/page/login").open(this)
            }
        }
        findViewById<SetItemLayout>(R.id.cancelAccountItem).setOnClickListener {
            if (TokenManger.instance.isLogined()) {
                // The request code lets onActivityResult tell a finished cancellation apart from
                // other results.
                HyRouter.create("/page/cancelAccount").requestCode(Consts.REQUEST_CANCEL_ACCOUNT).open(this)
            } else {
                HyRouter.create("/page/login").open(this)
            }
        }
        if (ChannelUtil.isVivoChannel()) {
            findViewById<SimpleToolbar>(R.id.toolbar).setMainTitle("账号/隐私设置")
            val privacySetItem = findViewById<SetItemLayout>(R.id.privacySetItem)
            privacySetItem.visibility = android.view.View.VISIBLE
            // The switch starts from the saved flag, on when nothing is saved, and each toggle is
            // saved at once.
            privacySetItem.showSwitchButton(SpUtil.getInstace().getBoolean(Consts.VIVO_PRIVACY_SET, true)) { _, isChecked ->
                SpUtil.getInstace().save(Consts.VIVO_PRIVACY_SET, isChecked)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val phone = TokenManger.getPhone()
        // Characters 4 to 7 are masked: 13812345678 shows as 138****5678; a number under 7
        // characters, or null, is shown as it is.
        findViewById<SetItemLayout>(R.id.changePhoneItem).setSubTitle(
            if (phone != null && phone.length >= 7) phone.replaceRange(3, 7, "****") else phone)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Consts.REQUEST_CANCEL_ACCOUNT && resultCode == Activity.RESULT_OK) {
            // Passing RESULT_OK on lets the screen that opened this one react to the cancellation.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
