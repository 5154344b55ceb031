/*
 * Implements AlbumAppWidgetImageDao on a Room database for the table tab_album_app_widget_image.
 * Inserts and per-entity deletes go through entity adapters, and entity deletes match on the id
 * column. Both deleteAlbumAppWidgetImagesById overloads and the list read filter on
 * album_widget_id instead. Each write runs in its own transaction, which commits only if no
 * exception escapes. The read builds each entity column by column from a cursor.
 */
package com.norbelia.wallpaper.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbelia.wallpaper.database.entity.AlbumAppWidgetImage;

import java.util.ArrayList;
import java.util.List;

public final class AlbumAppWidgetImageDao_Impl extends AlbumAppWidgetImageDao {
  /**
   * Every method first calls assertNotSuspendingTransaction, which throws if a coroutine-based
   * Room transaction is active on the calling thread.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlbumAppWidgetImage> __insertionAdapterOfAlbumAppWidgetImage;

  private final EntityDeletionOrUpdateAdapter<AlbumAppWidgetImage> __deletionAdapterOfAlbumAppWidgetImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlbumAppWidgetImagesById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlbumAppWidgetImagesById_1;

  public AlbumAppWidgetImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlbumAppWidgetImage = new EntityInsertionAdapter<AlbumAppWidgetImage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key already exists overwrite the old row instead of failing
        // with a constraint error.
        return "INSERT OR REPLACE INTO `tab_album_app_widget_image` (`album_widget_id`,`create_time`,`id`,`image_path`,`image_uri`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumAppWidgetImage value) {
        // Placeholders follow the column list: 1 album_widget_id, 2 create_time, 3 id, 4
        // image_path, 5 image_uri. Only appWidgetId is a primitive; each other field binds SQL
        // NULL when it is null.
        stmt.bindLong(1, value.appWidgetId);
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCreateTime());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        if (value.imageUri == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imageUri);
        }
      }
    };
    this.__deletionAdapterOfAlbumAppWidgetImage = new EntityDeletionOrUpdateAdapter<AlbumAppWidgetImage>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed entities play no part in which
        // row is removed.
        return "DELETE FROM `tab_album_app_widget_image` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumAppWidgetImage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Each overload owns one shared statement with the same SQL; acquire hands out a reusable
    // compiled statement and release returns it.
    this.__preparedStmtOfDeleteAlbumAppWidgetImagesById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_album_app_widget_image where album_widget_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlbumAppWidgetImagesById_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_album_app_widget_image where album_widget_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAlbumAppWidgetImages(AlbumAppWidgetImage[] images) {
    // All elements are written in one transaction, so a failure partway through rolls back the
    // whole array. An empty array commits with no rows written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlbumAppWidgetImage.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAlbumListItem(AlbumAppWidgetImage[] images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds each element's id and runs the delete once per element; an id with no
      // matching row simply deletes nothing.
      __deletionAdapterOfAlbumAppWidgetImage.handleMultiple(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAlbumAppWidgetImagesById(final long appWidgetId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens, and the finally block
    // below always releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlbumAppWidgetImagesById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, appWidgetId);
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded, so callers cannot tell whether anything
      // was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction even when the delete throws, so the shared statement can
      // be handed out again on the next call.
      __preparedStmtOfDeleteAlbumAppWidgetImagesById.release(_stmt);
    }
  }

  @Override
  public void deleteAlbumAppWidgetImagesById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlbumAppWidgetImagesById_1.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL; because album_widget_id = NULL is never true in SQL, that call
    // deletes no rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlbumAppWidgetImagesById_1.release(_stmt);
    }
  }

  @Override
  public List<AlbumAppWidgetImage> getAlbumAppWidgetByAlbumId(final long id) {
    // The lookup compares album_widget_id, the same column the deletes use, and not any separate
    // album column.
    final String _sql = "select * from tab_album_app_widget_image where album_widget_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop; getColumnIndexOrThrow throws if select *
      // lacks one of these columns.
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_widget_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      // The list is presized to the row count. No match yields an empty list, never null.
      final List<AlbumAppWidgetImage> _result = new ArrayList<AlbumAppWidgetImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlbumAppWidgetImage _item;
        _item = new AlbumAppWidgetImage();
        _item.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
        final Long _tmpCreateTime;
        // create_time is checked for NULL first because getLong would turn NULL into 0, and the
        // entity keeps a nullable Long.
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpId;
        // getString already returns null for a NULL column, so the string fields need no separate
        // check.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final String _tmpImageUri;
        _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
        _item.imageUri = _tmpImageUri;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so both are freed even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
