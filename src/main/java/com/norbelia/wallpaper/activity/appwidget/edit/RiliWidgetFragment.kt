/*
 * Drives the editor preview for a calendar widget. findViews caches the month, weekday and
 * calendar views from the inflated layout and fills the month and weekday text once.
 * updateTextColor and updateTextFont push the chosen style into those cached views.
 * saveAppwidgetDb copies the background, font and color fields that this fragment inherits into a
 * CalendarAppWidget, and attaches a base record when the entity has none.
 */
package com.norbelia.wallpaper.activity.appwidget.edit

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.BaseTypedAppWidget
import com.norbelia.wallpaper.database.entity.CalendarAppWidget
import com.norbelia.wallpaper.util.TimeUtil
import com.norbelia.wallpaper.widget.calendarview.CalendarView
import kotlin.random.Random

class RiliWidgetFragment : BaseWidgetFragment() {

    companion object {
        /**
         * Stores the view type under ARG_VIEW_TYPE in the fragment arguments.
         */
        @JvmStatic
        fun newInstance(viewType: Int) =
            RiliWidgetFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_VIEW_TYPE, viewType)
                }
            }
    }

    /**
     * Stays null until findViews runs, so any earlier color or font update passes over these views
     * without effect.
     */
    private var monthTv: TextView? = null
    private var weekTv: TextView? = null
    private var mCalendarView: CalendarView? = null

    override fun getLargeLayout(): Int {
        return R.layout.widget_large_editview_rili
    }

    override fun getNormalLayout(): Int {
        return R.layout.widget_normal_editview_rili
    }

    override fun getSmallLayout(): Int {
        return R.layout.widget_small_editview_rili
    }

    override fun findViews(view: View?) {
        rootView = view
        widgetRoot = view?.findViewById(R.id.widgetRoot)
        monthTv = view?.findViewById<TextView>(R.id.month)
        weekTv = view?.findViewById<TextView>(R.id.week)
        mCalendarView = view?.findViewById(R.id.calendarView)
        // Set once, when the views are found, and not refreshed later.
        monthTv?.text = TimeUtil.getNowMonthStr()
        weekTv?.text = TimeUtil.getWeek(true)
    }

    override fun updateTextColor(textColor: Int) {
        super.updateTextColor(textColor)
        monthTv?.setTextColor(textColor)
        weekTv?.setTextColor(textColor)
        mCalendarView?.updateTextColor(textColor)
        // White text gets a black selected-day background; any other color is also used as that
        // background, so red text gives a red selected day.
        if (textColor == Color.WHITE) {
            mCalendarView?.setSelectedDayBgColor(Color.BLACK)
        } else {
            mCalendarView?.setSelectedDayBgColor(textColor)
        }
    }

    override fun updateTextFont(path: String?, fontName: String?) {
        super.updateTextFont(path, fontName)
        // A null or empty path gives Typeface.DEFAULT; any other path is loaded from the file as
        // given.
        val mTypeFace: Typeface = if (path.isNullOrEmpty()) {
            Typeface.DEFAULT
        } else {
            Typeface.createFromFile(path)
        }
        monthTv?.typeface = mTypeFace
        weekTv?.typeface = mTypeFace
        mCalendarView?.updateTextFont(mTypeFace)
    }

    override fun saveAppwidgetDb(cid: String?, title: String?, size: Int, dbData: AppWidgetStyle?): AppWidgetStyle {
        // Reuses the passed entity only when it is already a CalendarAppWidget; null or any other
        // style type starts a fresh entity.
        val rili = (dbData as? CalendarAppWidget) ?: CalendarAppWidget()
        val time = System.currentTimeMillis()
        // An existing id is kept, so saving again reuses the same id; only a new entity gets the
        // current millisecond timestamp as text.
        if (rili.id.isNullOrEmpty()) {
            rili.id = time.toString()
        }
        rili.backgroundImgPath = bgUriPath
        rili.fontName = mFontName
        rili.fontPath = mFontPath
        rili.textColor = mTextColor

        // The file path returned by the inherited saveBitmap becomes the widget's content image.
        rili.contentImgPath = saveBitmap()

        // The base record is built only once, so on later saves the cid, title and size passed in
        // are ignored.
        if (rili.base == null) {
            val base = BaseTypedAppWidget().apply {
                // Draws from -10000 up to, but not including, -1, so the value lies in -10000..-2.
                appWidgetId = Random.nextLong(-10000, -1)
                this.cid = cid
                setCreateTime(time)
                styleName = title
                this.size = size
                type = Consts.CALENDAR
            }
            rili.base = base
        }
        return rili
    }

}
