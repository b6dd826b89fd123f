/*
 * Implements the app's Room database over 19 SQLite tables: it creates, drops, validates and
 * clears those tables, and hands out one lazily built DAO per accessor. createOpenHelper wraps a
 * RoomOpenHelper.Delegate whose createAllTables, dropAllTables, validateMigration, onCreate and
 * onOpen methods RoomOpenHelper calls as the file is created, upgraded or opened. onOpen stores
 * the connection in the inherited mDatabase and starts the invalidation tracker. The table list
 * appears in five places (creation, dropping, validation, the tracker and clearAllTables), and all
 * five must stay in step. Each DAO accessor builds its implementation on first use with this
 * object as its database, then returns that same instance.
 */
package com.elbevik.app.xuequ.common.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.elbevik.app.xuequ.module.account.dao.AreaDao;
import com.elbevik.app.xuequ.module.account.dao.AreaDao_Impl;
import com.elbevik.app.xuequ.module.baby.dao.BabyDao;
import com.elbevik.app.xuequ.module.baby.dao.BabyDao_Impl;
import com.elbevik.app.xuequ.module.common.dao.KindergartenClassDao;
import com.elbevik.app.xuequ.module.common.dao.KindergartenClassDao_Impl;
import com.elbevik.app.xuequ.module.lesson.dao.LessonDao;
import com.elbevik.app.xuequ.module.lesson.dao.LessonDao_Impl;
import com.elbevik.app.xuequ.module.listenbar.dao.ListenBarDao;
import com.elbevik.app.xuequ.module.listenbar.dao.ListenBarDao_Impl;
import com.elbevik.app.xuequ.module.mine.db.CollectionDao;
import com.elbevik.app.xuequ.module.mine.db.CollectionDao_Impl;
import com.elbevik.app.xuequ.module.offspr.dao.ChildActivitiesDao;
import com.elbevik.app.xuequ.module.offspr.dao.ChildActivitiesDao_Impl;
import com.elbevik.app.xuequ.module.offspr.dao.EduListDao;
import com.elbevik.app.xuequ.module.offspr.dao.EduListDao_Impl;
import com.elbevik.app.xuequ.module.park.dao.ParkDao;
import com.elbevik.app.xuequ.module.park.dao.ParkDao_Impl;
import com.elbevik.app.xuequ.module.park.dao.ParkTypeDao;
import com.elbevik.app.xuequ.module.park.dao.ParkTypeDao_Impl;
import com.elbevik.app.xuequ.module.task.dao.CoursewareDao;
import com.elbevik.app.xuequ.module.task.dao.CoursewareDao_Impl;
import com.elbevik.app.xuequ.module.task.dao.HomeworkDao;
import com.elbevik.app.xuequ.module.task.dao.HomeworkDao_Impl;
import com.elbevik.app.xuequ.module.task.dao.TaskDetailsDao;
import com.elbevik.app.xuequ.module.task.dao.TaskDetailsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database whose schema lives in the delegate built by createOpenHelper and whose DAO
 * getters all share one lock, the instance itself. Any other code that synchronizes on an instance
 * of this class contends with first-time DAO creation.
 */
public class AppDatabase_Impl extends AppDatabase {
    /**
     * Holds the CoursewareDao once coursewareDao() has built it and is null before then. It is
     * volatile so a thread taking the unlocked fast path in the getter sees a fully constructed
     * object that another thread published under the lock.
     */
    private volatile CoursewareDao _coursewareDao;

    /**
     * Cached result of homeworkDao(); written only inside the synchronized block there and read
     * without the lock on later calls.
     */
    private volatile HomeworkDao _homeworkDao;

    /**
     * Lazily set by kindergartenClassDao(); once non-null it is never replaced, so every caller
     * gets the same DAO for this database instance.
     */
    private volatile KindergartenClassDao _kindergartenClassDao;

    /**
     * Backs taskDetailsDao(); stays null until the first call, so a DAO that is never requested is
     * never allocated.
     */
    private volatile TaskDetailsDao _taskDetailsDao;

    /**
     * ParkDao instance built on the first parkDao() call; volatile for the same double-checked
     * read as the other DAO fields.
     */
    private volatile ParkDao _parkDao;

    /**
     * Filled in by parkTypeDao() under the instance lock and returned directly on every later
     * call.
     */
    private volatile ParkTypeDao _parkTypeDao;

    /**
     * Set once by childActivitiesDao(); the null check there chooses between the lock-free path
     * and the locked build.
     */
    private volatile ChildActivitiesDao _childActivitiesDao;

    /**
     * Cached EduListDao, created by eduListDao() with this database passed to its constructor.
     */
    private volatile EduListDao _eduListDao;

    /**
     * Holds the AreaDao handed out by areaDao(); null means no caller has asked for it yet.
     */
    private volatile AreaDao _areaDao;

    /**
     * BabyDao cache written in babyDao(); a second thread racing the first call waits on the lock
     * and then reuses this value.
     */
    private volatile BabyDao _babyDao;

    /**
     * Instance returned by collectionDao() on every call after the first.
     */
    private volatile CollectionDao _collectionDao;

    /**
     * Lazily built LessonDao; see lessonDao() for the check, lock and recheck sequence that fills
     * it.
     */
    private volatile LessonDao _lessonDao;

    /**
     * Last of the cached DAOs, set by listenBarDao(); like the others it lives as long as this
     * database object.
     */
    private volatile ListenBarDao _listenBarDao;

