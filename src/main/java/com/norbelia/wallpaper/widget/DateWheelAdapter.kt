package com.norbelia.wallpaper.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wx.wheelview.adapter.BaseWheelAdapter

/**
 * Rows of the date dialog's year, month and day wheels, each showing its text such as "2024年".
 */
class DateWheelAdapter(private val mContext: Context) : BaseWheelAdapter<String>() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val textView = convertView as? TextView ?: TextView(mContext).apply {
            gravity = Gravity.CENTER
            textSize = 15f
            setTextColor(Color.parseColor("#999999"))
        }
        textView.text = getItem(position)
        return textView
    }
}
