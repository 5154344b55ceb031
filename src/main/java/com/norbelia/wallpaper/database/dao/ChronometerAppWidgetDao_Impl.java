/*
 * Stores and reads ChronometerAppWidget rows in the tab_chronometer_app_widget table through Room.
 * The constructor builds four reusable statements: an insert-or-replace adapter, a delete-by-id
 * adapter, an update adapter and a shared delete-by-app_widget_id statement. Each of the five
 * write methods runs one of them inside a transaction on the shared RoomDatabase. The two query
 * methods map the first eight columns onto the widget's own fields and the remaining eight onto an
 * embedded BaseTypedAppWidget, which stays null when all eight of those columns are NULL. The bind
 * order in each adapter must follow the column order in that adapter's SQL string, or values land
 * in the wrong columns.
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

import com.norbelia.wallpaper.database.entity.BaseTypedAppWidget;
import com.norbelia.wallpaper.database.entity.ChronometerAppWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract ChronometerAppWidgetDao against one RoomDatabase, hand-mapping every
 * column in both directions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChronometerAppWidgetDao_Impl extends ChronometerAppWidgetDao {
  // Database that every statement runs against; it also owns the transactions that each write
  // method begins and ends.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE, so a row that hits a uniqueness conflict replaces
  // the existing row instead of failing.
  private final EntityInsertionAdapter<ChronometerAppWidget> __insertionAdapterOfChronometerAppWidget;

  // Deletes by the id column only; every other field of the passed widgets is ignored.
  private final EntityDeletionOrUpdateAdapter<ChronometerAppWidget> __deletionAdapterOfChronometerAppWidget;

  // Rewrites all sixteen columns of the row whose id matches; OR ABORT makes a constraint conflict
  // fail the statement.
  private final EntityDeletionOrUpdateAdapter<ChronometerAppWidget> __updateAdapterOfChronometerAppWidget;

  // Deletes by app_widget_id rather than id; it is acquired and released around each call so the
  // compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChronometerAppWidgetById;

  // Builds each statement once per instance; every bind method uses 1-based placeholder indexes
  // that follow the column list in its own SQL.
  public ChronometerAppWidgetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChronometerAppWidget = new EntityInsertionAdapter<ChronometerAppWidget>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1-8 take the widget's own fields and 9-16 take the embedded base fields, in
        // exactly this column order.
        return "INSERT OR REPLACE INTO `tab_chronometer_app_widget` (`id`,`background_img_path`,`font_name`,`font_path`,`text_color`,`trigger_time`,`content_img_path`,`title`,`app_widget_id`,`create_time`,`is_vip`,`size`,`style_desc`,`cid`,`style_name`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChronometerAppWidget value) {
        // Null string fields are bound as SQL NULL explicitly, because bindString takes no null
        // value.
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
        // A null textColor is stored as NULL; otherwise the number is widened and stored with
        // bindLong.
        if (value.textColor == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.textColor);
        }
        // triggerTime is bound with no null branch, unlike the surrounding fields.
        stmt.bindLong(6, value.triggerTime);
        if (value.contentImgPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.contentImgPath);
        }
        if (value.title == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.title);
        }
        // With no base, all eight base columns become NULL, and the read methods turn such a row
        // back into a null base, so a missing base survives a round trip.
        final BaseTypedAppWidget _tmpBase = value.getBase();
        if (_tmpBase != null) {
          stmt.bindLong(9, _tmpBase.appWidgetId);
          stmt.bindLong(10, _tmpBase.getCreateTime());
          // isVip is stored as a plain integer column and is read back with getInt, not as a
          // boolean.
          stmt.bindLong(11, _tmpBase.isVip);
          stmt.bindLong(12, _tmpBase.size);
          if (_tmpBase.styleDesc == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpBase.styleDesc);
          }
          if (_tmpBase.cid == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpBase.cid);
          }
          if (_tmpBase.styleName == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpBase.styleName);
          }
          stmt.bindLong(16, _tmpBase.type);
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // Only the id is bound, so two objects with the same id delete the same row.
    this.__deletionAdapterOfChronometerAppWidget = new EntityDeletionOrUpdateAdapter<ChronometerAppWidget>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tab_chronometer_app_widget` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChronometerAppWidget value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // Binds the same sixteen values as the insert adapter, then binds the id again as placeholder
    // 17 for the WHERE clause.
    this.__updateAdapterOfChronometerAppWidget = new EntityDeletionOrUpdateAdapter<ChronometerAppWidget>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tab_chronometer_app_widget` SET `id` = ?,`background_img_path` = ?,`font_name` = ?,`font_path` = ?,`text_color` = ?,`trigger_time` = ?,`content_img_path` = ?,`title` = ?,`app_widget_id` = ?,`create_time` = ?,`is_vip` = ?,`size` = ?,`style_desc` = ?,`cid` = ?,`style_name` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChronometerAppWidget value) {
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
        stmt.bindLong(6, value.triggerTime);
        if (value.contentImgPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.contentImgPath);
        }
        if (value.title == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.title);
        }
        final BaseTypedAppWidget _tmpBase = value.getBase();
        if (_tmpBase != null) {
          stmt.bindLong(9, _tmpBase.appWidgetId);
          stmt.bindLong(10, _tmpBase.getCreateTime());
          stmt.bindLong(11, _tmpBase.isVip);
          stmt.bindLong(12, _tmpBase.size);
          if (_tmpBase.styleDesc == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpBase.styleDesc);
          }
          if (_tmpBase.cid == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpBase.cid);
          }
          if (_tmpBase.styleName == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpBase.styleName);
          }
          stmt.bindLong(16, _tmpBase.type);
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Placeholder 17 takes the same value as placeholder 1, so the update finds its row by the
        // object's current id. An object with id "a" rewrites the row whose id is "a", so this
        // path cannot move a row to a new id.
        if (value.id == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.id);
        }
      }
    };
    // Matches app_widget_id, which is a base column and not the id used by the adapters, so a
    // single call removes every row that shares that value.
    this.__preparedStmtOfDeleteChronometerAppWidgetById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_chronometer_app_widget where app_widget_id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole array in one transaction, so either all rows are written or none.
  // setTransactionSuccessful must run before endTransaction to commit; if insert throws,
  // endTransaction rolls the work back.
  @Override
  public void insertChronometerAppWidgets(ChronometerAppWidget[] chronometerAppWidgets) {
    // Room check that the caller is not inside a suspending (coroutine) transaction on this thread
    // before a blocking transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChronometerAppWidget.insert(chronometerAppWidgets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of the array insert, with the same single-transaction, all-or-nothing behaviour.
  @Override
  public void insertChronometerAppWidget(ChronometerAppWidget... chronometerAppWidgets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChronometerAppWidget.insert(chronometerAppWidgets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple binds and executes the delete once per element, all inside one transaction; an
  // id with no matching row is simply skipped.
  @Override
  public void deleteChronometerAppWidgets(ChronometerAppWidget[] chronometerAppWidgets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChronometerAppWidget.handleMultiple(chronometerAppWidgets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each widget in turn within one transaction; if any one aborts on a conflict, the
  // exception skips setTransactionSuccessful and the earlier updates are rolled back.
  @Override
  public void updateChronometerAppWidget(ChronometerAppWidget... chronometerAppWidgets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChronometerAppWidget.handleMultiple(chronometerAppWidgets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired and bound before the transaction begins. It is released in
  // finally after endTransaction, so it returns for reuse even when the delete throws.
  @Override
  public void deleteChronometerAppWidgetById(long appWidgetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChronometerAppWidgetById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, appWidgetId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChronometerAppWidgetById.release(_stmt);
    }
  }

  // Returns the first row whose app_widget_id matches, or null when none does. The SQL has no
  // ORDER BY, so if several rows match, which one comes back is not fixed.
  @Override
  public ChronometerAppWidget getChronometerAppWidgetById(long appWidgetId) {
    final String _sql = "select * from tab_chronometer_app_widget where app_widget_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, appWidgetId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before reading rows; getColumnIndexOrThrow
      // throws if the table lacks a column, for example after a schema change.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBackgroundImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_img_path");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfFontPath = CursorUtil.getColumnIndexOrThrow(_cursor, "font_path");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger_time");
      final int _cursorIndexOfContentImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_img_path");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfStyleDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "style_desc");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final ChronometerAppWidget _result;
      if (_cursor.moveToFirst()) {
        final BaseTypedAppWidget _tmpBase;
        // A base is built unless every one of the eight base columns is NULL. A row where only cid
        // is set still gets a base, and its NULL numeric columns read back as 0 through getLong
        // and getInt.
        if (!(_cursor.isNull(_cursorIndexOfAppWidgetId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfStyleDesc) && _cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfStyleName) && _cursor.isNull(_cursorIndexOfType))) {
          _tmpBase = new BaseTypedAppWidget();
          _tmpBase.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
          // createTime goes through its setter rather than direct field access, matching
          // getCreateTime on the write side.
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
        _result = new ChronometerAppWidget();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.backgroundImgPath = _cursor.getString(_cursorIndexOfBackgroundImgPath);
        _result.fontName = _cursor.getString(_cursorIndexOfFontName);
        _result.fontPath = _cursor.getString(_cursorIndexOfFontPath);
        // textColor checks isNull first, so a stored NULL stays null instead of becoming 0, unlike
        // the base's numeric fields.
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _result.textColor = null;
        } else {
          _result.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        }
        // triggerTime has no null check; a NULL in this column reads as 0.
        _result.triggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
        _result.contentImgPath = _cursor.getString(_cursorIndexOfContentImgPath);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        // The base is attached last and may be null, as decided by the all-NULL test above.
        _result.setBase(_tmpBase);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both happen even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with the given size, newest create_time first; an empty list, not null, when
  // nothing matches.
  @Override
  public List<ChronometerAppWidget> getAllChronometerBySize(int size) {
    // Rows with equal create_time have no tie-breaker, so their relative order is not fixed.
    final String _sql = "select * from tab_chronometer_app_widget where size = ? order by create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBackgroundImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_img_path");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfFontPath = CursorUtil.getColumnIndexOrThrow(_cursor, "font_path");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTriggerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger_time");
      final int _cursorIndexOfContentImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_img_path");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfStyleDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "style_desc");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is sized from the cursor's row count so adding the rows does not grow it.
      final List<ChronometerAppWidget> _result = new ArrayList<ChronometerAppWidget>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaseTypedAppWidget _tmpBase;
        // Same all-NULL rule as the single-row read: the base is null only if all eight base
        // columns are NULL in this row.
        if (!(_cursor.isNull(_cursorIndexOfAppWidgetId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfStyleDesc) && _cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfStyleName) && _cursor.isNull(_cursorIndexOfType))) {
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
        final ChronometerAppWidget _item;
        _item = new ChronometerAppWidget();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.backgroundImgPath = _cursor.getString(_cursorIndexOfBackgroundImgPath);
        _item.fontName = _cursor.getString(_cursorIndexOfFontName);
        _item.fontPath = _cursor.getString(_cursorIndexOfFontPath);
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _item.textColor = null;
        } else {
          _item.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        }
        _item.triggerTime = _cursor.getLong(_cursorIndexOfTriggerTime);
        _item.contentImgPath = _cursor.getString(_cursorIndexOfContentImgPath);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        // Each row gets its own new widget and base objects, so no instance is shared between list
        // entries.
        _item.setBase(_tmpBase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
