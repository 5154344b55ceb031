package com.norbelia.wallpaper.widget

import android.view.View

/**
 * Paging callbacks; position and view identify the page released or selected.
 */
interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    fun onInitComplete()

    /**
     * 释放
     * @param isNext 是否下一个页面
     */
    fun onPageRelease(isNext: Boolean, position: Int, view: View)

    /**
     * 选中第几页
     * @param isBottom 是否到底部
     */
    fun onPageSelected(position: Int, isBottom: Boolean, view: View)
}
