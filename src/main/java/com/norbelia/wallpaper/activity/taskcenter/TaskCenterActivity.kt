/*
 * Shows a task center screen that lists daily and other tasks, each with a button to do the task,
 * claim its reward or show it as complete. initPages lays out the header, prepares a tip popup and
 * asks the view model to refresh. onDataResponse then either rebuilds both task lists from a
 * TaskInfoBean or, for a RewardBean, shows a success dialog whose close refreshes again. Each
 * row's button state comes from getActionBtStatus, which combines server progress with a count
 * kept in SpUtil, and updateActionUI styles the button to match. Button clicks go through
 * doOtherTask, which records currentType so the later reward response can reset the matching count
 * in the field, SpUtil and Consts together.
 */
package com.norbelia.wallpaper.activity.taskcenter

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.constant.Constant
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.router.HyRouter
import com.common.baselib.util.DataBindingHelper
import com.common.baselib.util.DensityUtil
import com.common.baselib.util.SpUtil
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.beans.ret.RewardBean
import com.norbelia.wallpaper.beans.ret.TaskInfoBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.TaskCenterBinding
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.widget.RewardSuccessDialog
import com.norbelia.wallpaper.widget.SignSuccessDialog
import com.norbelia.wallpaper.widget.SimpleCornerTextView
import com.norbelia.wallpaper.widget.SimpleToolbar

/**
 * Rows and their click handlers are rebuilt from scratch on every TaskInfoBean, so a button's
 * state comes only from the latest response and the SpUtil counts read while that row is built.
 */
class TaskCenterActivity : MvvmActivity<TaskCenterBinding, TaskCenterViewModel>(){

    private val TAG = "TaskCenterActivity"
    /**
     * Button states returned by getActionBtStatus and used by updateActionUI and doOtherTask: 0
     * means the task is still to do, 1 means progress is waiting to be claimed, and 2 means the
     * task is complete.
     */
    private var TASK_DEFAULT = 0
    private val TASK_WAIT_REWARD = 1
    private val TASK_DONE  = 2
    /**
     * Action of the last task sent to doTask. The RewardBean branch of onDataResponse reads it to
     * pick the dialog and the counter to reset. It stays empty until the first claim.
     */
    private var currentType = ""
    /**
     * Action keys passed to doTask. DAILY is used for sign-in, and the others match the cases in
     * doOtherTask.
     */
    private val DAILY = "daily"
    private val SET   = "set"
    private val SHARE = "share"
    private val COMMENT = "comment"
    private val PAY = "pay"
    private val COLLECT = "coll"

    /**
     * These fields mirror the SpUtil counts. getActionBtStatus refreshes them whenever a row is
     * built, and doOtherTask sends them as the amount to claim.
     */
    private var setPaperCount : Int = 0
    private var shareCount : Int = 0
    private var commentCount : Int = 0
    private var rechargeCount : Int = 0
    private var collectCount : Int = 0

    /**
     * Fixed pixel height given to every task row added to a group.
     */
    private val itemTaskHeight = DensityUtil.dip2px(100f)

