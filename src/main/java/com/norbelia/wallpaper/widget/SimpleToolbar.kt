/*
 * Builds the bar in code inside a FrameLayout and places the back icon, title and right text by
 * layout gravity. The title is centred across the whole bar width, not between the side views. XML
 * attributes set both texts, the title colour and whether the back icon shows, and the setters
 * change these later. The back icon's default action walks the context chain with findActivity to
 * finish the hosting activity.
 */
package com.norbelia.wallpaper.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.norbelia.wallpaper.R

/**
 * Title bar: a back button on the left (it finishes the hosting activity unless another listener is
 * set), the title in the middle and an optional text on the right.
 */
class SimpleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val leftTitle = ImageView(context)
    private val mainTitle = TextView(context)
    private val rightTitle = TextView(context)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SimpleToolbar, defStyleAttr, 0)
        // toolbarTextColor colours only the main title. The right text has its own fixed colour,
        // which setRightTitleColor can change.
        val textColor = array.getColor(R.styleable.SimpleToolbar_toolbarTextColor,
            ContextCompat.getColor(context, R.color.c333333))
        mainTitle.text = array.getString(R.styleable.SimpleToolbar_mainTitle)
        rightTitle.text = array.getString(R.styleable.SimpleToolbar_rightTitle)
        val hideLeft = array.getBoolean(R.styleable.SimpleToolbar_hideLeftTitle, false)
        array.recycle()

        // 12dp of padding on every side enlarges the back icon's touch area, and the same value
        // pads the right text on its left and right.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
        leftTitle.setImageResource(R.drawable.ic_toolbar_back)
        leftTitle.setPadding(padding, padding, padding, padding)
        leftTitle.visibility = if (hideLeft) View.GONE else View.VISIBLE
        // When no activity is found in the context chain, the click does nothing.
        // setLeftTitleClickListener replaces this action, and passing null there leaves the icon
        // with no action.
        leftTitle.setOnClickListener { findActivity(context)?.finish() }
        addView(leftTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT))

        mainTitle.setTextColor(textColor)
        mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        mainTitle.gravity = Gravity.CENTER
        addView(mainTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))

        rightTitle.setTextColor(ContextCompat.getColor(context, R.color.cA7A7A7))
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        rightTitle.gravity = Gravity.CENTER
        rightTitle.setPadding(padding, 0, padding, 0)
        addView(rightTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT))
    }

    fun setMainTitle(title: String?) {
        mainTitle.text = title
    }

    fun setRightTitleColor(colorRes: Int) {
        rightTitle.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setLeftTitleClickListener(listener: View.OnClickListener?) {
        leftTitle.setOnClickListener(listener)
    }

    /**
     * A wrapper context, such as a theme wrapper, holds the activity further down the chain, so
     * the search unwraps baseContext recursively. It ends with null at a context that is neither
     * an Activity nor a wrapper, such as an application context.
     */
    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
