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

import com.norbelia.wallpaper.database.entity.TodoListWidgetItem;

import java.util.ArrayList;
import java.util.List;

public final class TodoListItemWidgetDao_Impl extends TodoListItemWidgetDao {
  private final RoomDatabase __db;

  /**
   * Writes whole items with INSERT OR REPLACE, so inserting an item whose id already exists
   * overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<TodoListWidgetItem> __insertionAdapterOfTodoListWidgetItem;

  private final EntityDeletionOrUpdateAdapter<TodoListWidgetItem> __deletionAdapterOfTodoListWidgetItem;

  /**
   * Deletes every row of the table; used by the no-argument deleteTodoListItem.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTodoListItem;

  /**
   * Deletes all rows of one app_widget_id; used by deleteTodoListItemsById.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTodoListItemsById;

  public TodoListItemWidgetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTodoListWidgetItem = new EntityInsertionAdapter<TodoListWidgetItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tab__todolist_widget_item` (`is_checked`,`create_time`,`id`,`item_text`,`sort_id`,`app_widget_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoListWidgetItem value) {
        // Parameter positions follow the column list of the INSERT above: 1 is_checked, 2
        // create_time, 3 id, 4 item_text, 5 sort_id, 6 app_widget_id; reordering that list means
        // renumbering every bind here.
        stmt.bindLong(1, value.checked);
        stmt.bindLong(2, value.createTime);
        // A null id or itemText is bound as SQL NULL rather than passed to bindString.
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.itemText == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.itemText);
        }
        stmt.bindLong(5, value.sortId);
        stmt.bindLong(6, value.appWidgetId);
      }
    };
    this.__deletionAdapterOfTodoListWidgetItem = new EntityDeletionOrUpdateAdapter<TodoListWidgetItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tab__todolist_widget_item` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TodoListWidgetItem value) {
        // Rows are matched only on id; the other fields of the passed item play no part in the
        // delete.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteTodoListItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab__todolist_widget_item";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTodoListItemsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab__todolist_widget_item where app_widget_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts all given items in one transaction, so if any insert throws before
   * setTransactionSuccessful, endTransaction rolls all of them back; an empty array changes
   * nothing.
   */
  @Override
  public void insertTodoListItems(final TodoListWidgetItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTodoListWidgetItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTodoListItem(final TodoListWidgetItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-bound DELETE once per item; an item whose id matches no row
      // simply deletes nothing.
      __deletionAdapterOfTodoListWidgetItem.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table, for all widgets alike.
   */
  @Override
  public void deleteTodoListItem() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released after endTransaction in
    // the finally block, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTodoListItem.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTodoListItem.release(_stmt);
    }
  }

  @Override
  public void deleteTodoListItemsById(final long appWidgetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTodoListItemsById.acquire();
    int _argIndex = 1;
    // The single ? of the DELETE takes the widget id; a widget with no rows deletes nothing and
    // raises no error.
    _stmt.bindLong(_argIndex, appWidgetId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTodoListItemsById.release(_stmt);
    }
  }

  /**
   * Returns the items of one widget in whatever order SQLite yields them, since the query has no
   * ORDER BY; callers needing sort_id order must sort the list themselves. A widget with no rows
   * gives an empty list, not null.
   */
  @Override
  public List<TodoListWidgetItem> getTodoListWidgetItemByWidgetId(final long appWidgetId) {
    final String _sql = "select * from tab__todolist_widget_item where app_widget_id = ? ";
    // The 1 is the number of ? placeholders; the query object is pooled, which is why release in
    // the finally block is required.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, appWidgetId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so a table missing any of these six columns throws here
      // rather than reading wrong data.
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemText = CursorUtil.getColumnIndexOrThrow(_cursor, "item_text");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_id");
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
      // Presized to the row count of the cursor.
      final List<TodoListWidgetItem> _result = new ArrayList<TodoListWidgetItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TodoListWidgetItem _item;
        _item = new TodoListWidgetItem();
        // is_checked comes back as the stored int; no conversion to boolean happens here.
        _item.checked = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        // id and item_text come back null where the stored value is SQL NULL.
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.itemText = _cursor.getString(_cursorIndexOfItemText);
        _item.sortId = _cursor.getInt(_cursorIndexOfSortId);
        _item.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as getTodoListWidgetItemByWidgetId, but over every row of every widget, with
   * no bound arguments and no ordering.
   */
  @Override
  public List<TodoListWidgetItem> getAllTodoListWidgetItems() {
    final String _sql = "select * from tab__todolist_widget_item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemText = CursorUtil.getColumnIndexOrThrow(_cursor, "item_text");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_id");
      final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
      final List<TodoListWidgetItem> _result = new ArrayList<TodoListWidgetItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TodoListWidgetItem _item;
        _item = new TodoListWidgetItem();
        _item.checked = _cursor.getInt(_cursorIndexOfIsChecked);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.itemText = _cursor.getString(_cursorIndexOfItemText);
        _item.sortId = _cursor.getInt(_cursorIndexOfSortId);
        _item.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
