/*
 * Wraps the platform listener. setOnSeekBarChangeListener installs one inner
 * OnSeekBarChangeListener that forwards each callback, and it adds to the progress callback the
 * thumb's x position from getIndicatorOffset. Passing null still installs the wrapper, which then
 * forwards nothing.
 */
package com.norbelia.wallpaper.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar

/**
 * SeekBar that also reports where its thumb is, as an x offset in the parent, so that a label can
 * follow the thumb.
 */
class IndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    interface OnIndicatorSeekBarChangeListener {
        fun onProgressChanged(seekBar: SeekBar?, progress: Int, indicatorOffset: Float)
        fun onStartTrackingTouch(seekBar: SeekBar?)
        fun onStopTrackingTouch(seekBar: SeekBar?)
    }

    /**
     * The seek bar holds a single listener, so this call replaces any listener set earlier through
     * either setter.
     */
    fun setOnSeekBarChangeListener(listener: OnIndicatorSeekBarChangeListener?) {
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The fromUser flag is dropped, so setProgress calls made in code reach the
                // listener just as drags do.
                listener?.onProgressChanged(seekBar, progress, getIndicatorOffset(progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                listener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                listener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    private fun getIndicatorOffset(progress: Int): Float {
        // The offset is left + paddingLeft + track * progress / max, where track is the width
        // between the paddings. For example, left 20, paddings 16 each, width 232, max 100 and
        // progress 50 give a track of 200 and an offset of 20 + 16 + 100 = 136. A max of 0 pins
        // the offset at the start of the track.
        val track = width - paddingLeft - paddingRight
        val ratio = if (max > 0) progress.toFloat() / max else 0f
        return left + paddingLeft + track * ratio
    }
}
