package com.norbelia.wallpaper.util

import android.icu.util.ChineseCalendar
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date texts and day arithmetic in the device's time zone.
 */
object TimeUtil {
    /** Matches the date dialog's text, for example "2024年5月7日". */
    const val PATTEN_YMD_CN = "yyyy年M月d日"
    const val PATTEN_YMD = "yyyy-M-d"
    private const val PATTEN_DEFAULT = "yyyy-MM-dd HH:mm:ss"

    private val TIAN_GAN = arrayOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
    private val DI_ZHI = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
    private val ZODIAC = arrayOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")
    private val WEEK = arrayOf("日", "一", "二", "三", "四", "五", "六")

    fun getNowString(pattern: String = PATTEN_DEFAULT): String = millis2String(System.currentTimeMillis(), pattern)

    fun millis2String(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** -1 when the text does not match the pattern. */
    fun string2Millis(time: String?, pattern: String): Long {
        if (time.isNullOrEmpty()) return -1
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(time)?.time ?: -1
        } catch (e: ParseException) {
            -1
        }
    }

    /** The lunar year of today as 天干地支, for example "甲辰". */
    fun getTianganDizhi(): String {
        val cycleYear = ChineseCalendar(Date()).get(ChineseCalendar.YEAR) - 1
        return TIAN_GAN[cycleYear % 10] + DI_ZHI[cycleYear % 12]
    }

    /** The 生肖 of the lunar year of a date in the default pattern; today when it does not parse. */
    fun getChineseZodiac(date: String): String {
        val millis = string2Millis(date, PATTEN_DEFAULT)
        val cycleYear = ChineseCalendar(Date(if (millis == -1L) System.currentTimeMillis() else millis))
            .get(ChineseCalendar.YEAR) - 1
        return ZODIAC[cycleYear % 12]
    }

    /** Today's weekday: "周二" when short, else "星期二". */
    fun getWeek(short: Boolean): String {
        val day = WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]
        return (if (short) "周" else "星期") + day
    }

    fun getNowMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    fun getNowDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    fun getNowMonthStr(): CharSequence = "${getNowMonth()}月"

    fun isToday(millis: Long): Boolean = isSameDay(millis, System.currentTimeMillis())

    fun isSameDay(millis1: Long, millis2: Long): Boolean {
        val day1 = Calendar.getInstance().apply { timeInMillis = millis1 }
        val day2 = Calendar.getInstance().apply { timeInMillis = millis2 }
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
                day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR)
    }

    /** A span in milliseconds as [days, hours, minutes]. */
    fun computerTimeOffset(offsetMillis: Long): LongArray {
        val minutes = offsetMillis / 60_000
        return longArrayOf(minutes / (24 * 60), minutes / 60 % 24, minutes % 60)
    }
}
