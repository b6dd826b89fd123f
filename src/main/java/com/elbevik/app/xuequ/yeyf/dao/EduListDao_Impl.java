/*
 * Implements EduListDao directly on a RoomDatabase. The constructor prepares an insertion adapter
 * and a shared delete statement once, so repeated calls reuse them, while the query builds a
 * pooled statement on each call. Each method first checks that it is not inside a suspending
 * transaction. Writes run inside a transaction, and statements and cursors are released in finally
 * blocks so they are not leaked when a call fails. The INSERT column order, the bind indices and
 * the column names read back from the cursor must all agree.
 */
package com.elbevik.app.xuequ.yeyf.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elbevik.app.xuequ.yeyf.model.EduList;

import java.util.ArrayList;
import java.util.List;

public final class EduListDao_Impl implements EduListDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<EduList> __insertionAdapterOfEduList;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndType;

  public EduListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one EduList to the fifteen placeholders. Indices are 1-based and follow the column
    // list in createQuery, so adding a column means updating both in step.
    this.__insertionAdapterOfEduList = new EntityInsertionAdapter<EduList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `edu_list` (`_id`,`type`,`title`,`keywords`,`contents`,`is_commend`,`hits`,`plan_num`,`add_time`,`lai_yuan`,`pics`,`user_name`,`user_avatar`,`is_coll`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EduList value) {
        // Every String field gets this check, so a null value is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Primitive int fields have no null case and are always bound through bindLong.
        stmt.bindLong(2, value.getType());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKeywords());
        }
        if (value.getContents() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContents());
        }
        stmt.bindLong(6, value.getIscommend());
        stmt.bindLong(7, value.getHits());
        stmt.bindLong(8, value.getPlnum());
        if (value.getAddtime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddtime());
        }
        if (value.getLaiyuan() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLaiyuan());
        }
        if (value.getPics() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPics());
        }
        if (value.getUname() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUname());
        }
        if (value.getUtx() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUtx());
        }
        stmt.bindLong(14, value.getIscoll());
        if (value.getUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserId());
        }
      }
    };
    // The delete statement is compiled once and then borrowed through acquire and release on each
    // call.
    this.__preparedStmtOfDeleteByUserAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from edu_list WHERE user_id = ? AND type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<EduList> dataList) {
    // This throws before anything is written if the call is made from inside a coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the batch, so a list of 10 rows is stored completely or not at
    // all.
    __db.beginTransaction();
    try {
      // Each element runs INSERT OR REPLACE, so when two elements share an id, only the later one
      // remains.
      __insertionAdapterOfEduList.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserAndType(final String userId, final int type) {
    __db.assertNotSuspendingTransaction();
    // The borrowed statement must go back through release in the finally block below so that the
    // cached copy can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndType.acquire();
    // A null userId binds SQL NULL, and user_id = NULL is never true, so such a call deletes
    // nothing.
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    _stmt.bindLong(2, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released even when the delete throws, and only after the transaction has
      // ended.
      __preparedStmtOfDeleteByUserAndType.release(_stmt);
    }
  }

  @Override
  public List<EduList> queryByUserAndType(final String userId, final int type) {
    final String _sql = "SELECT * from edu_list WHERE user_id = ? AND type = ?";
    // Takes a pooled query object sized for two arguments; it is returned to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      // As with the delete, a null userId matches no rows, so the caller gets an empty list rather
      // than an error.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of producing misread rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfIscommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_commend");
      final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
      final int _cursorIndexOfPlnum = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_num");
      final int _cursorIndexOfAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
      final int _cursorIndexOfLaiyuan = CursorUtil.getColumnIndexOrThrow(_cursor, "lai_yuan");
      final int _cursorIndexOfPics = CursorUtil.getColumnIndexOrThrow(_cursor, "pics");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUtx = CursorUtil.getColumnIndexOrThrow(_cursor, "user_avatar");
      final int _cursorIndexOfIscoll = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coll");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // The list is presized to the row count. With no matching rows the loop never runs and an
      // empty list is returned.
      final List<EduList> _result = new ArrayList<EduList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EduList _item;
        // Each row becomes a new EduList filled through its setters. A String column holding NULL
        // gives a null field.
        _item = new EduList();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpKeywords;
        _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
        _item.setKeywords(_tmpKeywords);
        final String _tmpContents;
        _tmpContents = _cursor.getString(_cursorIndexOfContents);
        _item.setContents(_tmpContents);
        final int _tmpIscommend;
        _tmpIscommend = _cursor.getInt(_cursorIndexOfIscommend);
        _item.setIscommend(_tmpIscommend);
        final int _tmpHits;
        _tmpHits = _cursor.getInt(_cursorIndexOfHits);
        _item.setHits(_tmpHits);
        final int _tmpPlnum;
        _tmpPlnum = _cursor.getInt(_cursorIndexOfPlnum);
        _item.setPlnum(_tmpPlnum);
        final String _tmpAddtime;
        _tmpAddtime = _cursor.getString(_cursorIndexOfAddtime);
        _item.setAddtime(_tmpAddtime);
        final String _tmpLaiyuan;
        _tmpLaiyuan = _cursor.getString(_cursorIndexOfLaiyuan);
        _item.setLaiyuan(_tmpLaiyuan);
        final String _tmpPics;
        _tmpPics = _cursor.getString(_cursorIndexOfPics);
        _item.setPics(_tmpPics);
        final String _tmpUname;
        _tmpUname = _cursor.getString(_cursorIndexOfUname);
        _item.setUname(_tmpUname);
        final String _tmpUtx;
        _tmpUtx = _cursor.getString(_cursorIndexOfUtx);
        _item.setUtx(_tmpUtx);
        final int _tmpIscoll;
        _tmpIscoll = _cursor.getInt(_cursorIndexOfIscoll);
        _item.setIscoll(_tmpIscoll);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, including when a column lookup throws, so the cursor is always closed
      // and the statement always returned.
      _cursor.close();
      _statement.release();
    }
  }
}
