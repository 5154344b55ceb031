/*
 * Image view whose size is set from outside to fixed dp values. Each setter reads the current
 * layout params, overwrites the height (or both sides), and assigns them back. Measuring is left
 * entirely to the superclass. The setters expect the view to already have layout params, from a
 * parent or set in code.
 */
package com.norbelia.wallpaper.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.common.baselib.util.DensityUtil

class OblongImageView : AppCompatImageView {

    var imgWidth = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setVideoHeight() {
        val height: Int = DensityUtil.dip2px(432f)
        val params = layoutParams
        params.height = height
        // Assigning the params back, rather than only changing the object, is what makes the view
        // request a new layout.
        layoutParams = params
    }

    fun setImageHeight() {
        val height: Int = DensityUtil.dip2px(313f)
        val params = layoutParams
        params.height = height
        layoutParams = params
    }

    fun setPcImageHeight() {
        val height: Int = DensityUtil.dip2px(140f)
        val params = layoutParams
        params.height = height
        layoutParams = params
    }

    /**
     * Square size: width and height both become 175dp in pixels.
     */
    fun setAlbumImageWH() {
        val wh: Int = DensityUtil.dip2px(175f)
        val params = layoutParams
        params.width = wh
        params.height = wh
        layoutParams = params
    }
}
