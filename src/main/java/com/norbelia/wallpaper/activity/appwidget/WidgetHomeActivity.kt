package com.norbelia.wallpaper.activity.appwidget

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.google.android.material.tabs.TabLayout
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.main.MainPagerAdapter
import com.norbelia.wallpaper.widget.SimpleToolbar

/**
 * Widget centre: one tab per WidgetHomeFragment view type, the recommended feed (0) first, then
 * calendar, photo frame, countdown and to-do (1 to 4). args, when it is a tab index, picks the
 * tab shown first.
 */
class WidgetHomeActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<MvvmBaseModel<Any?>>>() {

    private val tabTitles = arrayOf("推荐", "日历", "相框", "倒数日", "Todo List")

    override fun getLayoutId(): Int = R.layout.activity_widget_home

    override fun initPages() {
        findViewById<SimpleToolbar>(R.id.toolbar)?.setMainTitle("小组件")
        val fragments = ArrayList<Fragment>()
        tabTitles.indices.forEach { fragments.add(WidgetHomeFragment.newInstance(it)) }
        val pagerAdapter = MainPagerAdapter(supportFragmentManager)
        pagerAdapter.setFragments(fragments)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = pagerAdapter
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)
        tabTitles.forEachIndexed { index, title -> tabLayout.getTabAt(index)?.text = title }
        viewPager.currentItem = args?.toIntOrNull()?.coerceIn(0, tabTitles.size - 1) ?: 0
    }
}