    /**
     * Builds the helper that RoomDatabase uses to reach the file. A RoomOpenHelper wraps the
     * schema delegate below, and the sqliteOpenHelperFactory from the configuration creates the
     * concrete helper with that RoomOpenHelper as its callback. The delegate methods run later,
     * when the helper opens the file.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper reports the integer given to the Delegate as the callback's schema
        // version; when it is higher than the file's stored version, the upgrade path runs
        // migrations and then validateMigration. The two strings after the delegate are the
        // identity hash, the same value createAllTables writes, and a legacy hash. On open,
        // RoomOpenHelper compares the value stored in room_master_table with both and throws if
        // neither matches, so any schema change here must come with new hashes.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20180509) {
            // Runs on a brand-new file, and again after dropAllTables when RoomOpenHelper resets
            // the schema destructively. Every statement uses IF NOT EXISTS, so a table that
            // already exists keeps its old columns instead of being rebuilt. Changing a column
            // here therefore needs a migration or a drop first. None of the tables declares
            // foreign keys or indices.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // `pk_id` is a nullable INTEGER PRIMARY KEY, which SQLite treats as the rowid, so
                // inserting NULL there gets the next rowid. `_id` is plain TEXT without
                // uniqueness, so two rows may carry the same `_id`.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `course_ware` (`pk_id` INTEGER, `_id` TEXT, `title` TEXT, `pics` TEXT, `contents` TEXT, `file_path` TEXT, `oclass_name` TEXT, `type_id` INTEGER NOT NULL, `key1` INTEGER NOT NULL, `fen_lei` TEXT, `key2` TEXT, `content` TEXT, `user_bd` INTEGER NOT NULL, `bd_url` TEXT, `share_url` TEXT, `user_id` TEXT, PRIMARY KEY(`pk_id`))");
                // Keyed by `_id` INTEGER NOT NULL. `has_zan` and `zan_number` are NOT NULL
                // integers without defaults, so an insert that leaves them out fails with a
                // constraint error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `homework` (`_id` INTEGER NOT NULL, `activity_id` INTEGER NOT NULL, `user_dj` INTEGER NOT NULL, `vip` INTEGER NOT NULL, `user_id` TEXT, `user_name` TEXT, `user_avatar` TEXT, `content` TEXT, `attachment` TEXT, `attachment_type` TEXT, `do_date` TEXT, `has_zan` INTEGER NOT NULL, `zan_number` INTEGER NOT NULL, `share_url` TEXT, `video_img_url` TEXT, PRIMARY KEY(`_id`))");
                // Nine columns; apart from the `_id` key, `is_check` is the only NOT NULL column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `kindergarten_class` (`_id` INTEGER NOT NULL, `user_id` TEXT, `school_code` TEXT, `xxt_schoolId` TEXT, `xxt_classCode` TEXT, `xxt_className` TEXT, `virtual_classCode` TEXT, `virtual_className` TEXT, `is_check` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // Like course_ware, the key is a separate nullable `pk_id`, while `_id` is INTEGER
                // NOT NULL but not unique. Nothing here stops two rows from sharing an `_id` with
                // different `user_id` or `class_id` values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `task_details` (`pk_id` INTEGER, `_id` INTEGER NOT NULL, `img_url` TEXT, `title` TEXT, `description` TEXT, `content` TEXT, `promoter_id` TEXT, `promoter_name` TEXT, `avatar` TEXT, `school_code` TEXT, `accept_grade` TEXT, `accept_class` TEXT, `attachment_name` TEXT, `type` INTEGER NOT NULL, `attachment_type` TEXT, `score` INTEGER NOT NULL, `create_date` TEXT, `start_date` TEXT, `end_date` TEXT, `status` INTEGER NOT NULL, `complete_num` INTEGER NOT NULL, `do_status` INTEGER NOT NULL, `user_id` TEXT, `class_id` TEXT, `type_id` INTEGER NOT NULL, PRIMARY KEY(`pk_id`))");
                // The primary key `_id` is TEXT, which is not a rowid alias, so every row must
                // supply it. Counters such as `down_num` and `view_num` are TEXT, so ORDER BY on
                // them compares strings: '10' sorts before '9'.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `park_list` (`_id` TEXT NOT NULL, `nid` TEXT, `nname` TEXT, `code` TEXT, `title` TEXT, `pics` TEXT, `file_path` TEXT, `file_size` TEXT, `mind` TEXT, `mname` TEXT, `contents` TEXT, `down_num` TEXT, `view_num` TEXT, `add_time` TEXT, `is_audit` TEXT, `is_commend` TEXT, `status` TEXT, `mtid` TEXT, `mtname` TEXT, `fl` TEXT, `Grade_id` TEXT, `mobile_file_size` TEXT, `is_free` TEXT, `score` TEXT, `iscoll` INTEGER NOT NULL, `user_id` TEXT, `user_bd` INTEGER NOT NULL, `bd_url` TEXT, `share_url` TEXT, PRIMARY KEY(`_id`))");
                // `order_id` is also TEXT, so ordering by it compares strings in the same way.
                // Apart from the key, `is_select` is the only NOT NULL column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `park_type` (`_id` TEXT NOT NULL, `class_name` TEXT, `status` TEXT, `bak` TEXT, `add_time` TEXT, `pics` TEXT, `order_id` TEXT, `name` TEXT, `grade` TEXT, `is_show` TEXT, `code` TEXT, `user_id` TEXT, `is_select` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // The date column is spelled `creat_date` here, unlike task_details's
                // `create_date`, and queries must use the declared spelling. `attachment_type` is
                // INTEGER NOT NULL in this table but TEXT in task_details and homework.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `child_activities` (`_id` TEXT NOT NULL, `avatar` TEXT, `complete_num` INTEGER NOT NULL, `do_status` INTEGER NOT NULL, `img_url` TEXT, `title` TEXT, `description` TEXT, `content` TEXT, `promoter_id` TEXT, `promoter_name` TEXT, `school_code` TEXT, `accept_grade` TEXT, `accept_class` TEXT, `accept_className` TEXT, `type` INTEGER NOT NULL, `attachment_type` INTEGER NOT NULL, `score` INTEGER NOT NULL, `creat_date` TEXT, `start_date` TEXT, `end_date` TEXT, `status` INTEGER NOT NULL, `cyl` INTEGER NOT NULL, `fwl` INTEGER NOT NULL, `user_id` TEXT, PRIMARY KEY(`_id`))");
                // Keyed by TEXT `_id`. The counters `hits` and `plan_num` are INTEGER NOT NULL
                // here, so they sort numerically, unlike the TEXT counters of park_list.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `edu_list` (`_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `keywords` TEXT, `contents` TEXT, `is_commend` INTEGER NOT NULL, `hits` INTEGER NOT NULL, `plan_num` INTEGER NOT NULL, `add_time` TEXT, `lai_yuan` TEXT, `pics` TEXT, `user_name` TEXT, `user_avatar` TEXT, `is_coll` INTEGER NOT NULL, `user_id` TEXT, PRIMARY KEY(`_id`))");
                // Seven columns keyed by INTEGER NOT NULL `id`. Unlike most tables here, it has no
                // user column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `account_area` (`id` INTEGER NOT NULL, `name` TEXT, `havehjy` INTEGER NOT NULL, `hyj1` TEXT, `hky2` TEXT, `is_show` INTEGER NOT NULL, `create_time` TEXT, PRIMARY KEY(`id`))");
                // Keyed by TEXT `id`. `grade_id` is TEXT here while baby_main's `grade_id` is
                // INTEGER NOT NULL, so comparing the two columns is subject to SQLite's
                // type-affinity rules.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `baby_list` (`id` TEXT NOT NULL, `qi_name` TEXT, `t_name` TEXT, `fu_name` TEXT, `fu_id` TEXT, `fl` TEXT, `baby_id` TEXT, `user_id` TEXT, `qi` TEXT, `t_id` TEXT, `title` TEXT, `contents` TEXT, `pics` TEXT, `swf_path` TEXT, `mp4_path` TEXT, `file_size` TEXT, `isfree` TEXT, `score` TEXT, `sort` TEXT, `is_show` TEXT, `add_time` TEXT, `grade_id` TEXT, `is_coll` INTEGER NOT NULL, `user_bd` INTEGER NOT NULL, `bd_url` TEXT, `share_url` TEXT, PRIMARY KEY(`id`))");
                // `year`, `month` and `grade_id` are NOT NULL integers, so every insert needs all
                // three.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `baby_main` (`id` TEXT NOT NULL, `title` TEXT, `contents` TEXT, `imgs` TEXT, `imgs2` TEXT, `imgs3` TEXT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `grade_id` INTEGER NOT NULL, `grade_name` TEXT, `state` TEXT, `add_time` TEXT, `user_id` TEXT, PRIMARY KEY(`id`))");
                // The table and column names keep their mixed case and spelling, such as
                // `home_recomment`, `Brie_fing` and `Is_Read`. The validation map below uses the
                // same spellings because TableInfo.read reports the declared names.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `home_recomment` (`id` INTEGER NOT NULL, `object_Id` TEXT, `Category` INTEGER NOT NULL, `Title` TEXT, `Pic` TEXT, `FilePath` TEXT, `FileSize` TEXT, `Type_Id` TEXT, `Type_Name` TEXT, `Content` TEXT, `IsTop` TEXT, `Model` TEXT, `FS` INTEGER NOT NULL, `Is_free` TEXT, `Score` TEXT, `Url` TEXT, `user_id` TEXT, `Pic2` TEXT, `Orders` INTEGER NOT NULL, `Brie_fing` TEXT, `Day_Tag` TEXT, `Is_Read` INTEGER NOT NULL, `Share_Url` TEXT, `Share_Title` TEXT, PRIMARY KEY(`id`))");
                // The key `pk_id` is INTEGER NOT NULL, unlike course_ware's nullable `pk_id`. The
                // item's own `id` and `ids` are ordinary TEXT columns without uniqueness.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `xuequ_collection` (`pk_id` INTEGER NOT NULL, `id` TEXT, `ids` TEXT, `user_id` TEXT, `type_id` INTEGER NOT NULL, `title` TEXT, `pics` TEXT, `tag` TEXT, `file_path` TEXT, `file_size` TEXT, `is_commend` INTEGER NOT NULL, `date_time` TEXT, `create_time` TEXT, `user_bd` INTEGER NOT NULL, `bd_url` TEXT, `share_url` TEXT, `music_return_url` TEXT, PRIMARY KEY(`pk_id`))");
                // `is_clicked` is a nullable INTEGER, so NULL and 0 are distinct stored values,
                // while `year` and `month` must always be present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_main` (`id` TEXT NOT NULL, `Week_Img_Url` TEXT, `Week_Img_Url2` TEXT, `Week_Img_Url3` TEXT, `title` TEXT, `stitle` TEXT, `contents` TEXT, `is_clicked` INTEGER, `user_id` TEXT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The user column is spelled `user_Id` with a capital I, unlike the other tables,
                // and validation below expects that exact spelling.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_list` (`id` TEXT NOT NULL, `user_bd` INTEGER NOT NULL, `bd_url` TEXT, `down_num` TEXT, `view_num` TEXT, `jz_dd` TEXT, `lesson_id` TEXT, `user_Id` TEXT, `o_class_name` TEXT, `t_class_name` TEXT, `s_class_name` TEXT, `k_class_name` TEXT, `title` TEXT, `pics` TEXT, `add_time` TEXT, `Mobile_File_Size` TEXT, `File_path` TEXT, `is_free` TEXT, `score` TEXT, `short_content` TEXT, `contents` TEXT, `is_commend` TEXT, `grade_id` INTEGER NOT NULL, `is_coll` INTEGER NOT NULL, `share_url` TEXT, PRIMARY KEY(`id`))");
                // The table name has a capital R. `year` and `month` are TEXT here, whereas
                // lesson_main stores them as INTEGER NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_Recommend` (`id` TEXT NOT NULL, `lesson_id` TEXT, `jz_bd` TEXT, `user_id` TEXT, `title` TEXT, `year` TEXT, `month` TEXT, `qi` TEXT, `grade` TEXT, `pics` TEXT, `contents` TEXT, `add_time` TEXT, `stime` TEXT, `etime` TEXT, `is_show` TEXT, `pics2` TEXT, `pics3` TEXT, `pics4` TEXT, `pics5` TEXT, PRIMARY KEY(`id`))");
                // `_id` is a nullable INTEGER PRIMARY KEY, so a NULL insert is given the next
                // rowid. `TagId`, `iconResId` and `targetType` are nullable INTEGER columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `listenbar_menu` (`_id` INTEGER, `TagId` INTEGER, `TagName` TEXT, `status` INTEGER NOT NULL, `createtime` TEXT, `Pics` TEXT, `num` INTEGER NOT NULL, `user_id` TEXT, `iconResId` INTEGER, `targetType` INTEGER, PRIMARY KEY(`_id`))");
                // Six columns; `targetId` is NOT NULL, while `musicId` may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `listenbar_play_list` (`id` INTEGER NOT NULL, `musicId` INTEGER, `user_id` TEXT, `targetId` INTEGER NOT NULL, `createTime` TEXT, `updateTime` TEXT, PRIMARY KEY(`id`))");
                // Keyed by `dbId` rather than `music_id`. `music_id` is a nullable, non-unique
                // INTEGER, so the same `music_id` can appear in several rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `listenbar_music_info` (`dbId` INTEGER NOT NULL, `music_id` INTEGER, `music_name` TEXT, `status` INTEGER, `music_typeId` INTEGER, `grade` INTEGER, `lyrics` TEXT, `lyrics_content` TEXT, `length` TEXT, `pic` TEXT, `file_path` TEXT, `file_size` TEXT, `tag_id` INTEGER, `tag_name` TEXT, `music_return_url` TEXT, `is_coll` INTEGER NOT NULL, `local_file_path` TEXT, `create_time` TEXT, `update_time` TEXT, `lrc_format_contents` TEXT, PRIMARY KEY(`dbId`))");
                // Room's bookkeeping table, not listed with the entity tables; it holds the
                // identity hash that RoomOpenHelper reads on each open to check that the file
                // matches this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the same hash passed to RoomOpenHelper as the identity hash. The fixed
                // `id` together with INSERT OR REPLACE keeps exactly one row, however often this
                // runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fced65ba144b354f8db42b1436ec1abd\")");
            }

            // RoomOpenHelper uses this when it resets the schema destructively, just before
            // createAllTables. It drops the same 19 tables that createAllTables makes but leaves
            // room_master_table, whose row createAllTables then overwrites. A table missing from
            // this list would survive a reset with its old columns, because the matching CREATE
            // uses IF NOT EXISTS.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets each drop succeed even on a file where that table was never
                // created.
                _db.execSQL("DROP TABLE IF EXISTS `course_ware`");
                _db.execSQL("DROP TABLE IF EXISTS `homework`");
                _db.execSQL("DROP TABLE IF EXISTS `kindergarten_class`");
                _db.execSQL("DROP TABLE IF EXISTS `task_details`");
                _db.execSQL("DROP TABLE IF EXISTS `park_list`");
                _db.execSQL("DROP TABLE IF EXISTS `park_type`");
                _db.execSQL("DROP TABLE IF EXISTS `child_activities`");
                _db.execSQL("DROP TABLE IF EXISTS `edu_list`");
                _db.execSQL("DROP TABLE IF EXISTS `account_area`");
                _db.execSQL("DROP TABLE IF EXISTS `baby_list`");
                _db.execSQL("DROP TABLE IF EXISTS `baby_main`");
                _db.execSQL("DROP TABLE IF EXISTS `home_recomment`");
                _db.execSQL("DROP TABLE IF EXISTS `xuequ_collection`");
                _db.execSQL("DROP TABLE IF EXISTS `lesson_main`");
                _db.execSQL("DROP TABLE IF EXISTS `lesson_list`");
                _db.execSQL("DROP TABLE IF EXISTS `lesson_Recommend`");
                _db.execSQL("DROP TABLE IF EXISTS `listenbar_menu`");
                _db.execSQL("DROP TABLE IF EXISTS `listenbar_play_list`");
                _db.execSQL("DROP TABLE IF EXISTS `listenbar_music_info`");
            }

            // Called after createAllTables on a new file. It forwards the event to each
            // RoomDatabase.Callback on the inherited mCallbacks list, in list order; when the list
            // is null, no callbacks were registered and nothing runs.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop, so a callback added while the loop
                    // runs is not called for this event.
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after any create or migration has finished. The order matters:
            // mDatabase is assigned first, so RoomDatabase members that read it, such as isOpen,
            // already see this connection while the tracker and the callbacks run.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                // Prepares the invalidation tracker's change-tracking state on this connection, so
                // observers of the tables named in createInvalidationTracker can be notified of
                // writes.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // Same null check and indexed loop as onCreate, giving each registered callback
                // the open connection once the tracker is set up.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // RoomOpenHelper calls this after running migrations, to confirm that each table now
            // has exactly the columns the entities expect. For each of the 19 tables it builds an
            // expected TableInfo, reads the actual one with TableInfo.read and throws
            // IllegalStateException at the first mismatch; the tables after that one are not
            // checked. Any edit to a CREATE statement above must be mirrored in the matching map
            // here, or the next migrated open fails.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Each map is sized to its table's column count, 16 here. Each Column takes the
                // name, the declared type, the NOT NULL flag and the 1-based primary-key position,
                // with 0 for columns outside the key.
                final HashMap<String, TableInfo.Column> _columnsCourseWare = new HashMap<String, TableInfo.Column>(16);
                // (false, 1) mirrors `pk_id` declared as INTEGER without NOT NULL and named in
                // PRIMARY KEY.
                _columnsCourseWare.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", false, 1));
                _columnsCourseWare.put("_id", new TableInfo.Column("_id", "TEXT", false, 0));
                _columnsCourseWare.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsCourseWare.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsCourseWare.put("contents", new TableInfo.Column("contents", "TEXT", false, 0));
                _columnsCourseWare.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
                _columnsCourseWare.put("oclass_name", new TableInfo.Column("oclass_name", "TEXT", false, 0));
                // true because `type_id` is declared INTEGER NOT NULL; every flag has to follow
                // the CREATE text exactly.
                _columnsCourseWare.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0));
                _columnsCourseWare.put("key1", new TableInfo.Column("key1", "INTEGER", true, 0));
                _columnsCourseWare.put("fen_lei", new TableInfo.Column("fen_lei", "TEXT", false, 0));
                _columnsCourseWare.put("key2", new TableInfo.Column("key2", "TEXT", false, 0));
                _columnsCourseWare.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsCourseWare.put("user_bd", new TableInfo.Column("user_bd", "INTEGER", true, 0));
                _columnsCourseWare.put("bd_url", new TableInfo.Column("bd_url", "TEXT", false, 0));
                _columnsCourseWare.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0));
                _columnsCourseWare.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                // Every table here gets empty foreign-key and index sets, because no CREATE
                // statement declares either; the expected sets have to match what the file
                // reports.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCourseWare = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCourseWare = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCourseWare = new TableInfo("course_ware", _columnsCourseWare, _foreignKeysCourseWare, _indicesCourseWare);
                // Reads the live table's columns, foreign keys and indices from the file. A table
                // that does not exist yields no columns, which then fails the comparison below.
                final TableInfo _existingCourseWare = TableInfo.read(_db, "course_ware");
                // Column equality covers the name, type affinity, NOT NULL flag and primary-key
                // position, so adding, dropping, retyping or re-keying a column in only one place
                // throws here.
                if (! _infoCourseWare.equals(_existingCourseWare)) {
                    // The message names the table and its entity class and prints both the
                    // expected and the found TableInfo, which shows which column differs.
                    throw new IllegalStateException("Migration didn't properly handle course_ware(com.elbevik.app.xuequ.module.task.model.Courseware).\n"
                            + " Expected:\n" + _infoCourseWare + "\n"
                            + " Found:\n" + _existingCourseWare);
                }
                // Homework's key is declared NOT NULL, so its entry is (true, 1), unlike
                // course_ware's (false, 1); there are 15 entries in all.
                final HashMap<String, TableInfo.Column> _columnsHomework = new HashMap<String, TableInfo.Column>(15);
                _columnsHomework.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                _columnsHomework.put("activity_id", new TableInfo.Column("activity_id", "INTEGER", true, 0));
                _columnsHomework.put("user_dj", new TableInfo.Column("user_dj", "INTEGER", true, 0));
                _columnsHomework.put("vip", new TableInfo.Column("vip", "INTEGER", true, 0));
                _columnsHomework.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsHomework.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
                _columnsHomework.put("user_avatar", new TableInfo.Column("user_avatar", "TEXT", false, 0));
                _columnsHomework.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsHomework.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0));
                _columnsHomework.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0));
                _columnsHomework.put("do_date", new TableInfo.Column("do_date", "TEXT", false, 0));
                _columnsHomework.put("has_zan", new TableInfo.Column("has_zan", "INTEGER", true, 0));
                _columnsHomework.put("zan_number", new TableInfo.Column("zan_number", "INTEGER", true, 0));
                _columnsHomework.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0));
                _columnsHomework.put("video_img_url", new TableInfo.Column("video_img_url", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHomework = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHomework = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHomework = new TableInfo("homework", _columnsHomework, _foreignKeysHomework, _indicesHomework);
                final TableInfo _existingHomework = TableInfo.read(_db, "homework");
                if (! _infoHomework.equals(_existingHomework)) {
                    throw new IllegalStateException("Migration didn't properly handle homework(com.elbevik.app.xuequ.module.task.model.Homework).\n"
                            + " Expected:\n" + _infoHomework + "\n"
                            + " Found:\n" + _existingHomework);
                }
                // Nine entries, matching the nine columns created above; a tenth column in the
                // CREATE text without an entry here would fail validation.
                final HashMap<String, TableInfo.Column> _columnsKindergartenClass = new HashMap<String, TableInfo.Column>(9);
                _columnsKindergartenClass.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                _columnsKindergartenClass.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsKindergartenClass.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0));
                _columnsKindergartenClass.put("xxt_schoolId", new TableInfo.Column("xxt_schoolId", "TEXT", false, 0));
                _columnsKindergartenClass.put("xxt_classCode", new TableInfo.Column("xxt_classCode", "TEXT", false, 0));
                _columnsKindergartenClass.put("xxt_className", new TableInfo.Column("xxt_className", "TEXT", false, 0));
                _columnsKindergartenClass.put("virtual_classCode", new TableInfo.Column("virtual_classCode", "TEXT", false, 0));
                _columnsKindergartenClass.put("virtual_className", new TableInfo.Column("virtual_className", "TEXT", false, 0));
                _columnsKindergartenClass.put("is_check", new TableInfo.Column("is_check", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysKindergartenClass = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesKindergartenClass = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoKindergartenClass = new TableInfo("kindergarten_class", _columnsKindergartenClass, _foreignKeysKindergartenClass, _indicesKindergartenClass);
                final TableInfo _existingKindergartenClass = TableInfo.read(_db, "kindergarten_class");
                if (! _infoKindergartenClass.equals(_existingKindergartenClass)) {
                    throw new IllegalStateException("Migration didn't properly handle kindergarten_class(com.elbevik.app.xuequ.module.common.model.KindergartenClass).\n"
                            + " Expected:\n" + _infoKindergartenClass + "\n"
                            + " Found:\n" + _existingKindergartenClass);
                }
                // 25 entries. `pk_id` is the key at position 1, while `_id` is an ordinary NOT
                // NULL column at position 0.
                final HashMap<String, TableInfo.Column> _columnsTaskDetails = new HashMap<String, TableInfo.Column>(25);
                _columnsTaskDetails.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", false, 1));
                _columnsTaskDetails.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0));
                _columnsTaskDetails.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0));
                _columnsTaskDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsTaskDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsTaskDetails.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsTaskDetails.put("promoter_id", new TableInfo.Column("promoter_id", "TEXT", false, 0));
                _columnsTaskDetails.put("promoter_name", new TableInfo.Column("promoter_name", "TEXT", false, 0));
                _columnsTaskDetails.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
                _columnsTaskDetails.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0));
                _columnsTaskDetails.put("accept_grade", new TableInfo.Column("accept_grade", "TEXT", false, 0));
                _columnsTaskDetails.put("accept_class", new TableInfo.Column("accept_class", "TEXT", false, 0));
                _columnsTaskDetails.put("attachment_name", new TableInfo.Column("attachment_name", "TEXT", false, 0));
                _columnsTaskDetails.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsTaskDetails.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0));
                _columnsTaskDetails.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
                _columnsTaskDetails.put("create_date", new TableInfo.Column("create_date", "TEXT", false, 0));
                _columnsTaskDetails.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
                _columnsTaskDetails.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
                _columnsTaskDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsTaskDetails.put("complete_num", new TableInfo.Column("complete_num", "INTEGER", true, 0));
                _columnsTaskDetails.put("do_status", new TableInfo.Column("do_status", "INTEGER", true, 0));
                _columnsTaskDetails.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsTaskDetails.put("class_id", new TableInfo.Column("class_id", "TEXT", false, 0));
                _columnsTaskDetails.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTaskDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTaskDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTaskDetails = new TableInfo("task_details", _columnsTaskDetails, _foreignKeysTaskDetails, _indicesTaskDetails);
                final TableInfo _existingTaskDetails = TableInfo.read(_db, "task_details");
                if (! _infoTaskDetails.equals(_existingTaskDetails)) {
                    throw new IllegalStateException("Migration didn't properly handle task_details(com.elbevik.app.xuequ.module.task.model.TaskDetails).\n"
                            + " Expected:\n" + _infoTaskDetails + "\n"
                            + " Found:\n" + _existingTaskDetails);
                }
                // 29 entries, the most of any table. The key is TEXT, and `Grade_id` keeps its
                // capital G to match the declared name.
                final HashMap<String, TableInfo.Column> _columnsParkList = new HashMap<String, TableInfo.Column>(29);
                _columnsParkList.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
                _columnsParkList.put("nid", new TableInfo.Column("nid", "TEXT", false, 0));
                _columnsParkList.put("nname", new TableInfo.Column("nname", "TEXT", false, 0));
                _columnsParkList.put("code", new TableInfo.Column("code", "TEXT", false, 0));
                _columnsParkList.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsParkList.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsParkList.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
                _columnsParkList.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0));
                _columnsParkList.put("mind", new TableInfo.Column("mind", "TEXT", false, 0));
                _columnsParkList.put("mname", new TableInfo.Column("mname", "TEXT", false, 0));
                _columnsParkList.put("contents", new TableInfo.Column("contents", "TEXT", false, 0));
                _columnsParkList.put("down_num", new TableInfo.Column("down_num", "TEXT", false, 0));
                _columnsParkList.put("view_num", new TableInfo.Column("view_num", "TEXT", false, 0));
                _columnsParkList.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0));
                _columnsParkList.put("is_audit", new TableInfo.Column("is_audit", "TEXT", false, 0));
                _columnsParkList.put("is_commend", new TableInfo.Column("is_commend", "TEXT", false, 0));
                _columnsParkList.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                _columnsParkList.put("mtid", new TableInfo.Column("mtid", "TEXT", false, 0));
                _columnsParkList.put("mtname", new TableInfo.Column("mtname", "TEXT", false, 0));
                _columnsParkList.put("fl", new TableInfo.Column("fl", "TEXT", false, 0));
                _columnsParkList.put("Grade_id", new TableInfo.Column("Grade_id", "TEXT", false, 0));
                _columnsParkList.put("mobile_file_size", new TableInfo.Column("mobile_file_size", "TEXT", false, 0));
                _columnsParkList.put("is_free", new TableInfo.Column("is_free", "TEXT", false, 0));
                _columnsParkList.put("score", new TableInfo.Column("score", "TEXT", false, 0));
                _columnsParkList.put("iscoll", new TableInfo.Column("iscoll", "INTEGER", true, 0));
                _columnsParkList.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsParkList.put("user_bd", new TableInfo.Column("user_bd", "INTEGER", true, 0));
                _columnsParkList.put("bd_url", new TableInfo.Column("bd_url", "TEXT", false, 0));
                _columnsParkList.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysParkList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesParkList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoParkList = new TableInfo("park_list", _columnsParkList, _foreignKeysParkList, _indicesParkList);
                final TableInfo _existingParkList = TableInfo.read(_db, "park_list");
                if (! _infoParkList.equals(_existingParkList)) {
                    throw new IllegalStateException("Migration didn't properly handle park_list(com.elbevik.app.xuequ.module.park.model.Park).\n"
                            + " Expected:\n" + _infoParkList + "\n"
                            + " Found:\n" + _existingParkList);
                }
                // 13 entries, with a TEXT NOT NULL key and `is_select` as the only other NOT NULL
                // column.
                final HashMap<String, TableInfo.Column> _columnsParkType = new HashMap<String, TableInfo.Column>(13);
                _columnsParkType.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
                _columnsParkType.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0));
                _columnsParkType.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                _columnsParkType.put("bak", new TableInfo.Column("bak", "TEXT", false, 0));
                _columnsParkType.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0));
                _columnsParkType.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsParkType.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0));
                _columnsParkType.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsParkType.put("grade", new TableInfo.Column("grade", "TEXT", false, 0));
                _columnsParkType.put("is_show", new TableInfo.Column("is_show", "TEXT", false, 0));
                _columnsParkType.put("code", new TableInfo.Column("code", "TEXT", false, 0));
                _columnsParkType.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsParkType.put("is_select", new TableInfo.Column("is_select", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysParkType = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesParkType = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoParkType = new TableInfo("park_type", _columnsParkType, _foreignKeysParkType, _indicesParkType);
                final TableInfo _existingParkType = TableInfo.read(_db, "park_type");
                if (! _infoParkType.equals(_existingParkType)) {
                    throw new IllegalStateException("Migration didn't properly handle park_type(com.elbevik.app.xuequ.module.park.model.ParkType).\n"
                            + " Expected:\n" + _infoParkType + "\n"
                            + " Found:\n" + _existingParkType);
                }
                // 24 entries. `creat_date` and the INTEGER `attachment_type` are written as
                // declared in this table's CREATE statement, not as in task_details.
                final HashMap<String, TableInfo.Column> _columnsChildActivities = new HashMap<String, TableInfo.Column>(24);
                _columnsChildActivities.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
                _columnsChildActivities.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
                _columnsChildActivities.put("complete_num", new TableInfo.Column("complete_num", "INTEGER", true, 0));
                _columnsChildActivities.put("do_status", new TableInfo.Column("do_status", "INTEGER", true, 0));
                _columnsChildActivities.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0));
                _columnsChildActivities.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsChildActivities.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsChildActivities.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsChildActivities.put("promoter_id", new TableInfo.Column("promoter_id", "TEXT", false, 0));
                _columnsChildActivities.put("promoter_name", new TableInfo.Column("promoter_name", "TEXT", false, 0));
                _columnsChildActivities.put("school_code", new TableInfo.Column("school_code", "TEXT", false, 0));
                _columnsChildActivities.put("accept_grade", new TableInfo.Column("accept_grade", "TEXT", false, 0));
                _columnsChildActivities.put("accept_class", new TableInfo.Column("accept_class", "TEXT", false, 0));
                _columnsChildActivities.put("accept_className", new TableInfo.Column("accept_className", "TEXT", false, 0));
                _columnsChildActivities.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsChildActivities.put("attachment_type", new TableInfo.Column("attachment_type", "INTEGER", true, 0));
                _columnsChildActivities.put("score", new TableInfo.Column("score", "INTEGER", true, 0));
                _columnsChildActivities.put("creat_date", new TableInfo.Column("creat_date", "TEXT", false, 0));
                _columnsChildActivities.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0));
                _columnsChildActivities.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0));
                _columnsChildActivities.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsChildActivities.put("cyl", new TableInfo.Column("cyl", "INTEGER", true, 0));
                _columnsChildActivities.put("fwl", new TableInfo.Column("fwl", "INTEGER", true, 0));
                _columnsChildActivities.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChildActivities = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChildActivities = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChildActivities = new TableInfo("child_activities", _columnsChildActivities, _foreignKeysChildActivities, _indicesChildActivities);
                final TableInfo _existingChildActivities = TableInfo.read(_db, "child_activities");
                if (! _infoChildActivities.equals(_existingChildActivities)) {
                    throw new IllegalStateException("Migration didn't properly handle child_activities(com.elbevik.app.xuequ.module.offspr.model.ChildActivities).\n"
                            + " Expected:\n" + _infoChildActivities + "\n"
                            + " Found:\n" + _existingChildActivities);
                }
                // 15 entries. Besides the TEXT key, five columns carry true for NOT NULL: `type`,
                // `is_commend`, `hits`, `plan_num` and `is_coll`.
                final HashMap<String, TableInfo.Column> _columnsEduList = new HashMap<String, TableInfo.Column>(15);
                _columnsEduList.put("_id", new TableInfo.Column("_id", "TEXT", true, 1));
                _columnsEduList.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsEduList.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsEduList.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
                _columnsEduList.put("contents", new TableInfo.Column("contents", "TEXT", false, 0));
                _columnsEduList.put("is_commend", new TableInfo.Column("is_commend", "INTEGER", true, 0));
                _columnsEduList.put("hits", new TableInfo.Column("hits", "INTEGER", true, 0));
                _columnsEduList.put("plan_num", new TableInfo.Column("plan_num", "INTEGER", true, 0));
                _columnsEduList.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0));
                _columnsEduList.put("lai_yuan", new TableInfo.Column("lai_yuan", "TEXT", false, 0));
                _columnsEduList.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsEduList.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
                _columnsEduList.put("user_avatar", new TableInfo.Column("user_avatar", "TEXT", false, 0));
                _columnsEduList.put("is_coll", new TableInfo.Column("is_coll", "INTEGER", true, 0));
                _columnsEduList.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEduList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEduList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEduList = new TableInfo("edu_list", _columnsEduList, _foreignKeysEduList, _indicesEduList);
                final TableInfo _existingEduList = TableInfo.read(_db, "edu_list");
                if (! _infoEduList.equals(_existingEduList)) {
                    throw new IllegalStateException("Migration didn't properly handle edu_list(com.elbevik.app.xuequ.module.offspr.model.EduList).\n"
                            + " Expected:\n" + _infoEduList + "\n"
                            + " Found:\n" + _existingEduList);
                }
                // Seven entries; `id` is an INTEGER NOT NULL key, and `havehjy` and `is_show` are
                // the other NOT NULL columns.
                final HashMap<String, TableInfo.Column> _columnsAccountArea = new HashMap<String, TableInfo.Column>(7);
                _columnsAccountArea.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsAccountArea.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsAccountArea.put("havehjy", new TableInfo.Column("havehjy", "INTEGER", true, 0));
                _columnsAccountArea.put("hyj1", new TableInfo.Column("hyj1", "TEXT", false, 0));
                _columnsAccountArea.put("hky2", new TableInfo.Column("hky2", "TEXT", false, 0));
                _columnsAccountArea.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0));
                _columnsAccountArea.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccountArea = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccountArea = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAccountArea = new TableInfo("account_area", _columnsAccountArea, _foreignKeysAccountArea, _indicesAccountArea);
                final TableInfo _existingAccountArea = TableInfo.read(_db, "account_area");
                if (! _infoAccountArea.equals(_existingAccountArea)) {
                    throw new IllegalStateException("Migration didn't properly handle account_area(com.elbevik.app.xuequ.module.account.model.Area).\n"
                            + " Expected:\n" + _infoAccountArea + "\n"
                            + " Found:\n" + _existingAccountArea);
                }
                // 26 entries. `grade_id` is recorded here as nullable TEXT, while baby_main below
                // records its `grade_id` as INTEGER NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsBabyList = new HashMap<String, TableInfo.Column>(26);
                _columnsBabyList.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsBabyList.put("qi_name", new TableInfo.Column("qi_name", "TEXT", false, 0));
                _columnsBabyList.put("t_name", new TableInfo.Column("t_name", "TEXT", false, 0));
                _columnsBabyList.put("fu_name", new TableInfo.Column("fu_name", "TEXT", false, 0));
                _columnsBabyList.put("fu_id", new TableInfo.Column("fu_id", "TEXT", false, 0));
                _columnsBabyList.put("fl", new TableInfo.Column("fl", "TEXT", false, 0));
                _columnsBabyList.put("baby_id", new TableInfo.Column("baby_id", "TEXT", false, 0));
                _columnsBabyList.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsBabyList.put("qi", new TableInfo.Column("qi", "TEXT", false, 0));
                _columnsBabyList.put("t_id", new TableInfo.Column("t_id", "TEXT", false, 0));
                _columnsBabyList.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsBabyList.put("contents", new TableInfo.Column("contents", "TEXT", false, 0));
                _columnsBabyList.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsBabyList.put("swf_path", new TableInfo.Column("swf_path", "TEXT", false, 0));
                _columnsBabyList.put("mp4_path", new TableInfo.Column("mp4_path", "TEXT", false, 0));
                _columnsBabyList.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0));
                _columnsBabyList.put("isfree", new TableInfo.Column("isfree", "TEXT", false, 0));
                _columnsBabyList.put("score", new TableInfo.Column("score", "TEXT", false, 0));
                _columnsBabyList.put("sort", new TableInfo.Column("sort", "TEXT", false, 0));
                _columnsBabyList.put("is_show", new TableInfo.Column("is_show", "TEXT", false, 0));
                _columnsBabyList.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0));
                _columnsBabyList.put("grade_id", new TableInfo.Column("grade_id", "TEXT", false, 0));
                _columnsBabyList.put("is_coll", new TableInfo.Column("is_coll", "INTEGER", true, 0));
                _columnsBabyList.put("user_bd", new TableInfo.Column("user_bd", "INTEGER", true, 0));
                _columnsBabyList.put("bd_url", new TableInfo.Column("bd_url", "TEXT", false, 0));
                _columnsBabyList.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBabyList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBabyList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBabyList = new TableInfo("baby_list", _columnsBabyList, _foreignKeysBabyList, _indicesBabyList);
                final TableInfo _existingBabyList = TableInfo.read(_db, "baby_list");
                if (! _infoBabyList.equals(_existingBabyList)) {
                    throw new IllegalStateException("Migration didn't properly handle baby_list(com.elbevik.app.xuequ.module.baby.model.BabyList).\n"
                            + " Expected:\n" + _infoBabyList + "\n"
                            + " Found:\n" + _existingBabyList);
                }
                // 13 entries; `year`, `month` and `grade_id` carry true for NOT NULL, matching
                // their CREATE declarations.
                final HashMap<String, TableInfo.Column> _columnsBabyMain = new HashMap<String, TableInfo.Column>(13);
                _columnsBabyMain.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsBabyMain.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsBabyMain.put("contents", new TableInfo.Column("contents", "TEXT", false, 0));
                _columnsBabyMain.put("imgs", new TableInfo.Column("imgs", "TEXT", false, 0));
                _columnsBabyMain.put("imgs2", new TableInfo.Column("imgs2", "TEXT", false, 0));
                _columnsBabyMain.put("imgs3", new TableInfo.Column("imgs3", "TEXT", false, 0));
                _columnsBabyMain.put("year", new TableInfo.Column("year", "INTEGER", true, 0));
                _columnsBabyMain.put("month", new TableInfo.Column("month", "INTEGER", true, 0));
                _columnsBabyMain.put("grade_id", new TableInfo.Column("grade_id", "INTEGER", true, 0));
                _columnsBabyMain.put("grade_name", new TableInfo.Column("grade_name", "TEXT", false, 0));
                _columnsBabyMain.put("state", new TableInfo.Column("state", "TEXT", false, 0));
                _columnsBabyMain.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0));
                _columnsBabyMain.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBabyMain = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBabyMain = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBabyMain = new TableInfo("baby_main", _columnsBabyMain, _foreignKeysBabyMain, _indicesBabyMain);
                final TableInfo _existingBabyMain = TableInfo.read(_db, "baby_main");
                if (! _infoBabyMain.equals(_existingBabyMain)) {
                    throw new IllegalStateException("Migration didn't properly handle baby_main(com.elbevik.app.xuequ.module.baby.model.BabyMain).\n"
                            + " Expected:\n" + _infoBabyMain + "\n"
                            + " Found:\n" + _existingBabyMain);
                }
                // 24 entries, using the mixed-case names exactly as created. HashMap keys are
                // case-sensitive, so changing the case in only one place makes the maps differ.
                final HashMap<String, TableInfo.Column> _columnsHomeRecomment = new HashMap<String, TableInfo.Column>(24);
                _columnsHomeRecomment.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsHomeRecomment.put("object_Id", new TableInfo.Column("object_Id", "TEXT", false, 0));
                _columnsHomeRecomment.put("Category", new TableInfo.Column("Category", "INTEGER", true, 0));
                _columnsHomeRecomment.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
                _columnsHomeRecomment.put("Pic", new TableInfo.Column("Pic", "TEXT", false, 0));
                _columnsHomeRecomment.put("FilePath", new TableInfo.Column("FilePath", "TEXT", false, 0));
                _columnsHomeRecomment.put("FileSize", new TableInfo.Column("FileSize", "TEXT", false, 0));
                _columnsHomeRecomment.put("Type_Id", new TableInfo.Column("Type_Id", "TEXT", false, 0));
                _columnsHomeRecomment.put("Type_Name", new TableInfo.Column("Type_Name", "TEXT", false, 0));
                _columnsHomeRecomment.put("Content", new TableInfo.Column("Content", "TEXT", false, 0));
                _columnsHomeRecomment.put("IsTop", new TableInfo.Column("IsTop", "TEXT", false, 0));
                _columnsHomeRecomment.put("Model", new TableInfo.Column("Model", "TEXT", false, 0));
                _columnsHomeRecomment.put("FS", new TableInfo.Column("FS", "INTEGER", true, 0));
                _columnsHomeRecomment.put("Is_free", new TableInfo.Column("Is_free", "TEXT", false, 0));
                _columnsHomeRecomment.put("Score", new TableInfo.Column("Score", "TEXT", false, 0));
                _columnsHomeRecomment.put("Url", new TableInfo.Column("Url", "TEXT", false, 0));
                _columnsHomeRecomment.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsHomeRecomment.put("Pic2", new TableInfo.Column("Pic2", "TEXT", false, 0));
                _columnsHomeRecomment.put("Orders", new TableInfo.Column("Orders", "INTEGER", true, 0));
                _columnsHomeRecomment.put("Brie_fing", new TableInfo.Column("Brie_fing", "TEXT", false, 0));
                _columnsHomeRecomment.put("Day_Tag", new TableInfo.Column("Day_Tag", "TEXT", false, 0));
                _columnsHomeRecomment.put("Is_Read", new TableInfo.Column("Is_Read", "INTEGER", true, 0));
                _columnsHomeRecomment.put("Share_Url", new TableInfo.Column("Share_Url", "TEXT", false, 0));
                _columnsHomeRecomment.put("Share_Title", new TableInfo.Column("Share_Title", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHomeRecomment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHomeRecomment = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHomeRecomment = new TableInfo("home_recomment", _columnsHomeRecomment, _foreignKeysHomeRecomment, _indicesHomeRecomment);
                final TableInfo _existingHomeRecomment = TableInfo.read(_db, "home_recomment");
                if (! _infoHomeRecomment.equals(_existingHomeRecomment)) {
                    throw new IllegalStateException("Migration didn't properly handle home_recomment(com.elbevik.app.xuequ.module.common.model.HomeRecomment).\n"
                            + " Expected:\n" + _infoHomeRecomment + "\n"
                            + " Found:\n" + _existingHomeRecomment);
                }
                // 17 entries; `pk_id` is (true, 1) here because this table declares it NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsXuequCollection = new HashMap<String, TableInfo.Column>(17);
                _columnsXuequCollection.put("pk_id", new TableInfo.Column("pk_id", "INTEGER", true, 1));
                _columnsXuequCollection.put("id", new TableInfo.Column("id", "TEXT", false, 0));
                _columnsXuequCollection.put("ids", new TableInfo.Column("ids", "TEXT", false, 0));
                _columnsXuequCollection.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsXuequCollection.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0));
                _columnsXuequCollection.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsXuequCollection.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsXuequCollection.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
                _columnsXuequCollection.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
                _columnsXuequCollection.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0));
                _columnsXuequCollection.put("is_commend", new TableInfo.Column("is_commend", "INTEGER", true, 0));
                _columnsXuequCollection.put("date_time", new TableInfo.Column("date_time", "TEXT", false, 0));
                _columnsXuequCollection.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0));
                _columnsXuequCollection.put("user_bd", new TableInfo.Column("user_bd", "INTEGER", true, 0));
                _columnsXuequCollection.put("bd_url", new TableInfo.Column("bd_url", "TEXT", false, 0));
                _columnsXuequCollection.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0));
                _columnsXuequCollection.put("music_return_url", new TableInfo.Column("music_return_url", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysXuequCollection = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesXuequCollection = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoXuequCollection = new TableInfo("xuequ_collection", _columnsXuequCollection, _foreignKeysXuequCollection, _indicesXuequCollection);
                final TableInfo _existingXuequCollection = TableInfo.read(_db, "xuequ_collection");
                if (! _infoXuequCollection.equals(_existingXuequCollection)) {
                    throw new IllegalStateException("Migration didn't properly handle xuequ_collection(com.elbevik.app.xuequ.module.mine.model.Collection).\n"
                            + " Expected:\n" + _infoXuequCollection + "\n"
                            + " Found:\n" + _existingXuequCollection);
                }
                // 11 entries; `is_clicked` is the only INTEGER column here marked false for NOT
                // NULL.
                final HashMap<String, TableInfo.Column> _columnsLessonMain = new HashMap<String, TableInfo.Column>(11);
                _columnsLessonMain.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsLessonMain.put("Week_Img_Url", new TableInfo.Column("Week_Img_Url", "TEXT", false, 0));
                _columnsLessonMain.put("Week_Img_Url2", new TableInfo.Column("Week_Img_Url2", "TEXT", false, 0));
                _columnsLessonMain.put("Week_Img_Url3", new TableInfo.Column("Week_Img_Url3", "TEXT", false, 0));
                _columnsLessonMain.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsLessonMain.put("stitle", new TableInfo.Column("stitle", "TEXT", false, 0));
                _columnsLessonMain.put("contents", new TableInfo.Column("contents", "TEXT", false, 0));
                _columnsLessonMain.put("is_clicked", new TableInfo.Column("is_clicked", "INTEGER", false, 0));
                _columnsLessonMain.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsLessonMain.put("year", new TableInfo.Column("year", "INTEGER", true, 0));
                _columnsLessonMain.put("month", new TableInfo.Column("month", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLessonMain = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLessonMain = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLessonMain = new TableInfo("lesson_main", _columnsLessonMain, _foreignKeysLessonMain, _indicesLessonMain);
                final TableInfo _existingLessonMain = TableInfo.read(_db, "lesson_main");
                if (! _infoLessonMain.equals(_existingLessonMain)) {
                    throw new IllegalStateException("Migration didn't properly handle lesson_main(com.elbevik.app.xuequ.module.lesson.model.Lesson).\n"
                            + " Expected:\n" + _infoLessonMain + "\n"
                            + " Found:\n" + _existingLessonMain);
                }
                // 25 entries. The map key `user_Id` keeps its capital I, matching the CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsLessonList = new HashMap<String, TableInfo.Column>(25);
                _columnsLessonList.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsLessonList.put("user_bd", new TableInfo.Column("user_bd", "INTEGER", true, 0));
                _columnsLessonList.put("bd_url", new TableInfo.Column("bd_url", "TEXT", false, 0));
                _columnsLessonList.put("down_num", new TableInfo.Column("down_num", "TEXT", false, 0));
                _columnsLessonList.put("view_num", new TableInfo.Column("view_num", "TEXT", false, 0));
                _columnsLessonList.put("jz_dd", new TableInfo.Column("jz_dd", "TEXT", false, 0));
                _columnsLessonList.put("lesson_id", new TableInfo.Column("lesson_id", "TEXT", false, 0));
                _columnsLessonList.put("user_Id", new TableInfo.Column("user_Id", "TEXT", false, 0));
                _columnsLessonList.put("o_class_name", new TableInfo.Column("o_class_name", "TEXT", false, 0));
                _columnsLessonList.put("t_class_name", new TableInfo.Column("t_class_name", "TEXT", false, 0));
                _columnsLessonList.put("s_class_name", new TableInfo.Column("s_class_name", "TEXT", false, 0));
                _columnsLessonList.put("k_class_name", new TableInfo.Column("k_class_name", "TEXT", false, 0));
                _columnsLessonList.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsLessonList.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsLessonList.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0));
                _columnsLessonList.put("Mobile_File_Size", new TableInfo.Column("Mobile_File_Size", "TEXT", false, 0));
                _columnsLessonList.put("File_path", new TableInfo.Column("File_path", "TEXT", false, 0));
                _columnsLessonList.put("is_free", new TableInfo.Column("is_free", "TEXT", false, 0));
                _columnsLessonList.put("score", new TableInfo.Column("score", "TEXT", false, 0));
                _columnsLessonList.put("short_content", new TableInfo.Column("short_content", "TEXT", false, 0));
                _columnsLessonList.put("contents", new TableInfo.Column("contents", "TEXT", false, 0));
                _columnsLessonList.put("is_commend", new TableInfo.Column("is_commend", "TEXT", false, 0));
                _columnsLessonList.put("grade_id", new TableInfo.Column("grade_id", "INTEGER", true, 0));
                _columnsLessonList.put("is_coll", new TableInfo.Column("is_coll", "INTEGER", true, 0));
                _columnsLessonList.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLessonList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLessonList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLessonList = new TableInfo("lesson_list", _columnsLessonList, _foreignKeysLessonList, _indicesLessonList);
                final TableInfo _existingLessonList = TableInfo.read(_db, "lesson_list");
                if (! _infoLessonList.equals(_existingLessonList)) {
                    throw new IllegalStateException("Migration didn't properly handle lesson_list(com.elbevik.app.xuequ.module.lesson.model.LessonList).\n"
                            + " Expected:\n" + _infoLessonList + "\n"
                            + " Found:\n" + _existingLessonList);
                }
                // 19 entries, all TEXT; only the `id` key is NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsLessonRecommend = new HashMap<String, TableInfo.Column>(19);
                _columnsLessonRecommend.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsLessonRecommend.put("lesson_id", new TableInfo.Column("lesson_id", "TEXT", false, 0));
                _columnsLessonRecommend.put("jz_bd", new TableInfo.Column("jz_bd", "TEXT", false, 0));
                _columnsLessonRecommend.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsLessonRecommend.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsLessonRecommend.put("year", new TableInfo.Column("year", "TEXT", false, 0));
                _columnsLessonRecommend.put("month", new TableInfo.Column("month", "TEXT", false, 0));
                _columnsLessonRecommend.put("qi", new TableInfo.Column("qi", "TEXT", false, 0));
                _columnsLessonRecommend.put("grade", new TableInfo.Column("grade", "TEXT", false, 0));
                _columnsLessonRecommend.put("pics", new TableInfo.Column("pics", "TEXT", false, 0));
                _columnsLessonRecommend.put("contents", new TableInfo.Column("contents", "TEXT", false, 0));
                _columnsLessonRecommend.put("add_time", new TableInfo.Column("add_time", "TEXT", false, 0));
                _columnsLessonRecommend.put("stime", new TableInfo.Column("stime", "TEXT", false, 0));
                _columnsLessonRecommend.put("etime", new TableInfo.Column("etime", "TEXT", false, 0));
                _columnsLessonRecommend.put("is_show", new TableInfo.Column("is_show", "TEXT", false, 0));
                _columnsLessonRecommend.put("pics2", new TableInfo.Column("pics2", "TEXT", false, 0));
                _columnsLessonRecommend.put("pics3", new TableInfo.Column("pics3", "TEXT", false, 0));
                _columnsLessonRecommend.put("pics4", new TableInfo.Column("pics4", "TEXT", false, 0));
                _columnsLessonRecommend.put("pics5", new TableInfo.Column("pics5", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLessonRecommend = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLessonRecommend = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLessonRecommend = new TableInfo("lesson_Recommend", _columnsLessonRecommend, _foreignKeysLessonRecommend, _indicesLessonRecommend);
                final TableInfo _existingLessonRecommend = TableInfo.read(_db, "lesson_Recommend");
                if (! _infoLessonRecommend.equals(_existingLessonRecommend)) {
                    throw new IllegalStateException("Migration didn't properly handle lesson_Recommend(com.elbevik.app.xuequ.module.lesson.model.LessonRecommend).\n"
                            + " Expected:\n" + _infoLessonRecommend + "\n"
                            + " Found:\n" + _existingLessonRecommend);
                }
                // Ten entries. `_id` is (false, 1) like the other nullable INTEGER keys, and only
                // `status` and `num` are NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsListenbarMenu = new HashMap<String, TableInfo.Column>(10);
                _columnsListenbarMenu.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
                _columnsListenbarMenu.put("TagId", new TableInfo.Column("TagId", "INTEGER", false, 0));
                _columnsListenbarMenu.put("TagName", new TableInfo.Column("TagName", "TEXT", false, 0));
                _columnsListenbarMenu.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsListenbarMenu.put("createtime", new TableInfo.Column("createtime", "TEXT", false, 0));
                _columnsListenbarMenu.put("Pics", new TableInfo.Column("Pics", "TEXT", false, 0));
                _columnsListenbarMenu.put("num", new TableInfo.Column("num", "INTEGER", true, 0));
                _columnsListenbarMenu.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsListenbarMenu.put("iconResId", new TableInfo.Column("iconResId", "INTEGER", false, 0));
                _columnsListenbarMenu.put("targetType", new TableInfo.Column("targetType", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysListenbarMenu = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesListenbarMenu = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoListenbarMenu = new TableInfo("listenbar_menu", _columnsListenbarMenu, _foreignKeysListenbarMenu, _indicesListenbarMenu);
                final TableInfo _existingListenbarMenu = TableInfo.read(_db, "listenbar_menu");
                if (! _infoListenbarMenu.equals(_existingListenbarMenu)) {
                    throw new IllegalStateException("Migration didn't properly handle listenbar_menu(com.elbevik.app.xuequ.module.listenbar.model.ListenBarMenu).\n"
                            + " Expected:\n" + _infoListenbarMenu + "\n"
                            + " Found:\n" + _existingListenbarMenu);
                }
                // Six entries; `id` and `targetId` are the only NOT NULL columns.
                final HashMap<String, TableInfo.Column> _columnsListenbarPlayList = new HashMap<String, TableInfo.Column>(6);
                _columnsListenbarPlayList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsListenbarPlayList.put("musicId", new TableInfo.Column("musicId", "INTEGER", false, 0));
                _columnsListenbarPlayList.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsListenbarPlayList.put("targetId", new TableInfo.Column("targetId", "INTEGER", true, 0));
                _columnsListenbarPlayList.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
                _columnsListenbarPlayList.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysListenbarPlayList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesListenbarPlayList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoListenbarPlayList = new TableInfo("listenbar_play_list", _columnsListenbarPlayList, _foreignKeysListenbarPlayList, _indicesListenbarPlayList);
                final TableInfo _existingListenbarPlayList = TableInfo.read(_db, "listenbar_play_list");
                if (! _infoListenbarPlayList.equals(_existingListenbarPlayList)) {
                    throw new IllegalStateException("Migration didn't properly handle listenbar_play_list(com.elbevik.app.xuequ.module.listenbar.model.ListenBarPlayList).\n"
                            + " Expected:\n" + _infoListenbarPlayList + "\n"
                            + " Found:\n" + _existingListenbarPlayList);
                }
                // 20 entries, checked last, so this table is never compared if an earlier one
                // failed. `dbId` is the key, and `is_coll` is the only other NOT NULL column.
                final HashMap<String, TableInfo.Column> _columnsListenbarMusicInfo = new HashMap<String, TableInfo.Column>(20);
                _columnsListenbarMusicInfo.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1));
                _columnsListenbarMusicInfo.put("music_id", new TableInfo.Column("music_id", "INTEGER", false, 0));
                _columnsListenbarMusicInfo.put("music_name", new TableInfo.Column("music_name", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
                _columnsListenbarMusicInfo.put("music_typeId", new TableInfo.Column("music_typeId", "INTEGER", false, 0));
                _columnsListenbarMusicInfo.put("grade", new TableInfo.Column("grade", "INTEGER", false, 0));
                _columnsListenbarMusicInfo.put("lyrics", new TableInfo.Column("lyrics", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("lyrics_content", new TableInfo.Column("lyrics_content", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("length", new TableInfo.Column("length", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("pic", new TableInfo.Column("pic", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", false, 0));
                _columnsListenbarMusicInfo.put("tag_name", new TableInfo.Column("tag_name", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("music_return_url", new TableInfo.Column("music_return_url", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("is_coll", new TableInfo.Column("is_coll", "INTEGER", true, 0));
                _columnsListenbarMusicInfo.put("local_file_path", new TableInfo.Column("local_file_path", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0));
                _columnsListenbarMusicInfo.put("lrc_format_contents", new TableInfo.Column("lrc_format_contents", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysListenbarMusicInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesListenbarMusicInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoListenbarMusicInfo = new TableInfo("listenbar_music_info", _columnsListenbarMusicInfo, _foreignKeysListenbarMusicInfo, _indicesListenbarMusicInfo);
                final TableInfo _existingListenbarMusicInfo = TableInfo.read(_db, "listenbar_music_info");
                if (! _infoListenbarMusicInfo.equals(_existingListenbarMusicInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle listenbar_music_info(com.elbevik.app.xuequ.module.listenbar.model.MusicInfo).\n"
                            + " Expected:\n" + _infoListenbarMusicInfo + "\n"
                            + " Found:\n" + _existingListenbarMusicInfo);
                }
            }
        }, "fced65ba144b354f8db42b1436ec1abd", "19aa32356b2a368e5d9701f0011d53f4");
        // Takes the context and file name from the Room configuration and installs the
        // RoomOpenHelper as callback, which is how the delegate methods above get invoked.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so the concrete helper depends on how the
        // database was built; with the framework factory, a null name gives an in-memory database.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Lists every table that observers may watch, the same 19 tables in the same order as
     * createAllTables. InvalidationTracker rejects an observer that names a table missing here,
     * and writes to an unlisted table notify nobody.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "course_ware","homework","kindergarten_class","task_details","park_list","park_type","child_activities","edu_list","account_area","baby_list","baby_main","home_recomment","xuequ_collection","lesson_main","lesson_list","lesson_Recommend","listenbar_menu","listenbar_play_list","listenbar_music_info");
    }

    /**
     * Deletes every row from all 19 tables in one transaction, then checkpoints the write-ahead
     * log and compacts the file. The tables themselves and room_master_table remain, so the schema
     * and the identity check are unaffected.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        // Getting the writable database may open the file, which runs the create or migration path
        // above before any delete.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is begun through RoomDatabase rather than on _db directly, so the
            // DELETEs below commit or roll back together.
            super.beginTransaction();
            // No table has foreign keys, so the order of these deletes does not matter.
            _db.execSQL("DELETE FROM `course_ware`");
            _db.execSQL("DELETE FROM `homework`");
            _db.execSQL("DELETE FROM `kindergarten_class`");
            _db.execSQL("DELETE FROM `task_details`");
            _db.execSQL("DELETE FROM `park_list`");
            _db.execSQL("DELETE FROM `park_type`");
            _db.execSQL("DELETE FROM `child_activities`");
            _db.execSQL("DELETE FROM `edu_list`");
            _db.execSQL("DELETE FROM `account_area`");
            _db.execSQL("DELETE FROM `baby_list`");
            _db.execSQL("DELETE FROM `baby_main`");
            _db.execSQL("DELETE FROM `home_recomment`");
            _db.execSQL("DELETE FROM `xuequ_collection`");
            _db.execSQL("DELETE FROM `lesson_main`");
            _db.execSQL("DELETE FROM `lesson_list`");
            _db.execSQL("DELETE FROM `lesson_Recommend`");
            _db.execSQL("DELETE FROM `listenbar_menu`");
            _db.execSQL("DELETE FROM `listenbar_play_list`");
            _db.execSQL("DELETE FROM `listenbar_music_info`");
            // Reached only if all 19 deletes succeed; if one throws, endTransaction in the finally
            // block rolls every delete back.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete failed, so the transaction level is closed before the
            // cleanup below.
            super.endTransaction();
            // A full checkpoint copies write-ahead-log pages back into the main file. Only that
            // side effect is wanted, so the result cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
            // transaction, endTransaction only closes the inner level and this check skips the
            // compaction.
            if (!_db.inTransaction()) {
                // Rebuilds the file so that the space freed by the deletes is released instead of
                // kept as free pages.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy initialisation. The first read of the volatile field skips the lock once
     * the DAO exists; otherwise the lock on this instance is taken and the field checked again, so
     * two threads calling at once build only one CoursewareDao_Impl, which is constructed with
     * this database.
     */
    @Override
    public CoursewareDao coursewareDao() {
        // Fast path: after the first successful call, this returns without locking.
        if (_coursewareDao != null) {
            return _coursewareDao;
        } else {
            // The lock is this database object itself, shared by all 13 DAO getters.
            synchronized(this) {
                // Second check inside the lock, because another thread may have built the DAO
                // while this one waited.
                if(_coursewareDao == null) {
                    _coursewareDao = new CoursewareDao_Impl(this);
                }
                // Returning inside the lock reads the field after any build, so the caller never
                // receives null.
                return _coursewareDao;
            }
        }
    }

