/*
 * Room's implementation of YeyfDatabase (what androidx.room:room-compiler 2.3.0 generates for it):
 * creates and validates the edu_list table and hands out one EduListDao, without the type-converter
 * map the shipped DAO impl doesn't carry.
 */
package com.elbevik.app.xuequ.yeyf;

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
import com.elbevik.app.xuequ.yeyf.dao.EduListDao;
import com.elbevik.app.xuequ.yeyf.dao.EduListDao_Impl;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Opens edu_list through an open helper whose callback does three jobs: it creates the table on a
 * new file, checks the stored schema against the expected columns on every open, and drops the
 * table on a destructive migration. The class also tracks changes to edu_list and lazily creates a
 * single EduListDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class YeyfDatabase_Impl extends YeyfDatabase {
  // Cached DAO; volatile so the unlocked null check in getEduListDao sees an instance that another
  // thread has fully published.
  private volatile EduListDao _eduListDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper checks the two hash strings passed after the delegate against
    // room_master_table when the file opens, and refuses a file whose stored identity hash
    // differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20180509) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullability here must agree with onValidateSchema: _id and every int column are NOT
        // NULL, the text columns allow null, and _id alone forms the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `edu_list` (`_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `keywords` TEXT, `contents` TEXT, `is_commend` INTEGER NOT NULL, `hits` INTEGER NOT NULL, `plan_num` INTEGER NOT NULL, `add_time` TEXT, `lai_yuan` TEXT, `pics` TEXT, `user_name` TEXT, `user_avatar` TEXT, `is_coll` INTEGER NOT NULL, `user_id` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema's identity hash in row 42 of room_master_table; INSERT OR REPLACE
        // keeps a single row for that id when the tables are created again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3a23d9adeaf084ebedb4686c6b7ce0a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration; after the drop, each registered RoomDatabase.Callback
        // is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `edu_list`");
        // mCallbacks is null when no callback was added to the builder, so each callback loop in
        // this delegate is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened connection on the database first, because the invalidation tracker and
        // the onOpen callbacks below work on it.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection so that writes to edu_list reach
        // observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of edu_list, one entry per column: the name, the declared type, the NOT
        // NULL flag, the position in the primary key (1 for _id, 0 for the rest) and no default;
        // 15 is the column count.
        final HashMap<String, TableInfo.Column> _columnsEduList = new HashMap<String, TableInfo.Column>(15);
        _columnsEduList.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("is_commend", new TableInfo.Column("is_commend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("hits", new TableInfo.Column("hits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("plan_num", new TableInfo.Column("plan_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("lai_yuan", new TableInfo.Column("lai_yuan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("pics", new TableInfo.Column("pics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("user_avatar", new TableInfo.Column("user_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("is_coll", new TableInfo.Column("is_coll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEduList.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEduList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEduList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEduList = new TableInfo("edu_list", _columnsEduList, _foreignKeysEduList, _indicesEduList);
        // Reads the table as it exists in the file; TableInfo equality compares columns, foreign
        // keys and indices, so any difference fails validation, such as a nullable column where
        // NOT NULL is expected.
        final TableInfo _existingEduList = TableInfo.read(_db, "edu_list");
        if (! _infoEduList.equals(_existingEduList)) {
          // The failed result carries both shapes, so the error Room raises shows what was
          // expected and what was found.
          return new RoomOpenHelper.ValidationResult(false, "edu_list(com.elbevik.app.xuequ.yeyf.model.EduList).\n"
                  + " Expected:\n" + _infoEduList + "\n"
                  + " Found:\n" + _existingEduList);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f3a23d9adeaf084ebedb4686c6b7ce0a", "c52e39abfb8157a58b6868fa2e2387f2");
    // Opens the file named in the configuration through the configured helper factory, with the
    // RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so edu_list is the only table the tracker
    // watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "edu_list");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE commits as one transaction; endTransaction in the finally block rolls it back
      // if the delete threw.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `edu_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint moves the deletion into the main file and
      // VACUUM then shrinks it; VACUUM cannot run inside a transaction, so it is skipped while an
      // outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }


  @Override
  public EduListDao getEduListDao() {
    // Double-checked lazy creation: the unlocked read serves the common case, and the second check
    // under the lock keeps two threads from building two DAOs.
    if (_eduListDao != null) {
      return _eduListDao;
    } else {
      synchronized(this) {
        if(_eduListDao == null) {
          _eduListDao = new EduListDao_Impl(this);
        }
        return _eduListDao;
      }
    }
  }
}
