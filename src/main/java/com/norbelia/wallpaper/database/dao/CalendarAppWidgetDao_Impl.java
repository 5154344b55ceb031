/*
 * Stores calendar widget records in the SQLite table tab_calendar_app_widget through Room and
 * reads them back as CalendarAppWidget objects. Writes go through three adapters built once in the
 * constructor (insert-or-replace, delete by id, update by id) and one shared delete statement
 * keyed by app_widget_id; each public write runs in its own transaction. Reads bind their argument
 * into a pooled query, map each column by name, and rebuild the nested BaseTypedAppWidget from
 * eight columns, leaving it null only when all eight are NULL. Every method first asserts it is
 * not inside a suspending transaction, and each cursor and pooled statement is released in a
 * finally block.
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
import com.norbelia.wallpaper.database.entity.CalendarAppWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract DAO; all fields are final and set once in the constructor, so one
 * instance can serve every caller that shares the same RoomDatabase.
 */
public final class CalendarAppWidgetDao_Impl extends CalendarAppWidgetDao {
    /**
     * Database handle used by every method both to run transactions and to open cursors; the
     * adapters below are bound to the same handle.
     */
    private final RoomDatabase __db;

    /**
     * Holds the compiled INSERT OR REPLACE statement and binds one entity at a time, so a batch
     * reuses a single compiled statement.
     */
    private final EntityInsertionAdapter<CalendarAppWidget> __insertionAdapterOfCalendarAppWidget;

    /**
     * Deletes rows matched only on the id column; the other fields of the passed entity are
     * ignored.
     */
    private final EntityDeletionOrUpdateAdapter<CalendarAppWidget> __deletionAdapterOfCalendarAppWidget;

