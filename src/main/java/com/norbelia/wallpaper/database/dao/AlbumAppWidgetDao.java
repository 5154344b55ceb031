/*
 * Defines the Room data-access contract for album widget rows in tab_album_app_widget. It covers
 * inserts that overwrite conflicting rows, delete and update by entity, and queries matched on the
 * widget id column or filtered by size.
 */
package com.norbelia.wallpaper.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.norbelia.wallpaper.database.entity.AlbumAppWidget;

import java.util.List;

@Dao
public abstract class AlbumAppWidgetDao {

    /**
     * REPLACE removes a row whose key conflicts with an incoming one and writes the new row in its
     * place, so re-inserting acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAlbumAppWidgets(AlbumAppWidget[] albumWidgets);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAlbumAppWidget(AlbumAppWidget albumWidget);

    @Delete
    public abstract void deleteAlbumAppWidget(AlbumAppWidget[] albumWidget);

    @Update
    public abstract void updateAlbumAppWidget(AlbumAppWidget... albumAppWidget);

    /**
     * Matches app_widget_id, which can remove several rows, unlike deleteAlbumAppWidget, which
     * matches each object's key.
     */
    @Query("delete from tab_album_app_widget where app_widget_id = :appWidgetId")
    public abstract void deleteAlbumAppWidgetById(long appWidgetId);


    @Query("select * from tab_album_app_widget")
    public abstract List<AlbumAppWidget> getAllAlbumAppWidget();

    @Query("select * from tab_album_app_widget where app_widget_id = :id")
    public abstract AlbumAppWidget getAlbumAppWidgetById(long id);

    @Query("select * from tab_album_app_widget where size = :sizeType order by create_time desc")
    public abstract List<AlbumAppWidget> getAllAlbumBySize(int sizeType);
}
