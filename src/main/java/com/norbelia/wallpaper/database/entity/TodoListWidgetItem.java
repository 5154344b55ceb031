/*
 * One entry of a to-do widget, stored in tab__todolist_widget_item with a checked flag as an int,
 * a creation time, a string id as primary key, its text, a sort position and the owning app widget
 * id.
 */
package com.norbelia.wallpaper.database.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.common.baselib.customview.BaseModelBean;
import com.norbelia.wallpaper.util.ObjectUtil;

@Entity(tableName = "tab__todolist_widget_item")
public final class TodoListWidgetItem extends BaseModelBean {
    public TodoListWidgetItem() {

    }

    @ColumnInfo(name = "is_checked")
    @JSONField(name = "is_checked")
    public int checked;

    @ColumnInfo(name = "create_time")
    @JSONField(name = "create_time")
    public long createTime;

    @NonNull
    @PrimaryKey
    @JSONField(name = "id")
    public String id;

    /**
     * Starts as an empty string, so a new item has non-null text until it is set otherwise.
     */
    @ColumnInfo(name = "item_text")
    @JSONField(name = "item_text")
    public String itemText = "";

    @ColumnInfo(name = "sort_id")
    @JSONField(name = "sort_id")
    public int sortId;

    @ColumnInfo(name = "app_widget_id")
    @JSONField(name = "app_widget_id")
    public long appWidgetId;


    @Override
    public boolean equals(@Nullable Object obj) {
        // Only itemText is compared, so two entries with the same text count as equal even with
        // different ids, which affects contains and remove on lists of items.
        if (obj instanceof TodoListWidgetItem) {
            TodoListWidgetItem item = ((TodoListWidgetItem) obj);
            return ObjectUtil.equals(this.itemText, item.itemText);
        }
        return false;
    }
}
