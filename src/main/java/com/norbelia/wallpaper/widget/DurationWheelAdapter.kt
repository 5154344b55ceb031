/*
 * A wheel adapter that shows each DurationBean by its key in a centred, grey, 15sp TextView. It
 * reuses the recycled row view whenever the wheel passes in a TextView.
 */
package com.norbelia.wallpaper.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norbelia.wallpaper.beans.ret.DurationBean
import com.wx.wheelview.adapter.BaseWheelAdapter

/**
 * Rows of the duration dialog's wheel, each showing a DurationBean's label (its key).
 */
class DurationWheelAdapter(private val mContext: Context) : BaseWheelAdapter<DurationBean>() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A convertView that is not a TextView is dropped and a fresh one is built. The styling is
        // applied only when a view is created; each bind sets just the text.
        val textView = convertView as? TextView ?: TextView(mContext).apply {
            gravity = Gravity.CENTER
            textSize = 15f
            setTextColor(Color.parseColor("#999999"))
        }
        textView.text = getItem(position).key
        return textView
    }
}
