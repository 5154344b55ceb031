/*
 * Describes one picture of an album widget, stored in tab__album_widget_image. A foreign key ties
 * album_widget_id to the id column of the album widget table, and that column is indexed. Each row
 * carries its own string id as primary key, an image path, an optional image URI and a boxed
 * create time that may be null. The albumAppWidget back-reference is @Ignore, so it lives only in
 * memory.
 */
package com.norbelia.wallpaper.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.annotation.JSONField;
import com.common.baselib.customview.BaseModelBean;
import com.norbelia.wallpaper.util.ObjectUtil;

import java.io.Serializable;
import java.util.Objects;

@Entity(tableName = "tab__album_widget_image",foreignKeys = { @ForeignKey(entity = AlbumAppWidget.class, parentColumns="id", childColumns="album_widget_id"),},indices = {@Index(value = {"album_widget_id"})})
public final class AlbumAppWidgetImage extends BaseModelBean implements Serializable {
    // Leaves the widget id at 0 and the id, path and time null.
    public AlbumAppWidgetImage() {
        this(0L, null, null);
    }

    // Passes a null id on to the four-argument constructor.
    public AlbumAppWidgetImage(long albumWidgetId, String imagePath, Long createTime) {
        this(null, albumWidgetId, imagePath, createTime);
    }

    public AlbumAppWidgetImage(@NonNull String id, long albumWidgetId, String imagePath, Long createTime) {
        this.id = id;
        this.appWidgetId = albumWidgetId;
        this.imagePath = imagePath;
        this.createTime = createTime;
    }

    @PrimaryKey
    @ColumnInfo(name = "id")
    @JSONField(name = "id")
    @NonNull
    String id;

    // The Java field is named appWidgetId but maps to album_widget_id, the foreign-key column;
    // getAlbumWidgetId and setAlbumWidgetId read and write this same field.
    @ColumnInfo(name = "album_widget_id", index = true)
    @JSONField(name = "album_widget_id")
    public long appWidgetId;
    @ColumnInfo(name = "image_path")
    @JSONField(name = "image_path")
    String imagePath;

    @ColumnInfo(name = "create_time")
    Long createTime;

    @Ignore
    AlbumAppWidget albumAppWidget;

    @ColumnInfo(name = "image_uri")
    @JSONField(name = "image_uri")
    public String imageUri;

    public final String component1() {
        return id;
    }

    public final long component2() {
        return appWidgetId;
    }

    public final String component3() {
        return imagePath;
    }

    public final Long component4() {
        return createTime;
    }

    // Like the constructor, takes only the four core fields; imageUri and the back-reference are
    // left unset.
    public final AlbumAppWidgetImage copy(String id, long albumWidgetId, String imagePath, Long createTime) {
        return new AlbumAppWidgetImage(id, albumWidgetId, imagePath, createTime);
    }

    // Keeps the widget id and image path and stamps the current time, but the id comes out null
    // and imageUri is not carried over.
    public AlbumAppWidgetImage deepCopyWithNewIdAndCreateTime(){
        return new AlbumAppWidgetImage(this.appWidgetId,this.imagePath,System.currentTimeMillis());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumAppWidgetImage)) {
            return false;
        }
        AlbumAppWidgetImage other = (AlbumAppWidgetImage) obj;
        // Compares id, widget id, path and time; imageUri and the back-reference are ignored, and
        // hashCode uses the same four fields.
        return ObjectUtil.equals(id, other.id)
                && appWidgetId == other.appWidgetId
                && ObjectUtil.equals(imagePath, other.imagePath)
                && ObjectUtil.equals(createTime, other.createTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, appWidgetId, imagePath, createTime);
    }

    public final AlbumAppWidget getAlbumAppWidget() {
        return albumAppWidget;
    }

    public final long getAlbumWidgetId() {
        return appWidgetId;
    }

    public final Long getCreateTime() {
        return createTime;
    }

    public final String getId() {
        return id;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final void setAlbumAppWidget(AlbumAppWidget albumAppWidget) {
        this.albumAppWidget = albumAppWidget;
    }

    public final void setAlbumWidgetId(long albumWidgetId) {
        this.appWidgetId = albumWidgetId;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String toString() {
        return "AlbumAppWidgetImage(id=" + id + ", appWidgetId=" + appWidgetId + ", imagePath=" + imagePath
                + ", createTime=" + createTime + ")";
    }
}