    /**
     * Same check, lock and recheck as coursewareDao(), here for HomeworkDao. Because every getter
     * locks this instance, a first call to one getter briefly blocks first calls to the others.
     */
    @Override
    public HomeworkDao homeworkDao() {
        if (_homeworkDao != null) {
            return _homeworkDao;
        } else {
            synchronized(this) {
                // The recheck prevents a second HomeworkDao_Impl when two threads both saw null
                // before locking.
                if(_homeworkDao == null) {
                    _homeworkDao = new HomeworkDao_Impl(this);
                }
                return _homeworkDao;
            }
        }
    }

    /**
     * Returns the single KindergartenClassDao for this database, building it on first use under
     * the shared instance lock.
     */
    @Override
    public KindergartenClassDao kindergartenClassDao() {
        if (_kindergartenClassDao != null) {
            return _kindergartenClassDao;
        } else {
            synchronized(this) {
                // Only the first thread to get the lock finds null and constructs the DAO; later
                // ones fall through to the return.
                if(_kindergartenClassDao == null) {
                    _kindergartenClassDao = new KindergartenClassDao_Impl(this);
                }
                return _kindergartenClassDao;
            }
        }
    }

    /**
     * Lazily creates TaskDetailsDao_Impl once; concurrent first callers wait on the lock and all
     * receive the same instance.
     */
    @Override
    public TaskDetailsDao taskDetailsDao() {
        if (_taskDetailsDao != null) {
            return _taskDetailsDao;
        } else {
            synchronized(this) {
                // Built with this database as its argument, like every other DAO here.
                if(_taskDetailsDao == null) {
                    _taskDetailsDao = new TaskDetailsDao_Impl(this);
                }
                return _taskDetailsDao;
            }
        }
    }

