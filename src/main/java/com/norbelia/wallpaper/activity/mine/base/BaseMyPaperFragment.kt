/*
 * Builds the "my wallpapers" screen: one container holds several MyImageFragment lists, and
 * exactly one of them is shown at a time. initPages runs first. It finds the top tab row, asks the
 * subclass for viewType and hasPcPage, and then builds the children in one transaction with only
 * the video list showing. After that, three controls choose the shown child: the top tabs (index 0
 * video, index 1 still images), picTabLayout (portrait or landscape images) and, for
 * Consts.COLLECT and Consts.BUYED, the phone/pc toggle. mContent tracks the visible child through
 * switchContent, and children report counts back through updateTotalTip, which relabels the tabs.
 */
package com.norbelia.wallpaper.activity.mine.base

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.common.baselib.fragment.MvvmFragment
import com.common.baselib.token.TokenManger
import com.common.baselib.util.DensityUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.google.android.material.tabs.TabLayout
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.mine.image.MyImageFragment
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.statistics.SAStatistics
import com.norbelia.wallpaper.widget.SimpleCornerTextView

/**
 * 我拥有的静态壁纸和动态壁纸
 */
abstract class BaseMyPaperFragment<VB : ViewDataBinding, VM : MvvmBaseViewModel<*>> : MvvmFragment<VB, VM>() {

    /**
     * Holds the result of initViewType. It is compared with Consts.BUYED and Consts.COLLECT to
     * decide which children and controls exist, and stays -1 until initPages runs.
     */
    var viewType = -1
    /**
     * Passed to newInstance for the pc children. showCancelDeleteBt checks whether it equals 1
     * before toggling pcContainer.
     */
    var hasPcPage: Int = -1
    /**
     * Top tab row: index 0 is the video list and index 1 the still-image lists. Every use is
     * null-safe in case the layout lookup returns nothing.
     */
    var tabLayout: TabLayout? = null

    /**
     * 动态壁纸 fragment
     */
    var videoFragment: MyImageFragment? = null

    /**
     * 动态壁纸 pc fragment
     */
    var pcVideoFragment: MyImageFragment? = null

    /**
     * 静态壁纸 fragment
     */
    var imageFragment: MyImageFragment? = null

    /**
     * 静态壁纸 pc fragment
     */
    var pcImageFragment: MyImageFragment? = null

    /**
     * 静态壁纸 fragment 横屏
     */
    var horImageFragment: MyImageFragment? = null
    /**
     * The child currently shown. switchContent compares against it by identity and hides it, so it
     * must be non-null before any switch; initViewpager sets it to videoFragment.
     */
    private var mContent: Fragment? = null

    /**
     * The order matters: initViewpager reads tabLayout, viewType and hasPcPage, so all three must
     * be assigned before it runs.
     */
    override fun initPages() {
        initTitle()
        tabLayout = viewDataBinding?.root?.findViewById(R.id.tabLayout)
        viewType = initViewType()
        hasPcPage = hasPcPage()
        initViewpager()
    }

    abstract fun getTitleText(): String

    /**
     * 布局
     */
    override fun getLayoutId(): Int = R.layout.fragment_my_paper_base

    private fun initTitle() {
        getTitleText()
    }

    /**
     * Subclasses return the page kind here; the value decides which children and controls
     * initViewpager builds.
     */
    abstract fun initViewType(): Int

    /**
     * The default -1 never equals 1, so showCancelDeleteBt leaves pcContainer alone unless a
     * subclass overrides this.
     */
    open fun hasPcPage() = -1

