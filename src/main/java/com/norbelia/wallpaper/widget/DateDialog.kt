/*
 * Shows a bottom-anchored dialog with three wheel pickers for year, month and day, starting on
 * today's date, and reports the chosen date through a callback. Construction inflates the layout
 * and fills the year list (2050 down to 2000) and the month list. It also computes the current
 * month's day count into `day` and builds the day list from it. Picking a year or month recomputes
 * `day` through setMonth and calDays, then refills the shared day list in place and notifies its
 * adapter. The confirm button passes the current year, month and day strings to the callback set
 * by setOnDateListener.
 */
package com.norbelia.wallpaper.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.util.Dev
import com.wx.wheelview.widget.WheelView
import com.wx.wheelview.widget.WheelView.OnWheelItemSelectedListener
import java.util.Calendar

/**
 * A null context fails here with a NullPointerException from the `!!`; the theme defaults to the
 * bottom dialog style.
 */
class DateDialog(context: Context?, themeResId: Int = R.style.bottom_dialog): Dialog(context!!, themeResId) {


    private var mMonthAdapter: DateWheelAdapter? = null
    private var mYearAdapter: DateWheelAdapter? = null
    private var mDaydapter: DateWheelAdapter? = null
    private var mContext: Context? = null
    /**
     * These lists are handed to the wheels once and later cleared and refilled in place, so a new
     * month length reaches the day wheel through notifyDataSetChanged rather than through new
     * wheel data.
     */
    private var arry_years: ArrayList<String> = ArrayList()
    private var arry_months: ArrayList<String> = ArrayList()
    private var arry_days: ArrayList<String> = ArrayList()

    /**
     * Hold the selection as plain numbers without suffix or zero padding, e.g. "2024", "3", "5",
     * and are what the confirm button reports.
     */
    private var currentYear: String
    private var currentMonth: String
    private var currentDay: String
    /**
     * Upper bound for the month list and for the loop in setMonth.
     */
    private val month: String = "12"
    /**
     * Number of days in the month last passed to calDays, e.g. "29" for February 2024; null until
     * calDays first runs.
     */
    private var day: String? = null
    private var issetdata = false
    private var view: View? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null

    private var getSelectDate: ((String,String) -> Unit)? = null


    /**
     * 最大文字设置
     */
    private val maxTextSize = 22

    /**
     * 最小文字设置
     */
    private val minTextSize = 15

    /**
     * These fields must be set before init(), which builds the wheels and their initial selections
     * from them.
     */
    init {
        currentYear = getYear()
        currentMonth = getMonth()
        currentDay = getDay()
        init(context!!)
    }

    private fun init(context: Context) {
        mContext = context
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.view_date_dialog, null)
        setContentView(view!!)

