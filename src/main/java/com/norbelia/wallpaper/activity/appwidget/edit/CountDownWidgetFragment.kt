/*
 * Count-down widget editor: it binds the title, date and day/hour/minute fields of the chosen
 * layout and keeps the event's trigger time. The host pushes edits in through updateEventName,
 * updateEvenTime and the inherited color and font updates, each of which writes straight onto the
 * bound views. saveAppwidgetDb then turns the current views and state into a ChronometerAppWidget
 * record, including a rendered snapshot from saveBitmap. findViews, which onCreateView calls, must
 * have run before any update can reach the views.
 */
package com.norbelia.wallpaper.activity.appwidget.edit

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.norbelia.wallpaper.R
import com.norbelia.wallpaper.consts.Consts
import com.norbelia.wallpaper.database.entity.AppWidgetStyle
import com.norbelia.wallpaper.database.entity.BaseTypedAppWidget
import com.norbelia.wallpaper.database.entity.ChronometerAppWidget
import com.norbelia.wallpaper.util.TimeUtil

import kotlin.random.Random

class CountDownWidgetFragment : BaseWidgetFragment() {

    private var titleTv: TextView? = null
    private var dateTv: TextView? = null
    /**
     * Defaults to the fragment's creation time and changes only in updateEvenTime.
     */
    private var triggerTime = System.currentTimeMillis()
    private var dayTv: TextView? = null
    private var descTv: TextView? = null
    private var hourTv: TextView? = null
    private var minuteTv: TextView? = null
    private var dayDescTv: TextView? = null
    private var hourDescTv: TextView? = null
    private var minuteDescTv: TextView? = null
    override fun findViews(root: View?) {
        rootView = root
        widgetRoot = root?.findViewById(R.id.widgetRoot)
        titleTv = root?.findViewById(R.id.tv_title)
        dateTv = root?.findViewById(R.id.tv_hint)
        // Starts the date field at today's date, in the same pattern that updateEvenTime parses.
        dateTv?.text = TimeUtil.getNowString(TimeUtil.PATTEN_YMD_CN)
        dayTv = root?.findViewById(R.id.tv_day)
        descTv = root?.findViewById(R.id.tv_des)
        dayDescTv = root?.findViewById(R.id.tv_day_desc)
        hourTv = root?.findViewById(R.id.tv_hour)
        hourDescTv = root?.findViewById(R.id.tv_hour_desc)
        minuteTv = root?.findViewById(R.id.tv_minute)
        minuteDescTv = root?.findViewById(R.id.tv_minute_desc)
    }

    override fun updateTextColor(textColor: Int) {
        super.updateTextColor(textColor)
        titleTv?.setTextColor(textColor)
        dateTv?.setTextColor(textColor)
        dayTv?.setTextColor(textColor)
        descTv?.setTextColor(textColor)
        dayDescTv?.setTextColor(textColor)
        hourTv?.setTextColor(textColor)
        hourDescTv?.setTextColor(textColor)
        minuteTv?.setTextColor(textColor)
        minuteDescTv?.setTextColor(textColor)
    }

    override fun updateTextFont(path: String?, fontName: String?) {
        super.updateTextFont(path, fontName)
        // A null or empty path falls back to Typeface.DEFAULT; otherwise the font is loaded from
        // that file on each call.
        var font: Typeface =
            if (path.isNullOrEmpty()) Typeface.DEFAULT else Typeface.createFromFile(path)
        titleTv?.typeface = font
        dateTv?.typeface = font
        dayTv?.typeface = font
        descTv?.typeface = font
        dayDescTv?.typeface = font
        hourTv?.typeface = font
        hourDescTv?.typeface = font
        minuteTv?.typeface = font
        minuteDescTv?.typeface = font
    }

    override fun getLargeLayout(): Int {
        return R.layout.widget_large_editview_countdown
    }

    override fun getNormalLayout(): Int {
        return R.layout.widget_normal_editview_countdown
    }

    override fun getSmallLayout(): Int {
        return R.layout.widget_small_editview_countdown
    }

    override fun saveAppwidgetDb(
        cid: String?,
        title: String?,
        size: Int,
        dbData: AppWidgetStyle?
    ): AppWidgetStyle? {
        // A null dbData, or one that is not a ChronometerAppWidget, is replaced by a fresh record,
        // so editing an existing count-down keeps its id and base.
        var dbAppwidget: ChronometerAppWidget = if (dbData == null || dbData !is ChronometerAppWidget) {
            ChronometerAppWidget()
        } else {
            dbData
        }
        val currentTimeMillis = System.currentTimeMillis()
        // A new record gets the current millis as its id, the same value used for createTime
        // below.
        if (dbAppwidget.id.isNullOrEmpty()) {
            dbAppwidget.id = currentTimeMillis.toString()
        }
        dbAppwidget.backgroundImgPath = bgUriPath
        dbAppwidget.fontName = mFontName
        dbAppwidget.fontPath = mFontPath
        dbAppwidget.textColor = mTextColor
        // Renders the widget at save time, so each save writes a new PNG file.
        dbAppwidget.contentImgPath = saveBitmap()
        // The title is read back from the title view, so it reflects the last updateEventName.
        dbAppwidget.title = titleTv?.text?.toString()
        dbAppwidget.triggerTime = triggerTime

        // Base data is created only once; for a reused record, the cid, title and size passed here
        // are not applied.
        if (dbAppwidget.base == null) {
            var base = BaseTypedAppWidget()
            // Random.nextLong excludes its upper bound, so the id falls in -10000..-2.
            base.appWidgetId = Random.nextLong(-10000, -1)
            base.cid = cid
            base.createTime = currentTimeMillis
            base.styleName = title
            base.size = size
            base.type = Consts.COUNTDOWN
            dbAppwidget.base = base
        }
        return dbAppwidget
    }

    fun updateEventName(eventName: String?) {
        titleTv?.text = eventName
    }

    fun updateEvenTime(eventTime: String?) {
        dateTv?.text = eventTime
        var eventTimeMillis = TimeUtil.string2Millis(eventTime, TimeUtil.PATTEN_YMD_CN)
        // An event dated today shows zeros and triggers now. Otherwise the time left from now is
        // split by TimeUtil.computerTimeOffset, whose first three elements fill the day, hour and
        // minute fields.
        if (TimeUtil.isToday(eventTimeMillis)) {
            triggerTime = System.currentTimeMillis()
            dayTv?.text = "0"
            hourTv?.text = "0"
            minuteTv?.text = "0"
        } else {
            triggerTime = eventTimeMillis
            var array =
                TimeUtil.computerTimeOffset(eventTimeMillis - System.currentTimeMillis())
            dayTv?.text = "${array[0]}"
            hourTv?.text = "${array[1]}"
            minuteTv?.text = "${array[2]}"
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(viewType: Int) = CountDownWidgetFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_VIEW_TYPE, viewType)
            }
        }
    }

}
