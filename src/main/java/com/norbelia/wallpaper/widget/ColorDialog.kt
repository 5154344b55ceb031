/*
 * A bottom sheet of six color swatches. Tapping a swatch stores its index in selectIndex and
 * redraws the check marks. The confirm button maps that index to a color int, passes it to the
 * ColorListener and dismisses; close dismisses without a callback. show() re-applies the marks, so
 * a reopened dialog reflects the last choice.
 */
package com.norbelia.wallpaper.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.activity.appwidget.interface_.ColorListener
import com.norbelia.wallpaper.util.Dev

/**
 * A null context throws at construction because of the non-null assertions.
 */
class ColorDialog constructor(context: Context?, themeResId: Int = R.style.bottom_dialog): Dialog(context!!, themeResId) {
    private var mContext: Context? = null
    private var colorListener: ColorListener ?= null
    /**
     * Index 0 to 5 into the palette of getSelectColor; public so callers can preselect a swatch
     * before show.
     */
    var selectIndex = 0

    init {
        init(context!!)
    }

    private fun init(context: Context) {
        mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.view_color_dialog, null)
        setContentView(view)
        val window = window
        val wlp = window!!.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full width and 277 dp tall, pinned to the bottom of the screen.
        wlp.height = Dev.dp2px(context, 212 + 65f)
        window.attributes = wlp
        window.setGravity(Gravity.BOTTOM)
        view.findViewById<View>(R.id.gradientVg).setOnClickListener {
            updateSelectColor(0)
        }
        view.findViewById<View>(R.id.whiteVg).setOnClickListener {
            updateSelectColor(1)
        }
        view.findViewById<View>(R.id.redVg).setOnClickListener {
            updateSelectColor(2)
        }
        view.findViewById<View>(R.id.orangeVg).setOnClickListener {
            updateSelectColor(3)
        }
        view.findViewById<View>(R.id.purpleVg).setOnClickListener {
            updateSelectColor(4)
        }
        view.findViewById<View>(R.id.blueVg).setOnClickListener {
            updateSelectColor(5)
        }
        view.findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.sure).setOnClickListener {
            val color = getSelectColor()
            // With no listener set the choice is discarded, though the dialog still closes.
            colorListener?.onSelectColor(color)
            dismiss()
        }
    }

    companion object {
        fun show(context: Context?) : ColorDialog{
           val dialog =  ColorDialog(context)
            dialog.show()
            return dialog
        }
    }

    fun setColorListener(listener: ColorListener) {
        this.colorListener = listener
    }

    private fun updateSelectColor(index: Int) {
        selectIndex = index
        // Every child of color_dialog_ll must be a FrameLayout whose first child is the mark, in
        // the same order as the click indices 0 to 5. Any other child type throws on the cast.
        val childCount = findViewById<LinearLayout>(R.id.color_dialog_ll)?.childCount ?: 0
        for (i in 0..childCount - 1) {
            val frameLayout = findViewById<LinearLayout>(R.id.color_dialog_ll)?.getChildAt(i)
            val selectMark = (frameLayout as FrameLayout).getChildAt(0)
            if (index == i) {
                selectMark?.visibility = View.VISIBLE
            } else {
                selectMark?.visibility = View.GONE
            }
        }
    }

    /**
     * For example, index 2 gives #F24141, and any index outside 0 to 5 falls back to white.
     */
    private fun getSelectColor(): Int {
        return when (selectIndex) {
            0 -> Color.BLACK
            1 -> Color.WHITE
            2 -> Color.parseColor("#F24141")
            3 -> Color.parseColor("#FFB84D")
            4 -> Color.parseColor("#A055D9")
            5 -> Color.parseColor("#67D6F9")
            else -> Color.WHITE
        }
    }

    override fun show() {
        super.show()
        updateSelectColor(selectIndex)
    }
}