    /**
     * Rewrites all fourteen columns of the row whose id matches the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<CalendarAppWidget> __updateAdapterOfCalendarAppWidget;

    /**
     * Compiled statement for deleteCalendarById; acquire hands out the cached statement when it is
     * free, so every acquire must be paired with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteCalendarById;

    public CalendarAppWidgetDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalendarAppWidget = new EntityInsertionAdapter<CalendarAppWidget>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind positions 1 to 14 used in bind below; OR
                // REPLACE means a row that collides on a unique or primary-key constraint is
                // deleted and the new row inserted in its place.
                return "INSERT OR REPLACE INTO `tab_calendar_app_widget` (`id`,`background_img_path`,`font_name`,`font_path`,`text_color`,`content_img_path`,`app_widget_id`,`create_time`,`is_vip`,`size`,`style_desc`,`cid`,`style_name`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalendarAppWidget value) {
                // Nullable strings get an explicit bindNull because the platform bindString does
                // not accept null.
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
                // textColor is a boxed Integer that is unboxed for bindLong, so the null check is
                // what keeps a missing colour from throwing a NullPointerException.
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
                // The embedded base object is flattened into columns 7 to 14; it is read once so
                // both branches see the same reference.
                final BaseTypedAppWidget _tmpBase = value.getBase();
                if (_tmpBase != null) {
                    stmt.bindLong(7, _tmpBase.appWidgetId);
                    // Create time is read through its getter rather than a field, unlike the other
                    // base values.
                    stmt.bindLong(8, _tmpBase.getCreateTime());
                    stmt.bindLong(9, _tmpBase.isVip);
                    stmt.bindLong(10, _tmpBase.size);
                    if (_tmpBase.styleDesc == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpBase.styleDesc);
                    }
                    if (_tmpBase.cid == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpBase.cid);
                    }
                    if (_tmpBase.styleName == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpBase.styleName);
                    }
                    stmt.bindLong(14, _tmpBase.type);
                } else {
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                }
            }
        };
        this.__deletionAdapterOfCalendarAppWidget = new EntityDeletionOrUpdateAdapter<CalendarAppWidget>(__db) {
            @Override
            public String createQuery() {
                // With a null id the statement becomes id = NULL, which in SQL is never true, so
                // nothing is deleted.
                return "DELETE FROM `tab_calendar_app_widget` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalendarAppWidget value) {
                // Binds the same null-or-string id as the insert adapter so lookup by id stays
                // consistent.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        this.__updateAdapterOfCalendarAppWidget = new EntityDeletionOrUpdateAdapter<CalendarAppWidget>(__db) {
            @Override
            public String createQuery() {
                // Fifteen placeholders: 1 to 14 carry the new values and 15 the key; both the SET
                // id and the WHERE id come from value.id, so an update can never move a row to
                // another id. OR ABORT makes a constraint violation throw, which skips
                // setTransactionSuccessful and rolls the batch back.
                return "UPDATE OR ABORT `tab_calendar_app_widget` SET `id` = ?,`background_img_path` = ?,`font_name` = ?,`font_path` = ?,`text_color` = ?,`content_img_path` = ?,`app_widget_id` = ?,`create_time` = ?,`is_vip` = ?,`size` = ?,`style_desc` = ?,`cid` = ?,`style_name` = ?,`type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CalendarAppWidget value) {
                // Positions 1 to 14 are bound exactly as in the insert adapter; only position 15
                // differs.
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
                final BaseTypedAppWidget _tmpBase = value.getBase();
                // A null base blanks columns 7 to 14 of the existing row, matching what an insert
                // of the same entity would store.
                if (_tmpBase != null) {
                    stmt.bindLong(7, _tmpBase.appWidgetId);
                    stmt.bindLong(8, _tmpBase.getCreateTime());
                    stmt.bindLong(9, _tmpBase.isVip);
                    stmt.bindLong(10, _tmpBase.size);
                    if (_tmpBase.styleDesc == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _tmpBase.styleDesc);
                    }
                    if (_tmpBase.cid == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpBase.cid);
                    }
                    if (_tmpBase.styleName == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpBase.styleName);
                    }
                    stmt.bindLong(14, _tmpBase.type);
                } else {
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                }
                // Position 15 is the WHERE key; a null id matches no row, so the update silently
                // changes nothing.
                if (value.id == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.id);
                }
            }
        };
        this.__preparedStmtOfDeleteCalendarById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on app_widget_id, not the primary key, so every row carrying that widget
                // id is removed in one call.
                final String _query = "delete from tab_calendar_app_widget where app_widget_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertCalendars(final CalendarAppWidget[] calendars) {
        // Fails fast if this blocking call is made inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts the entities one by one on the same statement; if any insert throws,
            // setTransactionSuccessful is never reached and endTransaction rolls back the rows
            // already written in this call.
            __insertionAdapterOfCalendarAppWidget.insert(calendars);
            // Marks the transaction to commit; only after this call does endTransaction keep the
            // changes.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, committing or rolling back and always closing the
            // transaction.
            __db.endTransaction();
        }
    }

    @Override
    public void insertCalendar(final CalendarAppWidget... calendarAppWidget) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCalendarAppWidget.insert(calendarAppWidget);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCalendar(final CalendarAppWidget[] calendars) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple returns the affected-row count, which is dropped here; entities whose
            // id matches no row are skipped without error.
            __deletionAdapterOfCalendarAppWidget.handleMultiple(calendars);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCalendars(final CalendarAppWidget[] calendars) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All updates share one transaction, so an aborted update undoes the earlier ones from
            // the same array.
            __updateAdapterOfCalendarAppWidget.handleMultiple(calendars);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCalendar(final CalendarAppWidget... calendarAppWidget) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Varargs form of updateCalendars with the same all-or-nothing behaviour.
            __updateAdapterOfCalendarAppWidget.handleMultiple(calendarAppWidget);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCalendarById(final long appWidgetId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins; release in the
        // finally block returns it even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCalendarById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, appWidgetId);
        __db.beginTransaction();
        try {
            // Returns the deleted-row count, which is ignored; zero matches is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteCalendarById.release(_stmt);
        }
    }

    @Override
    public List<CalendarAppWidget> getAllCalendarList() {
        // No ORDER BY, so the list follows whatever order SQLite scans the table in.
        final String _sql = "select * from tab_calendar_app_widget";
        // Takes a statement from Room's pool with zero arguments; it is released in the finally
        // block so it can be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first and null means no cancellation
        // signal, so the cursor must stay open until all rows are read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are located by name because the query is select *, so the table's physical
            // column order does not matter; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBackgroundImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_img_path");
            final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
            final int _cursorIndexOfFontPath = CursorUtil.getColumnIndexOrThrow(_cursor, "font_path");
            final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
            final int _cursorIndexOfContentImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_img_path");
            final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfStyleDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "style_desc");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // getCount is only a capacity hint; an empty table yields an empty list, never null.
            final List<CalendarAppWidget> _result = new ArrayList<CalendarAppWidget>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CalendarAppWidget _item;
                final BaseTypedAppWidget _tmpBase;
                // The base is dropped only when all eight embedded columns are NULL; for example a
                // row with app_widget_id 7 and the other seven NULL still gets a base object with
                // appWidgetId 7.
                if (_cursor.isNull(_cursorIndexOfAppWidgetId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfStyleDesc) && _cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfStyleName) && _cursor.isNull(_cursorIndexOfType)) {
                    _tmpBase = null;
                } else {
                    _tmpBase = new BaseTypedAppWidget();
                    // When the base exists, numeric fields take the cursor's value even for a NULL
                    // cell, while string fields stay null.
                    _tmpBase.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
                    _tmpBase.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                    _tmpBase.isVip = _cursor.getInt(_cursorIndexOfIsVip);
                    _tmpBase.size = _cursor.getInt(_cursorIndexOfSize);
                    _tmpBase.styleDesc = _cursor.getString(_cursorIndexOfStyleDesc);
                    _tmpBase.cid = _cursor.getString(_cursorIndexOfCid);
                    _tmpBase.styleName = _cursor.getString(_cursorIndexOfStyleName);
                    _tmpBase.type = _cursor.getInt(_cursorIndexOfType);
                }
                _item = new CalendarAppWidget();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.backgroundImgPath = _cursor.getString(_cursorIndexOfBackgroundImgPath);
                _item.fontName = _cursor.getString(_cursorIndexOfFontName);
                _item.fontPath = _cursor.getString(_cursorIndexOfFontPath);
                // textColor is checked for NULL first so it becomes a null Integer instead of a
                // number.
                if (_cursor.isNull(_cursorIndexOfTextColor)) {
                    _item.textColor = null;
                } else {
                    _item.textColor = _cursor.getInt(_cursorIndexOfTextColor);
                }
                _item.contentImgPath = _cursor.getString(_cursorIndexOfContentImgPath);
                // The base, possibly null, is attached after all flat fields are set.
                _item.setBase(_tmpBase);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled statement is released, on both the normal and
            // the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CalendarAppWidget getAllCalendarById(final String id) {
        // Looks up the row by its id column and maps at most one row.
        final String _sql = "select * from tab_calendar_app_widget where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL; since id = NULL is never true, the method then returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBackgroundImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "background_img_path");
            final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
            final int _cursorIndexOfFontPath = CursorUtil.getColumnIndexOrThrow(_cursor, "font_path");
            final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
            final int _cursorIndexOfContentImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "content_img_path");
            final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfStyleDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "style_desc");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final CalendarAppWidget _result;
            // Only the first row is mapped; any further rows are ignored.
            if(_cursor.moveToFirst()) {
                final BaseTypedAppWidget _tmpBase;
                if (_cursor.isNull(_cursorIndexOfAppWidgetId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfStyleDesc) && _cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfStyleName) && _cursor.isNull(_cursorIndexOfType)) {
                    _tmpBase = null;
                } else {
                    _tmpBase = new BaseTypedAppWidget();
                    _tmpBase.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
                    _tmpBase.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                    _tmpBase.isVip = _cursor.getInt(_cursorIndexOfIsVip);
                    _tmpBase.size = _cursor.getInt(_cursorIndexOfSize);
                    _tmpBase.styleDesc = _cursor.getString(_cursorIndexOfStyleDesc);
                    _tmpBase.cid = _cursor.getString(_cursorIndexOfCid);
                    _tmpBase.styleName = _cursor.getString(_cursorIndexOfStyleName);
                    _tmpBase.type = _cursor.getInt(_cursorIndexOfType);
                }
                _result = new CalendarAppWidget();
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
                _result.setBase(_tmpBase);
            } else {
                // No matching row gives null, so callers must check the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CalendarAppWidget getCalendarByWidgetId(final long appWidgetId) {
        // Nothing here makes app_widget_id unique, so if several rows share it the first row
        // returned without ORDER BY is the one mapped.
        final String _sql = "select * from tab_calendar_app_widget where app_widget_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The widget id is bound as a long, matching how bind stores appWidgetId.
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
            final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfStyleDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "style_desc");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final CalendarAppWidget _result;
            if(_cursor.moveToFirst()) {
                final BaseTypedAppWidget _tmpBase;
                if (_cursor.isNull(_cursorIndexOfAppWidgetId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfStyleDesc) && _cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfStyleName) && _cursor.isNull(_cursorIndexOfType)) {
                    _tmpBase = null;
                } else {
                    _tmpBase = new BaseTypedAppWidget();
                    _tmpBase.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
                    _tmpBase.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                    _tmpBase.isVip = _cursor.getInt(_cursorIndexOfIsVip);
                    _tmpBase.size = _cursor.getInt(_cursorIndexOfSize);
                    _tmpBase.styleDesc = _cursor.getString(_cursorIndexOfStyleDesc);
                    _tmpBase.cid = _cursor.getString(_cursorIndexOfCid);
                    _tmpBase.styleName = _cursor.getString(_cursorIndexOfStyleName);
                    _tmpBase.type = _cursor.getInt(_cursorIndexOfType);
                }
                _result = new CalendarAppWidget();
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
                _result.setBase(_tmpBase);
            } else {
                // Null when no widget with that id is stored.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CalendarAppWidget> getAllCalendarBySize(final int size) {
        // Exact match on size with the newest create_time first; in SQLite rows with NULL
        // create_time sort last in descending order.
        final String _sql = "select * from tab_calendar_app_widget where size = ? order by create_time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int size is widened to long for binding, matching the bindLong used when the entity
        // is written.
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
            final int _cursorIndexOfAppWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_widget_id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfStyleDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "style_desc");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfStyleName = CursorUtil.getColumnIndexOrThrow(_cursor, "style_name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Sized from the cursor count; when no row has this size the method returns an empty
            // list.
            final List<CalendarAppWidget> _result = new ArrayList<CalendarAppWidget>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CalendarAppWidget _item;
                final BaseTypedAppWidget _tmpBase;
                // Same all-eight-NULL rule as the other reads, so a widget stored without a base
                // comes back without one.
                if (_cursor.isNull(_cursorIndexOfAppWidgetId) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfIsVip) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfStyleDesc) && _cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfStyleName) && _cursor.isNull(_cursorIndexOfType)) {
                    _tmpBase = null;
                } else {
                    _tmpBase = new BaseTypedAppWidget();
                    _tmpBase.appWidgetId = _cursor.getLong(_cursorIndexOfAppWidgetId);
                    _tmpBase.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                    _tmpBase.isVip = _cursor.getInt(_cursorIndexOfIsVip);
                    _tmpBase.size = _cursor.getInt(_cursorIndexOfSize);
                    _tmpBase.styleDesc = _cursor.getString(_cursorIndexOfStyleDesc);
                    _tmpBase.cid = _cursor.getString(_cursorIndexOfCid);
                    _tmpBase.styleName = _cursor.getString(_cursorIndexOfStyleName);
                    _tmpBase.type = _cursor.getInt(_cursorIndexOfType);
                }
                _item = new CalendarAppWidget();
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
                // Each row becomes a fresh CalendarAppWidget; nothing is cached between calls.
                _item.setBase(_tmpBase);
                _result.add(_item);
            }
            // The list keeps the query's create_time ordering because rows are appended in cursor
            // order.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