    /**
     * ParkDao getter with the same lazy pattern; the unlocked read at its top relies on _parkDao
     * being volatile.
     */
    @Override
    public ParkDao parkDao() {
        if (_parkDao != null) {
            return _parkDao;
        } else {
            synchronized(this) {
                // Null only on the very first call for this database instance.
                if(_parkDao == null) {
                    _parkDao = new ParkDao_Impl(this);
                }
                return _parkDao;
            }
        }
    }

    /**
     * ParkTypeDao getter; after initialisation every call takes the lock-free branch.
     */
    @Override
    public ParkTypeDao parkTypeDao() {
        if (_parkTypeDao != null) {
            return _parkTypeDao;
        } else {
            synchronized(this) {
                // The recheck under the lock keeps ParkTypeDao_Impl from being built twice.
                if(_parkTypeDao == null) {
                    _parkTypeDao = new ParkTypeDao_Impl(this);
                }
                return _parkTypeDao;
            }
        }
    }

    /**
     * Hands out the one ChildActivitiesDao, creating it under the instance lock the first time.
     */
    @Override
    public ChildActivitiesDao childActivitiesDao() {
        if (_childActivitiesDao != null) {
            return _childActivitiesDao;
        } else {
            synchronized(this) {
                // A thread that lost the race finds the field already set and skips construction.
                if(_childActivitiesDao == null) {
                    _childActivitiesDao = new ChildActivitiesDao_Impl(this);
                }
                return _childActivitiesDao;
            }
        }
    }

