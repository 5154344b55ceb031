/*
 * Hosts three main pages in a ViewPager driven by a bottom navigation bar whose items are rebuilt
 * from a custom tab layout, and keeps the pager and the highlighted tab in step in both
 * directions. Setup runs from initPages in this order: tabs, pager, a local broadcast receiver
 * that switches pages, saved-item id fetches for logged-in users, deep-link handling and the daily
 * sign-in prompt. Results from the view model's model arrive in onDataResponse, which picks the
 * update dialog, the sign-in reward dialog, a retry of the sign-in prompt or the
 * overlay-permission prompt by the bean's type. Deep links are read again on each new intent, and
 * the receiver is unregistered in onDestroy.
 */
package com.norbelia.wallpaper.activity.main

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.util.SpUtil
import com.common.baselib.util.ToastUtil
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.lock.GuideDialogActivity
import com.norbelia.wallpaper.activity.lock.LockScreenManager
import com.norbelia.wallpaper.application.MainApplication
import com.norbelia.wallpaper.beans.ret.LockScreenBean
import com.norbelia.wallpaper.beans.ret.RewardBean
import com.norbelia.wallpaper.beans.ret.TaskConfigRes
import com.norbelia.wallpaper.beans.ret.UpdateAppBean
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.MainBinding
import com.norbelia.wallpaper.fragment.StaticFragment
import com.norbelia.wallpaper.fragment.StaticHorFragment
import com.norbelia.wallpaper.fragment.mine.MineFragment
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.update.UpdateDialog
import com.norbelia.wallpaper.update.UpdateSp
import com.norbelia.wallpaper.util.DialogUtil
import com.norbelia.wallpaper.util.RomUtils
import com.norbelia.wallpaper.util.ThreadUtil
import com.norbelia.wallpaper.util.TimeUtil
import com.norbelia.wallpaper.util.Utils
import com.norbelia.wallpaper.widget.CustomViewPager
import com.norbelia.wallpaper.widget.HomeSignDialog
import com.norbelia.wallpaper.widget.SignSuccessDialog

import java.util.ArrayList

import me.jessyan.autosize.AutoSize

/**
 * Main activity class for the app
 */
class MainActivity : MvvmActivity<MainBinding, MainViewModel>() {
    /**
     * Time of the last back press that showed the exit toast; it is 0 until the first press, so
     * the first press always toasts.
     */
    private var mExitTime: Long = 0
    /**
     * Created in initReceiver and unregistered in onDestroy; stays null if initPages never ran.
     */
    private var mainReceiver: MainReceiver? = null

    // Filled in by MainActivity$$ARouter$$Autowired from the "DEEP_LINK_BUNDLE" extra
    @JvmField
    var deepLinkBundle: Bundle? = null
    /**
     * Bottom-nav item view that is currently highlighted; showCurrentTab un-highlights it before
     * moving the highlight, and it is null until the first call.
     */
    private var focusTab: View? = null
    /**
     * Order matters: the custom tab views must exist before initPagesWithPager calls
     * showCurrentTab(0), which looks up tabItem and tab_tv inside them, and the pager must have
     * its adapter before initReceiver hands the pager to the receiver.
     */
    override fun initPages() {
        // Each nav item gets an inflated tab_item view that copies the menu item's icon and title,
        // so the selected state and text colour are then driven through that layout.
        for (index in 0 until findViewById<BottomNavigationView>(R.id.nav_view).menu.size()) {
            var menuView =
                findViewById<BottomNavigationView>(R.id.nav_view).getChildAt(0) as BottomNavigationMenuView
            var itemView = menuView.getChildAt(index) as BottomNavigationItemView
            val view = layoutInflater.inflate(R.layout.tab_item, null, false)
            val menuIcon = view.findViewById<ImageView>(R.id.tab_iv)
            menuIcon.setImageDrawable(findViewById<BottomNavigationView>(R.id.nav_view).menu.getItem(index).icon)
            val titleView = view.findViewById<TextView>(R.id.tab_tv)
            titleView.text = findViewById<BottomNavigationView>(R.id.nav_view).menu.getItem(index).title
            // Removing the default children first leaves the inflated view as the item's only
            // child.
            itemView.removeAllViews()
            itemView.addView(view)
        }

        initPagesWithPager()


        initReceiver()

        // Saved-item id lists are requested once per media type, and only for a logged-in user.
        if (TokenManger.instance.isLogined()) {
            viewModel.model.getCollectionIds(Consts.VIDEO)
            viewModel.model.getCollectionIds(Consts.IMAGE)
            viewModel.model.getCollectionIds(Consts.HOR_IMAGE)
        }
        // Handles a deep link carried by the launching intent; onNewIntent repeats this for later
        // intents.
        handleOfflinePushMsg()

        // 弹签到弹窗
        showHomeSignDialog()
    }

