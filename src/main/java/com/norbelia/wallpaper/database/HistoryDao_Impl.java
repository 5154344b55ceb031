/*
 * Implements HistoryDao on a RoomDatabase with prepared SQL. The constructor builds an insert
 * adapter, a delete adapter and a shared delete-by-token statement once. The write methods run
 * them inside a transaction that is marked successful only if no exception is thrown. The two
 * reads bind their arguments into a pooled RoomSQLiteQuery and share __query, which maps each
 * cursor row to a new HistoryBean.
 */
package com.norbelia.wallpaper.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for tab_history, written by hand in the form Room generates.
 */
public final class HistoryDao_Impl extends HistoryDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement; bind fills it from one HistoryBean for each insert.
   */
  private final EntityInsertionAdapter<HistoryBean> __insertionAdapterOfHistoryBean;

  private final EntityDeletionOrUpdateAdapter<HistoryBean> __deletionAdapterOfHistoryBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByToken;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryBean = new EntityInsertionAdapter<HistoryBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with the same wid, type and token overwrite the old
        // row, which is how insertOrUpdate updates an entry.
        return "INSERT OR REPLACE INTO `tab_history` (`wid`,`title`,`url`,`date`,`type`,`token`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBean value) {
        // A null wid or token binds NULL, which the NOT NULL columns reject, so the insert throws;
        // title, url and date may be NULL.
        if (value.wid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.wid);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.url);
        }
        if (value.date == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.date);
        }
        // type is a primitive int, so it needs no null check.
        stmt.bindLong(5, value.type);
        if (value.token == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.token);
        }
      }
    };
    this.__deletionAdapterOfHistoryBean = new EntityDeletionOrUpdateAdapter<HistoryBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on the primary key; the title, url and date of the passed beans
        // play no part.
        return "DELETE FROM `tab_history` WHERE `wid` = ? AND `type` = ? AND `token` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryBean value) {
        if (value.wid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.wid);
        }
        // Binding order follows the placeholders: wid 1, type 2, token 3.
        stmt.bindLong(2, value.type);
        if (value.token == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.token);
        }
      }
    };
    // One statement reused across calls; deleteAllByToken borrows it with acquire and hands it
    // back with release.
    this.__preparedStmtOfDeleteAllByToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tab_history where token = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(final HistoryBean historyBean) {
    // Throws when called inside a coroutine-based transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only if insert returns normally; endTransaction then
    // commits, or rolls back after an exception.
    try {
      __insertionAdapterOfHistoryBean.insert(historyBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHistoryBeans(final List<HistoryBean> historyBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each bean in the list within the one transaction, so either every matching row
      // goes or none does; an empty list deletes nothing.
      __deletionAdapterOfHistoryBean.handleMultiple(historyBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByToken(final String token) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; it is released in finally so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByToken.acquire();
    int _argIndex = 1;
    // A null token binds NULL, and token = NULL matches no row in SQL, so nothing is deleted.
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the delete threw.
      __preparedStmtOfDeleteAllByToken.release(_stmt);
    }
  }

  @Override
  public List<HistoryBean> getHistoryByPage(final String token, final int type, final int limit, final int offset) {
    final String _sql = "select * from tab_history where token = ? and type = ? order by date desc limit ? offset ?";
    // 4 is the number of ? placeholders; acquire takes a pooled query with room for that many
    // arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null token binds NULL and matches no row, so the result is an empty list.
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    // SQL paging: limit 20 with offset 40 returns rows 41 to 60 of the newest-first order, that is
    // the third page of 20.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    return __query(_statement);
  }

  @Override
  public List<HistoryBean> getAllHistoryByType(final String token, final int type) {
    final String _sql = "select * from tab_history where token = ? and type = ? order by date desc";
    // Two placeholders: token and type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    return __query(_statement);
  }

  private List<HistoryBean> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled statement are both closed in finally, whether mapping succeeds or
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name rather than per row; a missing column throws.
      final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      // Sized to the cursor's row count, so the list does not need to grow.
      final List<HistoryBean> _result = new ArrayList<HistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryBean _item;
        final String _tmpWid = _cursor.getString(_cursorIndexOfWid);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Long _tmpDate;
        // date is nullable, so a NULL stays null instead of being read as 0 by getLong.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        // type is NOT NULL, so it is read directly with getInt.
        final int _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpToken = _cursor.getString(_cursorIndexOfToken);
        // Every row makes a new HistoryBean, so two queries return distinct objects for the same
        // stored row.
        _item = new HistoryBean(_tmpWid, _tmpTitle, _tmpUrl, _tmpDate, _tmpType, _tmpToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to the pool; it must not be used after this.
      _statement.release();
    }
  }
}
