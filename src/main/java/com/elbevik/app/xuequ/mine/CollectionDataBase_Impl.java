/*
 * Concrete Room database for the single xuequ_collection table. createOpenHelper gives the
 * configured SQLite helper factory a RoomOpenHelper delegate that creates, drops, opens and
 * validates that table. createInvalidationTracker watches the same table so observers learn of
 * writes, clearAllTables empties it, and collectionDao lazily builds one CollectionDao_Impl bound
 * to this database. The table name, columns and identity hash must agree across createAllTables,
 * onValidateSchema and the hashes passed to RoomOpenHelper.
 */
package com.elbevik.app.xuequ.mine;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.elbevik.app.xuequ.mine.dao.CollectionDao;
import com.elbevik.app.xuequ.mine.dao.CollectionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class CollectionDataBase_Impl extends CollectionDataBase {
  /**
   * Volatile so the unlocked read in collectionDao() sees a fully built DAO once another thread
   * has stored it.
   */
  public volatile CollectionDao _collectionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 20180509 matches the @Database version; the two hash strings after the delegate are
    // checked against room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20180509) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // pk_id is the only key and the four INTEGER columns are NOT NULL; each column must
        // reappear with the same type and nullability in onValidateSchema or opening fails
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `xuequ_collection` (`pk_id` INTEGER NOT NULL, `id` TEXT, `ids` TEXT, `user_id` TEXT, `type_id` INTEGER NOT NULL, `title` TEXT, `pics` TEXT, `tag` TEXT, `file_path` TEXT, `file_size` TEXT, `is_commend` INTEGER NOT NULL, `date_time` TEXT, `create_time` TEXT, `user_bd` INTEGER NOT NULL, `bd_url` TEXT, `share_url` TEXT, `music_return_url` TEXT, PRIMARY KEY(`pk_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, which must equal the first hash handed to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a3caa516499858860dcfdc851e7a6a4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; registered callbacks are told only after the table is
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `xuequ_collection`");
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
        // The connection is stored first so the invalidation tracker and the user onOpen callbacks
        // that follow all work on this same connection.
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
        // No full-text-search table is declared here, but any sync triggers are still dropped
        // before migrating.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, primary-key position (1 only for pk_id, 0
        // otherwise), default value (none) and created-from flag.
        final HashMap<String, TableInfo.Column> _columnsXuequCollection = new HashMap<String, TableInfo.Column>(17);
        _columnsXuequCollection.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", true, 1, null, 1));
        _columnsXuequCollection.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, 1));
        _columnsXuequCollection.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("pics", new TableInfo.Column("pics", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("is_commend", new TableInfo.Column("is_commend", "INTEGER", true, 0, null, 1));
        _columnsXuequCollection.put("date_time", new TableInfo.Column("date_time", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("user_bd", new TableInfo.Column("user_bd", "INTEGER", true, 0, null, 1));
        _columnsXuequCollection.put("bd_url", new TableInfo.Column("bd_url", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, 1));
        _columnsXuequCollection.put("music_return_url", new TableInfo.Column("music_return_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysXuequCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesXuequCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoXuequCollection = new TableInfo("xuequ_collection", _columnsXuequCollection, _foreignKeysXuequCollection, _indicesXuequCollection);
        final TableInfo _existingXuequCollection = TableInfo.read(_db, "xuequ_collection");
        // TableInfo.read describes the real table; any difference in columns, keys or indices
        // fails with both descriptions, e.g. type_id stored as TEXT would appear under Found.
        if (! _infoXuequCollection.equals(_existingXuequCollection)) {
          return new RoomOpenHelper.ValidationResult(false, "xuequ_collection(com.elbevik.app.xuequ.mine.model.Collection).\n"
                  + " Expected:\n" + _infoXuequCollection + "\n"
                  + " Found:\n" + _existingXuequCollection);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a3caa516499858860dcfdc851e7a6a4", "5f25fdef52002e99616ff970bdace5c5");
    // The file name comes from the configuration, which getInstance filled with the AppConfig
    // path.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so only xuequ_collection is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "xuequ_collection");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed it, since the delete and VACUUM below
    // block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is marked successful only if execSQL did not throw; otherwise endTransaction
      // rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `xuequ_collection`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves WAL pages into the main file before VACUUM; VACUUM is skipped while
      // an outer transaction is open because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CollectionDao collectionDao() {
    // Unlocked fast path once the DAO exists; the synchronized recheck lets concurrent first calls
    // share one instance.
    if (_collectionDao != null) {
      return _collectionDao;
    } else {
      synchronized(this) {
        if(_collectionDao == null) {
          _collectionDao = new CollectionDao_Impl(this);
        }
        return _collectionDao;
      }
    }
  }
}
