/*
 * Declares storage for CalendarAppWidget records. It covers list lookups (all, or by int size),
 * single lookups by String id or by long widget id, varargs and array inserts and updates, an
 * array delete, and a delete by long id.
 */
package com.norbelia.wallpaper.database.dao;

import com.norbelia.wallpaper.database.entity.CalendarAppWidget;

import java.util.List;

public abstract class CalendarAppWidgetDao {

    public abstract List<CalendarAppWidget> getAllCalendarList();

    /**
     * Despite the "All" in its name, this returns a single record for one string id.
     */
    public abstract CalendarAppWidget getAllCalendarById(String id);

    public abstract CalendarAppWidget getCalendarByWidgetId(long appWidgetId);

    public abstract void insertCalendar(CalendarAppWidget... calendar);

    public abstract void insertCalendars(CalendarAppWidget[] calendars);

    public abstract void updateCalendar(CalendarAppWidget... calendar);

    public abstract void updateCalendars(CalendarAppWidget[] calendars);

    public abstract void deleteCalendar(CalendarAppWidget[] calendars);

    public abstract void deleteCalendarById(long id);

    public abstract List<CalendarAppWidget> getAllCalendarBySize(int size);
}
