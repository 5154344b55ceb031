/*
 * Defines the SQLite schema and access points for an app-widget database built on Room.
 * createOpenHelper gives Room a delegate that can create, drop and validate seven widget tables at
 * schema version 1. It also forwards lifecycle events to registered callbacks, and on open it
 * stores the connection and starts change tracking. The same seven table names appear in the
 * CREATE and DROP statements, the validation blocks, the invalidation tracker and clearAllTables,
 * so a renamed or added table has to be changed in each place. Each DAO accessor builds its
 * implementation once, on first call, and locks on this database object while doing so.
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

import com.norbelia.wallpaper.database.dao.AlbumAppWidgetDao;
import com.norbelia.wallpaper.database.dao.AlbumAppWidgetDao_Impl;
import com.norbelia.wallpaper.database.dao.AlbumAppWidgetImageDao;
import com.norbelia.wallpaper.database.dao.AlbumAppWidgetImageDao_Impl;
import com.norbelia.wallpaper.database.dao.AppWidgetDao;
import com.norbelia.wallpaper.database.dao.AppWidgetDao_Impl;
import com.norbelia.wallpaper.database.dao.CalendarAppWidgetDao;
import com.norbelia.wallpaper.database.dao.CalendarAppWidgetDao_Impl;
import com.norbelia.wallpaper.database.dao.ChronometerAppWidgetDao;
import com.norbelia.wallpaper.database.dao.ChronometerAppWidgetDao_Impl;
import com.norbelia.wallpaper.database.dao.TodoListAppWidgetDao;
import com.norbelia.wallpaper.database.dao.TodoListAppWidgetDao_Impl;
import com.norbelia.wallpaper.database.dao.TodoListItemWidgetDao;
import com.norbelia.wallpaper.database.dao.TodoListItemWidgetDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * AppwidgetDb_Impl 是 AppwidgetDb 的实现类，用于管理应用中的 Widget 数据库。
 * 该类继承自 AppwidgetDb 类，负责数据库的创建、版本控制和表结构的定义。
 */
public final class AppwidgetDb_Impl extends AppwidgetDb {
  /**
   * 私有成员变量，用于管理不同类型的数据库操作接口（DAO）。
   * 每个 DAO 负责对应表的增删改查操作。
   *
   * 这些 DAO 实例初始为 null，通过特定方法进行初始化，以确保只存在一个实例。
   */
  private volatile AppWidgetDao _appWidgetDao;

  /**
   * Cached album-widget DAO, null until albumAppWidgetDao first runs; volatile so that a thread
   * taking the unlocked fast path sees a fully built instance that another thread published.
   */
  private volatile AlbumAppWidgetDao _albumAppWidgetDao;

  /**
   * Cached DAO for album images, set lazily by albumAppWidgetImageDao under the same
   * double-checked pattern as the other DAO fields.
   */
  private volatile AlbumAppWidgetImageDao _albumAppWidgetImageDao;

  /**
   * Cached chronometer-widget DAO, null until chronometerAppWidgetDao first runs and then reused
   * for the life of this database object.
   */
  private volatile ChronometerAppWidgetDao _chronometerAppWidgetDao;

  /**
   * Cached calendar-widget DAO, filled on the first calendarAppWidgetDao call and read without
   * locking afterwards.
   */
  private volatile CalendarAppWidgetDao _calendarAppWidgetDao;

  private volatile TodoListAppWidgetDao _todoListAppWidgetDao;

  private volatile TodoListItemWidgetDao _todoListItemWidgetDao;

