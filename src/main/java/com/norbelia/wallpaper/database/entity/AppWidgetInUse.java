/*
 * Records one app widget instance in tab_app_widget_in_use, with its app widget id, a type number,
 * a size number and a creation time. The style object it shows is @Ignore and kept only in memory.
 * None of the constructors sets the string id, which is the non-null primary key, so it has to be
 * assigned separately before the row is stored.
 */
package com.norbelia.wallpaper.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;

@Entity(tableName = "tab_app_widget_in_use")
public final class AppWidgetInUse {
    /**
     * Private with no column annotation, so Room reaches it through getType and setType under the
     * column name type.
     */
    private int type;

    @NonNull
    @JSONField(name = "id")
    @PrimaryKey(autoGenerate = false)
    public String id;

    @ColumnInfo(name = "app_widget_id")
    public long appWidgetId;
    public int size;
    @ColumnInfo(name = "create_time")
    public long createTime;

    /**
     * Filled in memory by callers; Room skips it.
     */
    @Ignore
    AppWidgetStyle appWidgetStyle;

    public AppWidgetInUse(long appWidgetId,int type, int size, long createTime) {
        this.appWidgetId = appWidgetId;
        this.type = type;
        this.size = size;
        this.createTime = createTime;
    }

    public AppWidgetInUse() {
    }

    /**
     * Leaves type at 0.
     */
    public AppWidgetInUse(long appWidgetId, int size, long createTime) {
        this(appWidgetId,0,size,createTime);
    }

    public final long component1() {
        return appWidgetId;
    }

    public final int component2() {
        return type;
    }

    public final int component3() {
        return size;
    }

    public final long component4() {
        return createTime;
    }

    /**
     * Leaves id and appWidgetStyle unset.
     */
    public final AppWidgetInUse copy(long appWidgetId, int type, int size, long createTime) {
        return new AppWidgetInUse(appWidgetId, type, size, createTime);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppWidgetInUse)) {
            return false;
        }
        AppWidgetInUse other = (AppWidgetInUse) obj;
        // Equality uses appWidgetId, type, size and createTime, but neither the primary-key id nor
        // the style.
        return appWidgetId == other.appWidgetId
                && type == other.type
                && size == other.size
                && createTime == other.createTime;
    }

    public final long getAppWidgetId() {
        return appWidgetId;
    }

    public final AppWidgetStyle getAppWidgetStyle() {
        return appWidgetStyle;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final int getSize() {
        return size;
    }

    public final int getType() {
        return type;
    }

    public final void setAppWidgetStyle(AppWidgetStyle appWidgetStyle) {
        this.appWidgetStyle = appWidgetStyle;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AppWidgetInUse(appWidgetId=" + appWidgetId + ", type=" + type + ", size=" + size + ", createTime="
                + createTime + ")";
    }
}
