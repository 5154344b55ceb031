/*
 * Room database for tab_history, stored in the file history_db at schema version 1. getInstance
 * builds it once, with double-checked locking on a volatile field and the application context, and
 * every caller shares that instance. historyDao is implemented by Room.
 */
package com.norbelia.wallpaper.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The viewed-wallpaper history database. Room finds its implementation, HistoryDb_Impl, by name.
 */
@Database(entities = {HistoryBean.class}, version = 1, exportSchema = false)
public abstract class HistoryDb extends RoomDatabase {
    private static volatile HistoryDb instance;

    public abstract HistoryDao historyDao();

    public static HistoryDb getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryDb.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), HistoryDb.class, "history_db").build();
                }
            }
        }
        return instance;
    }
}