  /**
   * 创建 SupportSQLiteOpenHelper 实例，用于打开数据库。
   *
   * @param config 数据库配置对象，包含上下文、名称等信息。
   * @return SupportSQLiteOpenHelper 的实例。
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 创建一个 RoomOpenHelper，以处理数据库的创建和版本管理
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      /**
       * 创建所有数据库表
       * @param db SupportSQLiteDatabase 实例
       */
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // 创建多个表格
        db.execSQL("CREATE TABLE IF NOT EXISTS `tab_app_widget_in_use` (`id` TEXT NOT NULL, `app_widget_id` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Album widget table with 17 columns, of which only id, current_img_index and
        // interval_duration are NOT NULL. This definition must match the 17-entry map checked in
        // onValidateSchema, or opening the database fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tab_album_app_widget` (`id` TEXT NOT NULL, `background_img_path` TEXT, `font_name` TEXT, `font_path` TEXT, `text_color` INTEGER, `border_path` TEXT, `current_img_index` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `content_img_path` TEXT, `app_widget_id` INTEGER, `create_time` INTEGER, `is_vip` INTEGER, `size` INTEGER, `style_desc` TEXT, `cid` TEXT, `style_name` TEXT, `type` INTEGER, PRIMARY KEY(`id`))");
        // Image rows point to an album widget through album_widget_id, which is a plain NOT NULL
        // integer with no FOREIGN KEY clause. Removing an album row therefore leaves its images in
        // place unless DAO code deletes them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tab_album_app_widget_image` (`album_widget_id` INTEGER NOT NULL, `create_time` INTEGER, `id` TEXT NOT NULL, `image_path` TEXT, `image_uri` TEXT, PRIMARY KEY(`id`))");
        // Chronometer table: 16 columns, where trigger_time is the only NOT NULL column besides
        // the text primary key id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tab_chronometer_app_widget` (`id` TEXT NOT NULL, `background_img_path` TEXT, `font_name` TEXT, `font_path` TEXT, `text_color` INTEGER, `trigger_time` INTEGER NOT NULL, `content_img_path` TEXT, `title` TEXT, `app_widget_id` INTEGER, `create_time` INTEGER, `is_vip` INTEGER, `size` INTEGER, `style_desc` TEXT, `cid` TEXT, `style_name` TEXT, `type` INTEGER, PRIMARY KEY(`id`))");
        // Calendar table: the shared style columns with no extra fields, 14 columns in all.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tab_calendar_app_widget` (`id` TEXT NOT NULL, `background_img_path` TEXT, `font_name` TEXT, `font_path` TEXT, `text_color` INTEGER, `content_img_path` TEXT, `app_widget_id` INTEGER, `create_time` INTEGER, `is_vip` INTEGER, `size` INTEGER, `style_desc` TEXT, `cid` TEXT, `style_name` TEXT, `type` INTEGER, PRIMARY KEY(`id`))");
        // To-do widget table: the calendar layout plus a nullable title column, 15 columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tab_todolist_app_widget` (`id` TEXT NOT NULL, `background_img_path` TEXT, `font_name` TEXT, `font_path` TEXT, `text_color` INTEGER, `content_img_path` TEXT, `title` TEXT, `app_widget_id` INTEGER, `create_time` INTEGER, `is_vip` INTEGER, `size` INTEGER, `style_desc` TEXT, `cid` TEXT, `style_name` TEXT, `type` INTEGER, PRIMARY KEY(`id`))");
        // The table name has a double underscore after tab. Every other reference in this class
        // uses the same spelling, so a change has to be made everywhere. Four of the six columns
        // are NOT NULL, and item_text is the only nullable one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tab__todolist_widget_item` (`is_checked` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `id` TEXT NOT NULL, `item_text` TEXT, `sort_id` INTEGER NOT NULL, `app_widget_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table has one row, which Room uses to record the identity hash of the schema
        // that created the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes row 42 with the identity hash. This string equals the first hash passed to
        // RoomOpenHelper below, so Room can tell whether the file was built from this schema.
        // INSERT OR REPLACE overwrites an existing row instead of failing on the primary key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58b8ee85de8c1c2aac2d5cde204fd227')");
      }

