/*
 * Converts a Gregorian Calendar's instant into a Chinese lunar month, day and leap-month flag
 * once, in the constructor. toString then spells those three values in Chinese by indexing the two
 * character tables, MONTHS with month - 1 and DIGITS with day offsets.
 */
package com.norbelia.wallpaper.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese lunar date of a day, read through ICU's Chinese calendar.
 */
public class Lunar {

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int month;
    private final int day;
    private final boolean leap;

    public Lunar(Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
        // ChineseCalendar.MONTH counts from 0, so adding 1 gives 1 to 12, and toString turns that
        // back into an index with month - 1.
        month = chinese.get(ChineseCalendar.MONTH) + 1;
        day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    /**
     * For example "四月廿九" or "闰六月初一".
     */
    @Override
    public String toString() {
        String dayText;
        // Days 1 to 10 take the 初 prefix, so day 10 reads "初十" through DIGITS[9]. Days 11 to 19
        // use 十 plus DIGITS[day - 11], so day 15 gives DIGITS[4] and reads "十五".
        if (day <= 10) {
            dayText = "初" + DIGITS[day - 1];
        } else if (day < 20) {
            dayText = "十" + DIGITS[day - 11];
        } else if (day == 20) {
            dayText = "二十";
        } else if (day < 30) {
            // Day 29 gives DIGITS[29 - 21] = DIGITS[8], which reads "廿九". Any day of 30 or more
            // falls through to "三十".
            dayText = "廿" + DIGITS[day - 21];
        } else {
            dayText = "三十";
        }
        return (leap ? "闰" : "") + MONTHS[month - 1] + "月" + dayText;
    }
}
