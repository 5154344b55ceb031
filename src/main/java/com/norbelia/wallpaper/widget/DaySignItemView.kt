/*
 * Shows one day cell of a sign-in row, with either a reward amount or a claimed state. The day
 * label is read from the daySignLabel XML attribute when the cell is inflated, and refreshUI later
 * switches between the two states.
 */
package com.norbelia.wallpaper.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norbelia.wallpaper.R

class DaySignItemView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0):LinearLayout(context,attrs, defStyleAttr) {
    var root: View? = null

    init {
        val inflate = LayoutInflater.from(context)
        // Inflating with this as parent attaches the layout to the cell, so root refers to this
        // view itself.
        root = inflate.inflate(R.layout.view_day_sign_item,this)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.daySignView, defStyleAttr, 0)
        val dayStr = ta.getString(R.styleable.daySignView_daySignLabel)
        // The typed array is recycled right after reading; a missing or empty label keeps the
        // layout's own text.
        ta.recycle()

        if (!TextUtils.isEmpty(dayStr)) root?.findViewById<TextView>(R.id.dayIndexTv)?.text = dayStr
    }




    private fun setDayRewardText(number:String = "0") {
        // Clearing the selected state undoes the highlight set by gotReward, since a cell can be
        // refreshed either way.
        root?.findViewById<LinearLayout>(R.id.daySignVG)?.isSelected = false
        context?.let {
            root?.findViewById<TextView>(R.id.dayRewardTv)?.text = it.getString(R.string.day_reward_beans,number)
        }
    }


    private fun gotReward() {
        root?.findViewById<LinearLayout>(R.id.daySignVG)?.isSelected = true
        root?.findViewById<TextView>(R.id.dayRewardTv)?.text = "已领取"
        resources?.let {
            root?.findViewById<TextView>(R.id.dayRewardTv)?.setTextColor(it.getColor(R.color.cFDC729))
        }
    }


    /**
     * A claimed day ignores rewardAmt; otherwise the amount is formatted into the day_reward_beans
     * string.
     */
    fun refreshUI(rewardAmt:String = "0",isCurrentDayGotRewd:Boolean = false){
        if (isCurrentDayGotRewd) gotReward() else setDayRewardText(rewardAmt)
    }

}
