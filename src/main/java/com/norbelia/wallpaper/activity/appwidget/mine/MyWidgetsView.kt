/*
 * Shows the saved app widgets of one size in a list that does not scroll on its own, with a size
 * title, an empty-state text and a manage button that switches the list's adapter in and out of
 * delete mode. init reads the size from the styled attribute, builds the adapter for that size,
 * inflates the layout and sets the title. initView must then be called: it loads the widgets of a
 * size from WidgetRepository, applies the result on the main thread and installs the manage
 * button's listener. initMode sets the mode the button returns to, and initManageView sets the
 * button and empty text from the adapter's current data.
 */
package com.norbelia.wallpaper.activity.appwidget.mine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.appwidget.WidgetRepository
import com.norbelia.wallpaper.util.ThreadUtil

class MyWidgetsView : ConstraintLayout {

    /**
     * Mode the adapter gets back when the manage button leaves delete mode; only initMode sets it.
     */
    var mInitMode: Int = 0
    var mAdapter:MyWidgetItemAdapter?=null
    private var mRootView: View?=null
    /**
     * Holds -1 until init reads the attribute; then it is handed to the adapter and used as
     * initView's default size.
     */
    var viewType:Int=-1

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.MyWidgetsView, defStyle, 0
        )

        // The default -1 matches no title case below, so the layout's own title text stays.
        viewType = typedArray.getInt(R.styleable.MyWidgetsView_myWidgetsSize, -1)

        mAdapter = MyWidgetItemAdapter(viewType)

        // With this view as root, the layout's children are added to this view and inflate returns
        // this view, so mRootView is this view.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_my_widgets, this)

        // Vertical scrolling is turned off, so the list does not take vertical scroll gestures
        // itself.
        val lm = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        mRootView?.findViewById<RecyclerView>(R.id.my_widgets_list)?.apply {
            //布局管理器
            layoutManager = lm
        }

        mRootView?.findViewById<RecyclerView>(R.id.my_widgets_list)?.adapter = mAdapter


        // Size values 1, 2 and 3 pick the small, middle and large titles.
        when (viewType) {
            1 -> {
                mRootView?.findViewById<TextView>(R.id.my_widgets_title)
                    ?.text = resources.getString(R.string.title_widget_my_small)
            }
            2 -> {
                mRootView?.findViewById<TextView>(R.id.my_widgets_title)
                    ?.text = resources.getString(R.string.title_widget_my_middle)
            }
            3 -> {
                mRootView?.findViewById<TextView>(R.id.my_widgets_title)
                    ?.text = resources.getString(R.string.title_widget_my_large)
            }
        }

        typedArray.recycle()
    }


    /**
     * Calling initView() with no argument loads the size from the attribute; for example, a view
     * declared with size 2 loads size 2 widgets.
     */
    fun initView(vType: Int=viewType) {

        WidgetRepository.wp.getAppWidgetBySize(vType) {
            // The UI changes are posted to the main thread whatever thread the repository calls
            // back on.
            ThreadUtil.runOnMainThread(Runnable {
                // On a null or empty result the list and button become INVISIBLE, keeping their
                // space, and the adapter keeps the rows it already had.
                if (it.isNullOrEmpty()) {
                    mRootView?.findViewById<TextView>(R.id.my_widgets_empty)?.visibility =
                        View.VISIBLE
                    mRootView?.findViewById<RecyclerView>(R.id.my_widgets_list)?.visibility =
                        View.INVISIBLE
                    mRootView?.findViewById<TextView>(R.id.my_widgets_charge)?.visibility =
                        View.INVISIBLE
                } else {
                    mRootView?.findViewById<TextView>(R.id.my_widgets_empty)?.visibility =
                        View.GONE
                    mRootView?.findViewById<RecyclerView>(R.id.my_widgets_list)?.visibility =
                        View.VISIBLE
                    mRootView?.findViewById<TextView>(R.id.my_widgets_charge)?.visibility =
                        View.VISIBLE
                    mAdapter?.refreshView(it)
                }
            })
        }

        // Each initView call sets a new listener, replacing the one before.
        mRootView?.findViewById<TextView>(R.id.my_widgets_charge)?.setOnClickListener(object :OnClickListener{
            override fun onClick(view: View?) {
                // Leaving delete mode restores mInitMode; otherwise mode 2 is set. With
                // initMode(1), two taps give 2 and then 1.
                if(mAdapter?.isDeleteMode() == true){
                    mAdapter?.mMode = mInitMode
                }else{
                    mAdapter?.mMode = 2
                }

                // The label follows the adapter's own delete-mode check after the switch, showing
                // the done text in delete mode and the manage text otherwise.
                if (mAdapter?.isDeleteMode()==true) {
                    mRootView?.findViewById<TextView>(R.id.my_widgets_charge)?.text = "完成"
                } else {
                    mRootView?.findViewById<TextView>(R.id.my_widgets_charge)?.text = "管理"
                }

                // Rebinds every row so each one picks up the new mode.
                mAdapter?.notifyDataSetChanged()

            }

        })

    }

    fun initMode(mode: Int = 0) {
        mInitMode = mode
        mAdapter?.mMode = mode
    }


    /**
     * The first branch runs only when originData is an empty collection; a null adapter or null
     * originData takes the else branch. The list's own visibility is not touched here.
     */
    fun initManageView(){
        if (mAdapter?.originData?.isNullOrEmpty() == true){
            mRootView?.findViewById<TextView>(R.id.my_widgets_charge)?.visibility = View.INVISIBLE
            mRootView?.findViewById<TextView>(R.id.my_widgets_empty)?.visibility = View.VISIBLE
        }else {
            mRootView?.findViewById<TextView>(R.id.my_widgets_charge)?.visibility = View.VISIBLE
            mRootView?.findViewById<TextView>(R.id.my_widgets_empty)?.visibility = View.GONE
        }
    }
}
