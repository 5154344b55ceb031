/*
 * Describes an album widget stored in tab__album_widget. It adds a border image path, a switch
 * interval, a content image path and the index of the image currently shown to the shared style
 * columns of AppWidgetStyle. The image list is marked @Ignore, so it is never stored in this table
 * and has to be filled in separately. Equality and hashing rest on the same four fields, id,
 * borderPath, intervalDuration and currentImgIndex. Two widgets that differ only in images,
 * content path, base or style columns therefore still count as equal.
 */
package com.norbelia.wallpaper.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.norbelia.wallpaper.util.ObjectUtil;

import java.util.List;
import java.util.Objects;

@Entity(tableName = "tab__album_widget")
public final class AlbumAppWidget extends AppWidgetStyle {

    /**
     * Chains down to the four-argument constructor: no id, no border, interval 0, index 0.
     */
    public AlbumAppWidget() {
        this(null, 0);
    }

    public AlbumAppWidget(String borderPath,int intervalDuration) {
        this(null, borderPath, intervalDuration);
    }

    public AlbumAppWidget(String id, String borderPath, int intervalDuration) {
        this(id, borderPath, intervalDuration, 0);
    }

    public AlbumAppWidget(String id, String borderPath, int intervalDuration, int currentImgIndex) {
        this.id = id;
        this.borderPath = borderPath;
        this.intervalDuration = intervalDuration;
        this.currentImgIndex = currentImgIndex;
    }

    /**
     * Column and JSON names match, so the same snake_case key is used in the table and in fastjson
     * output.
     */
    @ColumnInfo(name = "border_path")
    @JSONField(name = "border_path")
    String borderPath;
    @ColumnInfo(name = "interval_duration")
    @JSONField(name = "interval_duration")
    int intervalDuration;
    @ColumnInfo(name = "content_img_path")
    @JSONField(name = "content_img_path")
    public String contentImgPath;

    @ColumnInfo(name = "current_img_index")
    @JSONField(name = "current_img_index")
    int currentImgIndex;

    /**
     * Held only in memory; Room skips it.
     */
    @Ignore
    List<AlbumAppWidgetImage> images;

    public final String component1() {
        return id;
    }

    public final String component2() {
        return borderPath;
    }

    public final int component3() {
        return intervalDuration;
    }

    public final int component4() {
        return currentImgIndex;
    }

    /**
     * Builds a new widget from the four given values only; contentImgPath, images and base of this
     * object are not carried over.
     */
    public final AlbumAppWidget copy(String id, String borderPath, int intervalDuration, int currentImgIndex) {
        return new AlbumAppWidget(id, borderPath, intervalDuration, currentImgIndex);
    }

    /**
     * The copy has a null id, the same border and interval, index 0 and no contentImgPath. The
     * image list is the same list object, not a copy, so changing it changes both widgets.
     */
    public AlbumAppWidget deepCopyWithNewIdAndCreateTime(){
        AlbumAppWidget albumAppWidget = new AlbumAppWidget(this.borderPath,this.intervalDuration);
        albumAppWidget.setImages(this.images);
        // The base is copied, so the new create time leaves this widget's own.
        albumAppWidget.setBase(JSON.parseObject(JSON.toJSONString(this.getBase()), BaseTypedAppWidget.class));
        // The null check covers a widget that has no base.
        if (albumAppWidget.getBase()!=null){
            albumAppWidget.getBase().setCreateTime(System.currentTimeMillis());
        }
        return albumAppWidget;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumAppWidget)) {
            return false;
        }
        AlbumAppWidget other = (AlbumAppWidget) obj;
        return ObjectUtil.equals(id, other.id)
                && ObjectUtil.equals(borderPath, other.borderPath)
                && intervalDuration == other.intervalDuration
                && currentImgIndex == other.currentImgIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, borderPath, intervalDuration, currentImgIndex);
    }

    public final String getBorderPath() {
        return borderPath;
    }

    public final int getCurrentImgIndex() {
        return currentImgIndex;
    }

    public final String getId() {
        return id;
    }

    public final List<AlbumAppWidgetImage> getImages() {
        return images;
    }

    public final int getIntervalDuration() {
        return intervalDuration;
    }

    public final void setBorderPath(String borderPath) {
        this.borderPath = borderPath;
    }

    public final void setCurrentImgIndex(int currentImgIndex) {
        this.currentImgIndex = currentImgIndex;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImages(List<AlbumAppWidgetImage> images) {
        this.images = images;
    }

    public final void setIntervalDuration(int intervalDuration) {
        this.intervalDuration = intervalDuration;
    }

    @Override
    public String toString() {
        return "AlbumAppWidget(id=" + id + ", borderPath=" + borderPath + ", intervalDuration=" + intervalDuration
                + ", currentImgIndex=" + currentImgIndex + ")";
    }
}
