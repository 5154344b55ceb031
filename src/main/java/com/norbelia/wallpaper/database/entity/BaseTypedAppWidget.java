/*
 * Stores the general record of a widget in tab_base_typed_app_widget, keyed by the string cid.
 * Each row holds a style name and description, a create time, a size, a VIP flag as an int, an app
 * widget id and a type number. AppWidgetStyle keeps one of these as its base. Its create time
 * orders styles newest first, and it is reset to the current time when an album widget is copied.
 */
package com.norbelia.wallpaper.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.norbelia.wallpaper.util.ObjectUtil;

import java.io.Serializable;

@Entity(tableName = "tab_base_typed_app_widget")
public final class BaseTypedAppWidget implements Serializable {
    @PrimaryKey
    @JSONField(name = "cid")
    public String cid;

    @ColumnInfo(name = "style_name")
    @JSONField(name = "style_name")
    public String styleName;

    @ColumnInfo(name = "style_desc")
    @JSONField(name = "style_desc")
    public String styleDesc;

    /**
     * Package-private with no JSON name; other classes reach it through getCreateTime and
     * setCreateTime.
     */
    @ColumnInfo(name = "create_time")
    long createTime;

    @ColumnInfo(name = "size")
    public int size;

    /**
     * Stored as an int rather than a boolean; setVip and isVip pass it through unchanged.
     */
    @ColumnInfo(name = "is_vip")
    public int isVip;

    @ColumnInfo(name = "app_widget_id")
    @JSONField(name = "app_widget_id")
    public long appWidgetId;

    @ColumnInfo(name = "type")
    @JSONField(name = "type")
    public int type;

    public final String component2() {
        return styleName;
    }

    public final String component3() {
        return styleDesc;
    }

    public final long component4() {
        return createTime;
    }

    public final int component5() {
        return size;
    }

    public final int component6() {
        return isVip;
    }

    /**
     * Boxes the primitive field, so this never returns null.
     */
    public final Long component7() {
        return appWidgetId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseTypedAppWidget)) {
            return false;
        }
        BaseTypedAppWidget other = (BaseTypedAppWidget) obj;
        // Compares every field except type.
        return ObjectUtil.equals(cid, other.cid)
                && ObjectUtil.equals(styleName, other.styleName)
                && ObjectUtil.equals(styleDesc, other.styleDesc)
                && createTime == other.createTime
                && size == other.size
                && isVip == other.isVip
                && appWidgetId == other.appWidgetId;
    }

    public final Long getAppWidgetId() {
        return appWidgetId;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final int getSize() {
        return size;
    }

    public final String getStyleDesc() {
        return styleDesc;
    }

    public final String getStyleName() {
        return styleName;
    }

    public final int isVip() {
        return isVip;
    }

    /**
     * Unboxes its argument into the primitive field, so passing null throws NullPointerException.
     */
    public final void setAppWidgetId(Long appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setVip(int isVip) {
        this.isVip = isVip;
    }

    @Override
    public String toString() {
        // Labels cid as styleId in the text.
        return "BaseTypedAppWidget(styleId=" + cid + ", styleName=" + styleName + ", styleDesc=" + styleDesc
                + ", createTime=" + createTime + ", size=" + size + ", isVip=" + isVip + ", appWidgetId=" + appWidgetId
                + ")";
    }
}
