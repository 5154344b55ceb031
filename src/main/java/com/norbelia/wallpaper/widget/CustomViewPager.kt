/*
 * A ViewPager whose swipe paging depends on isCanScroll and whose single-argument page changes
 * never animate.
 */
package com.norbelia.wallpaper.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var isCanScroll = true

    fun setScanScroll(isCanScroll: Boolean) {
        this.isCanScroll = isCanScroll
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)

    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While the flag is true the pager neither intercepts nor consumes touches and leaves them
        // to its children, so swipe paging works only while it is false.
        return if (isCanScroll) false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isCanScroll) false else super.onTouchEvent(ev)

    }

    override fun setCurrentItem(item: Int) {
        // Each single-argument call jumps to the page without smooth scrolling.
        super.setCurrentItem(item, false)
    }

}