        // Sizes the window to full width and a fixed 397dp height, pinned to the bottom of the
        // screen.
        window!!.let {
            it.attributes = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = Dev.dp2px(context,397.0f)
            }
            it.setGravity(Gravity.BOTTOM)
        }
        //默认选中当年当月以及月天数
        var mWheelViewYear = view?.findViewById<WheelView<String>>(R.id.wheelViewYear)
        var mWheelViewMonth = view?.findViewById<WheelView<String>>(R.id.wheelViewMonth)
        var mWheelViewDay = view?.findViewById<WheelView<String>>(R.id.wheelViewDay)
        // initData must run before the day list is built below, since it fills `day` through
        // setDate and calDays.
        initData()
        initYears()
        mYearAdapter = DateWheelAdapter(context)

        mWheelViewYear?.setSkin(WheelView.Skin.Common)
        mWheelViewYear?.style?.selectedTextSize = maxTextSize -1
        mWheelViewYear?.style?.selectedTextColor = Color.BLACK

        mWheelViewYear?.setWheelAdapter(mYearAdapter)
        mWheelViewYear?.setWheelData(arry_years)
        mWheelViewYear?.setWheelSize(5)
        // setYear turns a year into its index in the descending list, e.g. "2024" gives 2050 −
        // 2024 = 26.
        mWheelViewYear?.setSelection(setYear(currentYear))



        mWheelViewYear?.let {
            it.setOnWheelItemSelectedListener(object : OnWheelItemSelectedListener<String?> {
                override fun onItemSelected(position: Int, data: String?) {
                    // Entries carry a one-character suffix, so dropping the last character turns
                    // "2024年" back into "2024".
                    currentYear = data!!.substring(0, data.length - 1)
                    Log.i("currentYear==",currentYear)
                    // setMonth recomputes the day count for the new year, so switching between a
                    // leap and non-leap year changes February between 29 and 28 days.
                    setYear(currentYear)
                    setMonth(currentMonth)
                    day?.let { days ->
                        val dayCount = days.toInt()
                        initDays(dayCount)
                        // When the old day no longer exists in the new month, e.g. day 31 after
                        // moving to April, the wheel jumps back to its first entry.
                        if (currentDay.toInt() > dayCount) {
                            mWheelViewDay?.setSelection(0)
                        }
                        mDaydapter?.notifyDataSetChanged()
                    }
                }
            })
        }

        // Always lists all twelve months; only the day list depends on the selection.
        initMonths(month.toInt())
        mMonthAdapter = DateWheelAdapter(context)
        mWheelViewMonth?.setSkin(WheelView.Skin.Common)
        mWheelViewMonth?.style?.selectedTextSize = maxTextSize -1
        mWheelViewMonth?.style?.selectedTextColor = Color.BLACK

        mWheelViewMonth?.setWheelAdapter(mMonthAdapter!!)
        mWheelViewMonth?.setWheelData(arry_months)
        mWheelViewMonth?.setWheelSize(5)
        // setMonth also recomputes `day` before the index is used, e.g. "3" gives index 2.
        mWheelViewMonth?.setSelection(setMonth(currentMonth))


        mWheelViewMonth?.let {
            it.setOnWheelItemSelectedListener(object : OnWheelItemSelectedListener<String?> {
                override fun onItemSelected(position: Int, data: String?) {
                    currentMonth = data!!.substring(0, data.length - 1)
                    Log.i("currentMonth==",currentMonth)
                    setMonth(currentMonth)
                    day?.let { days ->
                        val dayCount = days.toInt()
                        initDays(dayCount)
                        if (currentDay.toInt() > dayCount) {
                            mWheelViewDay?.setSelection(0)
                        }
                        mDaydapter?.notifyDataSetChanged()
                    }
                }
            })
        }
        // Builds the day list for the current month, so today's day number is a valid position
        // below.
        day?.let { initDays(it.toInt()) }
        mDaydapter = DateWheelAdapter(context)
        mWheelViewDay?.setSkin(WheelView.Skin.Common)
        mWheelViewDay?.style?.selectedTextSize = maxTextSize -1
        mWheelViewDay?.style?.selectedTextColor = Color.BLACK

        mWheelViewDay?.setWheelAdapter(mDaydapter!!)
        mWheelViewDay?.setWheelData(arry_days)
        mWheelViewDay?.setWheelSize(5)
        // Wheel positions are zero-based while day numbers start at 1.
        mWheelViewDay?.setSelection(currentDay.toInt() - 1)
        mWheelViewDay?.let {
            it.setOnWheelItemSelectedListener(object : OnWheelItemSelectedListener<String?> {
                override fun onItemSelected(position: Int, data: String?) {
                    // Only the day string changes here; the day count stays as it was.
                    currentDay = data!!.substring(0, data.length - 1)
                }
            })
        }

        // The stored cancel listener is invoked by hand because dismiss() alone does not fire the
        // cancel callback.
        view?.findViewById<View?>(R.id.close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (cancelListener != null) {
                    cancelListener!!.onCancel(this@DateDialog)
                }
                dismiss()
            }
        })

        view?.findViewById<View?>(R.id.sure)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (getSelectDate!=null)
                    // For 2024, March 5 this passes "2024年3月5日" and "2024-3-5"; the parts are not
                    // zero padded.
                    getSelectDate!!.invoke("$currentYear"+ "年" + "$currentMonth"+ "月" +"$currentDay"+"日",
                        "$currentYear" + "-" + "$currentMonth" + "-" + "$currentDay")
                dismiss()
            }
        })
    }

    private fun initYears(){
        // Newest year first, 51 entries in all, each suffixed with the year character.
        for (i in 2050 downTo 2000) {
            arry_years.add(i.toString()+"年")
        }
    }

    /**
     * 设置月限制
     */
    fun initMonths(maxMonth: Int) {
        arry_months.clear()
        for (i in 1..maxMonth) {
            arry_months.add(i.toString() + "月")
        }
    }

    /**
     * 设置天限制
     */
    fun initDays(maxDay: Int) {
        // Clearing first keeps repeated calls from appending duplicates, which matters because
        // this runs on every year or month change.
        arry_days.clear()
        for (i in 1..maxDay) {
            arry_days.add(i.toString() + "日")
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Resets the selection to today's date and computes the matching day count.
        setDate(getYear(), getMonth(), getDay())
    }

    fun getYear(): String {
        val value = Calendar.getInstance()
        val year: Int = value.get(Calendar.YEAR) //得到年
        return year.toString()
    }

    fun getMonth(): String {
        val value = Calendar.getInstance()
        val month: Int = value.get(Calendar.MONTH) //得到月，因为从0开始的，所以要加1
        return (month + 1).toString()
    }

    fun getDay(): String {
        val value = Calendar.getInstance()
        val day: Int = value.get(Calendar.DAY_OF_MONTH) //得到天
        return day.toString()
    }

    /**
     * 设置时间
     */
    fun setDate(year: String, month: String, day: String) {
        issetdata = true
        currentYear = year
        currentMonth = month
        currentDay = day
        // Updates `day` so the day wheel can be rebuilt for this year and month.
        calDays(year, month)
    }

    /**
     * 设置年
     */
    fun setYear(year: String): Int {
        // Counts steps from 2050 downward, so the result is the wheel index; a year outside
        // 2000..2050 returns 51, and a non-numeric string throws NumberFormatException.
        var year_num = 0
        for (i in 2050 downTo 2000) {
            if (i == year.toInt())
                return year_num
            ++year_num
        }
        return year_num
    }

    /**
     * 设置月
     */
    fun setMonth(month: String): Int {
        // Refreshes `day` for currentYear and the given month before computing the index.
        calDays(currentYear, month)
        var month_num = 0
        // Loops over 1..11; December matches nothing and falls through with month_num 11, which is
        // still its index in the list.
        for (i in 1 until this.month.toInt()) {
            if (month.toInt() == i)
                return month_num
            ++month_num
        }
        return month_num
    }

    /**
     * 计算天数
     */
    fun calDays(year: String, month: String) {
        // Gregorian rule: 2024 and 2000 are leap years, 2100 would not be.
        var leayyear: Boolean = (year.toInt().rem(4) == 0 && year.toInt().rem(100) != 0) || year.toInt().rem(400) == 0
        for (i in 1..12) {
            // Months outside 1..12 leave `day` unchanged.
            when (month.toInt()) {
                1, 3, 5, 7, 8, 10, 12 -> day = "31"
                2 -> {
                    day = if (leayyear) {
                        "29"
                    } else {
                        "28"
                    }
                }
                4, 6, 9, 11 -> day = "30"
            }
        }
    }


    /**
     * Keeps a copy of the listener so the close button can call it, while super still receives it
     * for back-press and outside-touch cancels.
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        cancelListener = listener
        super.setOnCancelListener(listener)
    }

    /**
     * The callback receives the display string first and the dash-separated form second.
     */
    fun setOnDateListener(date: (String, String) -> Unit) {
        getSelectDate = date
    }

    companion object {
        // 显示弹窗
        fun show(context: Context): DateDialog {
            // Construction already builds all wheels, so the dialog can be shown right away.
            val dialog = DateDialog(context)
            dialog.show()
            return dialog
        }
    }
}
