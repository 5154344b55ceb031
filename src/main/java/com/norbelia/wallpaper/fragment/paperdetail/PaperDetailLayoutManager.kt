/*
 * A LinearLayoutManager that snaps one item per page and reports paging events to an
 * OnViewPagerListener. After it attaches, it hears child attach and detach events from its
 * RecyclerView. The first attached child signals init complete, and each stop at idle reports the
 * snapped page with a flag for the last item. Each detached child is released with a direction
 * taken from the last vertical scroll delta.
 */
package com.norbelia.wallpaper.fragment.paperdetail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.wallpaper.widget.OnViewPagerListener

class PaperDetailLayoutManager  : LinearLayoutManager, RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Created only by the one-argument constructor; with the three-argument one it stays null, so
     * neither snapping nor onPageSelected happens.
     */
    private   var mPagerSnapHelper: PagerSnapHelper? = null
    /** 滑动了多少px，大于等于0表示向上滑动，否则向下滑动  */
    private  var mDrift=0
    private  var mOnViewPagerListener: OnViewPagerListener? = null

    constructor(context: Context?) : super(context) {
        mPagerSnapHelper = PagerSnapHelper()
    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    override fun onAttachedToWindow(view: RecyclerView) {
        view.addOnChildAttachStateChangeListener(this)
        // Lets the snap helper settle each fling on a single item.
        mPagerSnapHelper?.attachToRecyclerView(view)
        super.onAttachedToWindow(view)
    }

    /**
     * 第一个子View附加到窗口时通知初始化完成
     */
    override fun onChildViewAttachedToWindow(view: View) {
        // Checked after the child is added, so it fires when the first child attaches.
        if (childCount == 1) {
            mOnViewPagerListener?.onInitComplete()
        }
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener?) {
        mOnViewPagerListener = listener
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The snapped view is the one the helper would align to the centre, or null if there
            // is none.
            val viewIdle: View? = mPagerSnapHelper?.findSnapView(this)
            if (viewIdle != null) {
                val positionIdle: Int = getPosition(viewIdle)
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener?.onPageSelected(
                        positionIdle,
                        positionIdle == itemCount - 1,
                        viewIdle
                    )
                }
            }
        }
        super.onScrollStateChanged(state)
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // Zero or positive dy, meaning a scroll toward later items, reports isNext true; negative
        // reports false.
        if (mDrift >= 0){
            mOnViewPagerListener?.onPageRelease(true, getPosition(view), view)
        }else{
            mOnViewPagerListener?.onPageRelease(false, getPosition(view), view)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Stores the latest delta for onChildViewDetachedFromWindow.
        mDrift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    /**
     * Vertical scrolling is reported as allowed whatever the orientation.
     */
    override fun canScrollVertically(): Boolean = true

}