    /**
     * EduListDao getter; same fast path, lock and recheck as the getters above.
     */
    @Override
    public EduListDao eduListDao() {
        if (_eduListDao != null) {
            return _eduListDao;
        } else {
            synchronized(this) {
                // Constructed at most once per database object.
                if(_eduListDao == null) {
                    _eduListDao = new EduListDao_Impl(this);
                }
                return _eduListDao;
            }
        }
    }

    /**
     * AreaDao getter; the first caller pays for construction, and later callers read the cached
     * field.
     */
    @Override
    public AreaDao areaDao() {
        if (_areaDao != null) {
            return _areaDao;
        } else {
            synchronized(this) {
                // The null test inside the lock is what makes the construction happen only once.
                if(_areaDao == null) {
                    _areaDao = new AreaDao_Impl(this);
                }
                return _areaDao;
            }
        }
    }

    /**
     * BabyDao getter following the same lazy, locked initialisation.
     */
    @Override
    public BabyDao babyDao() {
        if (_babyDao != null) {
            return _babyDao;
        } else {
            synchronized(this) {
                // Another thread may have set the field between the outer check and acquiring the
                // lock.
                if(_babyDao == null) {
                    _babyDao = new BabyDao_Impl(this);
                }
                return _babyDao;
            }
        }
    }

