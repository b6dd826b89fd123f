/*
 * Implements ParkDao against a RoomDatabase. Inserts run through an EntityInsertionAdapter that
 * binds each Park's 29 fields to an INSERT OR REPLACE, and deletes reuse one shared prepared
 * statement. Queries bind two arguments to a pooled RoomSQLiteQuery and map each cursor row back
 * to a Park. Writes are wrapped in a transaction that commits only when setTransactionSuccessful
 * is reached, and every acquired statement or cursor is released in a finally block. The column
 * list, the placeholder numbering and the cursor column names must stay in step with each other
 * and with the park_list table.
 */
package com.elbevik.app.xuequ.ddzxk.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elbevik.app.xuequ.ddzxk.model.Park;

import java.util.ArrayList;
import java.util.List;

public final class ParkDao_Impl implements ParkDao {
    /**
     * Database used by all three operations; every write begins and ends its own transaction on
     * it.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insertParks call; it holds the insert SQL
     * and the per-row binding.
     */
    public final EntityInsertionAdapter<Park> __insertionAdapterOfPark;

    /**
     * One delete statement shared across calls: each call acquires it and rebinds both arguments
     * before executing, so values from an earlier call are always overwritten.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteParks;

    public ParkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPark = new EntityInsertionAdapter<Park>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE lets a row that collides on a key or unique constraint overwrite the
                // stored one instead of failing. The 29 placeholders line up by position with the
                // 29 listed columns, and bind numbers them 1 to 29 in the same order.
                return "INSERT OR REPLACE INTO `park_list` (`_id`,`nid`,`nname`,`code`,`title`,`pics`,`file_path`,`file_size`,`mind`,`mname`,`contents`,`down_num`,`view_num`,`add_time`,`is_audit`,`is_commend`,`status`,`mtid`,`mtname`,`fl`,`Grade_id`,`mobile_file_size`,`is_free`,`score`,`iscoll`,`user_id`,`user_bd`,`bd_url`,`share_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Park value) {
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
                // getFilepath feeds column file_path; Java names and column names differ in
                // places, so positions, not names, decide where each value lands.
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
                // getMid is stored in the column named mind, and queryParks reads mind back into
                // setMid.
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
                // getGradeid maps to the capitalised column Grade_id, which queryParks looks up
                // with the same spelling.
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
                // iscoll is bound with bindLong and no null check, unlike the string fields.
                stmt.bindLong(25, value.getIscoll());
                if (value.getUserId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getUserId());
                }
                // user_bd is likewise bound as a long without a null check.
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
        // Holds the same filter as ParkDao.deleteParks, with user_id at position 1 and nid at
        // position 2.
        this.__preparedStmtOfDeleteParks = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from park_list WHERE user_id = ? AND nid = ?";
            }
        };
    }

    @Override
    public void insertParks(final List<Park> dataList) {
        // Fails fast when the caller is inside a suspending transaction, before any database work
        // begins.
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction. If any row's insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
        // call. An empty list commits an empty transaction.
        __db.beginTransaction();
        try {
            // Binds and executes the adapter's statement once per element, in list order; with
            // REPLACE, a later duplicate in the same list overwrites an earlier one.
            __insertionAdapterOfPark.insert(dataList);
            __db.setTransactionSuccessful();
        } finally {
            // Always runs, and commits or rolls back depending on whether setTransactionSuccessful
            // was reached.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteParks(final String userId, final String typeId) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction begins. A null userId or typeId binds NULL,
        // and since user_id = NULL is never true in SQL, such a call deletes nothing. For userId
        // u1 and typeId 3, only rows with both user_id u1 and nid 3 are removed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParks.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (typeId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, typeId);
        }
        __db.beginTransaction();
        try {
            // Returns the affected row count, which this method discards.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, on success or failure, so the shared statement
            // is always returned for the next call.
            __preparedStmtOfDeleteParks.release(_stmt);
        }
    }

    @Override
    public List<Park> queryParks(final String userId, final String typeId) {
        // The same SQL as the @Query on ParkDao; the interface annotation and this string must
        // change together.
        final String _sql = "SELECT * from park_list WHERE user_id = ? AND nid = ?";
        // Takes a query object sized for 2 arguments from a pool; it is given back with release in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // As with deleteParks, a null argument binds NULL, and the result is then an empty list,
        // not null.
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
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow
            // throws if park_list lacks a column, so a renamed column fails here rather than
            // filling the wrong setter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
            final int _cursorIndexOfNname = CursorUtil.getColumnIndexOrThrow(_cursor, "nname");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPics = CursorUtil.getColumnIndexOrThrow(_cursor, "pics");
            final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mind");
            final int _cursorIndexOfMname = CursorUtil.getColumnIndexOrThrow(_cursor, "mname");
            final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
            final int _cursorIndexOfDownnum = CursorUtil.getColumnIndexOrThrow(_cursor, "down_num");
            final int _cursorIndexOfViewnum = CursorUtil.getColumnIndexOrThrow(_cursor, "view_num");
            final int _cursorIndexOfAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
            final int _cursorIndexOfIsaudit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_audit");
            final int _cursorIndexOfIscommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_commend");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMtid = CursorUtil.getColumnIndexOrThrow(_cursor, "mtid");
            final int _cursorIndexOfMtname = CursorUtil.getColumnIndexOrThrow(_cursor, "mtname");
            final int _cursorIndexOfFl = CursorUtil.getColumnIndexOrThrow(_cursor, "fl");
            final int _cursorIndexOfGradeid = CursorUtil.getColumnIndexOrThrow(_cursor, "Grade_id");
            final int _cursorIndexOfMobileFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_file_size");
            final int _cursorIndexOfIsfree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfIscoll = CursorUtil.getColumnIndexOrThrow(_cursor, "iscoll");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfUserbd = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bd");
            final int _cursorIndexOfBdurl = CursorUtil.getColumnIndexOrThrow(_cursor, "bd_url");
            final int _cursorIndexOfShareurl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
            // Pre-sized to the row count; with no matching rows the loop is skipped and an empty
            // list is returned.
            final List<Park> _result = new ArrayList<Park>(_cursor.getCount());
            // Builds a fresh Park for each row and copies every column through its setter, so each
            // returned object holds its own values once the cursor closes.
            while (_cursor.moveToNext()) {
                final Park _item;
                _item = new Park();
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setNid(_cursor.getString(_cursorIndexOfNid));
                _item.setNname(_cursor.getString(_cursorIndexOfNname));
                _item.setCode(_cursor.getString(_cursorIndexOfCode));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setPics(_cursor.getString(_cursorIndexOfPics));
                _item.setFilepath(_cursor.getString(_cursorIndexOfFilepath));
                _item.setFilesize(_cursor.getString(_cursorIndexOfFilesize));
                _item.setMid(_cursor.getString(_cursorIndexOfMid));
                _item.setMname(_cursor.getString(_cursorIndexOfMname));
                _item.setContents(_cursor.getString(_cursorIndexOfContents));
                _item.setDownnum(_cursor.getString(_cursorIndexOfDownnum));
                _item.setViewnum(_cursor.getString(_cursorIndexOfViewnum));
                _item.setAddtime(_cursor.getString(_cursorIndexOfAddtime));
                _item.setIsaudit(_cursor.getString(_cursorIndexOfIsaudit));
                _item.setIscommend(_cursor.getString(_cursorIndexOfIscommend));
                _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
                _item.setMtid(_cursor.getString(_cursorIndexOfMtid));
                _item.setMtname(_cursor.getString(_cursorIndexOfMtname));
                _item.setFl(_cursor.getString(_cursorIndexOfFl));
                _item.setGradeid(_cursor.getString(_cursorIndexOfGradeid));
                _item.setMobileFileSize(_cursor.getString(_cursorIndexOfMobileFileSize));
                _item.setIsfree(_cursor.getString(_cursorIndexOfIsfree));
                _item.setScore(_cursor.getString(_cursorIndexOfScore));
                // iscoll and user_bd are read with getInt, matching the bindLong writes in the
                // insertion adapter.
                _item.setIscoll(_cursor.getInt(_cursorIndexOfIscoll));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setUserbd(_cursor.getInt(_cursorIndexOfUserbd));
                _item.setBdurl(_cursor.getString(_cursorIndexOfBdurl));
                _item.setShareurl(_cursor.getString(_cursorIndexOfShareurl));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if a column lookup or setter
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
