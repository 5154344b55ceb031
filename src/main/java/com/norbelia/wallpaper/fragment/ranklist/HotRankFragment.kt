/*
 * Sets up a three-tab ranking screen in which each tab pairs with one HotRankTypeFragment page for
 * a single category. The TabLayout and the ViewPager follow each other in both directions. A tab's
 * position is used as the pager index, so the tabs and the fragment list must stay in the same
 * order.
 */
package com.norbelia.wallpaper.fragment.ranklist

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.fragment.MvvmFragment
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.google.android.material.tabs.TabLayout
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.main.MainPagerAdapter

import kotlinx.android.synthetic.main.fragment_rank_type.*

class HotRankFragment() : MvvmFragment<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<BaseModelBean>>>() {

    private val listFragment: ArrayList<Fragment> = ArrayList()

    override fun initPages() {
        // Tabs are added in the same order as the use, pay and coll pages created below.
        tabLayout?.newTab()?.setText("最多使用")?.let { tabLayout?.addTab(it) }
        tabLayout?.newTab()?.setText("最多购买")?.let { tabLayout?.addTab(it) }
        tabLayout?.newTab()?.setText("最多收藏")?.let { tabLayout?.addTab(it) }
        // Swipes move the tab indicator, and the selection listener below does the reverse.
        viewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position: Int = tab?.position ?: return
                viewPager?.currentItem = position
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        listFragment.add(HotRankTypeFragment.newInstance("use"))
        listFragment.add(HotRankTypeFragment.newInstance("pay"))
        listFragment.add(HotRankTypeFragment.newInstance("coll"))

        val adapter = MainPagerAdapter(childFragmentManager)

        adapter.setFragments(listFragment)

        viewPager?.adapter = adapter
        // With three pages, a limit of 2 keeps every page alive from any position, e.g. on page 0
        // pages 1 and 2 stay loaded, so switching tabs does not rebuild their lists.
        viewPager?.offscreenPageLimit = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_type
    }
}
