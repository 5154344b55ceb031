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
import com.norbelia.wallpaper.database.entity.TodoListAppWidget;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TodoListAppWidgetDao_Impl extends TodoListAppWidgetDao {
  // Every adapter, shared statement and query in this class runs against this database, and every
  // transaction is begun and ended on it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that hits a uniqueness conflict replaces the stored row
  // instead of making the insert throw.
  private final EntityInsertionAdapter<TodoListAppWidget> __insertionAdapterOfTodoListAppWidget;

  // Deletes by the id column only; no other field of the objects passed in affects which rows go.
  private final EntityDeletionOrUpdateAdapter<TodoListAppWidget> __deletionAdapterOfTodoListAppWidget;

  // Rewrites all fifteen columns of the row whose id matches. OR ABORT makes a constraint conflict
  // fail the statement.
  private final EntityDeletionOrUpdateAdapter<TodoListAppWidget> __updateAdapterOfTodoListAppWidget;

  // Deletes by app_widget_id, not by id. One compiled statement is reused through acquire and
  // release on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTodoListWidgetById;

  public TodoListAppWidgetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTodoListAppWidget = new EntityInsertionAdapter<TodoListAppWidget>(__db) {
      @Override
      public String createQuery() {
        // The order of the placeholders fixes the bind indexes: 1 to 7 are the widget's own
        // fields, and 8 to 15 are the fields of its embedded base.
        return "INSERT OR REPLACE INTO `tab_todolist_app_widget` (`id`,`background_img_path`,`font_name`,`font_path`,`text_color`,`content_img_path`,`title`,`app_widget_id`,`create_time`,`is_vip`,`size`,`style_desc`,`cid`,`style_name`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoListAppWidget value) {
        // Each nullable field is checked first, so a Java null is written as SQL NULL instead of
        // being passed to bindString.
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
          // textColor is a boxed integer that is widened to long here. A null is stored as NULL,
          // and the readers' isNull check turns it back into null.
          stmt.bindLong(5, value.textColor);
        }
        if (value.contentImgPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.contentImgPath);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }

        // The embedded base supplies columns 8 to 15. Its primitive fields (appWidgetId,
        // createTime, isVip, size, type) are bound directly with no null check.
        BaseTypedAppWidget base = value.getBase();
        if (base != null) {
          stmt.bindLong(8, base.appWidgetId);
          stmt.bindLong(9, base.getCreateTime());
          stmt.bindLong(10, base.isVip);
          stmt.bindLong(11, base.size);
          if (base.styleDesc == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, base.styleDesc);
          }
          if (base.cid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, base.cid);
          }
          if (base.styleName == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, base.styleName);
          }
          stmt.bindLong(15, base.type);
        } else {
          // With no base, all eight base columns become NULL. The readers see all eight as NULL
          // and set a null base, so a null base survives the round trip.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    this.__deletionAdapterOfTodoListAppWidget = new EntityDeletionOrUpdateAdapter<TodoListAppWidget>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so an object with just its id set is enough to delete its row.
        return "DELETE FROM `tab_todolist_app_widget` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoListAppWidget value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfTodoListAppWidget = new EntityDeletionOrUpdateAdapter<TodoListAppWidget>(__db) {
      @Override
      public String createQuery() {
        // Parameter 16 is the WHERE id. It is bound to the same id as column 1, so the key itself
        // never changes.
        return "UPDATE OR ABORT `tab_todolist_app_widget` SET `id` = ?,`background_img_path` = ?,`font_name` = ?,`font_path` = ?,`text_color` = ?,`content_img_path` = ?,`title` = ?,`app_widget_id` = ?,`create_time` = ?,`is_vip` = ?,`size` = ?,`style_desc` = ?,`cid` = ?,`style_name` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoListAppWidget value) {
        // Indexes 1 to 15 are bound exactly as in the insert adapter.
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
        if (value.contentImgPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.contentImgPath);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }

        BaseTypedAppWidget base = value.getBase();
        if (base != null) {
          stmt.bindLong(8, base.appWidgetId);
          stmt.bindLong(9, base.getCreateTime());
          stmt.bindLong(10, base.isVip);
          stmt.bindLong(11, base.size);
          if (base.styleDesc == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, base.styleDesc);
          }
          if (base.cid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, base.cid);
          }
          if (base.styleName == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, base.styleName);
          }
          stmt.bindLong(15, base.type);
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // If no stored row has this id, the update matches nothing and changes nothing.
        if (value.id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteTodoListWidgetById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // app_widget_id belongs to the embedded base and is not the row key, so one call can
        // remove several rows that share the same widget id.
        final String _query = "delete from tab_todolist_app_widget where app_widget_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertTodoListWidget(TodoListAppWidget... appWidget) {
    // Room fails fast here if this blocking call is made inside a suspending transaction on the
    // same database.
    __db.assertNotSuspendingTransaction();
    // All the objects are inserted in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row. An empty array
    // commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTodoListAppWidget.insert(appWidget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTodoListWidget(TodoListAppWidget[] appWidgets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per object. An id with no stored row simply affects
      // nothing.
      __deletionAdapterOfTodoListAppWidget.handleMultiple(appWidgets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateTodoListWidget(final TodoListAppWidget[] todoListAppWidgets) {
    // Nothing touches the database until the returned Completable is subscribed. The transaction
    // then runs on the subscribing thread, and any exception reaches the subscriber as an error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTodoListAppWidget.handleMultiple(todoListAppWidgets);
          __db.setTransactionSuccessful();
          // Callable<Void> must return a value, and the Completable ignores it.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteTodoListWidgetById(long appWidgetId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens. The statement is handed back in the
    // finally block even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTodoListWidgetById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, appWidgetId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so no other caller can reuse it
      // while it is still in use.
      __preparedStmtOfDeleteTodoListWidgetById.release(_stmt);
    }
  }

  @Override
  public List<TodoListAppWidget> getAllTodoListWidget() {
    final String _sql = "select * from tab_todolist_app_widget";
    // The query is taken from a pool with zero arguments and must be released back; that happens
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name and a missing one throws, so the column order returned by select
      // * does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBackgroundImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_img_path");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfFontPath = CursorUtil.getColumnIndexOrThrow(_cursor, "font_path");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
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
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<TodoListAppWidget> _result = new ArrayList<TodoListAppWidget>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaseTypedAppWidget _tmpBase;
        // A base is built if any one of its eight columns is non-NULL. For example, a row with
        // app_widget_id 5 and the rest NULL gives appWidgetId 5, createTime 0, isVip 0, size 0,
        // type 0 and null strings, because SQLite cursors read NULL as 0 or null.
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
        final TodoListAppWidget _item;
        _item = new TodoListAppWidget();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.backgroundImgPath = _cursor.getString(_cursorIndexOfBackgroundImgPath);
        _item.fontName = _cursor.getString(_cursorIndexOfFontName);
        _item.fontPath = _cursor.getString(_cursorIndexOfFontPath);
        // textColor is checked on its own because getInt would turn NULL into 0 and lose the
        // difference from a stored 0.
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _item.textColor = null;
        } else {
          _item.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        }
        _item.contentImgPath = _cursor.getString(_cursorIndexOfContentImgPath);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        // The base is attached through its setter, whether it was built or left null.
        _item.setBase(_tmpBase);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query goes back, whether the loop finished or
      // threw.
      _statement.release();
    }
  }

  @Override
  public TodoListAppWidget getTodoListWidgetById(long appWidgetId) {
    // Looks rows up by app_widget_id, the widget id held in the embedded base, not by the id key.
    final String _sql = "select * from tab_todolist_app_widget where app_widget_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, appWidgetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBackgroundImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_img_path");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfFontPath = CursorUtil.getColumnIndexOrThrow(_cursor, "font_path");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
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
      final TodoListAppWidget _result;
      // Only the first matching row is mapped and any others are ignored. No match returns null.
      if(_cursor.moveToFirst()) {
        final BaseTypedAppWidget _tmpBase;
        // The base is rebuilt by the same all-eight-NULL rule as in getAllTodoListWidget.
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
        _result = new TodoListAppWidget();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.backgroundImgPath = _cursor.getString(_cursorIndexOfBackgroundImgPath);
        _result.fontName = _cursor.getString(_cursorIndexOfFontName);
        _result.fontPath = _cursor.getString(_cursorIndexOfFontPath);
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _result.textColor = null;
        } else {
          _result.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        }
        _result.contentImgPath = _cursor.getString(_cursorIndexOfContentImgPath);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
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
  public List<TodoListAppWidget> getAllTodoListBySize(int size) {
    // Keeps only rows of the given size, ordered by create_time from highest to lowest. No match
    // gives an empty list.
    final String _sql = "select * from tab_todolist_app_widget where size = ? order by create_time desc";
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
      final List<TodoListAppWidget> _result = new ArrayList<TodoListAppWidget>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaseTypedAppWidget _tmpBase;
        // Rows are mapped exactly as in getAllTodoListWidget, including the null-base rule and the
        // separate textColor check.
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
        final TodoListAppWidget _item;
        _item = new TodoListAppWidget();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.backgroundImgPath = _cursor.getString(_cursorIndexOfBackgroundImgPath);
        _item.fontName = _cursor.getString(_cursorIndexOfFontName);
        _item.fontPath = _cursor.getString(_cursorIndexOfFontPath);
        if (_cursor.isNull(_cursorIndexOfTextColor)) {
          _item.textColor = null;
        } else {
          _item.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        }
        _item.contentImgPath = _cursor.getString(_cursorIndexOfContentImgPath);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.setBase(_tmpBase);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
