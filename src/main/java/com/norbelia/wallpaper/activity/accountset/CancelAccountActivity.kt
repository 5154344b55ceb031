/*
 * The agree row toggles a check mark that also drives the cancel button; the button asks for
 * confirmation in a dialog, and only its confirm action runs cancelAccount.
 */
package com.norbelia.wallpaper.activity.accountset

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.token.TokenManger
import com.common.baselib.util.ToastUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.setting.SetViewModel
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.databinding.AccountCancelBinding
import com.norbelia.wallpaper.util.DialogUtil
import com.norbelia.wallpaper.util.ThreadManager
import com.norbelia.wallpaper.widget.SimpleCornerTextView

/**
 * 注销账号: after the user agrees and confirms, this device forgets the account (its viewing history
 * too) and the screen returns RESULT_OK, so the settings behind it close as well.
 */
class CancelAccountActivity : MvvmActivity<AccountCancelBinding, SetViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_cancel_account

    override fun initPages() {
        val cancelCheck = findViewById<ImageView>(R.id.cancelCheck)
        val cancelBt = findViewById<SimpleCornerTextView>(R.id.cancelBt)
        findViewById<View>(R.id.cancelAgree).setOnClickListener {
            cancelCheck.isSelected = !cancelCheck.isSelected
            // Enabling follows the check on each tap, so unchecking disables the button again.
            cancelBt.isEnabled = cancelCheck.isSelected
        }
        cancelBt.setOnClickListener {
            DialogUtil.showTextDialog(this, "注销账号", "注销后账号信息将无法恢复，确定注销吗？", null,
                View.OnClickListener { cancelAccount() }, Gravity.CENTER)
        }
    }

    private fun cancelAccount() {
        // The token is read before the logout calls below, so the history clear uses the cancelled
        // account's token.
        val token = TokenManger.getToken()
        // The history clear runs on a worker thread and is skipped when mHistoryDao is null; the
        // screen does not wait for it.
        ThreadManager.get().execute {
            MainApplication.mHistoryDao?.clearMyAllData(token)
        }
        viewModel.model.logout(true)
        (application as MainApplication).logout()
        ToastUtil.show("账号已注销")
        // AccountSetActivity sees this result and closes too.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
