/*
 * Reads the shape and colour attributes once in init. It builds a text ColorStateList when any
 * state text colour differs, and it builds a StateListDrawable of GradientDrawables through
 * applyBackground and shape when any shape attribute is present. The fields keep the parsed
 * colours so setBackgroundResColor can rebuild the whole background with a new normal fill.
 * Throughout, a colour of 0 means not given, and a state without its own fill or stroke falls back
 * to the normal one.
 */
package com.norbelia.wallpaper.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.norbelia.wallpaper.R

/**
 * TextView drawn on a rounded, optionally stroked background. Pressed, selected and disabled states
 * take their own background and text colours when the layout gives them. Without any corner
 * attribute the layout's own background stays.
 */
class SimpleCornerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * applyBackground reads 0 as not set, so a state colour given as fully transparent behaves
     * like an absent one.
     */
    private var solidColor = 0
    private var strokeColor = 0
    private var strokeWidth = 0
    private var pressedColor = 0
    private var selectedColor = 0
    private var selectedStrokeColor = 0
    private var disabledColor = 0
    private var disabledStrokeColor = 0
    /**
     * The array holds GradientDrawable corner radii as x,y pairs in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    private val radii = FloatArray(8)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SimpleCornerTextView, defStyleAttr, 0)
        val textAttrs = setOf(R.styleable.SimpleCornerTextView_scPressedTextColor,
            R.styleable.SimpleCornerTextView_scSelectedTextColor, R.styleable.SimpleCornerTextView_scDisabledTextColor)
        // hasShape is true when the layout sets any attribute of this styleable other than the
        // three text colours. For example, giving only scPressedTextColor leaves the layout's
        // background untouched.
        val hasShape = (0 until array.indexCount).any { array.getIndex(it) !in textAttrs }
        solidColor = array.getColor(R.styleable.SimpleCornerTextView_scSolidColor, 0)
        strokeColor = array.getColor(R.styleable.SimpleCornerTextView_scStrokeColor, 0)
        strokeWidth = array.getDimensionPixelSize(R.styleable.SimpleCornerTextView_scStrokeWidth, 0)
        pressedColor = array.getColor(R.styleable.SimpleCornerTextView_scPressedColor, 0)
        selectedColor = array.getColor(R.styleable.SimpleCornerTextView_scSelectedColor, 0)
        selectedStrokeColor = array.getColor(R.styleable.SimpleCornerTextView_scSelectedStrokeColor, 0)
        disabledColor = array.getColor(R.styleable.SimpleCornerTextView_scDisabledColor, 0)
        disabledStrokeColor = array.getColor(R.styleable.SimpleCornerTextView_scDisabledStrokeColor, 0)
        val radius = array.getDimension(R.styleable.SimpleCornerTextView_scRadius, 0f)
        // Each corner falls back to scRadius. For example, scRadius of 8dp with scTopLeftRadius of
        // 0 rounds every corner except the top-left.
        val topLeft = array.getDimension(R.styleable.SimpleCornerTextView_scTopLeftRadius, radius)
        val topRight = array.getDimension(R.styleable.SimpleCornerTextView_scTopRightRadius, radius)
        val bottomRight = array.getDimension(R.styleable.SimpleCornerTextView_scBottomRightRadius, radius)
        val bottomLeft = array.getDimension(R.styleable.SimpleCornerTextView_scBottomLeftRadius, radius)
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            .copyInto(radii)
        // This is the default text colour already set by the superclass, and it also serves as the
        // fallback for each state's text colour.
        val textColor = currentTextColor
        val pressedText = array.getColor(R.styleable.SimpleCornerTextView_scPressedTextColor, textColor)
        val selectedText = array.getColor(R.styleable.SimpleCornerTextView_scSelectedTextColor, textColor)
        val disabledText = array.getColor(R.styleable.SimpleCornerTextView_scDisabledTextColor, textColor)
        array.recycle()
        // The list is built only when some state colour differs from the default. Its first
        // matching entry wins, so disabled beats pressed, pressed beats selected, and the empty
        // set catches everything else. For example, a view that is both pressed and selected shows
        // pressedText.
        if (pressedText != textColor || selectedText != textColor || disabledText != textColor) {
            setTextColor(ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(disabledText, pressedText, selectedText, textColor)))
        }
        if (hasShape) {
            applyBackground()
        }
    }

    /**
     * Replaces the fill colour of the normal state, keeping corners, stroke and the other states.
     */
    fun setBackgroundResColor(colorRes: Int) {
        // Only the normal fill changes. States with their own fill keep it, and states without one
        // follow the new fill. This call builds the shaped background even when the layout gave no
        // shape attribute.
        solidColor = ContextCompat.getColor(context, colorRes)
        applyBackground()
    }

    private fun shape(fill: Int, stroke: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.cornerRadii = radii
        drawable.setColor(fill)
        // A stroke width of zero skips the border entirely, so the stroke colours then have no
        // effect.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, stroke)
        }
        return drawable
    }

    private fun applyBackground() {
        val states = StateListDrawable()
        // States are added in the order disabled, pressed, selected, then the catch-all, and
        // StateListDrawable picks the first match. So a disabled view shows its disabled shape
        // even while pressed, and the empty state set must come last or it would hide the others.
        if (disabledColor != 0 || disabledStrokeColor != 0) {
            states.addState(intArrayOf(-android.R.attr.state_enabled),
                shape(if (disabledColor != 0) disabledColor else solidColor,
                    if (disabledStrokeColor != 0) disabledStrokeColor else strokeColor))
        }
        if (pressedColor != 0) {
            // The pressed state changes only the fill; it keeps the normal stroke colour.
            states.addState(intArrayOf(android.R.attr.state_pressed), shape(pressedColor, strokeColor))
        }
        if (selectedColor != 0 || selectedStrokeColor != 0) {
            states.addState(intArrayOf(android.R.attr.state_selected),
                shape(if (selectedColor != 0) selectedColor else solidColor,
                    if (selectedStrokeColor != 0) selectedStrokeColor else strokeColor))
        }
        states.addState(intArrayOf(), shape(solidColor, strokeColor))
        background = states
    }
}
