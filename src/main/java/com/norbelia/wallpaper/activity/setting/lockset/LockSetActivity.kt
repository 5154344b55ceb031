/*
 * Lock screen settings with four rows: a switch stored under Consts.LOCK_SCREEN_OPEN, an
 * overlay-permission row, an auto-start guide row and a preview row. The switch reads true when
 * the key is unset. Turning it on without the permission opens the permission page together with a
 * guide. onResume refreshes the permission row's subtitle, so the subtitle changes after the user
 * comes back from the system page.
 */
package com.norbelia.wallpaper.activity.setting.lockset

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.util.SpUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.lock.GuideAutoDialogActivity
import com.norbelia.wallpaper.activity.lock.GuideDialogActivity
import com.norbelia.wallpaper.activity.lock.LockScreenActivity
import com.norbelia.wallpaper.activity.lock.LockScreenManager
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.LockSetBinding
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.util.Utils
import com.norbelia.wallpaper.widget.SetItemLayout

/**
 * 锁屏壁纸 settings: the switch (Consts.LOCK_SCREEN_OPEN), the two permissions the lock screen needs
 * over other apps with their guides, and a preview of the lock screen.
 */
class LockSetActivity : MvvmActivity<LockSetBinding, MvvmBaseViewModel<MvvmBaseModel<Any>>>() {

    override fun getLayoutId(): Int = R.layout.activity_lock_set

    override fun initPages() {
        LockScreenManager.getLockScreenConfig()
        val isOpen = SpUtil.getInstace().getBoolean(Consts.LOCK_SCREEN_OPEN, true)
        findViewById<SetItemLayout>(R.id.lockSwitchItem).showSwitchButton(isOpen) { _, isChecked ->
            SAStatistics.track("lock_screen", if (isChecked) "lock_screen_open" else "lock_screen_close")
            SpUtil.getInstace().save(Consts.LOCK_SCREEN_OPEN, isChecked)
            // Only switching on checks the permission; switching off just stores false.
            if (isChecked && !Utils.commonROMPermissionCheck(this)) {
                openOverlayPermission()
            }
        }
        findViewById<SetItemLayout>(R.id.overlayItem).setOnClickListener { openOverlayPermission() }
        findViewById<SetItemLayout>(R.id.autoStartItem).setOnClickListener {
            GuideAutoDialogActivity.startActivity(this)
        }
        findViewById<SetItemLayout>(R.id.previewItem).setOnClickListener {
            LockScreenActivity.startActivity()
        }
    }

    /**
     * Opens the system permission page first and then starts GuideDialogActivity, so the guide is
     * the later of the two activities started.
     */
    private fun openOverlayPermission() {
        Utils.openOverlayPage(this)
        GuideDialogActivity.startActivity(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the permission page shows the new state: 已开启
        // when the check passes, 去开启 otherwise.
        findViewById<SetItemLayout>(R.id.overlayItem).setSubTitle(
            if (Utils.commonROMPermissionCheck(this)) "已开启" else "去开启")
    }
}
