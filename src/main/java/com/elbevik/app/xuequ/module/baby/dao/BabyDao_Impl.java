/*
 * Carries out the storage operations on a RoomDatabase by turning each call into SQL. Inserts copy
 * each entity's fields into the numbered placeholders of an INSERT OR REPLACE. Deletes run one of
 * three reusable parameterised statements. Queries bind their arguments, walk a cursor and rebuild
 * entities column by column. The constructor builds all insertion adapters and shared delete
 * statements once, and later calls reuse them. Inserts and deletes run inside a transaction that
 * commits only when the statement completes, while queries run outside one; each acquired
 * statement or cursor is released or closed in a finally block.
 */
package com.elbevik.app.xuequ.module.baby.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elbevik.app.xuequ.module.baby.model.BabyList;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one database and six statement helpers, all final and set only in the constructor.
 */
public class BabyDao_Impl implements BabyDao {
    /**
     * Every statement is compiled against this database and every transaction is opened on it.
     */
    private final RoomDatabase __db;
    /**
     * There is one insertion adapter per table, each pairing an INSERT text with a bind method;
     * the column order in the text must match the bind indexes.
     */
    private final EntityInsertionAdapter __insertionAdapterOfHomeRecomment;
    private final EntityInsertionAdapter __insertionAdapterOfBabyMain;
    private final EntityInsertionAdapter __insertionAdapterOfBabyList;
    /**
     * Each shared delete statement is handed out through acquire and released after use, so
     * repeated deletes reuse one compiled statement.
     */
    private final SharedSQLiteStatement __deletionAdapterOfDeleteHomeRecommentsByUser;
    private final SharedSQLiteStatement __deletionAdapterOfDeleteBabyLists;
    private final SharedSQLiteStatement __deletionAdapterOfDeleteBabyMains;

