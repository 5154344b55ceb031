package com.norbelia.wallpaper.screenmonitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.activity.lock.LockScreenActivity
import com.norbelia.wallpaper.activity.lock.LockScreenManager
import com.norbelia.wallpaper.consts.Consts

/**
 * Shows the lock screen each time the screen goes off, while the lock-screen config has it open and
 * the user's switch (Consts.LOCK_SCREEN_OPEN, on unless turned off in the lock settings) is on.
 */
class ScreenStatusListener : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_SCREEN_OFF && LockScreenManager.getLockScreenBean()?.is_open == true
            && SpUtil.getInstace().getBoolean(Consts.LOCK_SCREEN_OPEN, true)) {
            LockScreenActivity.startActivity()
        }
    }
}
