/*
 * Implements AppWidgetDao on Room for the table tab_app_widget_in_use. Both insert methods share
 * one INSERT OR REPLACE adapter, entity deletes match on the string id column, and the widget-id
 * delete and the lookup filter on app_widget_id. Each write runs in its own transaction that
 * commits only on success. The lookup maps at most one row and returns null when none matches.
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

import com.norbelia.wallpaper.database.entity.AppWidgetInUse;

public final class AppWidgetDao_Impl extends AppWidgetDao {
  private final RoomDatabase __db;

  /**
   * Shared by insertAppWidgetUses and insertAppWidgetUse, so the array and varargs forms write
   * rows in the same way.
   */
  private final EntityInsertionAdapter<AppWidgetInUse> __insertionAdapterOfAppWidgetInUse;

  private final EntityDeletionOrUpdateAdapter<AppWidgetInUse> __deletionAdapterOfAppWidgetInUse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppWidgetUseByAppWidgetId;

  public AppWidgetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppWidgetInUse = new EntityInsertionAdapter<AppWidgetInUse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tab_app_widget_in_use` (`id`,`app_widget_id`,`create_time`,`size`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppWidgetInUse value) {
        // Placeholders follow the column list: 1 id, 2 app_widget_id, 3 create_time, 4 size, 5
        // type. Only id can bind NULL; the rest bind as integers.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindLong(2, value.appWidgetId);
        stmt.bindLong(3, value.createTime);
        stmt.bindLong(4, value.size);
        stmt.bindLong(5, value.getType());
      }
    };
    this.__deletionAdapterOfAppWidgetInUse = new EntityDeletionOrUpdateAdapter<AppWidgetInUse>(__db) {
      @Override
      public String createQuery() {
        // Rows are removed by the id column alone, so a passed entity needs only its id set.
        return "DELETE FROM `tab_app_widget_in_use` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppWidgetInUse value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAppWidgetUseByAppWidgetId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_app_widget_in_use where app_widget_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAppWidgetUses(AppWidgetInUse[] widgets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array goes in one transaction; if any row fails, none of the rows is kept.
      __insertionAdapterOfAppWidgetInUse.insert(widgets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAppWidgetUse(AppWidgetInUse... widget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A varargs call with no arguments passes an empty array, writes nothing and still commits.
      __insertionAdapterOfAppWidgetInUse.insert(widget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAppWidgetUse(AppWidgetInUse... widget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppWidgetInUse.handleMultiple(widget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAppWidgetUseByAppWidgetId(final long widgetId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens and released in finally, so it is
    // returned for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppWidgetUseByAppWidgetId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, widgetId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppWidgetUseByAppWidgetId.release(_stmt);
    }
  }

  @Override
  public AppWidgetInUse getAppWidgetInUse(final long widgetId) {
    // There is no LIMIT or ORDER BY. If several rows share an app_widget_id, only the first row
    // the cursor returns is used, and SQLite does not define which row that is.
    final String _sql = "select * from tab_app_widget_in_use where app_widget_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, widgetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final AppWidgetInUse _result;
      // moveToFirst is false on an empty result, so callers get null and must check for it.
      if(_cursor.moveToFirst()) {
        _result = new AppWidgetInUse();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
        // These integer columns are read without an isNull check, so a NULL stored there comes
        // back as 0.
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        _result.setType(_cursor.getInt(_cursorIndexOfType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, on both the found and not-found
      // paths.
      _cursor.close();
      _statement.release();
    }
  }
}
