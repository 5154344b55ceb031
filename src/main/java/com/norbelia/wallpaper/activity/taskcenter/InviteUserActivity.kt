/*
 * Invite screen that reads the reward from the activity's args string and the invite code from
 * TokenManger.getUserStr. With no code, the button opens the login page instead of sharing. With a
 * code, it opens ShareDialog, whose link is Consts.WALL_PAPER_HOST followed by invite?code= and
 * the code.
 */
package com.norbelia.wallpaper.activity.taskcenter

import android.widget.TextView

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.ActivityInviteUserBinding
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.widget.ShareDialog
import com.norbelia.wallpaper.widget.SimpleCornerTextView

/**
 * 邀请好友: the reward for each new user (args, the task's beans), the user's invite code, and the
 * share sheet with the invite link.
 */
class InviteUserActivity : MvvmActivity<ActivityInviteUserBinding, MvvmBaseViewModel<MvvmBaseModel<Any>>>() {

    override fun getLayoutId(): Int = R.layout.activity_invite_user

    override fun isWhiteStatusBar(): Boolean = false

    override fun initPages() {
        // A missing or non-numeric args gives 0, so "50" shows 50 and "abc" shows 0.
        val reward = args?.toIntOrNull() ?: 0
        findViewById<TextView>(R.id.inviteReward).text = getString(R.string.every_newuser_reward, reward)
        // Read once here and captured by the click handler, so a login made later changes neither
        // the text nor the handler until initPages runs again.
        val code = TokenManger.getUserStr()
        findViewById<TextView>(R.id.inviteCode).text = "我的邀请码：${code ?: "登录后可见"}"
        findViewById<SimpleCornerTextView>(R.id.inviteBt).setOnClickListener {
            if (code == null) {
                HyRouter.create("/page/login").open(this)
                return@setOnClickListener
            }
            SAStatistics.track("Task_center", "invitation_share_click")
            ShareDialog(this, "邀请你一起用${getString(R.string.app_name)}",
                "注册时填写邀请码 $code，双方都可领取壁纸豆", Consts.WALL_PAPER_HOST + "invite?code=" + code, "").show()
        }
    }
}
