/*
 * Room database holding the home-screen widget tables: widgets in use, album widgets and their
 * images, chronometer, calendar and to-do widgets, and to-do items. Callers get the one shared
 * instance from getInstance and reach each table through its abstract DAO getter, which Room
 * implements. The file is named appwidget_db, at schema version 1, with no schema export.
 */
package com.norbelia.wallpaper.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.norbelia.wallpaper.database.dao.AlbumAppWidgetDao;
import com.norbelia.wallpaper.database.dao.AlbumAppWidgetImageDao;
import com.norbelia.wallpaper.database.dao.AppWidgetDao;
import com.norbelia.wallpaper.database.dao.CalendarAppWidgetDao;
import com.norbelia.wallpaper.database.dao.ChronometerAppWidgetDao;
import com.norbelia.wallpaper.database.dao.TodoListAppWidgetDao;
import com.norbelia.wallpaper.database.dao.TodoListItemWidgetDao;
import com.norbelia.wallpaper.database.entity.AlbumAppWidget;
import com.norbelia.wallpaper.database.entity.AlbumAppWidgetImage;
import com.norbelia.wallpaper.database.entity.AppWidgetInUse;
import com.norbelia.wallpaper.database.entity.CalendarAppWidget;
import com.norbelia.wallpaper.database.entity.ChronometerAppWidget;
import com.norbelia.wallpaper.database.entity.TodoListAppWidget;
import com.norbelia.wallpaper.database.entity.TodoListWidgetItem;

/**
 * The home-screen widgets database. Room finds its implementation, AppwidgetDb_Impl, by name.
 */
@Database(entities = {AppWidgetInUse.class, AlbumAppWidget.class, AlbumAppWidgetImage.class, ChronometerAppWidget.class,
        CalendarAppWidget.class, TodoListAppWidget.class, TodoListWidgetItem.class}, version = 1, exportSchema = false)
public abstract class AppwidgetDb extends RoomDatabase {
    // Volatile, so a thread that skips the lock in getInstance still sees a fully built instance.
    private static volatile AppwidgetDb instance;

    public abstract AppWidgetDao appWidgetDao();

    public abstract AlbumAppWidgetDao albumAppWidgetDao();

    public abstract AlbumAppWidgetImageDao albumAppWidgetImageDao();

    public abstract ChronometerAppWidgetDao chronometerAppWidgetDao();

    public abstract CalendarAppWidgetDao calendarAppWidgetDao();

    public abstract TodoListAppWidgetDao todoListAppWidgetDao();

    public abstract TodoListItemWidgetDao todoListItemWidgetDao();

    // Double-checked locking: the first check avoids the lock once the database exists, and the
    // second stops two threads that both saw null from building two databases. The application
    // context is passed so the shared instance holds no activity.
    public static AppwidgetDb getInstance(Context context) {
        if (instance == null) {
            synchronized (AppwidgetDb.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppwidgetDb.class, "appwidget_db").build();
                }
            }
        }
        return instance;
    }
}
