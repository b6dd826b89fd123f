/*
 * Maps Park objects to and from the park_list table through Room's runtime classes. The
 * constructor builds two reusable pieces on the shared RoomDatabase: an insertion adapter whose
 * INSERT OR REPLACE statement binds 29 Park fields by position, and a shared DELETE statement
 * keyed by user_id and nid. insertParks and deleteParks each run inside a database transaction.
 * queryParks binds the same two keys into a pooled query and copies every column of each cursor
 * row into a new Park. The column list, the bind indexes and the cursor lookups must all agree for
 * a field to survive a write followed by a read.
 */
package com.elbevik.app.xuequ.module.park.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elbevik.app.xuequ.ddzxk.dao.ParkDao;
import com.elbevik.app.xuequ.ddzxk.model.Park;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：亲子乐园 数据库表 数据的增删改查 实现类
 */
public class ParkDaoImpl implements ParkDao {
    /**
     * The database that every statement and query here runs against; it also supplies the
     * transaction calls around inserts and deletes.
     */
    private final RoomDatabase __db;
    /**
     * Holds the compiled park_list insert and binds one Park per row through bind below.
     */
    private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfPark;
    /**
     * Lets deleteParks reuse one compiled DELETE statement; each use must pair acquire with
     * release.
     */
    private final SharedSQLiteStatement __deleteAdapterOfPark;

