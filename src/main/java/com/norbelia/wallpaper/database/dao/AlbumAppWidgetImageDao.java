/*
 * Declares the storage operations for AlbumAppWidgetImage rows: an array insert, an array delete,
 * two overloads of delete by a widget id (long or String), and a list lookup by long id.
 */
package com.norbelia.wallpaper.database.dao;

import com.norbelia.wallpaper.database.entity.AlbumAppWidgetImage;

import java.util.List;

public abstract class AlbumAppWidgetImageDao {

    public abstract void insertAlbumAppWidgetImages(AlbumAppWidgetImage[] images);

    public abstract void deleteAlbumListItem(AlbumAppWidgetImage[] images);

    public abstract void deleteAlbumAppWidgetImagesById(long appWidgetId);

    public abstract void deleteAlbumAppWidgetImagesById(String id);

    public abstract List<AlbumAppWidgetImage> getAlbumAppWidgetByAlbumId(long id);

}
