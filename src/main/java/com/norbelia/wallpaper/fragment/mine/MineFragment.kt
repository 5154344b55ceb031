/*
 * Builds the profile screen: a collapsing header with the user's info and shortcut icons, above a
 * TabLayout and a ViewPager that hold four list fragments. initPages wires every listener and
 * creates the children once. onResume refreshes the header and, through reloadTabsList, reloads
 * all lists only when the shared Consts.LOGINED flag changes. The deleteCallback object is passed
 * to every child, so their delete-mode and selection reports update this fragment's binding and
 * are sent back to the child at the selected tab. Tab index, pager index and listFragment index
 * all follow one order: 0 bought, 1 collect, 2 history, 3 recent.
 */
package com.norbelia.wallpaper.fragment.mine

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.constant.Constant
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.fragment.MvvmFragment
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.main.MainPagerAdapter
import com.norbelia.wallpaper.activity.mine.BuyedFragment
import com.norbelia.wallpaper.activity.mine.CollectFragment
import com.norbelia.wallpaper.activity.mine.HistoryFragment
import com.norbelia.wallpaper.activity.mine.RecentFragment
import com.norbelia.wallpaper.activity.mine.base.OnDeleteListener
import com.norbelia.wallpaper.beans.ret.TaskConfigRes
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.databinding.MineBinding
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.util.DialogUtil
import com.norbelia.wallpaper.widget.SimpleCornerTextView
import kotlin.math.abs

class MineFragment : MvvmFragment<MineBinding, MineViewModel>() {

    /**
     * Found from the binding root in initPages and null before that, so every use goes through ?.
     * and does nothing until then.
     */
    private var tabLayout: TabLayout? = null

    /**
     * Pages in tab order, filled once in initPages and handed to MainPagerAdapter, so an index
     * here must match the tab index used by the when blocks in this class.
     */
    private val listFragment = arrayListOf<Fragment>()

    /**
     * The four child references let callbacks reach a page directly by position; they are assigned
     * in initPages and stay null before it runs.
     */
    private var collectFragment: CollectFragment? = null

    private var historyFragment: HistoryFragment? = null

    private  var recentFragment: RecentFragment? = null

    private var buyedFragment: BuyedFragment? = null

    /**
     * One listener object is shared by all four children. setDeleteCallback only replaces this
     * field, so children that already received the old object keep using it.
     */
    private var deleteCallback: OnDeleteListener =
        object : OnDeleteListener {
            // Mirrors the mode into the binding and tells only the child at the selected tab to
            // show or hide its cancel button. With no tab selected, selectedTabPosition is -1, and
            // with a null tabLayout it is null, so no branch runs.
            override fun onDeleteMode(inMode: Boolean) {
                viewDataBinding?.deleteMode = inMode
                val currPosition = tabLayout?.selectedTabPosition
                when {
                    currPosition == 1 -> {
                        collectFragment?.showCancelDeleteBt(inMode)
                    }
                    currPosition == 2 -> {
                        historyFragment?.showCancelDeleteBt(inMode)
                    }
                    currPosition == 3 -> {
                        recentFragment?.showCancelDeleteBt(inMode)
                    }
                    currPosition == 0 -> {
                        buyedFragment?.showCancelDeleteBt(inMode)
                    }
                }
            }

            // Any child reports its selection here, and the values go straight into the binding,
            // so the shared bar shows the numbers from whichever child reported last.
            override fun onUpdateCount(count: Int,allSelect : Boolean) {
                viewDataBinding?.selectCount = count
                viewDataBinding?.allSelect = allSelect
            }