    public ParkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Supplies both the SQL and the per-row binding; the insert call in insertParks invokes
        // bind once for each list element.
        this.__insertionAdapterOfPark = new android.arch.persistence.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the index bound for each field, from _id at 1 to
                // share_url at 29. The column "mind" takes getMid, and queryParks reads it back
                // into setMid, so keep this list, bindPark and queryParks in step.
                return "INSERT OR REPLACE INTO `park_list`(`_id`,`nid`,`nname`,`code`,`title`,`pics`,`file_path`,`file_size`,`mind`,`mname`,`contents`,`down_num`,`view_num`,`add_time`,`is_audit`,`is_commend`,`status`,`mtid`,`mtname`,`fl`,`Grade_id`,`mobile_file_size`,`is_free`,`score`,`iscoll`,`user_id`,`user_bd`,`bd_url`,`share_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Room passes each list element in as an Object, so an element that is not a Park
            // makes this cast throw ClassCastException before anything is bound for it.
            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                bindPark(stmt, (Park) o);
            }

            // Every String field follows the same pattern: null binds SQL NULL, and any other
            // value binds as text at its column's position. For example, a Park with a null title
            // gets NULL at index 5, while its mid still lands at index 9, the mind column.
            public void bindPark(SupportSQLiteStatement stmt, Park value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getNid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNid());
                }
                if (value.getNname() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNname());
                }
                if (value.getCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCode());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getPics() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPics());
                }
                if (value.getFilepath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFilepath());
                }
                if (value.getFilesize() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFilesize());
                }
                if (value.getMid() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMid());
                }
                if (value.getMname() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMname());
                }
                if (value.getContents() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getContents());
                }
                if (value.getDownnum() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDownnum());
                }
                if (value.getViewnum() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getViewnum());
                }
                if (value.getAddtime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAddtime());
                }
                if (value.getIsaudit() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getIsaudit());
                }
                if (value.getIscommend() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getIscommend());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getStatus());
                }
                if (value.getMtid() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getMtid());
                }
                if (value.getMtname() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getMtname());
                }
                if (value.getFl() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getFl());
                }
                if (value.getGradeid() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getGradeid());
                }
                if (value.getMobileFileSize() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getMobileFileSize());
                }
                if (value.getIsfree() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getIsfree());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getScore());
                }
                // iscoll has no null branch. queryParks reads it back with getInt.
                stmt.bindLong(25, value.getIscoll());
                if (value.getUserId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getUserId());
                }
                // Like iscoll, user_bd is an int that is bound without a null check and read back
                // with getInt in queryParks.
                stmt.bindLong(27, value.getUserbd());
                if (value.getBdurl() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getBdurl());
                }
                if (value.getShareurl() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getShareurl());
                }
            }
        };
        // This statement uses the same WHERE clause as queryParks, so it removes exactly the rows
        // that a load for the same user and nid would return.
        this.__deleteAdapterOfPark = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from park_list WHERE user_id = ? AND nid = ?";
            }
        };
    }


    /**
     * All rows go in within one transaction. If any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back the whole list, so a failed call leaves no partial
     * batch. An empty list commits an empty transaction.
     */
    @Override
    public void insertParks(List<Park> parks) {
        __db.beginTransaction();
        try {
            // Because of OR REPLACE, a row that clashes with an existing one on a unique key
            // replaces it instead of failing the batch.
            __insertionAdapterOfPark.insert(parks);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran before it; otherwise it
            // rolls back.
            __db.endTransaction();
        }
    }

    /**
     * Removes the rows for one user and nid. A null argument binds SQL NULL, and because user_id =
     * NULL is never true in SQL, such a call deletes nothing.
     */
    @Override
    public void deleteParks(String userId, String typeId) {
        // The statement is acquired before the transaction begins and released in the finally
        // block after it ends, so it is handed back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfPark.acquire();
        __db.beginTransaction();
        try {
            // The keys bind at fixed positions, user_id at 1 and nid at 2, matching the
            // placeholder order in the DELETE text.
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, userId);
            }
            if (typeId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, typeId);
            }
            // Runs the delete; the affected row count it returns is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAdapterOfPark.release(_stmt);
        }
    }

    /**
     * Returns every park_list row for the given user and nid, in whatever order SQLite yields,
     * since the query has no ORDER BY. No match, or a null argument, gives an empty list rather
     * than null.
     */
    @Override
    public List<Park> queryParks(String userId, String typeId) {
        final String _sql = "SELECT * from park_list WHERE user_id = ? AND nid = ?";
        // Takes a pooled query object with two argument slots; the release call in the finally
        // block returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // typeId binds to the nid placeholder at position 2; swapping the two bindings would
        // compare user_id with the type id.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (typeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, typeId);
        }
        // Runs synchronously and blocks the caller until the cursor comes back.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop. A missing column makes
            // getColumnIndexOrThrow throw IllegalArgumentException on the first query, so a schema
            // mismatch shows up at once.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfNid = _cursor.getColumnIndexOrThrow("nid");
            final int _cursorIndexOfNname = _cursor.getColumnIndexOrThrow("nname");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
            final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("file_path");
            final int _cursorIndexOfFilesize = _cursor.getColumnIndexOrThrow("file_size");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mind");
            final int _cursorIndexOfMname = _cursor.getColumnIndexOrThrow("mname");
            final int _cursorIndexOfContents = _cursor.getColumnIndexOrThrow("contents");
            final int _cursorIndexOfDownnum = _cursor.getColumnIndexOrThrow("down_num");
            final int _cursorIndexOfViewnum = _cursor.getColumnIndexOrThrow("view_num");
            final int _cursorIndexOfAddtime = _cursor.getColumnIndexOrThrow("add_time");
            final int _cursorIndexOfIsaudit = _cursor.getColumnIndexOrThrow("is_audit");
            final int _cursorIndexOfIscommend = _cursor.getColumnIndexOrThrow("is_commend");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfMtid = _cursor.getColumnIndexOrThrow("mtid");
            final int _cursorIndexOfMtname = _cursor.getColumnIndexOrThrow("mtname");
            final int _cursorIndexOfFl = _cursor.getColumnIndexOrThrow("fl");
            final int _cursorIndexOfGradeid = _cursor.getColumnIndexOrThrow("Grade_id");
            final int _cursorIndexOfMobileFileSize = _cursor.getColumnIndexOrThrow("mobile_file_size");
            final int _cursorIndexOfIsfree = _cursor.getColumnIndexOrThrow("is_free");
            final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
            final int _cursorIndexOfIscoll = _cursor.getColumnIndexOrThrow("iscoll");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfUserbd = _cursor.getColumnIndexOrThrow("user_bd");
            final int _cursorIndexOfBdurl = _cursor.getColumnIndexOrThrow("bd_url");
            final int _cursorIndexOfShareurl = _cursor.getColumnIndexOrThrow("share_url");
            // Sized from getCount, so appending the rows never has to grow the list.
            final List<Park> _result = new ArrayList<Park>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Park _item;
                // Each row gets a new Park, filled through its setters one column at a time, in
                // the same field order as the insert statement.
                _item = new Park();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpNid;
                _tmpNid = _cursor.getString(_cursorIndexOfNid);
                _item.setNid(_tmpNid);
                final String _tmpNname;
                _tmpNname = _cursor.getString(_cursorIndexOfNname);
                _item.setNname(_tmpNname);
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpPics;
                _tmpPics = _cursor.getString(_cursorIndexOfPics);
                _item.setPics(_tmpPics);
                final String _tmpFilepath;
                _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
                _item.setFilepath(_tmpFilepath);
                final String _tmpFilesize;
                _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
                _item.setFilesize(_tmpFilesize);
                final String _tmpMid;
                _tmpMid = _cursor.getString(_cursorIndexOfMid);
                _item.setMid(_tmpMid);
                final String _tmpMname;
                _tmpMname = _cursor.getString(_cursorIndexOfMname);
                _item.setMname(_tmpMname);
                final String _tmpContents;
                _tmpContents = _cursor.getString(_cursorIndexOfContents);
                _item.setContents(_tmpContents);
                final String _tmpDownnum;
                _tmpDownnum = _cursor.getString(_cursorIndexOfDownnum);
                _item.setDownnum(_tmpDownnum);
                final String _tmpViewnum;
                _tmpViewnum = _cursor.getString(_cursorIndexOfViewnum);
                _item.setViewnum(_tmpViewnum);
                final String _tmpAddtime;
                _tmpAddtime = _cursor.getString(_cursorIndexOfAddtime);
                _item.setAddtime(_tmpAddtime);
                final String _tmpIsaudit;
                _tmpIsaudit = _cursor.getString(_cursorIndexOfIsaudit);
                _item.setIsaudit(_tmpIsaudit);
                final String _tmpIscommend;
                _tmpIscommend = _cursor.getString(_cursorIndexOfIscommend);
                _item.setIscommend(_tmpIscommend);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpMtid;
                _tmpMtid = _cursor.getString(_cursorIndexOfMtid);
                _item.setMtid(_tmpMtid);
                final String _tmpMtname;
                _tmpMtname = _cursor.getString(_cursorIndexOfMtname);
                _item.setMtname(_tmpMtname);
                final String _tmpFl;
                _tmpFl = _cursor.getString(_cursorIndexOfFl);
                _item.setFl(_tmpFl);
                final String _tmpGradeid;
                _tmpGradeid = _cursor.getString(_cursorIndexOfGradeid);
                _item.setGradeid(_tmpGradeid);
                final String _tmpMobileFileSize;
                _tmpMobileFileSize = _cursor.getString(_cursorIndexOfMobileFileSize);
                _item.setMobileFileSize(_tmpMobileFileSize);
                final String _tmpIsfree;
                _tmpIsfree = _cursor.getString(_cursorIndexOfIsfree);
                _item.setIsfree(_tmpIsfree);
                final String _tmpScore;
                _tmpScore = _cursor.getString(_cursorIndexOfScore);
                _item.setScore(_tmpScore);
                final int _tmpIscoll;
                _tmpIscoll = _cursor.getInt(_cursorIndexOfIscoll);
                _item.setIscoll(_tmpIscoll);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final int _tmpUserbd;
                _tmpUserbd = _cursor.getInt(_cursorIndexOfUserbd);
                _item.setUserbd(_tmpUserbd);
                final String _tmpBdurl;
                _tmpBdurl = _cursor.getString(_cursorIndexOfBdurl);
                _item.setBdurl(_tmpBdurl);
                final String _tmpShareurl;
                _tmpShareurl = _cursor.getString(_cursorIndexOfShareurl);
                _item.setShareurl(_tmpShareurl);
                // Rows are appended in cursor order.
                _result.add(_item);
            }
            // The list is complete once moveToNext returns false after the last row.
            return _result;
        } finally {
            // The cursor is closed and the statement released even when a lookup or setter throws,
            // so neither is held past this call.
            _cursor.close();
            _statement.release();
        }
    }
}
