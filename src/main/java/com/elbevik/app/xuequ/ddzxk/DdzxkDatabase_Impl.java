/*
 * Implements DdzxkDatabase for Room: it creates and checks the park_list and park_type tables,
 * wires up change tracking, and lazily supplies one DAO of each kind. Room calls createOpenHelper
 * when the database is first needed. The delegate inside it creates tables on a fresh file,
 * validates the layout after creation or migration, and records the open connection. DAOs returned
 * by the getters are bound to this instance and reused. clearAllTables empties both tables in one
 * transaction and then compacts the file.
 */
package com.elbevik.app.xuequ.ddzxk;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elbevik.app.xuequ.ddzxk.dao.ParkDao;
import com.elbevik.app.xuequ.ddzxk.dao.ParkDao_Impl;
import com.elbevik.app.xuequ.ddzxk.dao.ParkTypeDao;
import com.elbevik.app.xuequ.ddzxk.dao.ParkTypeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DdzxkDatabase_Impl extends DdzxkDatabase {
  /**
   * Null until the first getParkDao call. It is volatile so that the unlocked fast-path read sees
   * a fully built instance.
   */
  public volatile ParkDao _parkDao;

  public volatile ParkTypeDao _parkTypeDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate version must equal the @Database version in DdzxkDatabase. The two trailing
    // hash strings identify the expected schema and are compared with room_master_table when an
    // existing file opens, so a schema change without a version change fails to open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20180509) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the maps in onValidateSchema, or a
        // freshly created database fails its own validation. Only _id, iscoll and user_bd are NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `park_list` (`_id` TEXT NOT NULL, `nid` TEXT, `nname` TEXT, `code` TEXT, `title` TEXT, `pics` TEXT, `file_path` TEXT, `file_size` TEXT, `mind` TEXT, `mname` TEXT, `contents` TEXT, `down_num` TEXT, `view_num` TEXT, `add_time` TEXT, `is_audit` TEXT, `is_commend` TEXT, `status` TEXT, `mtid` TEXT, `mtname` TEXT, `fl` TEXT, `Grade_id` TEXT, `mobile_file_size` TEXT, `is_free` TEXT, `score` TEXT, `iscoll` INTEGER NOT NULL, `user_id` TEXT, `user_bd` INTEGER NOT NULL, `bd_url` TEXT, `share_url` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `park_type` (`_id` TEXT NOT NULL, `class_name` TEXT, `status` TEXT, `bak` TEXT, `add_time` TEXT, `pics` TEXT, `order_id` TEXT, `name` TEXT, `grade` TEXT, `is_show` TEXT, `code` TEXT, `user_id` TEXT, `is_select` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, so later opens
        // compare against the latest value.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd7a966e4d788a0c138c44cb0cde4cc6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration. It drops only the two entity tables, leaving
        // room_master_table in place, and then notifies each registered callback.
        _db.execSQL("DROP TABLE IF EXISTS `park_list`");
        _db.execSQL("DROP TABLE IF EXISTS `park_type`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Only forwards to user callbacks, because the tables themselves are made in
        // createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is recorded and the invalidation tracker is started before user callbacks
        // run, so both are ready when a callback touches the database.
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
        // Drops any FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected park_list layout. Each Column gives name, SQL type, not-null flag and
        // primary-key position, so _id is TEXT NOT NULL at key position 1. The map is sized for
        // all 29 columns.
        final HashMap<String, TableInfo.Column> _columnsParkList = new HashMap<String, TableInfo.Column>(29);
        _columnsParkList.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsParkList.put("nid", new TableInfo.Column("nid", "TEXT", false, 0, null, 1));
        _columnsParkList.put("nname", new TableInfo.Column("nname", "TEXT", false, 0, null, 1));
        _columnsParkList.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsParkList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsParkList.put("pics", new TableInfo.Column("pics", "TEXT", false, 0, null, 1));
        _columnsParkList.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        _columnsParkList.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0, null, 1));
        _columnsParkList.put("mind", new TableInfo.Column("mind", "TEXT", false, 0, null, 1));
        _columnsParkList.put("mname", new TableInfo.Column("mname", "TEXT", false, 0, null, 1));
        _columnsParkList.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, 1));
        _columnsParkList.put("down_num", new TableInfo.Column("down_num", "TEXT", false, 0, null, 1));
        _columnsParkList.put("view_num", new TableInfo.Column("view_num", "TEXT", false, 0, null, 1));
        _columnsParkList.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0, null, 1));
        _columnsParkList.put("is_audit", new TableInfo.Column("is_audit", "TEXT", false, 0, null, 1));
        _columnsParkList.put("is_commend", new TableInfo.Column("is_commend", "TEXT", false, 0, null, 1));
        _columnsParkList.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsParkList.put("mtid", new TableInfo.Column("mtid", "TEXT", false, 0, null, 1));
        _columnsParkList.put("mtname", new TableInfo.Column("mtname", "TEXT", false, 0, null, 1));
        _columnsParkList.put("fl", new TableInfo.Column("fl", "TEXT", false, 0, null, 1));
        _columnsParkList.put("Grade_id", new TableInfo.Column("Grade_id", "TEXT", false, 0, null, 1));
        _columnsParkList.put("mobile_file_size", new TableInfo.Column("mobile_file_size", "TEXT", false, 0, null, 1));
        _columnsParkList.put("is_free", new TableInfo.Column("is_free", "TEXT", false, 0, null, 1));
        _columnsParkList.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, 1));
        _columnsParkList.put("iscoll", new TableInfo.Column("iscoll", "INTEGER", true, 0, null, 1));
        _columnsParkList.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsParkList.put("user_bd", new TableInfo.Column("user_bd", "INTEGER", true, 0, null, 1));
        _columnsParkList.put("bd_url", new TableInfo.Column("bd_url", "TEXT", false, 0, null, 1));
        _columnsParkList.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so an index present on the live table makes the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysParkList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParkList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParkList = new TableInfo("park_list", _columnsParkList, _foreignKeysParkList, _indicesParkList);
        // TableInfo.read loads the actual layout from SQLite. equals then compares the table name,
        // columns, foreign keys and indices.
        final TableInfo _existingParkList = TableInfo.read(_db, "park_list");
        // On a mismatch, an invalid result carrying both layouts is returned at once, so park_type
        // is checked only after park_list matched.
        if (! _infoParkList.equals(_existingParkList)) {
          return new RoomOpenHelper.ValidationResult(false, "park_list(com.elbevik.app.xuequ.ddzxk.model.Park).\n"
                  + " Expected:\n" + _infoParkList + "\n"
                  + " Found:\n" + _existingParkList);
        }
        // Same check for park_type with 13 columns. Here is_select is the only NOT NULL INTEGER
        // besides the _id key.
        final HashMap<String, TableInfo.Column> _columnsParkType = new HashMap<String, TableInfo.Column>(13);
        _columnsParkType.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsParkType.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0, null, 1));
        _columnsParkType.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsParkType.put("bak", new TableInfo.Column("bak", "TEXT", false, 0, null, 1));
        _columnsParkType.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0, null, 1));
        _columnsParkType.put("pics", new TableInfo.Column("pics", "TEXT", false, 0, null, 1));
        _columnsParkType.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, null, 1));
        _columnsParkType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsParkType.put("grade", new TableInfo.Column("grade", "TEXT", false, 0, null, 1));
        _columnsParkType.put("is_show", new TableInfo.Column("is_show", "TEXT", false, 0, null, 1));
        _columnsParkType.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        _columnsParkType.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsParkType.put("is_select", new TableInfo.Column("is_select", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParkType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParkType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParkType = new TableInfo("park_type", _columnsParkType, _foreignKeysParkType, _indicesParkType);
        final TableInfo _existingParkType = TableInfo.read(_db, "park_type");
        if (! _infoParkType.equals(_existingParkType)) {
          return new RoomOpenHelper.ValidationResult(false, "park_type(com.elbevik.app.xuequ.ddzxk.model.ParkType).\n"
                  + " Expected:\n" + _infoParkType + "\n"
                  + " Found:\n" + _existingParkType);
        }
        // Reached only when both tables matched exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cd7a966e4d788a0c138c44cb0cde4cc6", "1b150f1e6acc8f7d2189e038cc9cf7cf");
    // The callback attached here routes create, upgrade and open events to the delegate above. The
    // helper itself comes from the factory in Room's configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only the two entity
    // tables are observed for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "park_list","park_type");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction. If either throws, endTransaction runs without
      // setTransactionSuccessful and both tables roll back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `park_list`");
      _db.execSQL("DELETE FROM `park_type`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a FULL checkpoint writes pending WAL pages into the main file,
      // so VACUUM can then shrink it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ParkDao getParkDao() {
    // The unlocked read serves the common case. The second null check inside the lock stops two
    // racing threads from each building a ParkDao_Impl.
    if (_parkDao != null) {
      return _parkDao;
    } else {
      synchronized(this) {
        if(_parkDao == null) {
          _parkDao = new ParkDao_Impl(this);
        }
        return _parkDao;
      }
    }
  }

  @Override
  public ParkTypeDao getParkTypeDao() {
    // Same double-checked pattern as getParkDao, locking on this database instance that both DAO
    // getters share.
    if (_parkTypeDao != null) {
      return _parkTypeDao;
    } else {
      synchronized(this) {
        if(_parkTypeDao == null) {
          _parkTypeDao = new ParkTypeDao_Impl(this);
        }
        return _parkTypeDao;
      }
    }
  }
}
