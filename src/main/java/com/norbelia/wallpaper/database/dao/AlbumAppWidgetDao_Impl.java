/*
 * Implements the album widget DAO on Room. The constructor builds an insert adapter, a delete
 * adapter, an update adapter and a reusable delete-by-widget-id statement, all tied to one
 * RoomDatabase. Each write method runs its adapter inside its own transaction. Each widget is
 * flattened into seventeen columns: the first nine come from AlbumAppWidget and the last eight
 * from its nested BaseTypedAppWidget. The three read methods rebuild objects from cursors in that
 * same layout and release their pooled query and cursor in finally blocks.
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

import com.norbelia.wallpaper.database.entity.AlbumAppWidget;
import com.norbelia.wallpaper.database.entity.BaseTypedAppWidget;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AlbumAppWidgetDao_Impl extends AlbumAppWidgetDao {
  /**
   * Shared by every adapter and method; every transaction and query here goes through this one
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement used by both insert methods; the adapter binds and
   * executes it once per entity.
   */
  private final EntityInsertionAdapter<AlbumAppWidget> __insertionAdapterOfAlbumAppWidget;

  /**
   * Deletes by the id column only; every other field of the passed objects is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<AlbumAppWidget> __deletionAdapterOfAlbumAppWidget;

  /**
   * Rewrites all seventeen columns of the row matched by id.
   */
  private final EntityDeletionOrUpdateAdapter<AlbumAppWidget> __updateAdapterOfAlbumAppWidget;

  /**
   * Reused across calls of deleteAlbumAppWidgetById; each call must acquire it and release it
   * afterwards so the same statement can be shared.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlbumAppWidgetById;

  public AlbumAppWidgetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlbumAppWidget = new EntityInsertionAdapter<AlbumAppWidget>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders in the order that bind fills them: positions 1 to 9 come from the
        // widget itself, and 10 to 17 come from its base object.
        return "INSERT OR REPLACE INTO `tab_album_app_widget` (`id`,`background_img_path`,`font_name`,`font_path`,`text_color`,`border_path`,`current_img_index`,`interval_duration`,`content_img_path`,`app_widget_id`,`create_time`,`is_vip`,`size`,`style_desc`,`cid`,`style_name`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumAppWidget value) {
        // Nullable strings and the text colour are bound as SQL NULL when absent, because
        // bindString and bindLong accept no null value.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.backgroundImgPath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.backgroundImgPath);
        }
        if (value.fontName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fontName);
        }
        if (value.fontPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fontPath);
        }
        if (value.textColor == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.textColor);
        }
        if (value.getBorderPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBorderPath());
        }
        // Index and interval are bound with no null check, so they are always written as numbers.
        stmt.bindLong(7, value.getCurrentImgIndex());
        stmt.bindLong(8, value.getIntervalDuration());
        if (value.contentImgPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.contentImgPath);
        }
        // The base object is fetched once and its eight columns are bound together. A null base
        // writes NULL into all of positions 10 to 17, which the read methods later turn back into
        // a null base.
        final BaseTypedAppWidget _tmpBase = value.getBase();
        if (_tmpBase != null) {
          // app_widget_id is the column that deleteAlbumAppWidgetById and getAlbumAppWidgetById
          // match against; it is separate from the id key.
          stmt.bindLong(10, _tmpBase.appWidgetId);
          stmt.bindLong(11, _tmpBase.getCreateTime());
          stmt.bindLong(12, _tmpBase.isVip);
          stmt.bindLong(13, _tmpBase.size);
          if (_tmpBase.styleDesc == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpBase.styleDesc);
          }
          if (_tmpBase.cid == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpBase.cid);
          }
          if (_tmpBase.styleName == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpBase.styleName);
          }
          stmt.bindLong(17, _tmpBase.type);
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    this.__deletionAdapterOfAlbumAppWidget = new EntityDeletionOrUpdateAdapter<AlbumAppWidget>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and because id = NULL is never true in SQL, such an object deletes
        // nothing.
        return "DELETE FROM `tab_album_app_widget` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumAppWidget value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfAlbumAppWidget = new EntityDeletionOrUpdateAdapter<AlbumAppWidget>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The exception leaves the caller's
        // transaction before it is marked successful, so the whole batch is rolled back. The
        // eighteenth placeholder is the WHERE key.
        return "UPDATE OR ABORT `tab_album_app_widget` SET `id` = ?,`background_img_path` = ?,`font_name` = ?,`font_path` = ?,`text_color` = ?,`border_path` = ?,`current_img_index` = ?,`interval_duration` = ?,`content_img_path` = ?,`app_widget_id` = ?,`create_time` = ?,`is_vip` = ?,`size` = ?,`style_desc` = ?,`cid` = ?,`style_name` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumAppWidget value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.backgroundImgPath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.backgroundImgPath);
        }
        if (value.fontName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.fontName);
        }
        if (value.fontPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fontPath);
        }
        if (value.textColor == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.textColor);
        }
        if (value.getBorderPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBorderPath());
        }
        stmt.bindLong(7, value.getCurrentImgIndex());
        stmt.bindLong(8, value.getIntervalDuration());
        if (value.contentImgPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.contentImgPath);
        }
        final BaseTypedAppWidget _tmpBase = value.getBase();
        if (_tmpBase != null) {
          stmt.bindLong(10, _tmpBase.appWidgetId);
          stmt.bindLong(11, _tmpBase.getCreateTime());
          stmt.bindLong(12, _tmpBase.isVip);
          stmt.bindLong(13, _tmpBase.size);
          if (_tmpBase.styleDesc == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpBase.styleDesc);
          }
          if (_tmpBase.cid == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpBase.cid);
          }
          if (_tmpBase.styleName == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpBase.styleName);
          }
          stmt.bindLong(17, _tmpBase.type);
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // Position 18 repeats the id for the WHERE clause, so the row is found by its current id.
        // Position 1 writes the same value back, so this path cannot change a row's id.
        if (value.id == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAlbumAppWidgetById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row sharing this widget id matches, so all of them are removed, not just one.
        final String _query = "delete from tab_album_app_widget where app_widget_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAlbumAppWidgets(AlbumAppWidget[] albumWidgets) {
    // Room's guard against running this blocking call on a thread that holds a
    // coroutine-suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlbumAppWidget.insert(albumWidgets);
      // Without this mark, endTransaction rolls back. If inserting any array element throws, none
      // of the array's rows are kept.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAlbumAppWidget(AlbumAppWidget albumWidget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Wrapped in its own transaction like the array version, so a failing insert leaves the
      // table unchanged.
      __insertionAdapterOfAlbumAppWidget.insert(albumWidget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAlbumAppWidget(AlbumAppWidget[] albumWidget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and returns the total affected count,
      // which is dropped here. An element whose id matches no row simply adds zero.
      __deletionAdapterOfAlbumAppWidget.handleMultiple(albumWidget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAlbumAppWidget(AlbumAppWidget... albumAppWidget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Room matches @Update rows by primary key, so each element updates at most one row. Calling
      // with no arguments opens and commits an empty transaction.
      __updateAdapterOfAlbumAppWidget.handleMultiple(albumAppWidget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAlbumAppWidgetById(long appWidgetId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens. It is released in finally, after
    // endTransaction, so it returns to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlbumAppWidgetById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, appWidgetId);
    __db.beginTransaction();
    try {
      // A widget id with no rows is not an error; the delete just affects zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAlbumAppWidgetById.release(_stmt);
    }
  }

  @Override
  public List<AlbumAppWidget> getAllAlbumAppWidget() {
    final String _sql = "select * from tab_album_app_widget";
    // Takes a pooled query object sized for zero arguments; the finally block releases it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory and null passes no cancellation signal. The
    // cursor is read directly and closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBackgroundImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_img_path");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfFontPath = CursorUtil.getColumnIndexOrThrow(_cursor, "font_path");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfBorderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "border_path");
      final int _cursorIndexOfCurrentImgIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "current_img_index");
      final int _cursorIndexOfIntervalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_duration");
      final int _cursorIndexOfContentImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_img_path");
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfStyleDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "style_desc");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Presized to the row count. An empty table gives an empty list, never null.
      final List<AlbumAppWidget> _result = new ArrayList<AlbumAppWidget>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaseTypedAppWidget _tmpBase;
        // A base object is rebuilt only when at least one of its eight columns is non-null. For
        // example, a row inserted with a null base has NULL in all eight, so setBase receives
        // null. A row with only app_widget_id set still gets a base.
        if (! (_cursor.isNull(_cursorIndexOfAppWidgetId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfStyleDesc) && _cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfStyleName) && _cursor.isNull(_cursorIndexOfType))) {
          _tmpBase = new BaseTypedAppWidget();
          _tmpBase.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
          _tmpBase.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
          _tmpBase.isVip = _cursor.getInt(_cursorIndexOfIsVip);
          _tmpBase.size = _cursor.getInt(_cursorIndexOfSize);
          _tmpBase.styleDesc = _cursor.getString(_cursorIndexOfStyleDesc);
          _tmpBase.cid = _cursor.getString(_cursorIndexOfCid);
          _tmpBase.styleName = _cursor.getString(_cursorIndexOfStyleName);
          _tmpBase.type = _cursor.getInt(_cursorIndexOfType);
        } else {
          _tmpBase = null;
        }
        final AlbumAppWidget _item;
        _item = new AlbumAppWidget();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.backgroundImgPath = _cursor.getString(_cursorIndexOfBackgroundImgPath);
        _item.fontName = _cursor.getString(_cursorIndexOfFontName);
        _item.fontPath = _cursor.getString(_cursorIndexOfFontPath);
        // text_color is checked for NULL explicitly, so an absent colour stays null instead of
        // becoming a number.
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _item.textColor = null;
        } else {
          _item.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        }
        _item.setBorderPath(_cursor.getString(_cursorIndexOfBorderPath));
        _item.setCurrentImgIndex(_cursor.getInt(_cursorIndexOfCurrentImgIndex));
        _item.setIntervalDuration(_cursor.getInt(_cursorIndexOfIntervalDuration));
        _item.contentImgPath = _cursor.getString(_cursorIndexOfContentImgPath);
        // Attached last and may be null, following the all-NULL test above.
        _item.setBase(_tmpBase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AlbumAppWidget getAlbumAppWidgetById(long id) {
    // Filters on app_widget_id, not on the id key.
    final String _sql = "select * from tab_album_app_widget where app_widget_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The widget id is the single bound argument, at position 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBackgroundImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_img_path");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfFontPath = CursorUtil.getColumnIndexOrThrow(_cursor, "font_path");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfBorderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "border_path");
      final int _cursorIndexOfCurrentImgIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "current_img_index");
      final int _cursorIndexOfIntervalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_duration");
      final int _cursorIndexOfContentImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_img_path");
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfStyleDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "style_desc");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final AlbumAppWidget _result;
      // Only the first matching row is used, and any further rows with the same widget id are
      // skipped. No match returns null.
      if(_cursor.moveToFirst()) {
        final BaseTypedAppWidget _tmpBase;
        // Uses the same all-NULL test as the list queries to decide whether the result gets a
        // base.
        if (! (_cursor.isNull(_cursorIndexOfAppWidgetId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfStyleDesc) && _cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfStyleName) && _cursor.isNull(_cursorIndexOfType))) {
          _tmpBase = new BaseTypedAppWidget();
          _tmpBase.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
          _tmpBase.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
          _tmpBase.isVip = _cursor.getInt(_cursorIndexOfIsVip);
          _tmpBase.size = _cursor.getInt(_cursorIndexOfSize);
          _tmpBase.styleDesc = _cursor.getString(_cursorIndexOfStyleDesc);
          _tmpBase.cid = _cursor.getString(_cursorIndexOfCid);
          _tmpBase.styleName = _cursor.getString(_cursorIndexOfStyleName);
          _tmpBase.type = _cursor.getInt(_cursorIndexOfType);
        } else {
          _tmpBase = null;
        }
        // Built only when a row exists, mapped column for column like the list queries.
        _result = new AlbumAppWidget();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.backgroundImgPath = _cursor.getString(_cursorIndexOfBackgroundImgPath);
        _result.fontName = _cursor.getString(_cursorIndexOfFontName);
        _result.fontPath = _cursor.getString(_cursorIndexOfFontPath);
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _result.textColor = null;
        } else {
          _result.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        }
        _result.setBorderPath(_cursor.getString(_cursorIndexOfBorderPath));
        _result.setCurrentImgIndex(_cursor.getInt(_cursorIndexOfCurrentImgIndex));
        _result.setIntervalDuration(_cursor.getInt(_cursorIndexOfIntervalDuration));
        _result.contentImgPath = _cursor.getString(_cursorIndexOfContentImgPath);
        _result.setBase(_tmpBase);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AlbumAppWidget> getAllAlbumBySize(int sizeType) {
    // Newest first. For example, rows with create_time 300, 100 and 200 come back as 300, 200,
    // 100.
    final String _sql = "select * from tab_album_app_widget where size = ? order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // sizeType is the only argument; a size that no row has yields an empty list.
    _statement.bindLong(_argIndex, sizeType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBackgroundImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_img_path");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfFontPath = CursorUtil.getColumnIndexOrThrow(_cursor, "font_path");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfBorderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "border_path");
      final int _cursorIndexOfCurrentImgIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "current_img_index");
      final int _cursorIndexOfIntervalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_duration");
      final int _cursorIndexOfContentImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_img_path");
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfStyleDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "style_desc");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<AlbumAppWidget> _result = new ArrayList<AlbumAppWidget>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaseTypedAppWidget _tmpBase;
        // Rows whose eight base columns are all NULL come back with a null base, matching how
        // insert writes a null base.
        if (! (_cursor.isNull(_cursorIndexOfAppWidgetId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfStyleDesc) && _cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfStyleName) && _cursor.isNull(_cursorIndexOfType))) {
          _tmpBase = new BaseTypedAppWidget();
          _tmpBase.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
          _tmpBase.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
          _tmpBase.isVip = _cursor.getInt(_cursorIndexOfIsVip);
          _tmpBase.size = _cursor.getInt(_cursorIndexOfSize);
          _tmpBase.styleDesc = _cursor.getString(_cursorIndexOfStyleDesc);
          _tmpBase.cid = _cursor.getString(_cursorIndexOfCid);
          _tmpBase.styleName = _cursor.getString(_cursorIndexOfStyleName);
          _tmpBase.type = _cursor.getInt(_cursorIndexOfType);
        } else {
          _tmpBase = null;
        }
        final AlbumAppWidget _item;
        _item = new AlbumAppWidget();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.backgroundImgPath = _cursor.getString(_cursorIndexOfBackgroundImgPath);
        _item.fontName = _cursor.getString(_cursorIndexOfFontName);
        _item.fontPath = _cursor.getString(_cursorIndexOfFontPath);
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _item.textColor = null;
        } else {
          _item.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        }
        _item.setBorderPath(_cursor.getString(_cursorIndexOfBorderPath));
        _item.setCurrentImgIndex(_cursor.getInt(_cursorIndexOfCurrentImgIndex));
        _item.setIntervalDuration(_cursor.getInt(_cursorIndexOfIntervalDuration));
        _item.contentImgPath = _cursor.getString(_cursorIndexOfContentImgPath);
        _item.setBase(_tmpBase);
        // Rows are appended as the cursor advances, so the list keeps the query's create_time
        // order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor close and the query release run even when mapping throws, so neither the
      // cursor nor the pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