      /**
       * 删除所有数据库表
       * @param db SupportSQLiteDatabase 实例
       */
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // 删除所有表格
        db.execSQL("DROP TABLE IF EXISTS `tab_app_widget_in_use`");
        // IF EXISTS lets a partly created database be dropped without an error. room_master_table
        // is not dropped here.
        db.execSQL("DROP TABLE IF EXISTS `tab_album_app_widget`");
        db.execSQL("DROP TABLE IF EXISTS `tab_album_app_widget_image`");
        db.execSQL("DROP TABLE IF EXISTS `tab_chronometer_app_widget`");
        db.execSQL("DROP TABLE IF EXISTS `tab_calendar_app_widget`");
        db.execSQL("DROP TABLE IF EXISTS `tab_todolist_app_widget`");
        db.execSQL("DROP TABLE IF EXISTS `tab__todolist_widget_item`");
        // mCallbacks can be null when no callbacks were registered. Each callback is told about
        // the destructive migration after all seven tables are gone, so it sees the empty schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      /**
       * 数据库创建回调
       * @param db SupportSQLiteDatabase 实例
       */
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after the tables exist, so a registered onCreate callback can insert seed rows into
        // them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      /**
       * 数据库打开回调
       * @param db SupportSQLiteDatabase 实例
       */
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The base class's mDatabase is set before the tracker starts and before the callbacks
        // run, so code they trigger works on this open connection.
        mDatabase = db;
        // Sets up change tracking on this connection. Without it, observers of the seven tables
        // would receive no invalidation events for writes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      /**
       * 数据库预迁移回调
       * @param db SupportSQLiteDatabase 实例
       */
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears FTS synchronisation triggers before any migration step runs, so old triggers do
        // not fire against tables being rebuilt.
        DBUtil.dropFtsSyncTriggers(db);
      }

      /**
       * 数据库后迁移回调
       * @param db SupportSQLiteDatabase 实例
       */
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /**
       * 验证数据库模式的结果
       * @param db SupportSQLiteDatabase 实例
       * @return 验证结果 ValidationResult 对象
       */
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
              @NonNull final SupportSQLiteDatabase db) {
        // 定义每个表格的列信息
        final HashMap<String, TableInfo.Column> _columnsTabAppWidgetInUse = new HashMap<String, TableInfo.Column>(5);
        // 添加各列的信息
        _columnsTabAppWidgetInUse.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // A Column takes the name, SQL type, not-null flag, position in the primary key and
        // default value. The id column above uses position 1 and every other column uses 0. All
        // five columns in this table are NOT NULL, as in the CREATE statement.
        _columnsTabAppWidgetInUse.put("app_widget_id", new TableInfo.Column("app_widget_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAppWidgetInUse.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAppWidgetInUse.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAppWidgetInUse.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the live table must have none. An index added to
        // the file without adding it here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabAppWidgetInUse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabAppWidgetInUse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTabAppWidgetInUse = new TableInfo("tab_app_widget_in_use", _columnsTabAppWidgetInUse, _foreignKeysTabAppWidgetInUse, _indicesTabAppWidgetInUse);
        // TableInfo.read loads the actual columns, keys and indices from the open database file,
        // to be compared with the expected description just built.
        final TableInfo _existingTabAppWidgetInUse = TableInfo.read(db, "tab_app_widget_in_use");
        // If any column, type, nullability, key position, foreign key or index differs, validation
        // stops at this table and returns failure. Tables later in this method are then not
        // checked.
        if (!_infoTabAppWidgetInUse.equals(_existingTabAppWidgetInUse)) {
          // The failure message gives the table name, its entity class, and the expected and found
          // descriptions, so a mismatch can be read straight from the error.
          return new RoomOpenHelper.ValidationResult(false, "tab_app_widget_in_use(com.norbelia.wallpaper.database.entity.AppWidgetInUse).\n"
                  + " Expected:\n" + _infoTabAppWidgetInUse + "\n"
                  + " Found:\n" + _existingTabAppWidgetInUse);
        }

        // 表格的其他定义与验证逻辑参照上面
        final HashMap<String, TableInfo.Column> _columnsTabAlbumAppWidget = new HashMap<String, TableInfo.Column>(17);
        // The album table expects 17 columns, matching the map's initial capacity and the CREATE
        // statement. Put order does not matter, because the comparison uses the map's contents.
        _columnsTabAlbumAppWidget.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("background_img_path", new TableInfo.Column("background_img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("font_name", new TableInfo.Column("font_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("font_path", new TableInfo.Column("font_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("text_color", new TableInfo.Column("text_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("border_path", new TableInfo.Column("border_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // current_img_index and interval_duration are NOT NULL here, as in the CREATE statement. A
        // nullable column in an existing file would fail this check.
        _columnsTabAlbumAppWidget.put("current_img_index", new TableInfo.Column("current_img_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("interval_duration", new TableInfo.Column("interval_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("content_img_path", new TableInfo.Column("content_img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("app_widget_id", new TableInfo.Column("app_widget_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("style_desc", new TableInfo.Column("style_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("style_name", new TableInfo.Column("style_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidget.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabAlbumAppWidget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabAlbumAppWidget = new HashSet<TableInfo.Index>(0);
        // Uses the same empty foreign-key and index expectations as the first table, then compares
        // the result against the live table read just after.
        final TableInfo _infoTabAlbumAppWidget = new TableInfo("tab_album_app_widget", _columnsTabAlbumAppWidget, _foreignKeysTabAlbumAppWidget, _indicesTabAlbumAppWidget);
        final TableInfo _existingTabAlbumAppWidget = TableInfo.read(db, "tab_album_app_widget");
        if (!_infoTabAlbumAppWidget.equals(_existingTabAlbumAppWidget)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_album_app_widget(com.norbelia.wallpaper.database.entity.AlbumAppWidget).\n"
                  + " Expected:\n" + _infoTabAlbumAppWidget + "\n"
                  + " Found:\n" + _existingTabAlbumAppWidget);
        }
        
        // 根据上文中的逻辑，对于 `tab_album_app_widget_image`, `tab_chronometer_app_widget` 等表也进行了验证操作。
        final HashMap<String, TableInfo.Column> _columnsTabAlbumAppWidgetImage = new HashMap<String, TableInfo.Column>(5);
        // album_widget_id is required here but is not part of the key. Only id has primary-key
        // position 1.
        _columnsTabAlbumAppWidgetImage.put("album_widget_id", new TableInfo.Column("album_widget_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidgetImage.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidgetImage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidgetImage.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabAlbumAppWidgetImage.put("image_uri", new TableInfo.Column("image_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabAlbumAppWidgetImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabAlbumAppWidgetImage = new HashSet<TableInfo.Index>(0);
        // The table name passed here and to TableInfo.read must match the CREATE statement
        // exactly, or the read returns a description that cannot match.
        final TableInfo _infoTabAlbumAppWidgetImage = new TableInfo("tab_album_app_widget_image", _columnsTabAlbumAppWidgetImage, _foreignKeysTabAlbumAppWidgetImage, _indicesTabAlbumAppWidgetImage);
        final TableInfo _existingTabAlbumAppWidgetImage = TableInfo.read(db, "tab_album_app_widget_image");
        if (!_infoTabAlbumAppWidgetImage.equals(_existingTabAlbumAppWidgetImage)) {
          // The message names the image entity class, so a failure here points to that table
          // alone.
          return new RoomOpenHelper.ValidationResult(false, "tab_album_app_widget_image(com.norbelia.wallpaper.database.entity.AlbumAppWidgetImage).\n"
                  + " Expected:\n" + _infoTabAlbumAppWidgetImage + "\n"
                  + " Found:\n" + _existingTabAlbumAppWidgetImage);
        }

        // The chronometer check expects 16 columns. trigger_time is flagged not-null, matching its
        // NOT NULL in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTabChronometerAppWidget = new HashMap<String, TableInfo.Column>(16);
        _columnsTabChronometerAppWidget.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("background_img_path", new TableInfo.Column("background_img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("font_name", new TableInfo.Column("font_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("font_path", new TableInfo.Column("font_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("text_color", new TableInfo.Column("text_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A NULL-allowing trigger_time in an existing file would fail validation here instead of
        // loading rows with a missing time.
        _columnsTabChronometerAppWidget.put("trigger_time", new TableInfo.Column("trigger_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("content_img_path", new TableInfo.Column("content_img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("app_widget_id", new TableInfo.Column("app_widget_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("style_desc", new TableInfo.Column("style_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("style_name", new TableInfo.Column("style_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabChronometerAppWidget.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabChronometerAppWidget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabChronometerAppWidget = new HashSet<TableInfo.Index>(0);
        // Builds the expected description with no foreign keys or indices, in the same way as the
        // earlier tables.
        final TableInfo _infoTabChronometerAppWidget = new TableInfo("tab_chronometer_app_widget", _columnsTabChronometerAppWidget, _foreignKeysTabChronometerAppWidget, _indicesTabChronometerAppWidget);
        final TableInfo _existingTabChronometerAppWidget = TableInfo.read(db, "tab_chronometer_app_widget");
        if (!_infoTabChronometerAppWidget.equals(_existingTabChronometerAppWidget)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_chronometer_app_widget(com.norbelia.wallpaper.database.entity.ChronometerAppWidget).\n"
                  + " Expected:\n" + _infoTabChronometerAppWidget + "\n"
                  + " Found:\n" + _existingTabChronometerAppWidget);
        }

        // The calendar check expects 14 columns, all nullable apart from the primary key id.
        final HashMap<String, TableInfo.Column> _columnsTabCalendarAppWidget = new HashMap<String, TableInfo.Column>(14);
        _columnsTabCalendarAppWidget.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("background_img_path", new TableInfo.Column("background_img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("font_name", new TableInfo.Column("font_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("font_path", new TableInfo.Column("font_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("text_color", new TableInfo.Column("text_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("content_img_path", new TableInfo.Column("content_img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("app_widget_id", new TableInfo.Column("app_widget_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("style_desc", new TableInfo.Column("style_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("style_name", new TableInfo.Column("style_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabCalendarAppWidget.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabCalendarAppWidget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabCalendarAppWidget = new HashSet<TableInfo.Index>(0);
        // The expected calendar description is compared with the live table below. Any extra
        // column left in an older file counts as a mismatch.
        final TableInfo _infoTabCalendarAppWidget = new TableInfo("tab_calendar_app_widget", _columnsTabCalendarAppWidget, _foreignKeysTabCalendarAppWidget, _indicesTabCalendarAppWidget);
        final TableInfo _existingTabCalendarAppWidget = TableInfo.read(db, "tab_calendar_app_widget");
        if (!_infoTabCalendarAppWidget.equals(_existingTabCalendarAppWidget)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_calendar_app_widget(com.norbelia.wallpaper.database.entity.CalendarAppWidget).\n"
                  + " Expected:\n" + _infoTabCalendarAppWidget + "\n"
                  + " Found:\n" + _existingTabCalendarAppWidget);
        }

        // The to-do widget check expects 15 columns: the calendar set plus title.
        final HashMap<String, TableInfo.Column> _columnsTabTodolistAppWidget = new HashMap<String, TableInfo.Column>(15);
        _columnsTabTodolistAppWidget.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("background_img_path", new TableInfo.Column("background_img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("font_name", new TableInfo.Column("font_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("font_path", new TableInfo.Column("font_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("text_color", new TableInfo.Column("text_color", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("content_img_path", new TableInfo.Column("content_img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // title is the one column this table has beyond the calendar table. It is nullable, as in
        // the CREATE statement.
        _columnsTabTodolistAppWidget.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("app_widget_id", new TableInfo.Column("app_widget_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("style_desc", new TableInfo.Column("style_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("style_name", new TableInfo.Column("style_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistAppWidget.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabTodolistAppWidget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabTodolistAppWidget = new HashSet<TableInfo.Index>(0);
        // Builds the expected to-do widget description with empty key and index sets.
        final TableInfo _infoTabTodolistAppWidget = new TableInfo("tab_todolist_app_widget", _columnsTabTodolistAppWidget, _foreignKeysTabTodolistAppWidget, _indicesTabTodolistAppWidget);
        final TableInfo _existingTabTodolistAppWidget = TableInfo.read(db, "tab_todolist_app_widget");
        if (!_infoTabTodolistAppWidget.equals(_existingTabTodolistAppWidget)) {
          return new RoomOpenHelper.ValidationResult(false, "tab_todolist_app_widget(com.norbelia.wallpaper.database.entity.TodoListAppWidget).\n"
                  + " Expected:\n" + _infoTabTodolistAppWidget + "\n"
                  + " Found:\n" + _existingTabTodolistAppWidget);
        }

        // The item check expects 6 columns. The name here keeps the double underscore, so it
        // matches both the CREATE statement and TableInfo.read below.
        final HashMap<String, TableInfo.Column> _columnsTabTodolistWidgetItem = new HashMap<String, TableInfo.Column>(6);
        _columnsTabTodolistWidgetItem.put("is_checked", new TableInfo.Column("is_checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistWidgetItem.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistWidgetItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistWidgetItem.put("item_text", new TableInfo.Column("item_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sort_id and app_widget_id are NOT NULL integers, and the id column below is the only
        // primary-key part.
        _columnsTabTodolistWidgetItem.put("sort_id", new TableInfo.Column("sort_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTabTodolistWidgetItem.put("app_widget_id", new TableInfo.Column("app_widget_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabTodolistWidgetItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabTodolistWidgetItem = new HashSet<TableInfo.Index>(0);
        // Builds the expected item description, which is the last of the seven checks.
        final TableInfo _infoTabTodolistWidgetItem = new TableInfo("tab__todolist_widget_item", _columnsTabTodolistWidgetItem, _foreignKeysTabTodolistWidgetItem, _indicesTabTodolistWidgetItem);
        final TableInfo _existingTabTodolistWidgetItem = TableInfo.read(db, "tab__todolist_widget_item");
        if (!_infoTabTodolistWidgetItem.equals(_existingTabTodolistWidgetItem)) {
          return new RoomOpenHelper.ValidationResult(false, "tab__todolist_widget_item(com.norbelia.wallpaper.database.entity.TodoListWidgetItem).\n"
                  + " Expected:\n" + _infoTabTodolistWidgetItem + "\n"
                  + " Found:\n" + _existingTabTodolistWidgetItem);
        }

        // Reached only when all seven tables match, which lets Room go on opening the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "58b8ee85de8c1c2aac2d5cde204fd227", "3217cdd81d28bfa963d844f93d0683c0");
    // Passes Room's context and database name, plus the callback built above, into the SQLite
    // helper configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in Room's configuration creates the helper. The helper is returned
    // without being opened here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * 创建并初始化 InvalidationTracker 实例，用于监控表或视图的变更。
   *
   * @return InvalidationTracker 的实例。
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // 创建用于监控表变更的 InvalidationTracker
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The empty shadow-table and view maps mean no FTS tables or views are declared. The tracker
    // watches only the seven table names listed.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // 返回 InvalidationTracker 实例，监控相应的表
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tab_app_widget_in_use","tab_album_app_widget","tab_album_app_widget_image","tab_chronometer_app_widget","tab_calendar_app_widget","tab_todolist_app_widget","tab__todolist_widget_item");
  }

  /**
   * 清除所有数据库表中的数据
   * 该方法会在事务中执行删除操作并提交事务。
   */
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, unless Room was configured to allow main-thread
    // queries, because the deletes and VACUUM below can block.
    super.assertNotMainThread();  // 确保不在主线程中执行
    // Getting the writable database may open the file first, which runs the create, validate and
    // open callbacks above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Groups the seven deletes into one transaction, so either all tables are emptied or none
      // are.
      super.beginTransaction();  // 开启事务
      // A DELETE without WHERE removes every row but keeps the table and its definition, so the
      // schema still passes validation afterwards.
      _db.execSQL("DELETE FROM `tab_app_widget_in_use`");
      _db.execSQL("DELETE FROM `tab_album_app_widget`");
      _db.execSQL("DELETE FROM `tab_album_app_widget_image`");
      _db.execSQL("DELETE FROM `tab_chronometer_app_widget`");
      _db.execSQL("DELETE FROM `tab_calendar_app_widget`");
      _db.execSQL("DELETE FROM `tab_todolist_app_widget`");
      _db.execSQL("DELETE FROM `tab__todolist_widget_item`");
      // Reached only if all seven deletes succeeded. If one throws, endTransaction rolls the whole
      // set back.
      super.setTransactionSuccessful();  // 事务成功
    } finally {
      // Runs in finally so the transaction is closed even when a DELETE throws. The checkpoint and
      // VACUUM below still run after a failure.
      super.endTransaction();  // 结束事务
      // A full write-ahead-log checkpoint moves logged pages into the main file before VACUUM
      // rebuilds it. The cursor is closed at once because its result is not read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction opened
      // by the caller is still active.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are returned to the file
        // system.
        _db.execSQL("VACUUM");  // 清理数据库空间
      }
    }
  }

  /**
   * 获取 AppWidgetDao 对象的实例。
   *
   * 该方法用于获取 AppWidgetDao 的单例实例。如果实例尚未创建，则会创建一个新的 AppWidgetDao_Impl 实例并返回。
   * 通过检查 _appWidgetDao 是否为 null 来确保只创建一次实例。
   *
   * @return AppWidgetDao — 返回管理小部件数据的 DAO 实例。
   */
  @Override
  public AppWidgetDao appWidgetDao() {
    // 如果 _appWidgetDao 已经创建，则直接返回
    if (_appWidgetDao != null) {
      // Fast path once the DAO exists: no lock is taken, relying on the field being volatile.
      return _appWidgetDao;
    } else {
      // Locks on this database object, the same monitor that every other DAO accessor here uses.
      synchronized(this) {  // 确保线程安全
        // 再次检查 _appWidgetDao 是否为空，防止多线程环境下重复创建实例
        if(_appWidgetDao == null) {
          // The DAO receives this database and runs its queries through it.
          _appWidgetDao = new AppWidgetDao_Impl(this);  // 创建 AppWidgetDao_Impl 实例
        }
        // Returns from inside the lock, so a caller that lost the race gets the instance the
        // winning thread built.
        return _appWidgetDao;  // 返回创建的实例
      }
    }
  }

  /**
   * 获取 AlbumAppWidgetDao 对象的实例。
   *
   * 该方法用于获取 AlbumAppWidgetDao 的单例实例。
   * 如果 _albumAppWidgetDao 尚未初始化，则创建一个新的 AlbumAppWidgetDao_Impl 实例。
   * 使用 synchronized 块确保在多线程环境下安全地创建和返回实例，
   * 避免重复创建多个实例。
   *
   * @return AlbumAppWidgetDao — 返回管理相册 Widget 数据的 DAO 实例。
   */
  @Override
  public AlbumAppWidgetDao albumAppWidgetDao() {
    // 如果 _albumAppWidgetDao 已经初始化，直接返回它
    if (_albumAppWidgetDao != null) {
      // Fast path once the album DAO has been built; no lock is needed.
      return _albumAppWidgetDao;
    } else {
      // 使用 synchronized 块确保线程安全
      synchronized(this) {
        // 如果 _albumAppWidgetDao 仍然为 null，则创建一个新的实例
        if(_albumAppWidgetDao == null) {
          // The second null check inside the lock means two threads racing past the first check
          // still build only one instance.
          _albumAppWidgetDao = new AlbumAppWidgetDao_Impl(this);
        }
        // 返回创建的 AlbumAppWidgetDao 实例
        return _albumAppWidgetDao;
      }
    }
  }

  /**
   * Double-checked lazy creation, as in the accessors above. The first read avoids locking once
   * the field is set, and the second read inside synchronized(this) builds exactly one image DAO.
   */
  @Override
  public AlbumAppWidgetImageDao albumAppWidgetImageDao() {
    if (_albumAppWidgetImageDao != null) {
      return _albumAppWidgetImageDao;
    } else {
      synchronized(this) {
        if(_albumAppWidgetImageDao == null) {
          _albumAppWidgetImageDao = new AlbumAppWidgetImageDao_Impl(this);
        }
        return _albumAppWidgetImageDao;
      }
    }
  }

  /**
   * Same lazy pattern for the chronometer DAO. The instance is built on first use and reused
   * afterwards.
   */
  @Override
  public ChronometerAppWidgetDao chronometerAppWidgetDao() {
    if (_chronometerAppWidgetDao != null) {
      return _chronometerAppWidgetDao;
    } else {
      synchronized(this) {
        if(_chronometerAppWidgetDao == null) {
          // The chronometer DAO is bound to this database, so it follows the same open connection
          // and invalidation tracker.
          _chronometerAppWidgetDao = new ChronometerAppWidgetDao_Impl(this);
        }
        return _chronometerAppWidgetDao;
      }
    }
  }

  /**
   * Same lazy pattern for the calendar DAO. Each accessor locks on this object, so concurrent
   * first calls to different DAOs take turns while building.
   */
  @Override
  public CalendarAppWidgetDao calendarAppWidgetDao() {
    if (_calendarAppWidgetDao != null) {
      return _calendarAppWidgetDao;
    } else {
      synchronized(this) {
        if(_calendarAppWidgetDao == null) {
          _calendarAppWidgetDao = new CalendarAppWidgetDao_Impl(this);
        }
        return _calendarAppWidgetDao;
      }
    }
  }

  /**
   * Same lazy pattern for the to-do widget DAO, guarded by the volatile field and a second check
   * inside the lock.
   */
  @Override
  public TodoListAppWidgetDao todoListAppWidgetDao() {
    if (_todoListAppWidgetDao != null) {
      return _todoListAppWidgetDao;
    } else {
      synchronized(this) {
        if(_todoListAppWidgetDao == null) {
          _todoListAppWidgetDao = new TodoListAppWidgetDao_Impl(this);
        }
        return _todoListAppWidgetDao;
      }
    }
  }

  /**
   * Same lazy pattern for the to-do item DAO, the last of the seven accessors.
   */
  @Override
  public TodoListItemWidgetDao todoListItemWidgetDao() {
    if (_todoListItemWidgetDao != null) {
      return _todoListItemWidgetDao;
    } else {
      synchronized(this) {
        if(_todoListItemWidgetDao == null) {
          // Built once with this database. Later calls return the cached field from the lock-free
          // path.
          _todoListItemWidgetDao = new TodoListItemWidgetDao_Impl(this);
        }
        return _todoListItemWidgetDao;
      }
    }
  }
}
