/*
 * Hosts the "ListStatic" React Native screen and reacts when a wallpaper-setting request returns.
 * On success it shows a toast. It may also suggest, at most once a day, turning off the system
 * lock screen, and it logs the prompt and the user's choice to analytics.
 */
package com.norbelia.wallpaper.activity.playlist

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import androidx.databinding.ViewDataBinding
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.token.TokenManger
import com.common.baselib.util.SpUtil
import com.common.baselib.util.ToastUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.activity.lock.LockScreenManager
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.reactnative.ReactNativeActivity
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.util.DialogUtil
import com.norbelia.wallpaper.util.RomUtils
import com.norbelia.wallpaper.util.TimeUtil
import com.norbelia.wallpaper.util.WallpaperUtil

class StaticListActivity : ReactNativeActivity<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<BaseModelBean>>>() {

    override fun getLayoutId(): Int = 0

    override fun getMainComponentName(): String{
        return "ListStatic"
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("StaticListActivity","onActivityResult requestCode $requestCode resultCode $resultCode")
        when(requestCode) {
            WallpaperUtil.WALL_PAPER_REQUEST -> {
                // Oppo and Xiaomi count as a success whatever the result code, so a cancelled
                // result there still shows the toast. Unlike MovieListActivity, no task counter is
                // updated here.
                if(RomUtils.isOppo() || RomUtils.isXiaomi() || resultCode == RESULT_OK) {
                    ToastUtil.show("壁纸设置成功")
                    val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    // isDeviceSecure needs API 23, so below that level only the toast appears.
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        val todayClose = TimeUtil.isSameDay(SpUtil.getInstace().getLong("SHOW_CLOSE_SYSLOCK_TIME", 0L),System.currentTimeMillis())
                        // All five conditions must hold: set type 0, a lock screen bean reporting
                        // is_open (null fails), a device secured by the system, no prompt yet
                        // today, and a non-recharge user.
                        if (Consts.WALLPAPER_SET_TYPE == 0 && LockScreenManager.getLockScreenBean()?.is_open == true && km.isDeviceSecure && !todayClose
                            && TokenManger.isNotRechargeUser()
                            ) {
                            // Saving the time first means a second success on the same day skips
                            // the dialog, even if the first dialog was dismissed.
                            SpUtil.getInstace().save("SHOW_CLOSE_SYSLOCK_TIME",System.currentTimeMillis())
                            SAStatistics.track("lock_screen_Pop", "system_show")
                            DialogUtil.showTextDialog(this,"提示","建议关闭系统锁屏，防止多次解锁","稍后再说","前往设置",
                                {
                                    SAStatistics.track("lock_screen_Pop", "system_close")
                                },
                                {
                                    // Besides logging system_set, this callback opens the general
                                    // system Settings screen rather than a specific lock-screen
                                    // page.
                                    SAStatistics.track("lock_screen_Pop", "system_set")
                                    val intent = Intent(Settings.ACTION_SETTINGS)
                                    startActivity(intent)
                                },"#4CA4FF", Gravity.CENTER)
                        }
                    }
                }
            }
        }
    }

    override fun isWhiteStatusBar(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

}
