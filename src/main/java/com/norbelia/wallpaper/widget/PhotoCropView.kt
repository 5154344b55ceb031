package com.norbelia.wallpaper.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.norbelia.wallpaper.R

/**
 * Shows a picture at the view's full size with a crop frame of the screen's aspect ratio over it.
 * The frame is as tall as the view and is dragged sideways; getClipBitmap cuts that part out of the
 * picture.
 */
class PhotoCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    private var frameLeft = 0f
    private var frameWidth = 0f
    private var frameHeight = 0f
    private var lastX = 0f
    private val shadePaint = Paint().apply { color = Color.argb(150, 0, 0, 0) }
    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    init {
        scaleType = ScaleType.FIT_XY
    }

    /**
     * homeType picks the frame colour (home screen or lock screen); viewHeight is the height the
     * picture is shown at.
     */
    fun init(homeType: Boolean, viewHeight: Int) {
        framePaint.color = ContextCompat.getColor(context, if (homeType) R.color.c4CA4FF else R.color.c964FA5)
        val metrics = resources.displayMetrics
        frameHeight = viewHeight.toFloat()
        frameWidth = viewHeight * metrics.widthPixels.toFloat() / metrics.heightPixels
        frameLeft = -1f
        invalidate()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (frameHeight <= 0f || width == 0) {
            return
        }
        val frame = frameWidth.coerceAtMost(width.toFloat())
        if (frameLeft < 0f) {
            frameLeft = (width - frame) / 2
        }
        canvas.drawRect(0f, 0f, frameLeft, height.toFloat(), shadePaint)
        canvas.drawRect(frameLeft + frame, 0f, width.toFloat(), height.toFloat(), shadePaint)
        canvas.drawRect(frameLeft, 0f, frameLeft + frame, frameHeight.coerceAtMost(height.toFloat()), framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                val frame = frameWidth.coerceAtMost(width.toFloat())
                frameLeft = (frameLeft + event.x - lastX).coerceIn(0f, (width - frame).coerceAtLeast(0f))
                lastX = event.x
                invalidate()
            }
        }
        return true
    }

    /**
     * The part of the picture under the frame, at the picture's own resolution; null without a
     * picture or before the view is laid out.
     */
    fun getClipBitmap(): Bitmap? {
        val source = bitmap ?: return null
        if (width == 0) {
            return null
        }
        val frame = frameWidth.coerceAtMost(width.toFloat())
        val left = if (frameLeft < 0f) (width - frame) / 2 else frameLeft
        val scale = source.width.toFloat() / width
        val x = (left * scale).toInt().coerceIn(0, source.width - 1)
        val clipWidth = (frame * scale).toInt().coerceIn(1, source.width - x)
        return Bitmap.createBitmap(source, x, 0, clipWidth, source.height)
    }
}
