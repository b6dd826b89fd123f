/*
 * Implements CoursewareDao on a RoomDatabase. An insertion adapter binds all sixteen Courseware
 * columns, a reusable statement deletes one user and type group, and the query maps each cursor
 * row back onto a new Courseware through its setters. Writes run inside a transaction, and every
 * acquired statement and cursor is released in a finally block.
 */
package com.elbevik.app.xuequ.module.task.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elbevik.app.xuequ.module.task.model.Courseware;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CoursewareDao_Impl implements CoursewareDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfCourseware;
    private final SharedSQLiteStatement __preparedStmtOfDeleteCoursewareList;

    public CoursewareDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The column list and the binding order in bind must match exactly: parameter 1 is pk_id
        // and parameter 16 is user_id.
        this.__insertionAdapterOfCourseware = new EntityInsertionAdapter<Courseware>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `course_ware`(`pk_id`,`_id`,`title`,`pics`,`contents`,`file_path`,`oclass_name`,`type_id`,`key1`,`fen_lei`,`key2`,`content`,`user_bd`,`bd_url`,`share_url`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Courseware value) {
                // Object-typed fields that are null are bound as SQL NULL, because bindString and
                // bindLong need non-null values.
                if (value.getPk_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getPk_id());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getPics() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPics());
                }
                if (value.getContents() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getContents());
                }
                if (value.getFilepath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFilepath());
                }
                if (value.getOclassname() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getOclassname());
                }
                // typeid, key1 and userbd are primitives, so they are bound directly with no null
                // check.
                stmt.bindLong(8, value.getTypeid());
                stmt.bindLong(9, value.getKey1());
                if (value.getFenlei() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFenlei());
                }
                if (value.getKey2() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getKey2());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getContent());
                }
                stmt.bindLong(13, value.getUserbd());
                if (value.getBdurl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getBdurl());
                }
                if (value.getShareurl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getShareurl());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getUserId());
                }
            }
        };
        // Compiled once and shared. acquire and release in deleteCoursewareList hand it out and
        // take it back for each call.
        this.__preparedStmtOfDeleteCoursewareList = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM course_ware WHERE user_id = ? AND type_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void saveCoursewareList(List<Courseware> coursewareList) {
        // The whole list is written in one transaction. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row in the
        // batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCourseware.insert(coursewareList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteCoursewareList(String userCode, int typeId) {
        // The acquired statement must be given back with release, which the finally block does
        // even when the delete throws.
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteCoursewareList.acquire();
        __db.beginTransaction();
        try {
            // A null userCode is bound as NULL. In SQL, user_id = NULL is never true, so that call
            // deletes nothing.
            if (userCode == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, userCode);
            }
            stmt.bindLong(2, typeId);
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteCoursewareList.release(stmt);
        }
    }

    @Override
    public List<Courseware> queryCoursewareList(String userCode, int typeId) {
        final String _sql = "SELECT * FROM course_ware WHERE user_id = ? AND type_id = ?";
        // The 2 is the number of ? placeholders in the SQL, which are bound just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (userCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userCode);
        }
        _statement.bindLong(2, typeId);
        // A null userCode matches no rows here either, because the NULL comparison is never true,
        // so the method returns an empty list.
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the table has no column of
            // that name, so a schema mismatch fails before any row is read.
            final int _cursorIndexOfPkId = _cursor.getColumnIndexOrThrow("pk_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
            final int _cursorIndexOfContents = _cursor.getColumnIndexOrThrow("contents");
            final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("file_path");
            final int _cursorIndexOfOclassname = _cursor.getColumnIndexOrThrow("oclass_name");
            final int _cursorIndexOfTypeid = _cursor.getColumnIndexOrThrow("type_id");
            final int _cursorIndexOfKey1 = _cursor.getColumnIndexOrThrow("key1");
            final int _cursorIndexOfFenlei = _cursor.getColumnIndexOrThrow("fen_lei");
            final int _cursorIndexOfKey2 = _cursor.getColumnIndexOrThrow("key2");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfUserbd = _cursor.getColumnIndexOrThrow("user_bd");
            final int _cursorIndexOfBdurl = _cursor.getColumnIndexOrThrow("bd_url");
            final int _cursorIndexOfShareurl = _cursor.getColumnIndexOrThrow("share_url");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            // Sized to the row count. When no rows match, an empty list is returned, never null.
            final List<Courseware> _result = new ArrayList<Courseware>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Courseware _item;
                _item = new Courseware();
                final Long _tmpPk_id;
                // getLong would turn a NULL key into 0, so the null check keeps a missing pk_id as
                // null.
                if (_cursor.isNull(_cursorIndexOfPkId)) {
                    _tmpPk_id = null;
                } else {
                    _tmpPk_id = _cursor.getLong(_cursorIndexOfPkId);
                }
                _item.setPk_id(_tmpPk_id);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpPics;
                _tmpPics = _cursor.getString(_cursorIndexOfPics);
                _item.setPics(_tmpPics);
                final String _tmpContents;
                _tmpContents = _cursor.getString(_cursorIndexOfContents);
                _item.setContents(_tmpContents);
                final String _tmpFilepath;
                _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
                _item.setFilepath(_tmpFilepath);
                final String _tmpOclassname;
                _tmpOclassname = _cursor.getString(_cursorIndexOfOclassname);
                _item.setOclassname(_tmpOclassname);
                final int _tmpTypeid;
                // The int columns use getInt, which reads NULL as 0.
                _tmpTypeid = _cursor.getInt(_cursorIndexOfTypeid);
                _item.setTypeid(_tmpTypeid);
                final int _tmpKey1;
                _tmpKey1 = _cursor.getInt(_cursorIndexOfKey1);
                _item.setKey1(_tmpKey1);
                final String _tmpFenlei;
                _tmpFenlei = _cursor.getString(_cursorIndexOfFenlei);
                _item.setFenlei(_tmpFenlei);
                final String _tmpKey2;
                _tmpKey2 = _cursor.getString(_cursorIndexOfKey2);
                _item.setKey2(_tmpKey2);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final int _tmpUserbd;
                _tmpUserbd = _cursor.getInt(_cursorIndexOfUserbd);
                _item.setUserbd(_tmpUserbd);
                final String _tmpBdurl;
                _tmpBdurl = _cursor.getString(_cursorIndexOfBdurl);
                _item.setBdurl(_tmpBdurl);
                final String _tmpShareurl;
                _tmpShareurl = _cursor.getString(_cursorIndexOfShareurl);
                _item.setShareurl(_tmpShareurl);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
