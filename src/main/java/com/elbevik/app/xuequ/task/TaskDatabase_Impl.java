/*
 * Room's implementation of TaskDatabase (what androidx.room:room-compiler 2.3.0 generates for it):
 * creates and validates the course_ware, homework and task_details tables and hands out one
 * instance of each DAO.
 */
package com.elbevik.app.xuequ.task;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.elbevik.app.xuequ.task.dao.CoursewareDao;
import com.elbevik.app.xuequ.task.dao.CoursewareDao_Impl;
import com.elbevik.app.xuequ.task.dao.HomeworkDao;
import com.elbevik.app.xuequ.task.dao.HomeworkDao_Impl;
import com.elbevik.app.xuequ.task.dao.TaskDetailsDao;
import com.elbevik.app.xuequ.task.dao.TaskDetailsDao_Impl;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Silences unchecked and deprecation warnings for the whole class; it adds no behavior.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDatabase_Impl extends TaskDatabase {
  // Lazily built DAO. It is volatile so that a thread reading it outside the lock below sees a
  // fully built instance once another thread has published it.
  private volatile CoursewareDao _coursewareDao;

  private volatile HomeworkDao _homeworkDao;

  private volatile TaskDetailsDao _taskDetailsDao;

  // Room calls this when the database is built. It wraps the delegate below in a RoomOpenHelper
  // callback and builds the platform helper from the configuration's factory, so the file opens
  // only when the helper is first used.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's int is the schema version that RoomOpenHelper compares with the stored one to
    // choose create, migrate or, when allowed, drop and recreate. Of the two hashes passed last,
    // the first is the one createAllTables stores. On open the helper throws if the stored hash
    // matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20180509) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets a rerun on an existing file pass. Names, types and NOT NULL flags
        // must match onValidateSchema exactly or opening fails. pk_id is a nullable INTEGER
        // PRIMARY KEY, which SQLite treats as the rowid, so a row inserted with a null pk_id gets
        // the next free id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_ware` (`pk_id` INTEGER, `_id` TEXT, `title` TEXT, `pics` TEXT, `contents` TEXT, `file_path` TEXT, `oclass_name` TEXT, `type_id` INTEGER NOT NULL, `key1` INTEGER NOT NULL, `fen_lei` TEXT, `key2` TEXT, `content` TEXT, `user_bd` INTEGER NOT NULL, `bd_url` TEXT, `share_url` TEXT, `user_id` TEXT, PRIMARY KEY(`pk_id`))");
        // homework keys on _id itself as a NOT NULL primary key, so inserting a row whose _id
        // already exists conflicts instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homework` (`_id` INTEGER NOT NULL, `activity_id` INTEGER NOT NULL, `user_dj` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `user_id` TEXT, `user_name` TEXT, `user_avatar` TEXT, `content` TEXT, `attachment_type` TEXT, `do_date` TEXT, `has_zan` INTEGER NOT NULL, `zan_number` INTEGER NOT NULL, `attachment` TEXT, `video_img_url` TEXT, `share_url` TEXT, PRIMARY KEY(`_id`))");
        // task_details has its own pk_id beside the NOT NULL _id. With no unique index on _id, two
        // rows may hold the same _id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_details` (`pk_id` INTEGER, `_id` INTEGER NOT NULL, `img_url` TEXT, `title` TEXT, `description` TEXT, `content` TEXT, `promoter_id` TEXT, `promoter_name` TEXT, `avatar` TEXT, `school_code` TEXT, `accept_grade` TEXT, `accept_class` TEXT, `attachment_name` TEXT, `type` INTEGER NOT NULL, `attachment_type` TEXT, `score` INTEGER NOT NULL, `create_date` TEXT, `start_date` TEXT, `end_date` TEXT, `status` INTEGER NOT NULL, `complete_num` INTEGER NOT NULL, `do_status` INTEGER NOT NULL, `user_id` TEXT, `class_id` TEXT, `type_id` INTEGER NOT NULL, PRIMARY KEY(`pk_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under that key, so recreating the tables overwrites
        // the stored hash instead of adding another row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '553ec96381487b4720c0d9b731363f00')");
      }

      // Used for destructive migration: drops the three tables and then tells each registered
      // callback through onDestructiveMigration. RoomOpenHelper then calls createAllTables again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `course_ware`");
        _db.execSQL("DROP TABLE IF EXISTS `homework`");
        _db.execSQL("DROP TABLE IF EXISTS `task_details`");
        // Guards the case where no callbacks list was given; onCreate and onOpen repeat the same
        // guard.
        if (mCallbacks != null) {
          // Size is read once, and callbacks run in the order they were registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, forwarding to each callback's onCreate.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after any create or migration. Storing mDatabase and starting the
      // invalidation tracker come before the callbacks, so a callback that queries or observes the
      // tables finds them ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Prepares the tracker on this connection so that later writes to the tracked tables can
        // be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes full-text-search sync triggers. This schema declares no FTS
      // tables, so none are expected.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration, since no FTS tables or views exist in this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table's expected shape with what the file really holds. The first mismatch
      // returns an invalid result whose message shows expected and found, and Room then throws
      // instead of opening.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCourseWare = new HashMap<String, TableInfo.Column>(16);
        // Column arguments are name, SQL type, not-null, position in the primary key (1 for the
        // key column, 0 for the rest), no default value, and the source marker. The not-null flags
        // mirror the NOT NULL keywords in createAllTables.
        _columnsCourseWare.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("_id", new TableInfo.Column("_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("pics", new TableInfo.Column("pics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("oclass_name", new TableInfo.Column("oclass_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type_id, key1 and user_bd are the only NOT NULL columns of course_ware, as in
        // createAllTables.
        _columnsCourseWare.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("key1", new TableInfo.Column("key1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("fen_lei", new TableInfo.Column("fen_lei", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("key2", new TableInfo.Column("key2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("user_bd", new TableInfo.Column("user_bd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("bd_url", new TableInfo.Column("bd_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseWare.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added to the file by other means
        // would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseWare = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseWare = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseWare = new TableInfo("course_ware", _columnsCourseWare, _foreignKeysCourseWare, _indicesCourseWare);
        // Reads the live table's columns, keys and indices from SQLite for the comparison.
        final TableInfo _existingCourseWare = TableInfo.read(_db, "course_ware");
        // TableInfo equality compares name, columns, foreign keys and indices. Map order does not
        // matter, because columns are matched by name.
        if (! _infoCourseWare.equals(_existingCourseWare)) {
          return new RoomOpenHelper.ValidationResult(false, "course_ware(com.elbevik.app.xuequ.task.model.Courseware).\n"
                  + " Expected:\n" + _infoCourseWare + "\n"
                  + " Found:\n" + _existingCourseWare);
        }
        // Same check for homework: 15 columns, with _id as the NOT NULL primary key.
        final HashMap<String, TableInfo.Column> _columnsHomework = new HashMap<String, TableInfo.Column>(15);
        _columnsHomework.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("activity_id", new TableInfo.Column("activity_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("user_dj", new TableInfo.Column("user_dj", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("vip", new TableInfo.Column("vip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("user_avatar", new TableInfo.Column("user_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("do_date", new TableInfo.Column("do_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("has_zan", new TableInfo.Column("has_zan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("zan_number", new TableInfo.Column("zan_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("video_img_url", new TableInfo.Column("video_img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomework.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomework = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomework = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomework = new TableInfo("homework", _columnsHomework, _foreignKeysHomework, _indicesHomework);
        final TableInfo _existingHomework = TableInfo.read(_db, "homework");
        if (! _infoHomework.equals(_existingHomework)) {
          return new RoomOpenHelper.ValidationResult(false, "homework(com.elbevik.app.xuequ.task.model.Homework).\n"
                  + " Expected:\n" + _infoHomework + "\n"
                  + " Found:\n" + _existingHomework);
        }
        // task_details has 25 columns. pk_id is the key and may be null, while _id is NOT NULL but
        // not a key.
        final HashMap<String, TableInfo.Column> _columnsTaskDetails = new HashMap<String, TableInfo.Column>(25);
        _columnsTaskDetails.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("promoter_id", new TableInfo.Column("promoter_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("promoter_name", new TableInfo.Column("promoter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("accept_grade", new TableInfo.Column("accept_grade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("accept_class", new TableInfo.Column("accept_class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("attachment_name", new TableInfo.Column("attachment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("create_date", new TableInfo.Column("create_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("complete_num", new TableInfo.Column("complete_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("do_status", new TableInfo.Column("do_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("class_id", new TableInfo.Column("class_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetails.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskDetails = new TableInfo("task_details", _columnsTaskDetails, _foreignKeysTaskDetails, _indicesTaskDetails);
        final TableInfo _existingTaskDetails = TableInfo.read(_db, "task_details");
        if (! _infoTaskDetails.equals(_existingTaskDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "task_details(com.elbevik.app.xuequ.task.model.TaskDetails).\n"
                  + " Expected:\n" + _infoTaskDetails + "\n"
                  + " Found:\n" + _existingTaskDetails);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "553ec96381487b4720c0d9b731363f00", "05509d4c9c1c77dd654df3a72d71399c");
    // The file name comes from the configuration. A null name, which Room uses for in-memory
    // databases, keeps the data in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is built through the configured factory, so another SQLite backend can be plugged
    // in without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the three tables whose writes can notify observers. The empty maps mean there are no FTS
  // shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "course_ware","homework","task_details");
  }

  // Empties all three tables in one transaction, then checkpoints the write-ahead log and vacuums
  // to give freed space back.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `course_ware`");
      _db.execSQL("DELETE FROM `homework`");
      _db.execSQL("DELETE FROM `task_details`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws, rolling back unless setTransactionSuccessful was reached.
      super.endTransaction();
      // A full checkpoint copies the log into the main file, so VACUUM then sees the deletions.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }


  // Double-checked locking. The unlocked read is the fast path once the DAO exists, and the second
  // check inside the lock stops two threads from each building one. Each DAO gets this database,
  // so its queries go through the same helper.
  @Override
  public CoursewareDao coursewareDao() {
    if (_coursewareDao != null) {
      return _coursewareDao;
    } else {
      synchronized(this) {
        if(_coursewareDao == null) {
          _coursewareDao = new CoursewareDao_Impl(this);
        }
        return _coursewareDao;
      }
    }
  }

  @Override
  public HomeworkDao homeworkDao() {
    if (_homeworkDao != null) {
      return _homeworkDao;
    } else {
      synchronized(this) {
        if(_homeworkDao == null) {
          _homeworkDao = new HomeworkDao_Impl(this);
        }
        return _homeworkDao;
      }
    }
  }

  @Override
  public TaskDetailsDao taskDetailsDao() {
    if (_taskDetailsDao != null) {
      return _taskDetailsDao;
    } else {
      synchronized(this) {
        if(_taskDetailsDao == null) {
          _taskDetailsDao = new TaskDetailsDao_Impl(this);
        }
        return _taskDetailsDao;
      }
    }
  }
}
