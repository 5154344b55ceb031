package com.norbelia.wallpaper.widget.calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import java.util.Calendar

/**
 * Month grid of the current month: a row of weekday names (Sunday first), then one row per week,
 * with today drawn on a filled circle. The month is read at every draw, so a redraw after midnight
 * shows the new day. It draws from its own size alone, so it also renders when measured and drawn
 * detached from any window.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val weekNames = arrayOf("日", "一", "二", "三", "四", "五", "六")
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private val selectedTextColor = Color.WHITE

    fun updateTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    fun setSelectedDayBgColor(color: Int) {
        selectedPaint.color = color
        invalidate()
    }

    fun updateTextFont(typeface: Typeface) {
        textPaint.typeface = typeface
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Without a given height, each of the 7 rows is as tall as a column is wide.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            resolveSize(width, heightMeasureSpec)
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val today = Calendar.getInstance()
        val first = today.clone() as Calendar
        first.set(Calendar.DAY_OF_MONTH, 1)
        val offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val days = today.getActualMaximum(Calendar.DAY_OF_MONTH)
        val weeks = (offset + days + 6) / 7
        val cellWidth = (width - paddingLeft - paddingRight) / 7f
        val cellHeight = (height - paddingTop - paddingBottom) / (weeks + 1f)
        if (cellWidth <= 0 || cellHeight <= 0) return
        textPaint.textSize = minOf(cellWidth, cellHeight) * 0.5f
        val textColor = textPaint.color
        for (column in 0 until 7) {
            drawCell(canvas, weekNames[column], column, 0, cellWidth, cellHeight)
        }
        for (day in 1..days) {
            val index = offset + day - 1
            val column = index % 7
            val row = index / 7 + 1
            if (day == today.get(Calendar.DAY_OF_MONTH)) {
                val cx = paddingLeft + cellWidth * (column + 0.5f)
                val cy = paddingTop + cellHeight * (row + 0.5f)
                canvas.drawCircle(cx, cy, minOf(cellWidth, cellHeight) * 0.45f, selectedPaint)
                textPaint.color = selectedTextColor
            }
            drawCell(canvas, day.toString(), column, row, cellWidth, cellHeight)
            textPaint.color = textColor
        }
    }

    private fun drawCell(canvas: Canvas, text: String, column: Int, row: Int, cellWidth: Float, cellHeight: Float) {
        val x = paddingLeft + cellWidth * (column + 0.5f)
        val centerY = paddingTop + cellHeight * (row + 0.5f)
        val y = centerY - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, x, y, textPaint)
    }
}
