/*
 * Builds the row in code inside a horizontal LinearLayout, adding the title, subtitle, arrow and a
 * hidden switch in that order. The title takes all spare width through weight 1, which keeps the
 * other views at the right edge. XML attributes set both texts and whether the arrow shows, and
 * showSwitchButton later swaps the arrow for the switch.
 */
package com.norbelia.wallpaper.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.norbelia.wallpaper.R

/**
 * One settings row: title on the left, then an optional subtitle, and an arrow or a switch on the
 * right.
 */
class SetItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mTitle = TextView(context)
    /**
     * This field is public and mutable. Setting it to null makes setSubTitle do nothing, while the
     * view already added stays in the row.
     */
    var mSubTitle: TextView? = TextView(context)
    private val mArrow = ImageView(context)
    private val mSwitch = SwitchCompat(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 16dp is converted to pixels once and used twice: as the row's side padding and as the
        // arrow's width and height.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, 0, padding, 0)
        // All attributes are read before any view is styled, and the array is recycled right after
        // reading, so it must not be touched afterwards.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SetItemLayout, defStyleAttr, 0)
        mTitle.text = array.getString(R.styleable.SetItemLayout_itemTitle)
        mSubTitle?.text = array.getString(R.styleable.SetItemLayout_itemSubTitle)
        // itemHideArrow defaults to false, so the arrow shows unless the layout asks to hide it.
        mArrow.visibility = if (array.getBoolean(R.styleable.SetItemLayout_itemHideArrow, false)) View.GONE else View.VISIBLE
        array.recycle()

        mTitle.setTextColor(ContextCompat.getColor(context, R.color.c333333))
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // A width of 0 with weight 1 lets the title fill whatever is left once the subtitle, arrow
        // and switch are measured.
        addView(mTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        mSubTitle?.setTextColor(ContextCompat.getColor(context, R.color.c888888))
        mSubTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        addView(mSubTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        mArrow.setImageResource(R.drawable.ic_arrow_right)
        addView(mArrow, LayoutParams(padding, padding))
        mSwitch.visibility = View.GONE
        addView(mSwitch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: String?) {
        mTitle.text = title
    }

    fun setSubTitle(subTitle: String?) {
        mSubTitle?.text = subTitle
    }

    /**
     * Shows the switch in place of the arrow; the listener hears every change the user makes.
     */
    fun showSwitchButton(isChecked: Boolean, listener: (View, Boolean) -> Unit) {
        mArrow.visibility = View.GONE
        mSwitch.visibility = View.VISIBLE
        // Clearing the listener before setting isChecked keeps this change made in code from
        // reaching either the previous listener or the new one. Only toggles made afterwards are
        // reported.
        mSwitch.setOnCheckedChangeListener(null)
        mSwitch.isChecked = isChecked
        mSwitch.setOnCheckedChangeListener { buttonView, checked -> listener(buttonView, checked) }
    }
}