    /**
     * There is no ViewPager here. This creates the tabs, adds every child into R.id.fragmentLayout
     * and wires all the tab and toggle listeners. It uses requireView, so the fragment's view must
     * already exist.
     */
    private fun initViewpager() {

        // The video tab is always added first, so it gets index 0. Its count reads 0 until
        // updateTotalTip or reloadData changes the label.
        tabLayout?.newTab()?.setText("动态壁纸(0)")?.let {
            tabLayout?.addTab(it)
        }

        //添加动态壁纸页
        videoFragment = MyImageFragment.newInstance(viewType, Consts.VIDEO)
        videoFragment?.setDeleteCallback(removeCallback)
        // All adds go into this one transaction, committed once below. The video list therefore
        // appears at the same moment every other child is added hidden.
        var transaction = childFragmentManager.beginTransaction()

        transaction.add(R.id.fragmentLayout, videoFragment!!).show(videoFragment!!)

        // Consts.BUYED pages get no still-image tab and no phone image lists, so their tabLayout
        // holds only tab 0.
        if (viewType != Consts.BUYED) {
            tabLayout?.newTab()?.setText("静态壁纸(0)")?.let {
                tabLayout?.addTab(it)
            }
            imageFragment = MyImageFragment.newInstance(viewType, Consts.IMAGE)
            imageFragment?.setDeleteCallback(removeCallback)
            horImageFragment = MyImageFragment.newInstance(viewType, Consts.HOR_IMAGE)
            horImageFragment?.setDeleteCallback(removeCallback)
            // Builds the portrait/landscape sub-tabs before the image children are added, so
            // picTabLayout already has its tab 0 when the top-tab listener reads
            // selectedTabPosition.
            getPicTabview()
            transaction.add(R.id.fragmentLayout, imageFragment!!).hide(imageFragment!!)
            transaction.add(R.id.fragmentLayout, horImageFragment!!).hide(horImageFragment!!)
        }

        //手机/云端切换，按钮特殊处理
        if (viewType == Consts.COLLECT) {
            // Consts.COLLECT adds pc versions of both the video list and the image list, hidden
            // until the pc toggle selects them.
            pcVideoFragment = MyImageFragment.newInstance(viewType, Consts.VIDEO, hasPcPage)
            pcImageFragment = MyImageFragment.newInstance(viewType, Consts.IMAGE, hasPcPage)
            pcVideoFragment?.setDeleteCallback(removeCallback)
            pcImageFragment?.setDeleteCallback(removeCallback)
            transaction.add(R.id.fragmentLayout, pcVideoFragment!!).hide(pcVideoFragment!!)
            transaction.add(R.id.fragmentLayout, pcImageFragment!!).hide(pcImageFragment!!)
        }

        //已购买页只添加pc动态壁纸页
        if (viewType == Consts.BUYED) {
            // Consts.BUYED adds only a pc video list, so pcImageFragment stays null on these
            // pages.
            pcVideoFragment = MyImageFragment.newInstance(viewType, Consts.VIDEO, hasPcPage)
            pcVideoFragment?.setDeleteCallback(removeCallback)
            transaction.add(R.id.fragmentLayout, pcVideoFragment!!).hide(pcVideoFragment!!)
        }

        transaction.commit()
        // Assigned after the commit so that it names the one child that transaction left visible.
        mContent = videoFragment

        // On a top-tab change, picTabLayout is hidden first and then the child is picked by tab
        // position and pcTab state. Example: position 1, phone side, sub-tab 1 selected →
        // picTabLayout becomes visible again and horImageFragment is shown.
        tabLayout?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val picTabLayout = requireView().findViewById<TabLayout>(R.id.picTabLayout)
                    picTabLayout?.visibility = View.GONE
                    when (it.position) {
                        0 -> {
                            //动态壁纸
                            val pcTab = requireView().findViewById<TextView>(R.id.pcTab)
                            // On pages other than Consts.COLLECT and Consts.BUYED, this method
                            // never marks pcTab selected.
                            if (pcTab.isSelected()) {
                                //pc动态壁纸
                                switchContent(pcVideoFragment!!)
                                // reloadDeleteMode is called on the child that has just been
                                // switched in.
                                pcVideoFragment?.reloadDeleteMode()
                            } else {
                                switchContent(videoFragment!!)
                                videoFragment?.reloadDeleteMode()
                            }
                        }

                        1 -> {
                            //静态壁纸
                            val pcTab = requireView().findViewById<TextView>(R.id.pcTab)
                            if (pcTab.isSelected()) {
                                //pc静态壁纸
                                switchContent(pcImageFragment!!)
                                pcImageFragment?.reloadDeleteMode()
                            } else {
                                val picTabLayout =
                                    requireView().findViewById<TabLayout>(R.id.picTabLayout)
                                picTabLayout?.visibility = View.VISIBLE
                                // Reuses the last sub-tab choice, so returning to the still-image
                                // tab shows the portrait or landscape list the user left.
                                if (picTabLayout?.selectedTabPosition == 0) {
                                    //竖屏壁纸
                                    switchContent(imageFragment!!)
                                    imageFragment?.reloadDeleteMode()
                                } else {
                                    switchContent(horImageFragment!!)
                                    horImageFragment?.reloadDeleteMode()
                                }
                            }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        val picTabLayout = requireView().findViewById<TabLayout>(R.id.picTabLayout)
        // Sub-tab changes do not check pcTab. picTabLayout is hidden whenever the pc side is
        // active, so only the phone image lists are reachable from here.
        picTabLayout?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Restyles the custom tab views before switching, so the label colors and
                // indicator follow the new selection.
                setStatus(tab)
                tab?.let {
                    when (it.position) {
                        0 -> {
                            switchContent(imageFragment!!)
                            imageFragment?.reloadDeleteMode()
                        }

                        1 -> {
                            switchContent(horImageFragment!!)
                            horImageFragment?.reloadDeleteMode()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        val quitDeleteBt = requireView().findViewById<SimpleCornerTextView>(R.id.quitDelete)
        quitDeleteBt?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                quitDeleteMode()
            }
        })

        //设置手机/云端按钮点击监听
        //手机/云端切换事件
        if (viewType == Consts.COLLECT || viewType == Consts.BUYED) {
            val pcContainer = requireView().findViewById<ConstraintLayout>(R.id.pcContainer)
            pcContainer?.visibility = View.VISIBLE
            //默认选中手机
            val phoneTab = requireView().findViewById<TextView>(R.id.phoneTab)
            // Phone starts selected, matching videoFragment being the child shown after the
            // initial commit.
            phoneTab?.isSelected = true
            val pcTab = requireView().findViewById<TextView>(R.id.pcTab)
            pcTab?.isSelected = false
            phoneTab?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //点击手机tab事件事件

                    if (requireView().findViewById<TextView>(R.id.phoneTab)?.isSelected == true) {
                        return
                    }
                    SAStatistics.track("me", "switch_click")

                    // The flags are flipped first because reloadData, called at the end, reads
                    // pcTab's selection to decide which lists to reload.
                    requireView().findViewById<TextView>(R.id.phoneTab)?.isSelected = true
                    requireView().findViewById<TextView>(R.id.pcTab)?.isSelected = false

                    val picTabLayout = requireView().findViewById<TabLayout>(R.id.picTabLayout)
                    picTabLayout?.visibility = View.GONE
                    // Mirrors the top-tab listener for the phone side. The value is null only when
                    // tabLayout is missing; that case switches nothing but still reloads.
                    when (tabLayout?.selectedTabPosition) {
                        0 -> {
                            //动态壁纸
                            switchContent(videoFragment!!)
                            videoFragment?.reloadDeleteMode()
                        }


                        1 -> {
                            val picTabLayout =
                                requireView().findViewById<TabLayout>(R.id.picTabLayout)
                            picTabLayout?.visibility = View.VISIBLE
                            if (picTabLayout?.selectedTabPosition == 0) {
                                //竖屏壁纸
                                switchContent(imageFragment!!)
                                imageFragment?.reloadDeleteMode()
                            } else {
                                switchContent(horImageFragment!!)
                                horImageFragment?.reloadDeleteMode()
                            }
                        }

                        null -> {}
                    }

                    // pcTab is now unselected, so this reloads the phone-side video, portrait and
                    // landscape lists.
                    reloadData()
                }
            })
            pcTab?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //点击pc tab事件事件

                    if (requireView().findViewById<TextView>(R.id.pcTab)?.isSelected == true) {
                        return
                    }
                    SAStatistics.track("me", "switch_click")
                    requireView().findViewById<TextView>(R.id.pcTab)?.isSelected = true
                    requireView().findViewById<TextView>(R.id.phoneTab)?.isSelected = false

                    val picTabLayout = requireView().findViewById<TabLayout>(R.id.picTabLayout)
                    picTabLayout?.visibility = View.GONE

                    // The pc side has no portrait/landscape split, so picTabLayout stays hidden.
                    // Position 1 goes straight to pcImageFragment.
                    when (tabLayout?.selectedTabPosition) {
                        0 -> {
                            //动态壁纸
                            switchContent(pcVideoFragment!!)
                            pcVideoFragment?.reloadDeleteMode()
                        }

                        1 -> {
                            //静态壁纸
                            switchContent(pcImageFragment!!)
                            pcImageFragment?.reloadDeleteMode()
                        }
                    }

                    // pcTab is now selected, so only the pc lists reload.
                    reloadData()
                }
            })
        }
    }

    /**
     * Adds the two sub-tabs ("竖屏" at 0, "横屏" at 1). Each tab gets a custom view from
     * item_pic_tablayout, and the strip gets middle dividers. Tab 0 is styled as selected to match
     * the selection TabLayout makes when its first tab is added.
     */
    private fun getPicTabview() {
        requireView().findViewById<TabLayout>(R.id.picTabLayout)?.let {
            it.newTab()?.setText("竖屏")?.let { tab ->
                requireView().findViewById<TabLayout>(R.id.picTabLayout)?.addTab(tab)
            }
        }
        requireView().findViewById<TabLayout>(R.id.picTabLayout)?.let {
            it.newTab()?.setText("横屏")?.let { tab ->
                requireView().findViewById<TabLayout>(R.id.picTabLayout)?.addTab(tab)
            }
        }
        // Falls back to 2 if picTabLayout is not found; getTabAt then returns null in that case,
        // so the custom views are simply not attached.
        val tabCount = requireView().findViewById<TabLayout>(R.id.picTabLayout)?.tabCount ?: 2
        for (i in 0 until tabCount) {
            val customView =
                LayoutInflater.from(activity as Context)
                    .inflate(R.layout.item_pic_tablayout, null)
            when (i) {
                0 -> {
                    customView?.findViewById<TextView>(R.id.tv)?.text = "竖屏"
                }

                1 -> {
                    customView?.findViewById<TextView>(R.id.tv)?.text = "横屏"
                }
            }
            requireView().findViewById<TabLayout>(R.id.picTabLayout)?.getTabAt(i)
                ?.setCustomView(customView)
        }

        // Reaches into the TabLayout's first child, cast to LinearLayout, to draw dividers between
        // tabs. Any exception, such as a failed cast, is caught, and the tabs are left without
        // dividers.
        try {
            val mTabLayout = requireView().findViewById<TabLayout>(R.id.picTabLayout)
            val mTabStrip = mTabLayout.getChildAt(0) as LinearLayout
            mTabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            context?.run {
                mTabStrip.dividerDrawable =
                    ContextCompat.getDrawable(this, R.drawable.divider_tablayout_line)
            }
            // Converts 12dp to pixels for the padding above and below each divider.
            mTabStrip.dividerPadding = DensityUtil.dip2px(12f)
        } catch (e: Exception) {
        }

        // Tab 0 gets the selected text color and a visible indicator, as setStatus would give it.
        // Tab 1 keeps the item layout's defaults until setStatus first runs.
        requireView().findViewById<TabLayout>(R.id.picTabLayout)?.getTabAt(0)
            ?.let {
                it.customView?.findViewById<TextView>(R.id.tv)?.setTextColor(
                    Color.parseColor("#3F3B42")
                )
            }

        requireView().findViewById<TabLayout>(R.id.picTabLayout)?.getTabAt(0)
            ?.let {
                it.customView?.findViewById<ImageView>(R.id.iv)?.visibility = View.VISIBLE
            }

    }

    /**
     * The tab at the selected position gets text color #3F3B42 and a VISIBLE iv. Every other tab
     * gets #888888 and an INVISIBLE iv, which keeps its space so the labels do not shift. A null
     * tab styles every tab as unselected.
     */
    private fun setStatus(tab: TabLayout.Tab?) {
        val tabCount = requireView().findViewById<TabLayout>(R.id.picTabLayout)?.tabCount ?: 2
        for (i in 0 until tabCount) {
            if (tab != null && i == tab.position) {
                requireView().findViewById<TabLayout>(R.id.picTabLayout)?.getTabAt(i)
                    ?.let {
                        it.customView?.findViewById<TextView>(R.id.tv)?.setTextColor(
                            Color.parseColor("#3F3B42")
                        )
                    }
                requireView().findViewById<TabLayout>(R.id.picTabLayout)?.getTabAt(i)
                    ?.let {
                        it.customView?.findViewById<ImageView>(R.id.iv)?.visibility = View.VISIBLE
                    }
            } else {
                requireView().findViewById<TabLayout>(R.id.picTabLayout)?.getTabAt(i)
                    ?.let {
                        it.customView?.findViewById<TextView>(R.id.tv)?.setTextColor(
                            Color.parseColor("#888888")
                        )
                    }
                requireView().findViewById<TabLayout>(R.id.picTabLayout)?.getTabAt(i)
                    ?.let {
                        it.customView?.findViewById<ImageView>(R.id.iv)?.visibility = View.INVISIBLE
                    }
            }
        }
    }

    /**
     * 重新加载收藏记录
     */
    fun reloadCollectIds() {
        // Only the phone-side lists are told to reload; the pc children are not called here.
        videoFragment?.reloadCollectIds()
        imageFragment?.reloadCollectIds()
        horImageFragment?.reloadCollectIds()
    }

    /**
     * Does nothing when `to` is already shown. Otherwise it hides mContent and either adds or
     * shows `to` in one transaction. Every child from initViewpager is already added, so the add
     * branch only applies to fragments added nowhere else.
     */
    fun switchContent(to: Fragment) {
        if (mContent !== to) {
            val transaction = childFragmentManager.beginTransaction()
            if (!to.isAdded) { // 先判断是否被add过
                transaction.hide(mContent!!).add(
                    R.id.fragmentLayout, to
                ).commit() // 隐藏当前的fragment，add下一个
            } else {
                transaction.hide(mContent!!).show(to).commit() // 隐藏当前的fragment，显示下一个
            }
            // Updated right after the commit is scheduled, so the next call hides this child.
            mContent = to
        }
    }

    /**
     * Handed to each child only when initViewpager creates it. setDeleteCallback must therefore be
     * called before initPages for the children to receive the listener.
     */
    var removeCallback: OnDeleteListener? = null

    fun setDeleteCallback(deleteCallback: OnDeleteListener?) {
        removeCallback = deleteCallback
    }

    /**
     * Acts only on those of the three phone-side lists that are visible, meaning added, not hidden
     * and attached. With switchContent keeping one child shown, at most one list receives the
     * call.
     */
    fun selectAll() {
        if (videoFragment?.isVisible == true) {
            videoFragment?.allSelect()
        }

        if (imageFragment?.isVisible == true) {
            imageFragment?.allSelect()
        }

        if (horImageFragment?.isVisible == true) {
            horImageFragment?.allSelect()
        }
    }

    /**
     * Same visibility rule as selectAll: only a shown phone-side list deletes its items.
     */
    fun deleteItems() {
        if (videoFragment?.isVisible == true) {
            videoFragment?.delete()
        }

        if (imageFragment?.isVisible == true) {
            imageFragment?.delete()
        }

        if (horImageFragment?.isVisible == true) {
            horImageFragment?.delete()
        }
    }

    /**
     * Forwards to the shown phone-side list, following the same visibility check as selectAll.
     */
    fun reloadDeleteMode() {
        if (videoFragment?.isVisible == true) {
            videoFragment?.reloadDeleteMode()
        }

        if (imageFragment?.isVisible == true) {
            imageFragment?.reloadDeleteMode()
        }

        if (horImageFragment?.isVisible == true) {
            horImageFragment?.reloadDeleteMode()
        }
    }

    /**
     * Called by the quitDelete button. Only a visible phone-side list leaves delete mode.
     */
    fun quitDeleteMode() {
        if (videoFragment?.isVisible == true) {
            videoFragment?.quitDeleteMode()
        }

        if (imageFragment?.isVisible == true) {
            imageFragment?.quitDeleteMode()
        }

        if (horImageFragment?.isVisible == true) {
            horImageFragment?.quitDeleteMode()
        }
    }


    /**
     * Shows the quitDelete button when show is true. When hasPcPage is 1, it also gives
     * pcContainer the opposite visibility, so the toggle and the button never appear together.
     */
    fun showCancelDeleteBt(show: Boolean) {

        requireView().findViewById<SimpleCornerTextView>(R.id.quitDelete)?.visibility =
            if (show) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (hasPcPage == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.pcContainer)?.visibility =
                if (show) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    fun reloadData() {
        // Before this page's view exists there is nothing to reload: its lists load when created.
        val pcTab = view?.findViewById<TextView>(R.id.pcTab)
        // Reloads either the pc lists or the phone lists, never both, based on which toggle side
        // is marked selected.
        if (pcTab?.isSelected == true) {
            pcVideoFragment?.loadListData()
            pcImageFragment?.loadListData()
        } else {
            videoFragment?.loadListData()
            imageFragment?.loadListData()
            horImageFragment?.loadListData()
        }

        // When not logged in, both labels are reset to zero. On Consts.BUYED pages getTabAt(1)
        // returns null, so only tab 0 changes.
        if (!TokenManger.instance.isLogined()) {
            tabLayout?.getTabAt(0)?.text = "动态壁纸(0)"
            tabLayout?.getTabAt(1)?.text = "静态壁纸(0)"
        }
    }

    /**
     * 更新总数显示
     */
    fun updateTotalTip(count: Int, paperType: Int) {

        // Video counts always relabel tab 0. Image counts change tab 1 only when portrait is
        // selected or the pc side is active; otherwise they are ignored. Landscape counts change
        // it only when sub-tab 1 is selected. Example: landscape selected, an IMAGE count of 5
        // arrives → no change; a HOR_IMAGE count of 3 arrives → "静态壁纸(3)".
        if (paperType == Consts.VIDEO) {
            tabLayout?.getTabAt(0)?.text = "动态壁纸($count)"
        } else if (paperType == Consts.IMAGE) {

            if (requireView().findViewById<TabLayout>(R.id.picTabLayout)?.selectedTabPosition == 0
                || requireView().findViewById<TextView>(R.id.pcTab)?.isSelected == true
            ) {
                // The sub-tab's tag keeps the last count for that sub-tab; no code here reads it
                // back.
                requireView().findViewById<TabLayout>(R.id.picTabLayout)?.getTabAt(0)?.tag = count
                tabLayout?.getTabAt(1)?.text = "静态壁纸($count)"
            }
        } else if (paperType == Consts.HOR_IMAGE) {
            if (requireView().findViewById<TabLayout>(R.id.picTabLayout)?.selectedTabPosition == 1) {
                requireView().findViewById<TabLayout>(R.id.picTabLayout)?.getTabAt(1)?.tag = count
                tabLayout?.getTabAt(1)?.text = "静态壁纸($count)"
            }
        }
    }

    fun notifyVideoListView() {
        // Redraws the phone video adapter without reloading its data, and only when logged in.
        if (TokenManger.instance.isLogined()) {
            videoFragment?.mGridImageAdapter?.notifyDataSetChanged()
        }
    }

    fun notifyImageListView() {
        // Same as notifyVideoListView, but for the phone portrait image list; the landscape list
        // is not touched.
        if (TokenManger.instance.isLogined()) {
            imageFragment?.mGridImageAdapter?.notifyDataSetChanged()
        }
    }
}
