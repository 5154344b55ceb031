package com.norbelia.wallpaper.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * A wallpaper the user has viewed, kept per user token. One row per wallpaper id, type and token:
 * viewing it again replaces the row.
 */
@Entity(tableName = "tab_history", primaryKeys = {"wid", "type", "token"})
public final class HistoryBean {
    @NonNull
    public String wid;

    public String title;

    public String url;

    /**
     * Viewing time in milliseconds. Boxed, so that a copy of it stays the same object.
     */
    public Long date;

    public int type;

    @NonNull
    public String token;

    public HistoryBean(@NonNull String wid, String title, String url, Long date, int type, @NonNull String token) {
        this.wid = wid;
        this.title = title;
        this.url = url;
        this.date = date;
        this.type = type;
        this.token = token;
    }
}
