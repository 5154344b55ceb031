/*
 * Constraint layout drawn on a GradientDrawable background. The fill, stroke and per-corner radii
 * come from the SimpleCornerTextView styleable attributes. Every constructor installs a fresh
 * drawable and reads those attributes. setRadius later replaces only the corner radii on that same
 * drawable. Both cast the background to GradientDrawable, so giving the view a background of
 * another drawable type makes them throw ClassCastException.
 */
package com.norbelia.wallpaper.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.norbelia.wallpaper.R

class RadiusConstraintLayout: ConstraintLayout {

    /**
     * A null context fails at the !! before the superclass is built.
     */
    constructor(context: Context?) : super(context!!) {
        initByAttr(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initByAttr(context, attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        initByAttr(context, attrs)
    }

    private fun initByAttr(context: Context?, attrs: AttributeSet?) {
        background = GradientDrawable()
        // With null attrs, as from the one-argument constructor, every lookup below returns its
        // default, giving a transparent fill, no stroke and square corners.
        val array: TypedArray? = context?.obtainStyledAttributes(attrs, R.styleable.SimpleCornerTextView)
        array?.run {
            val solidColor = getColor(R.styleable.SimpleCornerTextView_scSolidColor, 0)
            val strokeColor = getColor(R.styleable.SimpleCornerTextView_scStrokeColor, 0)
            val strokeWidth = getDimension(R.styleable.SimpleCornerTextView_scStrokeWidth, 0.0f)
            var radius = getDimension(R.styleable.SimpleCornerTextView_scRadius, 0.0f)
            if (radius == 0.0f) {
                radius = 0.0f
            }
            // Each corner falls back to scRadius. For example, scRadius 8dp with scTopLeftRadius
            // 16dp gives 16dp top-left and 8dp on the other three corners.
            val topLeftRadius = getDimension(R.styleable.SimpleCornerTextView_scTopLeftRadius, radius)
            val topRightRadius = getDimension(R.styleable.SimpleCornerTextView_scTopRightRadius, radius)
            val bottomRightRadius = getDimension(R.styleable.SimpleCornerTextView_scBottomRightRadius, radius)
            val bottomLeftRadius = getDimension(R.styleable.SimpleCornerTextView_scBottomLeftRadius, radius)
            val background = background as GradientDrawable
            // cornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so each corner's value is repeated to keep it circular.
            background.cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            )
            background.setColor(solidColor)
            // The width is truncated to whole pixels, so 1.5px becomes 1px.
            background.setStroke(strokeWidth.toInt(), strokeColor)
            recycle()
        }
    }

    /**
     * The parameters list bottom-left before bottom-right, but the array below still places them
     * in drawable order.
     */
    fun setRadius(topLeftRadius: Float,topRightRadius: Float,bottomLeftRadius: Float,bottomRightRadius: Float) {

        val background = background as GradientDrawable
        background.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
    }
}
