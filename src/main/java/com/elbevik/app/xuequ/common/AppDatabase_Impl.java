/*
 * Room's implementation of AppDatabase (what androidx.room:room-compiler 2.3.0 generates for it):
 * creates and validates the eleven tables and hands out one instance of each DAO.
 */
package com.elbevik.app.xuequ.common;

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
import com.elbevik.app.xuequ.common.dao.AreaDao;
import com.elbevik.app.xuequ.common.dao.AreaDao_Impl;
import com.elbevik.app.xuequ.common.dao.BabyDao;
import com.elbevik.app.xuequ.common.dao.BabyDao_Impl;
import com.elbevik.app.xuequ.common.dao.KindergartenClassDao;
import com.elbevik.app.xuequ.common.dao.KindergartenClassDao_Impl;
import com.elbevik.app.xuequ.module.lesson.dao.LessonDao;
import com.elbevik.app.xuequ.module.lesson.dao.LessonDao_Impl;
import com.elbevik.app.xuequ.module.listenbar.dao.ListenBarDao;
import com.elbevik.app.xuequ.module.listenbar.dao.ListenBarDaoImpl;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field below starts null and is filled once by its getter. Being volatile, a thread
  // that reads the field without taking the lock sees either null or the fully built instance.
  private volatile BabyDao _babyDao;

  private volatile KindergartenClassDao _kindergartenClassDao;

  private volatile AreaDao _areaDao;

  private volatile LessonDao _lessonDao;

  private volatile ListenBarDao _listenBarDao;

  // Builds the open helper behind every connection. The RoomOpenHelper callback creates, drops,
  // migrates and validates the schema, and the configuration's factory produces the helper.
  // Nothing is opened here: the file is created, upgraded or checked on the first
  // getWritableDatabase or getReadableDatabase call.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's number becomes the callback's schema version, which the open helper compares
    // with the version stored in the file to choose create, upgrade or downgrade. The two strings
    // passed after the delegate are the identity hash and the legacy hash that Room checks against
    // room_master_table on open. A schema change therefore has to change the DDL, the validation
    // entries, the version and the hash together, or opening an existing file fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20240618) {
      // Runs for a new file, and again after dropAllTables during a destructive migration. Every
      // statement uses IF NOT EXISTS, so a table that is already present is left untouched rather
      // than raising an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // An INTEGER PRIMARY KEY column such as `_id` here aliases SQLite's rowid. Each NOT NULL
        // in these statements must be matched by notNull true for the same column in
        // onValidateSchema, or the table fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `kindergarten_class` (`_id` INTEGER NOT NULL, `user_id` TEXT, `school_code` TEXT, `xxt_schoolId` TEXT, `xxt_classCode` TEXT, `xxt_className` TEXT, `virtual_classCode` TEXT, `virtual_className` TEXT, `is_check` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_area` (`id` INTEGER NOT NULL, `name` TEXT, `havehjy` INTEGER NOT NULL, `hyj1` TEXT, `hky2` TEXT, `is_show` INTEGER NOT NULL, `create_time` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_recomment` (`id` INTEGER NOT NULL, `object_Id` TEXT, `Category` INTEGER NOT NULL, `Title` TEXT, `Pic` TEXT, `FilePath` TEXT, `FileSize` TEXT, `Type_Id` TEXT, `Type_Name` TEXT, `Content` TEXT, `IsTop` TEXT, `Model` TEXT, `FS` INTEGER NOT NULL, `Is_free` TEXT, `Score` TEXT, `Url` TEXT, `user_id` TEXT, `Pic2` TEXT, `Orders` INTEGER NOT NULL, `Brie_fing` TEXT, `Day_Tag` TEXT, `Is_Read` INTEGER NOT NULL, `Share_Url` TEXT, `Share_Title` TEXT, PRIMARY KEY(`id`))");
        // TEXT primary keys are declared NOT NULL because SQLite, unlike for INTEGER PRIMARY KEY,
        // would otherwise accept NULL in them. The same holds for baby_list, baby_main,
        // lesson_main and lesson_list below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_Recommend` (`id` TEXT NOT NULL, `lesson_id` TEXT, `user_id` TEXT, `add_time` TEXT, `contents` TEXT, `etime` TEXT, `grade` TEXT, `is_show` TEXT, `month` TEXT, `pics` TEXT, `pics2` TEXT, `pics3` TEXT, `pics4` TEXT, `pics5` TEXT, `qi` TEXT, `stime` TEXT, `title` TEXT, `year` TEXT, `jz_bd` TEXT, PRIMARY KEY(`id`))");
        // This `_id` is the only key column here without NOT NULL, which matches notNull false in
        // its validation entry. Because it aliases the rowid, an insert that leaves it NULL is
        // given a fresh rowid by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `listenbar_menu` (`_id` INTEGER, `num` INTEGER NOT NULL, `TagId` INTEGER, `TagName` TEXT, `Pics` TEXT, `targetType` INTEGER, `iconResId` INTEGER, `createtime` TEXT, `status` INTEGER NOT NULL, `user_id` TEXT, PRIMARY KEY(`_id`))");
        // `targetId` must always have a value, while `musicId` may be NULL; validation expects
        // exactly this split.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `listenbar_play_list` (`id` INTEGER NOT NULL, `musicId` INTEGER, `createTime` TEXT, `updateTime` TEXT, `user_id` TEXT, `targetId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is `dbId`, not `music_id`, and no index makes `music_id` unique, so several rows
        // may carry the same music_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `listenbar_music_info` (`dbId` INTEGER NOT NULL, `music_id` INTEGER, `music_name` TEXT, `pic` TEXT, `file_path` TEXT, `file_size` TEXT, `length` TEXT, `lyrics` TEXT, `lyrics_content` TEXT, `tag_name` TEXT, `tag_id` INTEGER, `status` INTEGER, `grade` INTEGER, `create_time` TEXT, `update_time` TEXT, `is_coll` INTEGER NOT NULL, `music_typeId` INTEGER, `lrc_format_contents` TEXT, `local_file_path` TEXT, `music_return_url` TEXT, PRIMARY KEY(`dbId`))");
        // `grade_id` is TEXT here but NOT NULL INTEGER in baby_main and lesson_list. Each table is
        // validated against its own entry, so changing the type in one table needs only that
        // table's entry changed, along with the version and hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `baby_list` (`id` TEXT NOT NULL, `qi_name` TEXT, `t_name` TEXT, `fu_name` TEXT, `fu_id` TEXT, `fl` TEXT, `baby_id` TEXT, `user_id` TEXT, `qi` TEXT, `t_id` TEXT, `title` TEXT, `contents` TEXT, `pics` TEXT, `swf_path` TEXT, `mp4_path` TEXT, `file_size` TEXT, `isfree` TEXT, `score` TEXT, `sort` TEXT, `is_show` TEXT, `add_time` TEXT, `grade_id` TEXT, `is_coll` INTEGER NOT NULL, `user_bd` INTEGER NOT NULL, `bd_url` TEXT, `share_url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `baby_main` (`id` TEXT NOT NULL, `title` TEXT, `contents` TEXT, `imgs` TEXT, `imgs2` TEXT, `imgs3` TEXT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `grade_id` INTEGER NOT NULL, `grade_name` TEXT, `state` TEXT, `add_time` TEXT, `user_id` TEXT, PRIMARY KEY(`id`))");
        // `is_clicked` is a nullable INTEGER, so a row can hold NULL there as well as 0 or 1.
        // `year` and `month` may not be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_main` (`id` TEXT NOT NULL, `Week_Img_Url` TEXT, `Week_Img_Url2` TEXT, `Week_Img_Url3` TEXT, `title` TEXT, `stitle` TEXT, `contents` TEXT, `is_clicked` INTEGER, `user_id` TEXT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This table spells its user column `user_Id`, and its validation entry repeats that
        // spelling exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_list` (`id` TEXT NOT NULL, `user_bd` INTEGER NOT NULL, `bd_url` TEXT, `down_num` TEXT, `view_num` TEXT, `jz_dd` TEXT, `lesson_id` TEXT, `user_Id` TEXT, `o_class_name` TEXT, `t_class_name` TEXT, `s_class_name` TEXT, `k_class_name` TEXT, `title` TEXT, `pics` TEXT, `add_time` TEXT, `Mobile_File_Size` TEXT, `File_path` TEXT, `is_free` TEXT, `score` TEXT, `short_content` TEXT, `contents` TEXT, `is_commend` TEXT, `grade_id` INTEGER NOT NULL, `is_coll` INTEGER NOT NULL, `share_url` TEXT, PRIMARY KEY(`id`))");
        // room_master_table is Room's bookkeeping table, not an entity. dropAllTables never drops
        // it, so it survives a destructive migration and simply has its row rewritten by the next
        // statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at that id, so re-running creation overwrites the
        // stored hash instead of adding a second row. The value must equal the identity hash
        // passed to the RoomOpenHelper constructor, because on open Room reads it back and refuses
        // a file whose hash differs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec5a1de705c016c8886967b7c6b30b0c')");
      }

      // Used when Room falls back to destructive migration: all eleven entity tables are dropped,
      // with every row in them, before createAllTables runs again. The list must name every table
      // created above. A table left out would survive with its old schema, since IF NOT EXISTS
      // skips it, and then fail validation.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `kindergarten_class`");
        _db.execSQL("DROP TABLE IF EXISTS `account_area`");
        _db.execSQL("DROP TABLE IF EXISTS `home_recomment`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_Recommend`");
        _db.execSQL("DROP TABLE IF EXISTS `listenbar_menu`");
        _db.execSQL("DROP TABLE IF EXISTS `listenbar_play_list`");
        _db.execSQL("DROP TABLE IF EXISTS `listenbar_music_info`");
        _db.execSQL("DROP TABLE IF EXISTS `baby_list`");
        _db.execSQL("DROP TABLE IF EXISTS `baby_main`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_main`");
        _db.execSQL("DROP TABLE IF EXISTS `lesson_list`");
        // mCallbacks holds the RoomDatabase.Callback instances registered on the builder and may
        // be null when none were added. Each one is told of the destructive migration after all
        // drops have finished, in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to the registered callbacks. By the time this runs the tables already exist,
      // so a callback may insert seed rows here.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every successful open, after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned and the invalidation tracker is installed on this connection
        // before any user callback runs. A callback that queries or observes tables therefore
        // already finds both in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS content-sync triggers Room had installed before migration steps run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: no table in this schema is an FTS table, so there are no sync triggers to
      // restore after migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema with what the entities expect, table by table in creation order,
      // and returns at the first mismatch. A failure message therefore names only the first
      // differing table, and a valid result comes back only when all eleven tables match.
      // RoomOpenHelper turns an invalid result into an exception, so the database is not opened
      // with a disagreeing schema.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are name, declared type, notNull, primary-key position (1 for the
        // single key column, 0 for the others), default value (none here) and where the
        // expectation came from. The map's capacity is the column count, 9 here, and is only a
        // sizing hint.
        final HashMap<String, TableInfo.Column> _columnsKindergartenClass = new HashMap<String, TableInfo.Column>(9);
        _columnsKindergartenClass.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKindergartenClass.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKindergartenClass.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKindergartenClass.put("xxt_schoolId", new TableInfo.Column("xxt_schoolId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKindergartenClass.put("xxt_classCode", new TableInfo.Column("xxt_classCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKindergartenClass.put("xxt_className", new TableInfo.Column("xxt_className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKindergartenClass.put("virtual_classCode", new TableInfo.Column("virtual_classCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKindergartenClass.put("virtual_className", new TableInfo.Column("virtual_className", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKindergartenClass.put("is_check", new TableInfo.Column("is_check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the installed table must have no foreign keys and no indices either.
        // Adding an index to the DDL without listing it here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysKindergartenClass = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKindergartenClass = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKindergartenClass = new TableInfo("kindergarten_class", _columnsKindergartenClass, _foreignKeysKindergartenClass, _indicesKindergartenClass);
        final TableInfo _existingKindergartenClass = TableInfo.read(_db, "kindergarten_class");
        // Example: if an installed file declared `is_check` without NOT NULL, it would read back
        // with notNull false, equals would return false, and the result would carry both
        // descriptions under Expected and Found.
        if (! _infoKindergartenClass.equals(_existingKindergartenClass)) {
          return new RoomOpenHelper.ValidationResult(false, "kindergarten_class(com.elbevik.app.xuequ.common.model.KindergartenClass).\n"
                  + " Expected:\n" + _infoKindergartenClass + "\n"
                  + " Found:\n" + _existingKindergartenClass);
        }
        // Each later block repeats the same four steps for one table: expected columns, empty
        // foreign-key and index sets, read from the file, compare.
        final HashMap<String, TableInfo.Column> _columnsAccountArea = new HashMap<String, TableInfo.Column>(7);
        _columnsAccountArea.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountArea.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountArea.put("havehjy", new TableInfo.Column("havehjy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountArea.put("hyj1", new TableInfo.Column("hyj1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountArea.put("hky2", new TableInfo.Column("hky2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountArea.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountArea.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountArea = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountArea = new TableInfo("account_area", _columnsAccountArea, _foreignKeysAccountArea, _indicesAccountArea);
        final TableInfo _existingAccountArea = TableInfo.read(_db, "account_area");
        if (! _infoAccountArea.equals(_existingAccountArea)) {
          // The message names the table first and then the entity class it maps to, here Area, so
          // a failure points to the class whose fields and the stored columns disagree.
          return new RoomOpenHelper.ValidationResult(false, "account_area(com.elbevik.app.xuequ.common.model.Area).\n"
                  + " Expected:\n" + _infoAccountArea + "\n"
                  + " Found:\n" + _existingAccountArea);
        }
        // Twenty-four columns are expected. A column missing here, an extra one, or a changed type
        // or NOT NULL flag, compared with the CREATE statement, each fails validation the same
        // way.
        final HashMap<String, TableInfo.Column> _columnsHomeRecomment = new HashMap<String, TableInfo.Column>(24);
        _columnsHomeRecomment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("object_Id", new TableInfo.Column("object_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Category", new TableInfo.Column("Category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Pic", new TableInfo.Column("Pic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("FilePath", new TableInfo.Column("FilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("FileSize", new TableInfo.Column("FileSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Type_Id", new TableInfo.Column("Type_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Type_Name", new TableInfo.Column("Type_Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Content", new TableInfo.Column("Content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("IsTop", new TableInfo.Column("IsTop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Model", new TableInfo.Column("Model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("FS", new TableInfo.Column("FS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Is_free", new TableInfo.Column("Is_free", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Score", new TableInfo.Column("Score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Url", new TableInfo.Column("Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Pic2", new TableInfo.Column("Pic2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Orders", new TableInfo.Column("Orders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Brie_fing", new TableInfo.Column("Brie_fing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Day_Tag", new TableInfo.Column("Day_Tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Is_Read", new TableInfo.Column("Is_Read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Share_Url", new TableInfo.Column("Share_Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeRecomment.put("Share_Title", new TableInfo.Column("Share_Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeRecomment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeRecomment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeRecomment = new TableInfo("home_recomment", _columnsHomeRecomment, _foreignKeysHomeRecomment, _indicesHomeRecomment);
        final TableInfo _existingHomeRecomment = TableInfo.read(_db, "home_recomment");
        if (! _infoHomeRecomment.equals(_existingHomeRecomment)) {
          return new RoomOpenHelper.ValidationResult(false, "home_recomment(com.elbevik.app.xuequ.common.model.HomeRecomment).\n"
                  + " Expected:\n" + _infoHomeRecomment + "\n"
                  + " Found:\n" + _existingHomeRecomment);
        }
        // Apart from the key, every column here, `year` and `month` included, is expected as
        // nullable TEXT. In baby_main and lesson_main, by contrast, year and month are NOT NULL
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsLessonRecommend = new HashMap<String, TableInfo.Column>(19);
        _columnsLessonRecommend.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("lesson_id", new TableInfo.Column("lesson_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("etime", new TableInfo.Column("etime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("grade", new TableInfo.Column("grade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("is_show", new TableInfo.Column("is_show", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("month", new TableInfo.Column("month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("pics", new TableInfo.Column("pics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("pics2", new TableInfo.Column("pics2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("pics3", new TableInfo.Column("pics3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("pics4", new TableInfo.Column("pics4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("pics5", new TableInfo.Column("pics5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("qi", new TableInfo.Column("qi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("stime", new TableInfo.Column("stime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonRecommend.put("jz_bd", new TableInfo.Column("jz_bd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonRecommend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonRecommend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonRecommend = new TableInfo("lesson_Recommend", _columnsLessonRecommend, _foreignKeysLessonRecommend, _indicesLessonRecommend);
        final TableInfo _existingLessonRecommend = TableInfo.read(_db, "lesson_Recommend");
        if (! _infoLessonRecommend.equals(_existingLessonRecommend)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_Recommend(com.elbevik.app.xuequ.common.model.LessonRecommend).\n"
                  + " Expected:\n" + _infoLessonRecommend + "\n"
                  + " Found:\n" + _existingLessonRecommend);
        }
        final HashMap<String, TableInfo.Column> _columnsListenbarMenu = new HashMap<String, TableInfo.Column>(10);
        // This is the one key column expected with notNull false, matching its CREATE statement,
        // which has no NOT NULL on `_id`. Setting true here alone would make every existing file
        // fail validation.
        _columnsListenbarMenu.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMenu.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMenu.put("TagId", new TableInfo.Column("TagId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMenu.put("TagName", new TableInfo.Column("TagName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMenu.put("Pics", new TableInfo.Column("Pics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMenu.put("targetType", new TableInfo.Column("targetType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMenu.put("iconResId", new TableInfo.Column("iconResId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMenu.put("createtime", new TableInfo.Column("createtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMenu.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMenu.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListenbarMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListenbarMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoListenbarMenu = new TableInfo("listenbar_menu", _columnsListenbarMenu, _foreignKeysListenbarMenu, _indicesListenbarMenu);
        final TableInfo _existingListenbarMenu = TableInfo.read(_db, "listenbar_menu");
        if (! _infoListenbarMenu.equals(_existingListenbarMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "listenbar_menu(com.elbevik.app.xuequ.common.model.ListenBarMenu).\n"
                  + " Expected:\n" + _infoListenbarMenu + "\n"
                  + " Found:\n" + _existingListenbarMenu);
        }
        // The six expected columns include `targetId` as NOT NULL INTEGER and `musicId` as
        // nullable, the same split as the DDL.
        final HashMap<String, TableInfo.Column> _columnsListenbarPlayList = new HashMap<String, TableInfo.Column>(6);
        _columnsListenbarPlayList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarPlayList.put("musicId", new TableInfo.Column("musicId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarPlayList.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarPlayList.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarPlayList.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarPlayList.put("targetId", new TableInfo.Column("targetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListenbarPlayList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListenbarPlayList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoListenbarPlayList = new TableInfo("listenbar_play_list", _columnsListenbarPlayList, _foreignKeysListenbarPlayList, _indicesListenbarPlayList);
        final TableInfo _existingListenbarPlayList = TableInfo.read(_db, "listenbar_play_list");
        if (! _infoListenbarPlayList.equals(_existingListenbarPlayList)) {
          return new RoomOpenHelper.ValidationResult(false, "listenbar_play_list(com.elbevik.app.xuequ.common.model.ListenBarPlayList).\n"
                  + " Expected:\n" + _infoListenbarPlayList + "\n"
                  + " Found:\n" + _existingListenbarPlayList);
        }
        // Twenty columns keyed by `dbId`. `is_coll` is the only column besides the key that must
        // be non-null; `status`, `grade` and the ids may all hold NULL.
        final HashMap<String, TableInfo.Column> _columnsListenbarMusicInfo = new HashMap<String, TableInfo.Column>(20);
        _columnsListenbarMusicInfo.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("music_id", new TableInfo.Column("music_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("music_name", new TableInfo.Column("music_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("pic", new TableInfo.Column("pic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("length", new TableInfo.Column("length", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("lyrics", new TableInfo.Column("lyrics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("lyrics_content", new TableInfo.Column("lyrics_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("tag_name", new TableInfo.Column("tag_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("grade", new TableInfo.Column("grade", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("is_coll", new TableInfo.Column("is_coll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("music_typeId", new TableInfo.Column("music_typeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("lrc_format_contents", new TableInfo.Column("lrc_format_contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("local_file_path", new TableInfo.Column("local_file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsListenbarMusicInfo.put("music_return_url", new TableInfo.Column("music_return_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListenbarMusicInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListenbarMusicInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoListenbarMusicInfo = new TableInfo("listenbar_music_info", _columnsListenbarMusicInfo, _foreignKeysListenbarMusicInfo, _indicesListenbarMusicInfo);
        final TableInfo _existingListenbarMusicInfo = TableInfo.read(_db, "listenbar_music_info");
        if (! _infoListenbarMusicInfo.equals(_existingListenbarMusicInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "listenbar_music_info(com.elbevik.app.xuequ.common.model.MusicInfo).\n"
                  + " Expected:\n" + _infoListenbarMusicInfo + "\n"
                  + " Found:\n" + _existingListenbarMusicInfo);
        }
        // Twenty-six columns, the widest table here. `grade_id` is expected as nullable TEXT,
        // while `is_coll` and `user_bd` must be non-null INTEGER.
        final HashMap<String, TableInfo.Column> _columnsBabyList = new HashMap<String, TableInfo.Column>(26);
        _columnsBabyList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("qi_name", new TableInfo.Column("qi_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("t_name", new TableInfo.Column("t_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("fu_name", new TableInfo.Column("fu_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("fu_id", new TableInfo.Column("fu_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("fl", new TableInfo.Column("fl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("baby_id", new TableInfo.Column("baby_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("qi", new TableInfo.Column("qi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("t_id", new TableInfo.Column("t_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("pics", new TableInfo.Column("pics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("swf_path", new TableInfo.Column("swf_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("mp4_path", new TableInfo.Column("mp4_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("isfree", new TableInfo.Column("isfree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("sort", new TableInfo.Column("sort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("is_show", new TableInfo.Column("is_show", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("grade_id", new TableInfo.Column("grade_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("is_coll", new TableInfo.Column("is_coll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("user_bd", new TableInfo.Column("user_bd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("bd_url", new TableInfo.Column("bd_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyList.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBabyList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBabyList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBabyList = new TableInfo("baby_list", _columnsBabyList, _foreignKeysBabyList, _indicesBabyList);
        final TableInfo _existingBabyList = TableInfo.read(_db, "baby_list");
        if (! _infoBabyList.equals(_existingBabyList)) {
          return new RoomOpenHelper.ValidationResult(false, "baby_list(com.elbevik.app.xuequ.module.baby.model.BabyList).\n"
                  + " Expected:\n" + _infoBabyList + "\n"
                  + " Found:\n" + _existingBabyList);
        }
        // Here `year`, `month` and `grade_id` are NOT NULL INTEGER. A row read from an older file
        // that stored NULL in them could not exist, because the CREATE statement forbids it.
        final HashMap<String, TableInfo.Column> _columnsBabyMain = new HashMap<String, TableInfo.Column>(13);
        _columnsBabyMain.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("imgs", new TableInfo.Column("imgs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("imgs2", new TableInfo.Column("imgs2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("imgs3", new TableInfo.Column("imgs3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("grade_id", new TableInfo.Column("grade_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("grade_name", new TableInfo.Column("grade_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBabyMain.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBabyMain = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBabyMain = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBabyMain = new TableInfo("baby_main", _columnsBabyMain, _foreignKeysBabyMain, _indicesBabyMain);
        final TableInfo _existingBabyMain = TableInfo.read(_db, "baby_main");
        if (! _infoBabyMain.equals(_existingBabyMain)) {
          return new RoomOpenHelper.ValidationResult(false, "baby_main(com.elbevik.app.xuequ.module.baby.model.BabyMain).\n"
                  + " Expected:\n" + _infoBabyMain + "\n"
                  + " Found:\n" + _existingBabyMain);
        }
        // Eleven columns. `is_clicked` is the one nullable INTEGER, so a NULL there passes the NOT
        // NULL checks that `year` and `month` enforce.
        final HashMap<String, TableInfo.Column> _columnsLessonMain = new HashMap<String, TableInfo.Column>(11);
        _columnsLessonMain.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonMain.put("Week_Img_Url", new TableInfo.Column("Week_Img_Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonMain.put("Week_Img_Url2", new TableInfo.Column("Week_Img_Url2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonMain.put("Week_Img_Url3", new TableInfo.Column("Week_Img_Url3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonMain.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonMain.put("stitle", new TableInfo.Column("stitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonMain.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonMain.put("is_clicked", new TableInfo.Column("is_clicked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonMain.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonMain.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonMain.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonMain = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonMain = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonMain = new TableInfo("lesson_main", _columnsLessonMain, _foreignKeysLessonMain, _indicesLessonMain);
        final TableInfo _existingLessonMain = TableInfo.read(_db, "lesson_main");
        if (! _infoLessonMain.equals(_existingLessonMain)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_main(com.elbevik.app.xuequ.module.lesson.model.Lesson).\n"
                  + " Expected:\n" + _infoLessonMain + "\n"
                  + " Found:\n" + _existingLessonMain);
        }
        // Twenty-five columns. The user column is matched under the exact spelling `user_Id` that
        // its CREATE statement uses.
        final HashMap<String, TableInfo.Column> _columnsLessonList = new HashMap<String, TableInfo.Column>(25);
        _columnsLessonList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("user_bd", new TableInfo.Column("user_bd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("bd_url", new TableInfo.Column("bd_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("down_num", new TableInfo.Column("down_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("view_num", new TableInfo.Column("view_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("jz_dd", new TableInfo.Column("jz_dd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("lesson_id", new TableInfo.Column("lesson_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("user_Id", new TableInfo.Column("user_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("o_class_name", new TableInfo.Column("o_class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("t_class_name", new TableInfo.Column("t_class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("s_class_name", new TableInfo.Column("s_class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("k_class_name", new TableInfo.Column("k_class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("pics", new TableInfo.Column("pics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("Mobile_File_Size", new TableInfo.Column("Mobile_File_Size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("File_path", new TableInfo.Column("File_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("is_free", new TableInfo.Column("is_free", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("short_content", new TableInfo.Column("short_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("is_commend", new TableInfo.Column("is_commend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("grade_id", new TableInfo.Column("grade_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("is_coll", new TableInfo.Column("is_coll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLessonList.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLessonList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLessonList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLessonList = new TableInfo("lesson_list", _columnsLessonList, _foreignKeysLessonList, _indicesLessonList);
        final TableInfo _existingLessonList = TableInfo.read(_db, "lesson_list");
        if (! _infoLessonList.equals(_existingLessonList)) {
          return new RoomOpenHelper.ValidationResult(false, "lesson_list(com.elbevik.app.xuequ.module.lesson.model.LessonList).\n"
                  + " Expected:\n" + _infoLessonList + "\n"
                  + " Found:\n" + _existingLessonList);
        }
        // Reached only after all eleven tables have matched their expectations.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ec5a1de705c016c8886967b7c6b30b0c", "7f2fe33c3ba7452666a6a8a398dbb2e9");
    // configuration.name is the database file name. When it is null, SupportSQLiteOpenHelper keeps
    // the database in memory and no file is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the same callback can run over framework SQLite or
    // another SupportSQLite implementation. This helper is what getOpenHelper later returns.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The empty maps mean there are no FTS shadow tables and no views. The varargs name the eleven
  // tables the tracker can watch. Adding an observer for a name missing from this list is rejected
  // with an exception, so every new table has to be listed here too.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "kindergarten_class","account_area","home_recomment","lesson_Recommend","listenbar_menu","listenbar_play_list","listenbar_music_info","baby_list","baby_main","lesson_main","lesson_list");
  }

  // Empties every entity table but keeps the tables themselves and room_master_table, so the
  // schema and its stored hash stay valid afterwards.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // getWritableDatabase opens the file on first use, so calling this before anything else first
    // runs creation or migration and validation.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back. For example, a failure at the third table leaves
      // the first two still holding their rows.
      super.beginTransaction();
      // The order of these deletes does not matter: no table declares foreign keys, so no deletion
      // is blocked by rows in another table.
      _db.execSQL("DELETE FROM `kindergarten_class`");
      _db.execSQL("DELETE FROM `account_area`");
      _db.execSQL("DELETE FROM `home_recomment`");
      _db.execSQL("DELETE FROM `lesson_Recommend`");
      _db.execSQL("DELETE FROM `listenbar_menu`");
      _db.execSQL("DELETE FROM `listenbar_play_list`");
      _db.execSQL("DELETE FROM `listenbar_music_info`");
      _db.execSQL("DELETE FROM `baby_list`");
      _db.execSQL("DELETE FROM `baby_main`");
      _db.execSQL("DELETE FROM `lesson_main`");
      _db.execSQL("DELETE FROM `lesson_list`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs after both success and failure. Ending the transaction comes first,
      // because the checkpoint and VACUUM that follow need it closed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // ending this nested one leaves it active and the vacuum is skipped. Otherwise VACUUM
      // rebuilds the file and frees the space the deleted rows held.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }


  // Creates one BabyDao_Impl per database object with double-checked locking. The unlocked read
  // serves every call after the first. The second null check inside the lock stops two threads
  // that both saw null from building two instances. All five getters lock on this object, so they
  // also wait for one another while one DAO is being built.
  @Override
  public BabyDao babyDao() {
    if (_babyDao != null) {
      return _babyDao;
    } else {
      synchronized(this) {
        if(_babyDao == null) {
          _babyDao = new BabyDao_Impl(this);
        }
        return _babyDao;
      }
    }
  }

  @Override
  public KindergartenClassDao kindergartenClassDao() {
    if (_kindergartenClassDao != null) {
      return _kindergartenClassDao;
    } else {
      // Trace: threads A and B both read null before the lock. A enters, builds the instance and
      // publishes it through the volatile field. B then enters, finds it non-null and returns A's
      // instance.
      synchronized(this) {
        if(_kindergartenClassDao == null) {
          _kindergartenClassDao = new KindergartenClassDao_Impl(this);
        }
        return _kindergartenClassDao;
      }
    }
  }

  // The first call creates an AreaDao_Impl bound to this database. Later calls return that same
  // object, so the DAO lives as long as this database instance.
  @Override
  public AreaDao areaDao() {
    if (_areaDao != null) {
      return _areaDao;
    } else {
      synchronized(this) {
        if(_areaDao == null) {
          _areaDao = new AreaDao_Impl(this);
        }
        return _areaDao;
      }
    }
  }

  // Same lazy, single-instance rule for the lesson DAO. Each LessonDao_Impl is tied to the
  // database object that created it, so another database instance gets its own.
  @Override
  public LessonDao lessonDao() {
    if (_lessonDao != null) {
      return _lessonDao;
    } else {
      synchronized(this) {
        if(_lessonDao == null) {
          _lessonDao = new LessonDao_Impl(this);
        }
        return _lessonDao;
      }
    }
  }

  // The listen-bar DAO follows the same contract: it is built once, on first demand, under the
  // shared lock, and then returned without locking on every later call.
  @Override
  public ListenBarDao listenBarDao() {
    if (_listenBarDao != null) {
      return _listenBarDao;
    } else {
      synchronized(this) {
        if(_listenBarDao == null) {
          _listenBarDao = new ListenBarDaoImpl(this);
        }
        return _listenBarDao;
      }
    }
  }
}
