/*
 * Calendar widget style in tab__calendar_widget, adding only a content image path to the shared
 * style columns.
 */
package com.norbelia.wallpaper.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.alibaba.fastjson.annotation.JSONField;

@Entity(tableName = "tab__calendar_widget")
public final class CalendarAppWidget extends AppWidgetStyle {

    @ColumnInfo(name = "content_img_path")
    @JSONField(name = "content_img_path")
    public String contentImgPath;

}
