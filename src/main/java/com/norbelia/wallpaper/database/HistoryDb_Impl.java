/*
 * Supplies Room with what it needs to open history_db. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and validates tab_history. createInvalidationTracker lists that
 * table for change tracking, clearAllTables empties it, and historyDao lazily builds one shared
 * HistoryDao_Impl. The SQL in createAllTables, the columns in onValidateSchema and HistoryBean's
 * fields must agree, or opening an existing file fails validation.
 */
package com.norbelia.wallpaper.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The implementation of HistoryDb, written by hand in the form Room generates (no annotation
 * processor runs). Schema version 1: one table, tab_history.
 */
public final class HistoryDb_Impl extends HistoryDb {
  /**
   * Volatile, so the unlocked read in historyDao sees a fully built DAO.
   */
  private volatile HistoryDao _historyDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) passes schema version 1; RoomOpenHelper calls these hooks as the file is
    // created, opened, migrated or rebuilt.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The primary key (wid, type, token) matches HistoryBean's primaryKeys. Those three
        // columns are NOT NULL, while title, url and date may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tab_history` (`wid` TEXT NOT NULL, `title` TEXT, `url` TEXT, `date` INTEGER, `type` INTEGER NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`wid`, `type`, `token`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash that RoomOpenHelper checks on later opens; it is the
        // same string passed as the first hash to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db2f63db4106e831f7965411e729d9b8')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when Room rebuilds the file without a migration; each registered callback is then
        // told through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `tab_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the opened database on RoomDatabase before the tracker and the callbacks use it.
        mDatabase = db;
        // Sets up change tracking on this connection so observers of tab_history learn of writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
              @NonNull final SupportSQLiteDatabase db) {
        // Each column lists its name, type, NOT NULL flag and position in the primary key, where 0
        // means not in the key. wid, type and token are key columns 1, 2 and 3.
        final HashMap<String, TableInfo.Column> _columnsTabHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsTabHistory.put("wid", new TableInfo.Column("wid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabHistory.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabHistory.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabHistory.put("token", new TableInfo.Column("token", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabHistory = new TableInfo("tab_history", _columnsTabHistory, _foreignKeysTabHistory, _indicesTabHistory);
        final TableInfo _existingTabHistory = TableInfo.read(db, "tab_history");
        // Any difference from the table on disk, such as a missing column or a changed key order,
        // fails validation with a message showing both.
        if (!_infoTabHistory.equals(_existingTabHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_history(com.norbelia.wallpaper.database.HistoryBean).\n"
                  + " Expected:\n" + _infoTabHistory + "\n"
                  + " Found:\n" + _existingTabHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "db2f63db4106e831f7965411e729d9b8", "53aa755ff49b7888a1f5219796a30a44");
    // Builds the open helper for the file named in the config, with the callback above handling
    // create, open and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tab_history is tracked; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tab_history");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The DELETE runs inside a transaction so the table is emptied in one commit.
      _db.execSQL("DELETE FROM `tab_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint moves the change into the main file, then
      // VACUUM shrinks it. VACUUM cannot run inside a transaction, hence the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked: the unlocked read returns the cached DAO, and the locked check makes sure
    // only one HistoryDao_Impl is created.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