    /**
     * Only creates the adapter objects and runs no SQL itself.
     */
    public BabyDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHomeRecomment = new EntityInsertionAdapter<HomeRecomment>(__db) {
            @Override
            public String createQuery() {
                // Lists 24 columns in the same order as the bind indexes below, so index 1 is id
                // and index 24 is Share_Title. OR REPLACE makes an incoming row that clashes with
                // a stored one remove the stored row first.
                return "INSERT OR REPLACE INTO `home_recomment`(`id`,`object_Id`,`Category`,`Title`,`Pic`,`FilePath`,`FileSize`,`Type_Id`,`Type_Name`,`Content`,`IsTop`,`Model`,`FS`,`Is_free`,`Score`,`Url`,`user_id`,`Pic2`,`Orders`,`Brie_fing`,`Day_Tag`,`Is_Read`,`Share_Url`,`Share_Title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HomeRecomment value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The id is a boxed number: it is unboxed to a long here, or stored as NULL
                    // above when absent.
                    stmt.bindLong(1, value.getId().longValue());
                }
                if (value.getObjectId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getObjectId());
                }
                stmt.bindLong(3, value.getCategory());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getPic() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPic());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFilePath());
                }
                // FileSize, TypeId and TypeName are read as fields rather than through getters, so
                // renaming those fields also changes this code.
                if (value.FileSize == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.FileSize);
                }
                if (value.TypeId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.TypeId);
                }
                if (value.TypeName == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.TypeName);
                }
                if (value.getContent() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getContent());
                }
                if (value.getIsTop() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getIsTop());
                }
                if (value.getModel() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getModel());
                }
                stmt.bindLong(13, value.getFS());
                if (value.getIsfree() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getIsfree());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getScore());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUrl());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getUserId());
                }
                if (value.getPic2() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPic2());
                }
                // Orders and, below, Is_Read are always written as numbers, so rows written here
                // never hold NULL in those columns.
                stmt.bindLong(19, value.getOrders());
                if (value.getBriefing() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getBriefing());
                }
                if (value.getDayTag() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDayTag());
                }
                stmt.bindLong(22, value.getIsRead());
                if (value.getShareUrl() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getShareUrl());
                }
                if (value.getShareTitle() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getShareTitle());
                }
            }
        };
        this.__insertionAdapterOfBabyMain = new EntityInsertionAdapter<BabyMain>(__db) {
            @Override
            public String createQuery() {
                // Lists 13 columns, with year at position 7 and user_id at 13, matching the bind
                // indexes below.
                return "INSERT OR REPLACE INTO `baby_main`(`id`,`title`,`contents`,`imgs`,`imgs2`,`imgs3`,`year`,`month`,`grade_id`,`grade_name`,`state`,`add_time`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BabyMain value) {
                // The id of baby_main is a string, unlike the numeric id of home_recomment.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getContents() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContents());
                }
                if (value.getImgs() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getImgs());
                }
                if (value.getImgs2() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImgs2());
                }
                if (value.getImgs3() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getImgs3());
                }
                // Year, month and grade_id are bound as numbers. The stored year is what
                // deleteBabyMains and queryBabyMains compare against, so a row written with year y
                // is found only by calls passing y.
                stmt.bindLong(7, value.getYear());
                stmt.bindLong(8, value.getMonth());
                stmt.bindLong(9, value.getGradeid());
                if (value.getGradename() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getGradename());
                }
                if (value.getState() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getState());
                }
                if (value.getAddtime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAddtime());
                }
                // The user_id is bound last; a null value here stores a row that no user-filtered
                // delete or query can match, since user_id = value is never true for NULL.
                if (value.getUserId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUserId());
                }
            }
        };
        this.__insertionAdapterOfBabyList = new EntityInsertionAdapter<BabyList>(__db) {
            @Override
            public String createQuery() {
                // Lists 26 columns, with baby_id at 7 and user_id at 8, matching the bind indexes
                // below.
                return "INSERT OR REPLACE INTO `baby_list`(`id`,`qi_name`,`t_name`,`fu_name`,`fu_id`,`fl`,`baby_id`,`user_id`,`qi`,`t_id`,`title`,`contents`,`pics`,`swf_path`,`mp4_path`,`file_size`,`isfree`,`score`,`sort`,`is_show`,`add_time`,`grade_id`,`is_coll`,`user_bd`,`bd_url`,`share_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BabyList value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getQiname() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getQiname());
                }
                if (value.getTname() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTname());
                }
                if (value.getFuname() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFuname());
                }
                if (value.getFuid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFuid());
                }
                if (value.getFl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFl());
                }
                // The baby_id and user_id pair bound here is what deleteBabyLists and
                // queryBabyLists filter on.
                if (value.getBabyId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBabyId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserId());
                }
                if (value.getQi() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getQi());
                }
                if (value.getTid() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTid());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTitle());
                }
                if (value.getContents() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getContents());
                }
                if (value.getPics() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPics());
                }
                if (value.getSwfpath() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getSwfpath());
                }
                if (value.getMp4path() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMp4path());
                }
                if (value.getFilesize() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getFilesize());
                }
                if (value.getIsfree() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getIsfree());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getScore());
                }
                if (value.getSort() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSort());
                }
                if (value.getIsshow() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getIsshow());
                }
                if (value.getAddtime() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getAddtime());
                }
                // The grade_id of baby_list is bound as a string, whereas baby_main binds its
                // grade_id as a number.
                if (value.getGradeid() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getGradeid());
                }
                // The is_coll and user_bd values are bound without a null check; queryBabyLists
                // reads them back with getInt.
                stmt.bindLong(23, value.getIscoll());
                stmt.bindLong(24, value.getUserbd());
                if (value.getBdurl() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getBdurl());
                }
                if (value.getShareurl() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getShareurl());
                }
            }
        };
        // Delete statements carry only their SQL; the delete methods bind the values on each call.
        this.__deletionAdapterOfDeleteHomeRecommentsByUser = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM home_recomment WHERE user_id = ?";
            }
        };
        this.__deletionAdapterOfDeleteBabyLists = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM baby_list WHERE user_id = ? AND baby_id = ?";
            }
        };
        this.__deletionAdapterOfDeleteBabyMains = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM baby_main WHERE user_id = ? AND year = ?";
            }
        };
    }

    /**
     * Writes the whole list in one transaction. If any row fails, setTransactionSuccessful is
     * skipped and endTransaction rolls back the rows already written: with three items and a
     * failure on the third, none are kept. An empty list commits an empty transaction.
     */
    @Override
    public void insertHomeRecomments(List<HomeRecomment> homeRecommentlist) {
        this.__db.beginTransaction();
        try {
            // The adapter binds and runs its statement once per element in list order, so when two
            // items share a key the later one is what stays stored.
            this.__insertionAdapterOfHomeRecomment.insert(homeRecommentlist);
            // Marking success before endTransaction is what makes the transaction commit instead
            // of roll back.
            this.__db.setTransactionSuccessful();
        } finally {
            // This runs even when the insert throws, so the transaction never stays open; the
            // exception still reaches the caller.
            this.__db.endTransaction();
        }
    }

    /**
     * Uses the same all-or-nothing transaction pattern as insertHomeRecomments, for baby_main
     * rows.
     */
    @Override
    public void insertBabyMains(List<BabyMain> babyMainList) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBabyMain.insert(babyMainList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Uses the same all-or-nothing transaction pattern, for baby_list rows.
     */
    @Override
    public void insertBabyLists(List<BabyList> babyListList) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBabyList.insert(babyListList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteHomeRecommentsByUser(String userId) {
        // The statement is acquired before the transaction and released only after it ends, in the
        // finally block, so it is returned for reuse even when the delete throws.
        SupportSQLiteStatement releaseAction = this.__deletionAdapterOfDeleteHomeRecommentsByUser.acquire();
        this.__db.beginTransaction();
        try {
            // A null userId binds NULL, and user_id = NULL is never true in SQL, so such a call
            // deletes no rows rather than all of them.
            if (userId == null) {
                releaseAction.bindNull(1);
            } else {
                releaseAction.bindString(1, userId);
            }
            // The count of affected rows is discarded, so callers cannot tell whether anything was
            // deleted.
            releaseAction.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deletionAdapterOfDeleteHomeRecommentsByUser.release(releaseAction);
        }
    }

    /**
     * Removes only rows that match both the user and the baby: for user u and baby b, a row of
     * user u with baby c stays.
     */
    @Override
    public void deleteBabyLists(String userId, String babyId) {
        SupportSQLiteStatement releaseAction = this.__deletionAdapterOfDeleteBabyLists.acquire();
        this.__db.beginTransaction();
        try {
            if (userId == null) {
                releaseAction.bindNull(1);
            } else {
                releaseAction.bindString(1, userId);
            }
            // The two parameters bind in the same order as the placeholders: user first, then
            // baby.
            if (babyId == null) {
                releaseAction.bindNull(2);
            } else {
                releaseAction.bindString(2, babyId);
            }
            releaseAction.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deletionAdapterOfDeleteBabyLists.release(releaseAction);
        }
    }

    /**
     * Removes one user's baby_main rows for a single year; rows of other years for the same user
     * stay.
     */
    @Override
    public void deleteBabyMains(String userId, int year) {
        SupportSQLiteStatement _stmt = this.__deletionAdapterOfDeleteBabyMains.acquire();
        this.__db.beginTransaction();
        try {
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, userId);
            }
            // The year is a primitive, so it is always bound as a number and has no NULL case.
            _stmt.bindLong(2, year);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing after endTransaction returns the shared statement whether or not the
            // delete succeeded.
            this.__deletionAdapterOfDeleteBabyMains.release(_stmt);
        }
    }

    /**
     * Reads outside any transaction: binds the user and baby into a pooled query, maps every row
     * to a BabyList, and returns an empty list, not null, when nothing matches.
     */
    @Override
    public List<BabyList> queryBabyLists(String userId, String babyId) {
        String _sql = "SELECT * FROM baby_list WHERE user_id = ? AND baby_id = ?";
        // Takes a query object from a shared pool, sized for two arguments; the release in the
        // finally block returns it, so it must not be kept past this method.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // A null babyId, like a null userId, binds NULL and makes the query match no rows.
        if (babyId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, babyId);
        }
        // Runs the query directly on the database.
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Column positions are looked up by name once before the loop. getColumnIndexOrThrow
            // throws if the result lacks a column, for example when the table no longer has it.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfQiname = _cursor.getColumnIndexOrThrow("qi_name");
            int _cursorIndexOfTname = _cursor.getColumnIndexOrThrow("t_name");
            int _cursorIndexOfFuname = _cursor.getColumnIndexOrThrow("fu_name");
            int _cursorIndexOfFuid = _cursor.getColumnIndexOrThrow("fu_id");
            int _cursorIndexOfFl = _cursor.getColumnIndexOrThrow("fl");
            int _cursorIndexOfBabyId = _cursor.getColumnIndexOrThrow("baby_id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfQi = _cursor.getColumnIndexOrThrow("qi");
            int _cursorIndexOfTid = _cursor.getColumnIndexOrThrow("t_id");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfContents = _cursor.getColumnIndexOrThrow("contents");
            int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
            int _cursorIndexOfSwfpath = _cursor.getColumnIndexOrThrow("swf_path");
            int _cursorIndexOfMp4path = _cursor.getColumnIndexOrThrow("mp4_path");
            int _cursorIndexOfFilesize = _cursor.getColumnIndexOrThrow("file_size");
            int _cursorIndexOfIsfree = _cursor.getColumnIndexOrThrow("isfree");
            int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
            int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
            int _cursorIndexOfIsshow = _cursor.getColumnIndexOrThrow("is_show");
            int _cursorIndexOfAddtime = _cursor.getColumnIndexOrThrow("add_time");
            int _cursorIndexOfGradeid = _cursor.getColumnIndexOrThrow("grade_id");
            int _cursorIndexOfIscoll = _cursor.getColumnIndexOrThrow("is_coll");
            int _cursorIndexOfUserbd = _cursor.getColumnIndexOrThrow("user_bd");
            int _cursorIndexOfBdurl = _cursor.getColumnIndexOrThrow("bd_url");
            int _cursorIndexOfShareurl = _cursor.getColumnIndexOrThrow("share_url");
            // The list is sized to the cursor's row count so it need not grow while filling.
            List<BabyList> _result = new ArrayList<>(_cursor.getCount());
            // Each moveToNext advances one row and returns false after the last, so every matching
            // row becomes exactly one item.
            while (_cursor.moveToNext()) {
                BabyList _item = new BabyList();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setQiname(_cursor.getString(_cursorIndexOfQiname));
                _item.setTname(_cursor.getString(_cursorIndexOfTname));
                _item.setFuname(_cursor.getString(_cursorIndexOfFuname));
                _item.setFuid(_cursor.getString(_cursorIndexOfFuid));
                _item.setFl(_cursor.getString(_cursorIndexOfFl));
                _item.setBabyId(_cursor.getString(_cursorIndexOfBabyId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setQi(_cursor.getString(_cursorIndexOfQi));
                _item.setTid(_cursor.getString(_cursorIndexOfTid));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setContents(_cursor.getString(_cursorIndexOfContents));
                _item.setPics(_cursor.getString(_cursorIndexOfPics));
                _item.setSwfpath(_cursor.getString(_cursorIndexOfSwfpath));
                _item.setMp4path(_cursor.getString(_cursorIndexOfMp4path));
                _item.setFilesize(_cursor.getString(_cursorIndexOfFilesize));
                _item.setIsfree(_cursor.getString(_cursorIndexOfIsfree));
                _item.setScore(_cursor.getString(_cursorIndexOfScore));
                _item.setSort(_cursor.getString(_cursorIndexOfSort));
                _item.setIsshow(_cursor.getString(_cursorIndexOfIsshow));
                _item.setAddtime(_cursor.getString(_cursorIndexOfAddtime));
                _item.setGradeid(_cursor.getString(_cursorIndexOfGradeid));
                // The is_coll and user_bd columns are read as ints, matching the number binds used
                // when the rows were inserted.
                _item.setIscoll(_cursor.getInt(_cursorIndexOfIscoll));
                _item.setUserbd(_cursor.getInt(_cursorIndexOfUserbd));
                _item.setBdurl(_cursor.getString(_cursorIndexOfBdurl));
                _item.setShareurl(_cursor.getString(_cursorIndexOfShareurl));
                _result.add(_item);
            }
            // Returning inside try still runs the finally block, so the cursor is closed and the
            // query released before the caller receives the list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same pattern as queryBabyLists, filtered by user and year, and returns an empty
     * list when nothing matches.
     */
    @Override
    public List<BabyMain> queryBabyMains(String userId, int year) {
        String _sql = "SELECT * FROM baby_main WHERE user_id = ? AND year = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // The year binds as a long so it compares with the numeric year column written by
        // insertBabyMains.
        _statement.bindLong(2, year);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Column positions are resolved once before the loop and throw if any of the 13
            // columns is missing.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfContents = _cursor.getColumnIndexOrThrow("contents");
            int _cursorIndexOfImgs = _cursor.getColumnIndexOrThrow("imgs");
            int _cursorIndexOfImgs2 = _cursor.getColumnIndexOrThrow("imgs2");
            int _cursorIndexOfImgs3 = _cursor.getColumnIndexOrThrow("imgs3");
            int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
            int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
            int _cursorIndexOfGradeid = _cursor.getColumnIndexOrThrow("grade_id");
            int _cursorIndexOfGradename = _cursor.getColumnIndexOrThrow("grade_name");
            int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            int _cursorIndexOfAddtime = _cursor.getColumnIndexOrThrow("add_time");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            List<BabyMain> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                BabyMain _item = new BabyMain();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setContents(_cursor.getString(_cursorIndexOfContents));
                _item.setImgs(_cursor.getString(_cursorIndexOfImgs));
                _item.setImgs2(_cursor.getString(_cursorIndexOfImgs2));
                _item.setImgs3(_cursor.getString(_cursorIndexOfImgs3));
                // Year, month and grade_id come back as ints, mirroring the number binds in the
                // baby_main adapter.
                _item.setYear(_cursor.getInt(_cursorIndexOfYear));
                _item.setMonth(_cursor.getInt(_cursorIndexOfMonth));
                _item.setGradeid(_cursor.getInt(_cursorIndexOfGradeid));
                _item.setGradename(_cursor.getString(_cursorIndexOfGradename));
                _item.setState(_cursor.getString(_cursorIndexOfState));
                _item.setAddtime(_cursor.getString(_cursorIndexOfAddtime));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
