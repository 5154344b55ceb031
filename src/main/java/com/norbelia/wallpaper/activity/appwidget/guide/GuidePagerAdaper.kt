/*
 * Supplies the four guide pages. Each page inflates one shared layout and fills its title,
 * subtitle and image from three parallel arrays indexed by position. getCount follows the title
 * array, so all three must stay the same length.
 */
package com.norbelia.wallpaper.activity.appwidget.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.norbelia.wallpaper.R

class GuidePagerAdaper : PagerAdapter() {

    private val posTitles = arrayOf(
        "双指在桌面空白处捏合或长按",
        "选择桌面插件工具",
        "选取合适的小组件尺寸",
        "将小鸟组件拖拽到桌面"
    )
    private val posSubTitles = arrayOf(
        "在手机桌面空白处，两指同时向中间\n滑动捏合或单指长按",
        "选择桌面插件工具，找到“天天壁纸”桌面插件",
        "天天壁纸提供2×2、4×2、4×4三个尺寸的小组件",
        "从“我的小组件”里选择已保存的样式，完成添加"
    )
    private val guideImgs = arrayOf(
        R.drawable.app_widget_guide_one,
        R.drawable.app_widget_guide_two,
        R.drawable.app_widget_guide_three,
        R.drawable.app_widget_guide_four
    )

    /**
     * Each page view is inflated once and cached by position; destroyItem only detaches it, so
     * revisiting a page reattaches the same view.
     */
    private val pagerViews = mutableMapOf<Int, View>()
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so a plain equality check
        // identifies it.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = pagerViews[position]
        if (view == null) {
            view = LayoutInflater.from(container.context)
                .inflate(R.layout.widget_guide_step1, container, false)
            view.findViewById<TextView>(R.id.main_title)?.text = posTitles[position]
            view.findViewById<TextView>(R.id.sub_title)?.text = posSubTitles[position]
            view.findViewById<ImageView>(R.id.lottie_view)?.setImageResource(guideImgs[position])
            pagerViews[position] = view
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return posTitles.size
    }
}