    /**
     * List order is the pager index order used by the nav listener and MainReceiver: 0 is
     * staticFragment, 1 staticHorFragment, 2 mineFragment.
     */
    private val listFragment = ArrayList<Fragment>()

    private var staticFragment = StaticFragment()
    var staticHorFragment = StaticHorFragment()
    var mineFragment = MineFragment()

    private fun initPagesWithPager() {
        listFragment.add(staticFragment)
        listFragment.add(staticHorFragment)
        listFragment.add(mineFragment)
        val adapter = MainPagerAdapter(supportFragmentManager)
        adapter.fragments = listFragment
        findViewById<CustomViewPager>(R.id.mainPager).adapter = adapter
        // Keeps at most one page on either side of the current page loaded by the pager.
        findViewById<CustomViewPager>(R.id.mainPager).offscreenPageLimit = 1
        findViewById<CustomViewPager>(R.id.mainPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Both swipes and setCurrentItem calls land here, keeping the highlighted tab matched
            // to the page.
            override fun onPageSelected(position: Int) {
                showCurrentTab(position)
            }
        })
        // Nav taps jump to the matching page without animation; returning true lets the bar mark
        // the item selected, and an unknown id leaves the page unchanged.
        findViewById<BottomNavigationView>(R.id.nav_view).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_static -> {
                    findViewById<CustomViewPager>(R.id.mainPager).setCurrentItem(0, false)
                }

                R.id.navigation_diy -> {
                    findViewById<CustomViewPager>(R.id.mainPager).setCurrentItem(1, false)
                }

                R.id.navigation_mine -> {
                    findViewById<CustomViewPager>(R.id.mainPager).setCurrentItem(2, false)
                }

