/*
 * Sets up a two-page screen. initPages adds two tabs, makes selecting a tab move the
 * CustomViewPager to that tab's position, and fills a MainPagerAdapter with HotRankFragment and
 * then HotAlbumFragment. The tab's position is used directly as the pager index, so tabs and
 * fragments must be added in the same order. initPages needs the view built from getLayoutId's
 * layout: requireView throws before that view exists, and the tabLayout and viewPager ids are
 * looked up in it.
 */
package com.norbelia.wallpaper.fragment.ranklist

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.common.baselib.fragment.MvvmFragment
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.google.android.material.tabs.TabLayout
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.main.MainPagerAdapter
import com.norbelia.wallpaper.widget.CustomViewPager

class RankListFragment : MvvmFragment<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<Any>>>() {
    /**
     * Pages in tab order: index 0 belongs to the first tab added and index 1 to the second.
     */
    private val listFragment: ArrayList<Fragment> = ArrayList<Fragment>()
    override fun initPages() {
        requireView().findViewById<TabLayout>(R.id.tabLayout)
                ?.newTab()?.setText("热门榜单")?.let { requireView().findViewById<TabLayout>(R.id.tabLayout)?.addTab(it) }
        requireView().findViewById<TabLayout>(R.id.tabLayout)
                ?.newTab()?.setText("精选专辑")?.let { requireView().findViewById<TabLayout>(R.id.tabLayout)?.addTab(it) }
        requireView().findViewById<TabLayout>(R.id.tabLayout)
                ?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        if (null != tab) {
                            val index = tab.position
                            // Selecting the second tab (position 1) shows HotAlbumFragment.
                            requireView().findViewById<CustomViewPager>(R.id.viewPager)?.currentItem = index
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }
                })
        listFragment.add(HotRankFragment())
        listFragment.add(HotAlbumFragment())
        val adapter: MainPagerAdapter = MainPagerAdapter(childFragmentManager)
        adapter.setFragments(listFragment)
        requireView().findViewById<CustomViewPager>(R.id.viewPager)?.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_album
    }

}
