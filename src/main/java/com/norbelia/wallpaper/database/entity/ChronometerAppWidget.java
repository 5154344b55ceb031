/*
 * Chronometer widget style in tab__chronometer_widget, adding a title, a trigger time held as a
 * long and a content image path to the shared style columns.
 */
package com.norbelia.wallpaper.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.alibaba.fastjson.annotation.JSONField;

@Entity(tableName = "tab__chronometer_widget")
public final class ChronometerAppWidget extends AppWidgetStyle {

    @ColumnInfo(name = "title")
    @JSONField(name = "title")
    public String title;

    @ColumnInfo(name = "trigger_time")
    @JSONField(name = "trigger_time")
    public long triggerTime;

    @ColumnInfo(name = "content_img_path")
    @JSONField(name = "content_img_path")
    public String contentImgPath;

}