    override fun getLayoutId(): Int {
        return R.layout.activity_task_center
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isWhiteStatusBar(): Boolean {
        return false
    }

    override fun initPages() {

        val statusBarHeight = getStatusBarHeight()
        // The header image is 347dp plus the status bar height, because the screen draws under the
        // status bar. The toolbar is pushed down by the same amount so it sits below the status
        // bar.
        val bgHeight = DensityUtil.dip2px(347f)
        DataBindingHelper.setLayoutHeight(findViewById<ImageView>(R.id.task_center_bg),bgHeight+statusBarHeight.toFloat())
        val lp: ConstraintLayout.LayoutParams = findViewById<SimpleToolbar>(R.id.toolbar).layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = statusBarHeight
        findViewById<SimpleToolbar>(R.id.toolbar).layoutParams = lp
        // The title shows 0 until the first TaskInfoBean replaces it with data.give.
        findViewById<SimpleCornerTextView>(R.id.task_center_title)?.text = getString(R.string.today_get_beans, 0)

        val view = layoutInflater.inflate(R.layout.view_task_info_pop, null)
        // The popup window itself is 275x104dp, but its position is computed from the measured
        // content size below.
        mPop = PopupWindow(view, DensityUtil.dip2px(275f), DensityUtil.dip2px(104f))
        mPop?.isOutsideTouchable = true
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the content's natural
        // size. This works before the view is attached anywhere.
        view.measure(0, 0)
        popupHeight = view.measuredHeight
        popupWidth = view.measuredWidth

        // Starts the first load. Results are handled in onDataResponse.
        viewModel.tryToRefresh()
    }

    /**
     * Handles two response types. TaskInfoBean rebuilds the lists. RewardBean confirms a claim
     * started by a row click, using currentType to tell sign-in apart from the counted tasks.
     */
    override fun onDataResponse(data: BaseModelBean?) {

        if (data is TaskInfoBean){
            findViewById<SimpleCornerTextView>(R.id.task_center_title)?.text = getString(R.string.today_get_beans, data.give)
            // The list is cleared before rebuilding so a refresh after a reward replaces the rows
            // instead of appending duplicates.
            findViewById<LinearLayout>(R.id.delay_task_viewgroup)?.removeAllViews()
            if (data.daily != null) {
                // The sign-in row appears in the daily list only when the config flag is exactly
                // true, so a null config also hides it. Each create call adds nothing when its
                // item is null, so row order follows the call order minus any missing items.
                if (Consts.TASK_CONFIG_INFO?.tanchuang_is_open == true)
                   createSignItemView(data.daily?.sign,findViewById(R.id.delay_task_viewgroup))
                createSetWallpaperView(data.daily?.set,findViewById(R.id.delay_task_viewgroup))
                createShareView(data.daily?.share,findViewById(R.id.delay_task_viewgroup))
                createCommentView(data.daily?.comment,findViewById(R.id.delay_task_viewgroup))
                createCollView(data.daily?.coll,findViewById(R.id.delay_task_viewgroup))
                createPayView(data.daily?.pay,findViewById(R.id.delay_task_viewgroup))
                createInviteView(data.daily?.invite,findViewById(R.id.delay_task_viewgroup))
            }else{
                // The whole daily section is hidden when the response has no daily block.
                findViewById<ConstraintLayout>(R.id.delay_task_group)?.visibility = View.GONE
            }
            findViewById<LinearLayout>(R.id.other_task_viewgroup)?.removeAllViews()

            if (data.other != null){
                // Unlike the daily list, the other list adds a sign-in row whenever the item
                // exists.
                createSignItemView(data.other?.sign,findViewById(R.id.other_task_viewgroup))
                createSetWallpaperView(data.other?.set,findViewById(R.id.other_task_viewgroup))
                createShareView(data.other?.share,findViewById(R.id.other_task_viewgroup))
                createCommentView(data.other?.comment,findViewById(R.id.other_task_viewgroup))
                createCollView(data.other?.coll,findViewById(R.id.other_task_viewgroup))
                createPayView(data.other?.pay,findViewById(R.id.other_task_viewgroup))
                createInviteView(data.other?.invite,findViewById(R.id.other_task_viewgroup))
            }else{
                findViewById<ConstraintLayout>(R.id.other_task_group)?.visibility = View.GONE
            }
        }else if (data is RewardBean){
            if (currentType == DAILY){
                 // Sign-in uses its own dialog, fed with the granted and next amounts. Closing it
                 // reloads the list so the row switches to its signed state.
                 SignSuccessDialog.show(this,"${data.bdou_num}", "${data.next_num}",1) {
                    viewModel.tryToRefresh()
                }
            }else{
                // After a counted task is claimed, its Consts counter is set to -1 and its stored
                // count is zeroed. The next getActionBtStatus then sees count 0 and cannot return
                // the waiting state until the count grows again.
                when(currentType){
                    SET     -> { Consts.DO_TASK_SETPAPER_COUNT = -1; setPaperCount = 0; SpUtil.getInstace().save("TASK_SETPAPER_DONE",setPaperCount) }
                    SHARE   -> { Consts.DO_TASK_SHARE_COUNT = -1; shareCount = 0; SpUtil.getInstace().save("TASK_SHARE_DONE",shareCount) }
                    COMMENT -> { Consts.DO_TASK_COMMENT_COUNT = -1; commentCount = 0; SpUtil.getInstace().save("TASK_COMMENT_DONE",commentCount) }
                    PAY     -> { Consts.DO_TASK_RECHARGE_COUNT = -1; rechargeCount = 0; SpUtil.getInstace().save("TASK_RECHARGE_DONE",rechargeCount) }
                    COLLECT -> { Consts.DO_TASK_COLLECT_COUNT = -1; collectCount = 0; SpUtil.getInstace().save("TASK_COLLECT_DONE",collectCount) }
                }
                // Closing the dialog triggers a refresh, which rebuilds the rows from the new
                // server progress.
                RewardSuccessDialog.show(this,"${data.bdou_num}") {
                    viewModel.tryToRefresh()
                }
            }
        }
    }

    /**
     * Runs a row's click using the state captured when the row was built. In state 0 it hands off
     * to do the task. In state 1 it claims the stored count. State 2 never reaches here because
     * done buttons get no listener. Example: a share row built with shareCount 2 in state 1 calls
     * doTask("share", 2).
     */
    private fun doOtherTask(status : Int,action : String){
        if (status == TASK_DEFAULT){
            when(action){
                // The stored count is copied into the shared Consts counter before leaving this
                // screen.
                SET     -> { Consts.DO_TASK_SETPAPER_COUNT = setPaperCount}
                SHARE   -> { Consts.DO_TASK_SHARE_COUNT = shareCount }
                COMMENT -> { Consts.DO_TASK_COMMENT_COUNT = commentCount }
                PAY     -> { Consts.DO_TASK_RECHARGE_COUNT = rechargeCount }
                COLLECT -> { Consts.DO_TASK_COLLECT_COUNT = collectCount }
            }
            // Recharge opens the web page route, with a base address chosen by whether
            // Constant.ENV equals "test", ignoring case. This screen stays open.
            if (PAY == action){
                var args = Bundle()
                args.putString("args", if("test".equals(Constant.ENV,true)) "http://app-dev.example" else "http://app.example")
                HyRouter.create("/page/webview").addExtras(args).open(this)
            }else{
                // Every other task broadcasts locally for the home view and closes this screen.
                val intent = Intent("INTENT_FILTER_TO_HOME_VIEW")
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                finish()
            }
        }else if (status == TASK_WAIT_REWARD){
            // Any action outside the five counted ones claims 1.
            val countNumb = when(action){
                SET     -> setPaperCount
                SHARE   -> shareCount
                COMMENT -> commentCount
                PAY     -> rechargeCount
                COLLECT -> collectCount
                else -> 1
            }
            // Recorded before the request so the RewardBean branch knows which counter to reset.
            currentType = action
            viewModel.model.doTask(currentType,countNumb)
        }
    }

    /**
     * Created in initPages and shared by every share row's tip icon.
     */
    var mPop: PopupWindow? = null
    /**
     * Natural content size measured in initPages, used to place the popup.
     */
    var popupHeight = 0
    var popupWidth = 0
    /**
     * A single shared Runnable, so it can be removed and reposted to restart the dismiss timer.
     */
    val dismissRunable = Runnable {
        mPop?.dismiss()
    }

    /**
     * Styles one action button for a state. States 0 and 1 attach the listener, while state 2
     * shows doneStr greyed and leaves the listener unset, so done rows do nothing when tapped. Any
     * other value leaves the button as inflated.
     */
    private fun updateActionUI(status : Int, action : SimpleCornerTextView?, defaultStr : String, doneStr : String = "已完成", listener: View.OnClickListener? = null){
        if (status == TASK_DEFAULT){
            action?.setTextColor(resources.getColor(R.color.white))
            action?.setBackgroundResColor(R.color.c4ca4ff)
            action?.text = defaultStr
            action?.setOnClickListener(listener)
        }else if (status == TASK_WAIT_REWARD){
            action?.setTextColor(resources.getColor(R.color.white))
            action?.setBackgroundResColor(R.color.cFDC729)
            action?.text = "领壁纸豆"
            action?.setOnClickListener(listener)
        }else if (status == TASK_DONE){
            action?.setTextColor(resources.getColor(R.color.cAAAAAA))
            action?.setBackgroundResColor(R.color.cF7F7F7)
            action?.text = doneStr
        }
    }

    /**
     * Derives a row's button state from server progress and the count stored under spKey. A null
     * pos or num counts as 0.
     */
    private fun getActionBtStatus(pos : Int? = 0, num : Int? = 0, spKey: String) : Int  {
        val  count = SpUtil.getInstace().getInt(spKey,0)
        // As a side effect, this loads the stored count into the matching field so clicks on this
        // row send it. Keys not listed, such as the invite key, only feed the return value.
        when(spKey){
            "TASK_SETPAPER_DONE"   -> { setPaperCount = count }
            "TASK_COMMENT_DONE"    -> { commentCount = count }
            "TASK_SHARE_DONE"      -> { shareCount = count }
            "TASK_RECHARGE_DONE"   -> { rechargeCount = count }
            "TASK_COLLECT_DONE"    -> { collectCount = count }
        }

        // Examples with num 3: pos 1 and count 2 gives waiting; pos 3 gives done whatever the
        // count; pos 1 and count 0 gives default. When pos and num are both null the result is
        // done.
        return  if (pos?:0 < num?:0 && count > 0){
             TASK_WAIT_REWARD
        }else if (pos?:0 >= num?:0){
             TASK_DONE
        }else{
             TASK_DEFAULT
        }
    }

    /**
     * Adds the invite row. Its click bypasses doOtherTask and passes task_bdou as a string to the
     * invite page, so it never sets currentType.
     */
    private fun createInviteView(invite: TaskInfoBean.TaskItemBean?,task_group: LinearLayout?){
        invite?.run {
            val task_item = layoutInflater.inflate(R.layout.item_task_view, null)
            task_item?.findViewById<ImageView>(R.id.task_icon)?.setImageResource(R.drawable.icon_task_invite_user)
            task_item?.findViewById<TextView>(R.id.task_content)?.text = getString(R.string.task_invite_process,position,task_num)
            task_item?.findViewById<TextView>(R.id.task_desc)?.text = getString(R.string.every_newuser_reward,task_bdou)

            // The invite key has no count field, so the row can still reach the waiting state from
            // a stored count. Even then, its click only opens the invite page.
            updateActionUI(getActionBtStatus(position,task_num,"TASK_INVITE_DONE"),task_item?.findViewById(R.id.action),"去邀请", "已完成") {
                HyRouter.create("/page/inviteUser").addExtras(Bundle().apply { putString("args",task_bdou.toString()) }).open(this@TaskCenterActivity)
                SAStatistics.track("Task_center", "invitation_click")
            }

            task_group?.addView(task_item, LinearLayout.LayoutParams.MATCH_PARENT, itemTaskHeight)
        }
    }

    private fun createPayView(pay: TaskInfoBean.TaskItemBean?,task_group: LinearLayout?){
        pay?.run {
            val task_item = layoutInflater.inflate(R.layout.item_task_view, null)
            task_item?.findViewById<ImageView>(R.id.task_icon)?.setImageResource(R.drawable.icon_task_recharge)
            task_item?.findViewById<TextView>(R.id.task_content)?.text = getString(R.string.task_recharge_process,position,task_num)
            task_item?.findViewById<TextView>(R.id.task_desc)?.text = getString(R.string.every_recharge_reward,task_bdou)

            // The state is computed once here and captured by the listener, so it stays fixed
            // until the next rebuild.
            val actionBtStatus = getActionBtStatus(position,task_num,"TASK_RECHARGE_DONE")
            updateActionUI(actionBtStatus,task_item?.findViewById(R.id.action),"去充值", "已完成") {
                doOtherTask(actionBtStatus, PAY)
            }

            task_group?.addView(task_item, LinearLayout.LayoutParams.MATCH_PARENT, itemTaskHeight)
        }
    }

    private fun createCollView(coll: TaskInfoBean.TaskItemBean?,task_group: LinearLayout?){
        coll?.run {
            val task_item = layoutInflater.inflate(R.layout.item_task_view, null)
            task_item?.findViewById<ImageView>(R.id.task_icon)?.setImageResource(R.drawable.icon_task_collect)
            task_item?.findViewById<TextView>(R.id.task_content)?.text = getString(R.string.task_collect_process,position,task_num)
            task_item?.findViewById<TextView>(R.id.task_desc)?.text = getString(R.string.every_collect_reward,task_bdou)

            // Follows the same flow as the recharge row, keyed by the collect count and action.
            val actionBtStatus = getActionBtStatus(position,task_num,"TASK_COLLECT_DONE")
            updateActionUI(actionBtStatus,task_item?.findViewById(R.id.action),"去收藏", "已完成") {
                doOtherTask(actionBtStatus, COLLECT)
            }

            task_group?.addView(task_item, LinearLayout.LayoutParams.MATCH_PARENT, itemTaskHeight)
        }
    }

    private fun createCommentView(comment: TaskInfoBean.TaskItemBean?,task_group: LinearLayout?){
        comment?.run {
            val task_item = layoutInflater.inflate(R.layout.item_task_view, null)
            task_item?.findViewById<ImageView>(R.id.task_icon)?.setImageResource(R.drawable.icon_task_comment)
            task_item?.findViewById<TextView>(R.id.task_content)?.text = getString(R.string.task_comment_process,position,task_num)
            task_item?.findViewById<TextView>(R.id.task_desc)?.text = getString(R.string.every_comment_reward,task_bdou)

            // Follows the same flow as the other counted rows; the click also sends a tracking
            // event.
            val actionBtStatus = getActionBtStatus(position,task_num,"TASK_COMMENT_DONE")
            updateActionUI(actionBtStatus,task_item?.findViewById(R.id.action),"去评论", "已完成") {
                doOtherTask(actionBtStatus, COMMENT)
                SAStatistics.track("Task_center", "Comment_wallpaper_click")
            }

            task_group?.addView(task_item, LinearLayout.LayoutParams.MATCH_PARENT, itemTaskHeight)
        }
    }

    private fun createShareView(share: TaskInfoBean.TaskItemBean?,task_group: LinearLayout?){
        share?.run {
            val task_item = layoutInflater.inflate(R.layout.item_task_view, null)
            task_item?.findViewById<ImageView>(R.id.task_icon)?.setImageResource(R.drawable.icon_task_share)
            task_item?.findViewById<TextView>(R.id.task_content)?.text = getString(R.string.task_share_process,position,task_num)
            task_item?.findViewById<TextView>(R.id.task_desc)?.text = getString(R.string.every_share_reward,task_bdou)
            // Only the share row shows the tip icon, which opens the shared popup.
            task_item?.findViewById<ImageView>(R.id.icon_tip)?.visibility = View.VISIBLE
            task_item?.findViewById<ImageView>(R.id.icon_tip)?.setOnClickListener {
                // The popup is offset from the icon's screen position. For example, with the icon
                // at (600, 900), width 40, and a popup of 500x200, x = 600 + 20 - 250 - 38 = 332
                // and y = 900 - 200 + 25 = 725.
                val tip_width = task_item?.findViewById<ImageView>(R.id.icon_tip)?.width ?: 0
                val location = IntArray(2)
                task_item?.findViewById<ImageView>(R.id.icon_tip)?.getLocationOnScreen(location)
                // Show the tip popup centered above the icon, then hide it after 3 seconds
                mPop?.showAtLocation(task_item?.findViewById<ImageView>(R.id.icon_tip), Gravity.NO_GRAVITY,
                        location[0] + (tip_width/2) - popupWidth / 2 - 38, location[1] - popupHeight + 25)
                // Removing the pending dismiss first means repeated taps restart the full 3-second
                // delay instead of an earlier post closing the popup early.
                task_item?.findViewById<ImageView>(R.id.icon_tip)?.removeCallbacks(dismissRunable)
                task_item?.findViewById<ImageView>(R.id.icon_tip)?.postDelayed(dismissRunable,3000)
            }

            val actionBtStatus = getActionBtStatus(position,task_num,"TASK_SHARE_DONE")
            updateActionUI(actionBtStatus,task_item?.findViewById(R.id.action),"去分享", "已完成") {
                doOtherTask(actionBtStatus, SHARE)
                SAStatistics.track("Task_center", "share_wallpaper_click")
            }

            task_group?.addView(task_item, LinearLayout.LayoutParams.MATCH_PARENT, itemTaskHeight)
        }
    }

    private fun createSetWallpaperView(set: TaskInfoBean.TaskItemBean?,task_group: LinearLayout?){
        set?.run {
            val task_item = layoutInflater.inflate(R.layout.item_task_view, null)
            task_item?.findViewById<ImageView>(R.id.task_icon)?.setImageResource(R.drawable.icon_task_wallpaper)
            task_item?.findViewById<TextView>(R.id.task_content)?.text = getString(R.string.task_wallpaper_process,position,task_num)
            task_item?.findViewById<TextView>(R.id.task_desc)?.text = getString(R.string.every_wallpaper_reward,task_bdou)

            // The set-wallpaper row uses the same state and click flow as the other counted rows.
            val actionBtStatus = getActionBtStatus(position,task_num,"TASK_SETPAPER_DONE")
            updateActionUI(actionBtStatus,task_item?.findViewById(R.id.action), "去设置", "已完成") {
                doOtherTask(actionBtStatus, SET)
                SAStatistics.track("Task_center","set_wallpaper_click")
            }

            task_group?.addView(task_item, LinearLayout.LayoutParams.MATCH_PARENT, itemTaskHeight)
        }
    }

    /**
     * The sign-in row takes its state only from is_sign, never from SpUtil, so it has no waiting
     * state.
     */
    private fun createSignItemView(sign: TaskInfoBean.TaskItemBean?,task_group: LinearLayout?){
        sign?.run {
            val task_item = layoutInflater.inflate(R.layout.item_task_view, null)
            task_item?.findViewById<TextView>(R.id.task_content)?.text = getString(R.string.daily_sign,position)
            task_item?.findViewById<TextView>(R.id.task_desc)?.text = getString(R.string.daily_sign_reward,bdou_num)
            if (is_sign){
                updateActionUI(TASK_DONE, task_item?.findViewById(R.id.action),"去签到","今日已签")
            }else{
                // Tapping sets currentType to DAILY and calls doTask without a count, so the
                // RewardBean reply shows the sign-in dialog and resets no counter.
                updateActionUI(TASK_DEFAULT, task_item?.findViewById(R.id.action),"去签到","今日已签") {
                    currentType = DAILY
                   viewModel.model.doTask(currentType)
                   SAStatistics.track("Task_center","Sign_in_click")
               }
            }
            task_group?.addView(task_item, LinearLayout.LayoutParams.MATCH_PARENT, itemTaskHeight)
        }
    }
}
