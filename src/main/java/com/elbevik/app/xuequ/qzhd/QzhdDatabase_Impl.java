/*
 * Implements QzhdDatabase on top of Room's open-helper machinery. createOpenHelper wires a
 * delegate that creates the child_activities table and a master table holding an identity hash,
 * drops tables on destructive migration, and on open checks the real table layout against the
 * expected columns. createInvalidationTracker registers child_activities for change tracking,
 * clearAllTables empties it, and childActivitiesDao lazily builds one DAO per database instance.
 */
package com.elbevik.app.xuequ.qzhd;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elbevik.app.xuequ.qzhd.dao.ChildActivitiesDao;
import com.elbevik.app.xuequ.qzhd.dao.ChildActivitiesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class QzhdDatabase_Impl extends QzhdDatabase {
  /**
   * volatile lets the lock-free first read in childActivitiesDao see a fully built DAO published
   * by another thread.
   */
  public volatile ChildActivitiesDao _childActivitiesDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version is a literal equal to BuildConfig.VERSION_CODE; both must change
    // together or Room sees a version mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20180509) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns and NOT NULL flags here must match the map built in onValidateSchema
        // exactly, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `child_activities` (`_id` TEXT NOT NULL, `avatar` TEXT, `complete_num` INTEGER NOT NULL, `do_status` INTEGER NOT NULL, `img_url` TEXT, `title` TEXT, `description` TEXT, `content` TEXT, `promoter_id` TEXT, `promoter_name` TEXT, `school_code` TEXT, `accept_grade` TEXT, `accept_class` TEXT, `accept_className` TEXT, `type` INTEGER NOT NULL, `attachment_type` INTEGER NOT NULL, `score` INTEGER NOT NULL, `creat_date` TEXT, `start_date` TEXT, `end_date` TEXT, `status` INTEGER NOT NULL, `cyl` INTEGER NOT NULL, `fwl` INTEGER NOT NULL, `user_id` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is checked against the hash strings passed to RoomOpenHelper below
        // whenever an existing file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93f3cc51290d337a8607ecc7a4a2fca9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; registered callbacks are then told a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `child_activities`");
        // mCallbacks stays null when the builder registered no callbacks, which is why every loop
        // here is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised, because tracking needs the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Sync triggers are removed before any migration step so they do not fire during schema
        // changes.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 24 matches the 24 columns put below.
        final HashMap<String, TableInfo.Column> _columnsChildActivities = new HashMap<String, TableInfo.Column>(24);
        // true marks NOT NULL and 1 is the column's place in the primary key; other columns pass
        // false or true for nullability and 0 for no key position.
        _columnsChildActivities.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsChildActivities.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("complete_num", new TableInfo.Column("complete_num", "INTEGER", true, 0, null, 1));
        _columnsChildActivities.put("do_status", new TableInfo.Column("do_status", "INTEGER", true, 0, null, 1));
        _columnsChildActivities.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("promoter_id", new TableInfo.Column("promoter_id", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("promoter_name", new TableInfo.Column("promoter_name", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("accept_grade", new TableInfo.Column("accept_grade", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("accept_class", new TableInfo.Column("accept_class", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("accept_className", new TableInfo.Column("accept_className", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsChildActivities.put("attachment_type", new TableInfo.Column("attachment_type", "INTEGER", true, 0, null, 1));
        _columnsChildActivities.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
        _columnsChildActivities.put("creat_date", new TableInfo.Column("creat_date", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, 1));
        _columnsChildActivities.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsChildActivities.put("cyl", new TableInfo.Column("cyl", "INTEGER", true, 0, null, 1));
        _columnsChildActivities.put("fwl", new TableInfo.Column("fwl", "INTEGER", true, 0, null, 1));
        _columnsChildActivities.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        // Empty sets mean validation expects no foreign keys and no indices; adding either to the
        // real table makes the open fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildActivities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChildActivities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChildActivities = new TableInfo("child_activities", _columnsChildActivities, _foreignKeysChildActivities, _indicesChildActivities);
        // Reads the table layout as it actually exists in the SQLite file.
        final TableInfo _existingChildActivities = TableInfo.read(_db, "child_activities");
        // On mismatch the result carries both layouts, so the failure message shows exactly which
        // column differs.
        if (! _infoChildActivities.equals(_existingChildActivities)) {
          return new RoomOpenHelper.ValidationResult(false, "child_activities(com.elbevik.app.xuequ.qzhd.model.ChildActivities).\n"
                  + " Expected:\n" + _infoChildActivities + "\n"
                  + " Found:\n" + _existingChildActivities);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "93f3cc51290d337a8607ecc7a4a2fca9", "744dc0dcb2b16f9dbcb1bc92a3be1d2d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so this class never picks the SQLite
    // helper itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only child_activities is tracked; observers on it are notified after writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "child_activities");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the builder in QzhdDatabase does not allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction so it either completes fully or leaves the table
      // untouched.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `child_activities`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes even if the delete throws.
      super.endTransaction();
      // A full checkpoint moves write-ahead log pages into the main file before VACUUM tries to
      // reclaim space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChildActivitiesDao childActivitiesDao() {
    // Fast path with no lock once the DAO exists.
    if (_childActivitiesDao != null) {
      return _childActivitiesDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so two racing threads do not create two DAOs.
        if(_childActivitiesDao == null) {
          _childActivitiesDao = new ChildActivitiesDao_Impl(this);
        }
        return _childActivitiesDao;
      }
    }
  }
}