    /**
     * CollectionDao getter; returns the instance stored in _collectionDao, building it first if
     * needed.
     */
    @Override
    public CollectionDao collectionDao() {
        if (_collectionDao != null) {
            return _collectionDao;
        } else {
            synchronized(this) {
                // Construction happens while holding the lock, so no other getter's first build
                // can interleave with it.
                if(_collectionDao == null) {
                    _collectionDao = new CollectionDao_Impl(this);
                }
                return _collectionDao;
            }
        }
    }

    /**
     * LessonDao getter with the same double-checked pattern.
     */
    @Override
    public LessonDao lessonDao() {
        if (_lessonDao != null) {
            return _lessonDao;
        } else {
            synchronized(this) {
                // Skipped whenever an earlier caller already built the DAO.
                if(_lessonDao == null) {
                    _lessonDao = new LessonDao_Impl(this);
                }
                return _lessonDao;
            }
        }
    }

    /**
     * ListenBarDao getter, the last of the lazy DAO accessors; like the others, it returns the
     * same instance for the life of this database.
     */
    @Override
    public ListenBarDao listenBarDao() {
        if (_listenBarDao != null) {
            return _listenBarDao;
        } else {
            synchronized(this) {
                // The recheck under the lock ensures a single ListenBarDao_Impl even under
                // concurrent first calls.
                if(_listenBarDao == null) {
                    _listenBarDao = new ListenBarDao_Impl(this);
                }
                return _listenBarDao;
            }
        }
    }
}
