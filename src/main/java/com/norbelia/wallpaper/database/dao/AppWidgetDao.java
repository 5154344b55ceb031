/*
 * Declares storage for AppWidgetInUse records: array and varargs inserts, varargs delete, delete
 * by widget id, and a single lookup by widget id.
 */
package com.norbelia.wallpaper.database.dao;

import com.norbelia.wallpaper.database.entity.AppWidgetInUse;

public abstract class AppWidgetDao {

    public abstract void insertAppWidgetUses(AppWidgetInUse[] widgets);

    public abstract void insertAppWidgetUse(AppWidgetInUse... widget);

    public abstract void deleteAppWidgetUse(AppWidgetInUse... widget);

    public abstract void deleteAppWidgetUseByAppWidgetId(long widgetId);

    public abstract AppWidgetInUse getAppWidgetInUse(long widgetId);
}
