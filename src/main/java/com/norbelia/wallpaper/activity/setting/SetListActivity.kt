/*
 * Builds the settings list: most rows route through HyRouter to another page, one opens a
 * cache-clearing dialog, and a logout button appears for logged-in users. The account row is
 * opened for a result with REQUEST_CANCEL_ACCOUNT. When that page returns RESULT_OK, this activity
 * passes RESULT_OK on to its own caller and closes. SetViewModel is the declared view model type,
 * but nothing here calls it.
 */
package com.norbelia.wallpaper.activity.setting

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.util.DataBindingHelper
import com.common.baselib.util.DataCleanUtil
import com.common.baselib.util.DensityUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.SettingBinding
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.util.ChannelUtil
import com.norbelia.wallpaper.util.DialogUtil
import com.norbelia.wallpaper.util.ThreadManager
import com.norbelia.wallpaper.widget.SetItemLayout
import com.norbelia.wallpaper.widget.SimpleCornerTextView

class SetListActivity : MvvmActivity<SettingBinding, SetViewModel>() {
    override fun initPages() {
        // 推送页
        findViewById<SetItemLayout>(R.id.setlist_push).setOnClickListener {
            SAStatistics.track("setting", "push_set_click")
            HyRouter.create("/page/pushSet").open(this)
        }
        // 铃声管理页
        findViewById<SetItemLayout>(R.id.setlist_ring).setOnClickListener {
            HyRouter.create("/page/ringManage").open(this)
        }
        // 缓存清理
        findViewById<SetItemLayout>(R.id.setlist_cache_clear).setSubTitle(DataCleanUtil.getTotalCacheSize(MainApplication.getAppContext()))
        // The subtitle set just above is read once at setup. It changes only when the dialog's ok
        // is pressed with its box ticked.
        findViewById<SetItemLayout>(R.id.setlist_cache_clear).setOnClickListener {
            if (clearCacheDialog == null) {
                showClearDialog()
            } else {
                clearCacheDialog?.show()
            }
        }
        // 账号安全
        findViewById<SetItemLayout>(R.id.setlist_account_set).setOnClickListener {
            // Opened with REQUEST_CANCEL_ACCOUNT so that onActivityResult can close settings when
            // that page reports RESULT_OK.
            HyRouter.create("/page/accountSafe")
                .requestCode(Consts.REQUEST_CANCEL_ACCOUNT)
                .open(this)
        }

        //vivo渠道修改账号设置标题
         if(ChannelUtil.isVivoChannel()){
             // On the channel ChannelUtil.isVivoChannel reports, only the row title changes; a
             // click still opens the same page.
             findViewById<SetItemLayout>(R.id.setlist_account_set)?.setTitle("账号/隐私设置")
         }

        // 锁屏壁纸
        findViewById<SetItemLayout>(R.id.setlist_lockscreen)?.setOnClickListener {
            SAStatistics.track("me", "lock_screen_click")
            HyRouter.create("/page/lockSet").open(this)
        }
        // 意见反馈
        findViewById<SetItemLayout>(R.id.setlist_feedback).setOnClickListener {
            HyRouter.create("/page/feedback").open(this)
        }
        // 关于我们
        findViewById<SetItemLayout>(R.id.setlist_about_us).setOnClickListener {
            SAStatistics.track("me", "Person_help")
            HyRouter.create("/page/about_us").open(this)
        }
        // 退出登录
        DataBindingHelper.showView(findViewById<SimpleCornerTextView>(R.id.logout), TokenManger.isUserLogined())
        // The button is shown only while TokenManger reports a logged-in user, and this is checked
        // once at setup.
        findViewById<SimpleCornerTextView>(R.id.logout).setOnClickListener { v ->
            SAStatistics.track("login", "Log_out")
            // The dialog is built on the first click and kept in logoutDialog, and later clicks
            // show that same one again.
            if (logoutDialog == null) {
               // Confirming logs out through MainApplication, then finishes settings.
               logoutDialog = DialogUtil.showTextDialog(
                   v.context,
                   "温馨提示",
                   getString(R.string.dialog_logout_msg),
                   null,
                   View.OnClickListener { (application as MainApplication).logout(); finish() }, Gravity.CENTER)
            } else {
                logoutDialog?.show()
            }
        }
    }

    private var cancelUserDialog: Dialog ?= null

    private var deleteDialog: Dialog ?= null

    private var clearCacheDialog :Dialog ?= null
    /**
     * Builds, shows and returns the cache dialog. Both buttons dismiss it, and only ok with
     * clearRecent ticked clears anything.
     */
    private fun showClearDialog(): Dialog {
        val inflater: LayoutInflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_clear_cache, null)
        val cancel: TextView = dialogView.findViewById(R.id.cancel)
        val ok: TextView = dialogView.findViewById(R.id.ok)
        val cleanDialog = AlertDialog.Builder(this, R.style.progress_dialog).create()
        cancel.setOnClickListener { cleanDialog.dismiss() }
        ok.setOnClickListener {
            val clearRecent: CheckBox = dialogView.findViewById(R.id.clearRecent)
            // With the box unticked, ok only closes the dialog.
            if (clearRecent.isChecked) {
                // Cache files and this token's history rows are cleared in a task handed to
                // ThreadManager, not in the click handler itself.
                ThreadManager.get().execute {
                    DataCleanUtil.clearAllCache(MainApplication.getAppContext())
                    MainApplication.mHistoryDao?.clearMyAllData(TokenManger.getToken())
                }
                // Set right away, without waiting for that task to finish.
                findViewById<SetItemLayout>(R.id.setlist_cache_clear).setSubTitle("0K")
            }
            cleanDialog.dismiss()
        }
        // Back presses and outside touches do not close it; only the two buttons do.
        cleanDialog.setCancelable(false)
        cleanDialog.setCanceledOnTouchOutside(false)
        cleanDialog.show()
        // Called after show(), because AlertDialog sets up its own content while showing and would
        // replace a view set earlier.
        cleanDialog.window?.setContentView(dialogView)
        // Width is the screen width less 120dp. For example, on a 1080px screen where dip2px(120f)
        // is 360px, the width is 720px; the height wraps the content.
        val autoWidth = DensityUtil.getWidth() - DensityUtil.dip2px(120f)
        val params: WindowManager.LayoutParams?= cleanDialog.window?.attributes
        params?.width = autoWidth
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        cleanDialog.window?.attributes = params
        return cleanDialog
    }

    internal var logoutDialog: Dialog ?= null

    /**
     * Only RESULT_OK for REQUEST_CANCEL_ACCOUNT is forwarded: settings then returns RESULT_OK and
     * finishes. Any other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Consts.REQUEST_CANCEL_ACCOUNT
            && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_setting_list

}
