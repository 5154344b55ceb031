/*
 * To-do list widget style in tab__todolist_widget with a title and a content image path. Its items
 * are @Ignore here and live as separate rows in the to-do item table, keyed by app_widget_id.
 */
package com.norbelia.wallpaper.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Entity(tableName = "tab__todolist_widget")
public final class TodoListAppWidget extends AppWidgetStyle {

    @ColumnInfo(name = "title")
    @JSONField(name = "title")
    public String title;

    @Ignore
    public List<TodoListWidgetItem> items;

    @ColumnInfo(name = "content_img_path")
    @JSONField(name = "content_img_path")
    public String contentImgPath;

}