            // Routed by viewType rather than the selected tab, so a child loading in the
            // background still updates its own total. A viewType that matches none of the four
            // Consts values is ignored.
            override fun onTotalCount(count: Int, viewType: Int,paperType: Int) {
                when {
                    viewType == Consts.COLLECT -> {
                        collectFragment?.updateTotalTip(count,paperType)
                    }
                    viewType == Consts.HISTORY -> {
                        historyFragment?.updateTotalTip(count,paperType)
                    }
                    viewType == Consts.RECENT -> {
                        recentFragment?.updateTotalTip(count,paperType)
                    }
                    viewType == Consts.BUYED -> {
                        buyedFragment?.updateTotalTip(count,paperType)
                    }
                }
            }

        }

    fun getTabLayout(): TabLayout? {
        return tabLayout
    }

    fun setTabLayout(tabLayout: TabLayout?) {
        this.tabLayout = tabLayout
    }

    fun getDeleteCallback(): OnDeleteListener {
        return deleteCallback
    }

    fun setDeleteCallback(deleteCallback: OnDeleteListener) {
        this.deleteCallback = deleteCallback
    }

    /**
     * Uses requireView throughout, so it must run after the view exists. It sizes the header for
     * the status bar, wires the header buttons, then builds the tabs, children and pager. Tabs are
     * added before the adapter is set, so the pager's tab-sync listener has tabs to select.
     */
    override fun initPages() {
        tabLayout = viewDataBinding?.root?.findViewById(R.id.tabLayout)
        // Assumes the host is an MvvmActivity; any other host throws ClassCastException on this
        // cast.
        val statusBarHeight = (activity as MvvmActivity<*, *>).statusBarHeight
        requireView().findViewById<AppBarLayout>(R.id.appBayLayout)?.setPadding(0, statusBarHeight, 0, 0)
        //增大AppBarLayout的高度
        var params : CoordinatorLayout.LayoutParams = (requireView().findViewById<AppBarLayout>(R.id.appBayLayout)?.layoutParams as CoordinatorLayout.LayoutParams)
        // The height grows by the same amount as the top padding added above, so the content area
        // keeps its size. For example, a 200px header with a 60px status bar becomes 260px with
        // 60px of padding.
        params.height = params.height + statusBarHeight
        requireView().findViewById<AppBarLayout>(R.id.appBayLayout)?.layoutParams = params
        requireView().findViewById<AppBarLayout>(R.id.appBayLayout)?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is 0 when fully expanded and turns negative while collapsing.
                // With a totalScrollRange of 300, an offset of -300 hides the profile block and
                // -120 shows it. INVISIBLE keeps the block's space, so the layout does not shift.
                val offset = abs(verticalOffset)
                if (offset >= appBarLayout.totalScrollRange) {
                    requireView().findViewById<ConstraintLayout>(R.id.profileLayout).visibility = View.INVISIBLE
                } else {
                    // Checked first so the visibility is not set again on every scroll callback
                    // while the bar is expanded.
                    if(requireView().findViewById<ConstraintLayout>(R.id.profileLayout).visibility != View.VISIBLE){
                        requireView().findViewById<ConstraintLayout>(R.id.profileLayout).visibility = View.VISIBLE
                    }
                }
            }
        })

        // Initial badge text; onResume and onDataResponse overwrite it later.
        viewDataBinding?.unreadCount = "0"
        //点击头像
        requireView().findViewById<ImageView>(R.id.userAvatar)?.setOnClickListener({
            //未登录进入登录页，登录过则进入编辑页
            if(TokenManger.instance.isLogined()){
                // The avatar, name, bio and edit icon all follow one rule: a logged-in user opens
                // profile editing, anyone else opens login.
                HyRouter.create("/page/editProfile").open(context)
            }else{
                HyRouter.create("/page/login").open(context)
            }
        })
        //点击昵称姓名
        requireView().findViewById<TextView>(R.id.userName)?.setOnClickListener({
            //未登录进入登录页，登录过则进入编辑页
            if(TokenManger.instance.isLogined()){
                HyRouter.create("/page/editProfile").open(context)
            }else{
                HyRouter.create("/page/login").open(context)
            }
        })

        //点击Bio
        requireView().findViewById<TextView>(R.id.userBio)?.setOnClickListener({
            //未登录进入登录页，登录过则进入编辑页
            if(TokenManger.instance.isLogined()){
                HyRouter.create("/page/editProfile").open(context)
            }else{
                HyRouter.create("/page/login").open(context)
            }
        })
        //点击编辑
        requireView().findViewById<ImageView>(R.id.userEdit).setOnClickListener({
            //未登录进入登录页，登录过则进入编辑页
            if(TokenManger.instance.isLogined()){
                HyRouter.create("/page/editProfile").open(context)
            }else{
                HyRouter.create("/page/login").open(context)
            }
        })

        //点击订单
        requireView().findViewById<SimpleCornerTextView>(R.id.editProfileTv)?.setOnClickListener {
            //点击统计
            SAStatistics.track("me", "order_click")
            // The orders page opens in the webview route. Its URL is passed under the "args" key
            // with the current token appended, so it is built only when logged in.
            if(TokenManger.instance.isLogined()){
                val bundle = Bundle()
                var  url : String = "https://www.wallpaper-shop.example/bizhidiy/diy/orderlist?app_type=digbird&page_from=digbird&token=" + TokenManger.getToken()
                bundle.putString("args",url)
                HyRouter.create("/page/webview").addExtras(bundle).open(context)
            }else{
                HyRouter.create("/page/login").open(context)
            }
        }

        //点击钱包
        requireView().findViewById<SimpleCornerTextView>(R.id.walletTv)?.setOnClickListener {
            //点击统计
            SAStatistics.track("me", "wallet_click")
            if(TokenManger.instance.isLogined()){
                val bundle = Bundle()
                var  url : String
                // Constant.ENV picks the wallet host: "test" in any letter case selects the dev
                // host, and any other value selects the production host.
                if("test".equals(Constant.ENV,ignoreCase = true)){
                    url = "http://app-dev.wallpaper-shop.example"
                }else{
                    url = "http://app.wallpaper-shop.example"
                }
                bundle.putString("args",url)
                HyRouter.create("/page/webview").addExtras(bundle).open(context)
            }else{
                HyRouter.create("/page/login").open(context)
            }
        }

        //点击设置
        requireView().findViewById<ImageView>(R.id.settingIv)?.setOnClickListener {
            //点击统计
            SAStatistics.track("me", "settings")
            //设置
            HyRouter.create("/page/settings").open(context)
        }

        //点击消息
        requireView().findViewById<ImageView>(R.id.newsgIv)?.setOnClickListener {
            //消息
            HyRouter.create("/page/msgCenter").open(context)
        }

        //根据任务配置判断是否展示签到
        val taskConfig: TaskConfigRes? = Consts.TASK_CONFIG_INFO
        // The sign-in icon is hidden only when a config exists and is_open is false. With no
        // config loaded yet (null), the icon stays visible.
        if (taskConfig != null && !taskConfig.is_open) {
            requireView().findViewById<ImageView>(R.id.signIv)?.visibility = View.GONE
        }

        //点击签到
        requireView().findViewById<ImageView>(R.id.signIv)?.setOnClickListener {
            HyRouter.create("/page/taskCenter").open(context)
        }

        //点击关注
        requireView().findViewById<LinearLayout>(R.id.followingContent)?.setOnClickListener {
            HyRouter.create("/page/myFollowing").open(context)
        }

        //点击喜欢
        requireView().findViewById<LinearLayout>(R.id.likeContent)?.setOnClickListener {
            if(TokenManger.instance.isLogined()){
                // The dialog receives the collection value from the cached user info, which may be
                // null. When logged out, a tap does nothing.
                DialogUtil.showMyLikesDialog(activity,
                    TokenManger.getUserInfo()?.collection
                )
            }
        }


        //设值
        tabLayout?.newTab()?.setText("已购壁纸")?.let { tabLayout?.addTab(it) }
        // Together with the tab added just above, these produce four tabs in the order bought,
        // collect, history, recent, which matches the order of listFragment below.
        tabLayout?.newTab()?.setText("我的收藏")?.let { tabLayout?.addTab(it) }
        tabLayout?.newTab()?.setText("历史使用")?.let { tabLayout?.addTab(it) }
        tabLayout?.newTab()?.setText("最近浏览")?.let { tabLayout?.addTab(it) }

        listFragment.apply {
            collectFragment = CollectFragment()
            historyFragment = HistoryFragment()
            recentFragment = RecentFragment()
            buyedFragment = BuyedFragment()

            // Every child gets the same callback object, so delete-mode and count reports from any
            // page arrive at this fragment.
            collectFragment?.setDeleteCallback(deleteCallback)
            historyFragment?.setDeleteCallback(deleteCallback)
            recentFragment?.setDeleteCallback(deleteCallback)
            buyedFragment?.setDeleteCallback(deleteCallback)

            // The order of these adds fixes the page indices 0 to 3 that the when blocks in this
            // class rely on.
            listFragment.add(buyedFragment!!)
            listFragment.add(collectFragment!!)
            listFragment.add(historyFragment!!)
            listFragment.add(recentFragment!!)

            // With four pages, a limit of 3 on each side keeps every page's fragment alive once it
            // is created, so the stored child references stay attached while swiping.
            requireView().findViewById<ViewPager>(R.id.viewPager)?.offscreenPageLimit = 3
            val mainPagerAdapter = MainPagerAdapter(childFragmentManager)
            mainPagerAdapter.setFragments(listFragment)
            requireView().findViewById<ViewPager>(R.id.viewPager)?.adapter = mainPagerAdapter
            // Moves the tab indicator along with pager swipes. Selecting the tab this way also
            // triggers onTabSelected below, so a swipe reloads the page's data as well.
            requireView().findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(tabLayout)
            )
            requireView().findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The page that comes into view reapplies its own delete state through
                // reloadDeleteMode.
                override fun onPageSelected(position: Int) {
                    when {
                        position == 0 -> {
                            buyedFragment?.reloadDeleteMode()
                        }
                        position == 1 -> {
                            collectFragment?.reloadDeleteMode()
                        }
                        position == 2 -> {
                            historyFragment?.reloadDeleteMode()
                        }
                        position == 3 -> {
                            recentFragment?.reloadDeleteMode()
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            tabLayout?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                // Tapping a tab moves the pager to the same index and reloads that page's data.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.also {
                        val position = tab.position
                        requireView().findViewById<ViewPager>(R.id.viewPager)?.currentItem = position
                        when {
                            position == 0 -> {
                                buyedFragment?.reloadData()
                            }
                            position == 1 -> {
                                collectFragment?.reloadData()
                            }
                            position == 2 -> {
                                historyFragment?.reloadData()
                            }
                            position == 3 -> {
                                recentFragment?.reloadData()
                            }
                            else -> {
                                // Reached only for a position outside 0 to 3.
                                Log.i(TAG, "not exist tab")
                            }
                        }
                    }
                }

            })
        }

        requireView().findViewById<LinearLayout>(R.id.allSelectLayout).setOnClickListener {
            // Every child whose isResumed is true gets the call, so the target depends on
            // lifecycle state rather than on the selected tab.
            if(collectFragment?.isResumed == true){
                collectFragment?.selectAll()
            }
            if(historyFragment?.isResumed == true){
                historyFragment?.selectAll()
            }
            if(recentFragment?.isResumed == true){
                recentFragment?.selectAll()
            }
            if(buyedFragment?.isResumed == true){
                buyedFragment?.selectAll()
            }
        }

        // Uses the same isResumed test as select-all.
        requireView().findViewById<LinearLayout>(R.id.deleteSelectLayout).setOnClickListener {
            if(collectFragment?.isResumed == true){
                collectFragment?.deleteItems()
            }
            if(historyFragment?.isResumed == true){
                historyFragment?.deleteItems()
            }
            if(recentFragment?.isResumed == true){
                recentFragment?.deleteItems()
            }
            if(buyedFragment?.isResumed == true){
                buyedFragment?.deleteItems()
            }
        }
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    /**
     * Runs on every return to the screen. Cached user info goes into the binding at once. When
     * logged in, the model then fetches fresh user info and the unread count, and those results
     * arrive through onDataResponse.
     */
    public override fun onResume() {
        super.onResume()
        viewDataBinding?.myInfo = TokenManger.getUserInfo()
        if (TokenManger.instance.isLogined()) {
            viewModel?.model?.updateUserInfo()
            viewModel?.model?.getUnreadMsgCount()
            // Lists reload only if the login state changed since the last check; see
            // reloadTabsList.
            reloadTabsList(true)
            reloadUserInfoView()
        } else {
            reloadTabsList(false)
            viewDataBinding?.unreadCount = "0"
            // When logged out, reloadUserInfoView is skipped, so the badge and avatar are reset
            // here directly.
            requireView().findViewById<ImageView>(R.id.userAvatar)?.setImageResource(R.drawable.ic_default_avatar)
        }
    }

    /**
     * Loads the cached avatar with Glide, cropped to a circle, with the default avatar as
     * placeholder. Glide.with(view) ties the request to the view's lifecycle.
     */
    private fun reloadUserInfoView() {
        val userAvatar = requireView().findViewById<ImageView>(R.id.userAvatar)
        userAvatar?.let {
            Glide.with(it).load(TokenManger.getAvatar())
                .placeholder(R.drawable.ic_default_avatar).apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(it)
        }
    }

    /**
     * Consts.LOGINED is a process-wide record of the last login state seen, and all four lists
     * reload only when it changes. For example, if LOGINED is false and loginStatus is true, the
     * flag becomes true and all four lists reload; a later call with true does nothing.
     */
    private fun reloadTabsList(loginStatus: Boolean) {
        if (!Consts.LOGINED && loginStatus) {
            Consts.LOGINED = loginStatus
            collectFragment?.reloadData()
            historyFragment?.reloadData()
            recentFragment?.reloadData()
            buyedFragment?.reloadData()
        }
        if (Consts.LOGINED && !loginStatus) {
            Consts.LOGINED = loginStatus
            collectFragment?.reloadData()
            historyFragment?.reloadData()
            recentFragment?.reloadData()
            buyedFragment?.reloadData()
        }
    }

    /**
     * A TokenBean means refreshed user info, which is read back from TokenManger and shown. Any
     * other bean is treated as the unread-count answer, and its data goes to the badge.
     */
    override fun onDataResponse(data: BaseModelBean) {
        super.onDataResponse(data)
        if (data is TokenBean) {
            viewDataBinding?.myInfo = TokenManger.getUserInfo()
            reloadUserInfoView()
        } else if (data is BaseModelBean) {
            viewDataBinding?.unreadCount = data.data
        }
    }

    /**
     * Only the child at the selected tab refreshes its collected ids, and only while logged in.
     * With no tab selected, nothing runs.
     */
    fun reloadCollectIds(){
        if (TokenManger.instance.isLogined()) {
            val currPosition = tabLayout?.selectedTabPosition
            when {
                currPosition == 1 -> {
                    collectFragment?.reloadCollectIds()
                }
                currPosition == 2 -> {
                    historyFragment?.reloadCollectIds()
                }
                currPosition == 3 -> {
                    recentFragment?.reloadCollectIds()
                }
                currPosition == 0 -> {
                    buyedFragment?.reloadCollectIds()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * TAG is declared after its uses but is a property set during construction, so it already
     * holds its value when any lifecycle method or listener reads it.
     */
    private val TAG = "MineFragment"
}