                else->{}
            }
            return@setOnNavigationItemSelectedListener true
        }
        // The pager starts on page 0, so the first tab is highlighted here to match it.
        showCurrentTab(0)
    }

    /**
     * Clears the selected state and colour on the previous tab, then looks up the nav item at
     * selectIndex and applies both; an index outside the bar gives a null child and no tab stays
     * highlighted.
     */
    private fun showCurrentTab(selectIndex: Int) {
        focusTab?.findViewById<LinearLayout>(R.id.tabItem)?.isSelected = false
        focusTab?.findViewById<TextView>(R.id.tab_tv)
            ?.setTextColor(resources.getColor(R.color.cA1A1A1))
        focusTab =
            (findViewById<BottomNavigationView>(R.id.nav_view).getChildAt(0) as BottomNavigationMenuView).getChildAt(
                selectIndex
            )
        focusTab?.findViewById<LinearLayout>(R.id.tabItem)?.isSelected = true
        focusTab?.findViewById<TextView>(R.id.tab_tv)
            ?.setTextColor(resources.getColor(R.color.c4CA4FF))
    }

    /**
     * Exit needs two presses within 2000 ms: presses at t=0 and t=1500 ms exit, while a second
     * press at t=2500 ms only toasts again and restarts the window.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            ToastUtil.show("再按一次退出程序")

            mExitTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Dispatches model results by bean type: a TaskConfigRes retries the sign-in prompt, whose
     * checks read the task config, a LockScreenBean runs the overlay-permission check, and other
     * types are ignored.
     */
    override fun onDataResponse(data: BaseModelBean) {
        when (data) {
            is UpdateAppBean -> {
                checkUpdateRet(data)
            }

            is RewardBean -> {
                // bdou_num is passed as text to the sign-in success dialog.
                SignSuccessDialog.show(this, data.bdou_num.toString())
            }

            is TaskConfigRes -> showHomeSignDialog()
            is LockScreenBean -> initOverlayPermission()
            else -> {}
        }
    }

    /**
     * Optional updates are rate-limited per offered version by a show count and a last-shown time
     * kept in UpdateSp; forced updates skip both limits and the bookkeeping.
     */
    private fun checkUpdateRet(data: UpdateAppBean) {
        // Keys are built from the digits of the offered version, e.g. "2.1.0" gives 210; if appver
        // is null, has no digits or overflows Int, nothing is shown.
        val currentAppVersion = data.appver?.filter(Char::isDigit)?.toIntOrNull() ?: return
        val currentTimeMillis = System.currentTimeMillis()
        val isForce = data.is_force_update

        var canShow = false
        var mCurrentShowCount = 0

        if (!isForce) {
            mCurrentShowCount =
                UpdateSp.getInstace().getInt(currentAppVersion.toString() + "UPDATE_SHOWN_COUNT", 0)
            // With tanchuan_limit 3, showings are allowed while the stored count is 0, 1 or 2.
            val notExceedTimes = data.tanchuan_limit > mCurrentShowCount

            val mLastShownTimestamp =
                UpdateSp.getInstace().getLong(currentAppVersion.toString() + "UPDATE_LAST_SHOWN_TIME", 0L)
            // Whole days since the last showing, by integer division: 36 hours gives 1.
            val timeInterval = (currentTimeMillis - mLastShownTimestamp) / (1000 * 60 * 60 * 24)

            // A version never shown (timestamp 0) is due at once; with tanchuan_rate 2, one shown
            // a day ago is not.
            val reachInterval =
                mLastShownTimestamp == 0L || timeInterval >= data.tanchuan_rate // tanchuan_rate 弹窗间隔时间

            canShow = notExceedTimes && reachInterval
        } else {
            canShow = false
        }

        // 版本新于当前版本 并且 满足次数和间隔 或者 强制更新
        if (Utils.isNewerThanApp(data.appver) && (canShow || isForce)) {
            // Count and timestamp are saved before the dialog opens, so a showing counts even if
            // it is dismissed at once.
            if (!isForce) {
                UpdateSp.getInstace()
                    .save(currentAppVersion.toString() + "UPDATE_SHOWN_COUNT", mCurrentShowCount + 1)
                UpdateSp.getInstace()
                    .save(currentAppVersion.toString() + "UPDATE_LAST_SHOWN_TIME", currentTimeMillis)
            }
            UpdateDialog.show(this, data)
        }
    }

    /**
     * Listens through the in-process LocalBroadcastManager for the three page-switch actions; the
     * receiver keeps a reference to the pager it is given here.
     */
    private fun initReceiver() {
        mainReceiver = MainReceiver(
            findViewById<CustomViewPager>(R.id.mainPager), application
        )
        val filter = IntentFilter(INTENT_FILTER_TO_HOME_VIEW)
        filter.addAction(INTENT_FILTER_TO_STATIC_VIEW)
        filter.addAction(INTENT_FILTER_TO_DIY_VIEW)
        mainReceiver?.let {
            LocalBroadcastManager.getInstance(this).registerReceiver(it, filter)
        }
    }

    /**
     * Unregisters before super.onDestroy so the receiver stops acting on this activity's pager
     * once it is gone.
     */
    override fun onDestroy() {
        mainReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        super.onDestroy()
    }

    /**
     * Does nothing without deepLinkBundle or with a missing or empty "scheme", and leaves
     * "/page/home" in any letter case alone; any other scheme is opened through HyRouter with the
     * whole bundle as extras.
     */
    private fun handleOfflinePushMsg() {
        Log.i("MainActivity", "handleDeeplinkMsg $deepLinkBundle")
        deepLinkBundle?.let {
            val schemeUrl = it.getString("scheme") ?: ""
            if (schemeUrl.isEmpty()) {
                return
            }

            if (schemeUrl.equals("/page/home", ignoreCase = true)) {
                return
            } else {
                HyRouter.create(schemeUrl).addExtras(it).open(this)
            }
        }

        RomUtils.isOppo()
    }

    /**
     * setIntent must come first: the injector reads the activity's intent, so without it
     * deepLinkBundle would be refilled from the earlier intent and that link handled again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        ARouter.getInstance().inject(this)
        handleOfflinePushMsg()
    }

    /**
     * Shows the sign-in prompt at most once per calendar day, as judged by TimeUtil.isSameDay, and
     * only when the task feature and its prompt are both on, the user is logged in and the sign-in
     * config is loaded.
     */
    private fun showHomeSignDialog() {
        if (Consts.TASK_CONFIG_INFO?.is_open == true
            && Consts.TASK_CONFIG_INFO?.tanchuang_is_open == true
            && TokenManger.instance.isLogined()
            && Consts.TASK_HOMESIGN_CONFIG != null
        ) {
            // 当天第一次启动app
            val lastOpenTimestamp = SpUtil.getInstace().getLong("LAST_OPEN", 0L)
            val currentTime = System.currentTimeMillis()
            if (!TimeUtil.isSameDay(lastOpenTimestamp, currentTime)) {
                // LAST_OPEN is saved before the dialog shows, so closing it without signing still
                // uses up that day.
                SpUtil.getInstace().save("LAST_OPEN", currentTime)
                // days falls back to -1 if the sign-in config has become null by this point.
                HomeSignDialog.show(this, Consts.TASK_HOMESIGN_CONFIG?.days ?: -1) {
                    // 签到
                    viewModel?.model?.doSignTask()
                    SAStatistics.track("home", "Sign_in_click")
                }
            }
        }
    }

    /**
     * Asks for the draw-over-other-apps permission when the lock-screen switch is on, TokenManger
     * reports a non-recharge user or nobody is logged in, and the permission is missing;
     * canDrawOverlays exists only from API 23, hence the M check.
     */
    private fun initOverlayPermission() {
        // 开关打开，不是充值用户或游客模式打开弹窗，开启全屏权限。
        val lockScreenBean = LockScreenManager.getLockScreenBean()
        if (null != lockScreenBean && lockScreenBean.is_open
            && (TokenManger.isNotRechargeUser() || !TokenManger.instance.isLogined())
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && !Settings.canDrawOverlays(this)
        ) {
            SAStatistics.track("lock_screen_Pop", "suspension_show")
            // The left button only records the close; the right one records the choice, opens this
            // package's overlay settings page and then schedules the guide.
            DialogUtil.showTextDialog(this,
                getString(R.string.not_open_permission),
                getString(R.string.open_overlays_tip),
                "设置过了",
                "前往设置",
                {
                    SAStatistics.track("lock_screen_Pop", "suspension_close")
                },
                {
                    SAStatistics.track("lock_screen_Pop", "suspension_set")
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        ), 0
                    )

                    // Runs on the main thread 1000 ms after the settings screen was started.
                    ThreadUtil.runOnMainThread(Runnable {
                        //一次（1s）
                        GuideDialogActivity.startActivity()
                    }, 1000L)
                },
                "#4CA4FF", intArrayOf(Gravity.CENTER)
            )
        }
    }

    /**
     * Broadcast actions MainReceiver reacts to.
     */
    companion object {
        const val INTENT_FILTER_TO_HOME_VIEW = "INTENT_FILTER_TO_HOME_VIEW"
        const val INTENT_FILTER_TO_STATIC_VIEW = "INTENT_FILTER_TO_STATIC_VIEW"
        const val INTENT_FILTER_TO_DIY_VIEW = "INTENT_FILTER_TO_DIY_VIEW"
    }

    /**
     * Switches the pager on local broadcasts: the home action goes to page 0, while the static and
     * diy actions both go to page 1 and differ only in the event name passed to sendEventToRn.
     */
    class MainReceiver(
        private val mainViewPager: ViewPager?,
        private val application: Application?
    ) :
        BroadcastReceiver() {
        /**
         * Unknown actions are ignored; a null pager or an application that is not a
         * MainApplication just skips that step.
         */
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                INTENT_FILTER_TO_HOME_VIEW -> mainViewPager?.setCurrentItem(0, false)
                INTENT_FILTER_TO_STATIC_VIEW -> {
                    mainViewPager?.setCurrentItem(1, false)
                    if (application is MainApplication) {
                        application.rnCallNativeUtil?.sendEventToRn(
                            "SWITCH_HOR_TAB",
                            true
                        )
                    }
                }

                INTENT_FILTER_TO_DIY_VIEW -> {
                    mainViewPager?.setCurrentItem(1, false)
                    if (application is MainApplication) {
                        application.rnCallNativeUtil?.sendEventToRn(
                            "SWITCH_DIY_TAB",
                            true
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Reapplies AutoSize's global density conversion before each view created through this
     * activity's inflater factory, then defers to the default creation.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        //根据指定参数获取屏幕适配数据
        AutoSize
            .autoConvertDensityOfGlobal(this)
        return super.onCreateView(name, context, attrs)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun isWhiteStatusBar(): Boolean {
        return false
    }


}
