/*
 * Holds the columns shared by all four widget style entities (album, calendar, chronometer and
 * to-do). These are a string primary key id, text color, font path and name, and a background
 * image path. Each subclass gets them as columns of its own table. It also holds a
 * BaseTypedAppWidget base, whose create time drives compareTo, plus an in-memory bitmap and
 * placeholder.
 */
package com.norbelia.wallpaper.database.entity;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.common.baselib.customview.BaseModelBean;

import java.io.Serializable;

public abstract class AppWidgetStyle extends BaseModelBean implements Serializable, Comparable<AppWidgetStyle> {

    @NonNull
    @PrimaryKey
    @JSONField(name = "id")
    public String id;

    @ColumnInfo(name = "text_color")
    @JSONField(name = "text_color")
    public Integer textColor;

    @ColumnInfo(name = "font_path")
    @JSONField(name = "font_path")
    public String fontPath;

    @ColumnInfo(name = "font_name")
    @JSONField(name = "font_name")
    public String fontName;

    @ColumnInfo(name = "background_img_path")
    @JSONField(name = "background_img_path")
    public String backgroundImgPath;

    private BaseTypedAppWidget base;
    //不写入数据库
    private transient Bitmap bitmap;

    /**
     * Declared transient, like bitmap, so neither Room nor Java serialization keeps it.
     */
    private transient Integer placeholder;

    // Orders by creation time, newest first; a missing base counts as -1.
    @Override
    public int compareTo(AppWidgetStyle appWidget) {
        long appWidgetCreateTime = appWidget.base == null ? -1 : appWidget.base.getCreateTime();
        long currWidgetCreateTime = base == null ? -1 : base.getCreateTime();
        // For example, this created at 100 and the other at 200 gives Long.compare(200, 100) = 1,
        // so this sorts after the newer one.
        return Long.compare(appWidgetCreateTime, currWidgetCreateTime);
    }

    public final BaseTypedAppWidget getBase() {
        return base;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final Integer getPlaceholder() {
        return placeholder;
    }

    public final void setBase(BaseTypedAppWidget baseTypedAppWidget) {
        base = baseTypedAppWidget;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setPlaceholder(Integer placeholder) {
        this.placeholder = placeholder;
    }

}
