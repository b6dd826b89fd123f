/*
 * Writes and reads EduList rows in edu_list through the RoomDatabase given at construction,
 * filtering deletes and reads by user id together with an integer type. An insert binds 15 entity
 * fields by column position into one INSERT OR REPLACE statement. A delete reuses a shared
 * compiled statement that is acquired and released on each call. A read binds both arguments into
 * a pooled query and then maps each cursor row to a new EduList. Each write runs in its own
 * transaction, so a delete followed by an insert commits twice.
 */
package com.elbevik.app.xuequ.module.offspr.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elbevik.app.xuequ.yeyf.dao.EduListDao;
import com.elbevik.app.xuequ.yeyf.model.EduList;

import java.util.ArrayList;
import java.util.List;

public class EduListDaoImpl implements EduListDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEduList;

  /**
   * A reused DELETE with two placeholders; each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEduListByUserIdAndType;

  public EduListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEduList = new EntityInsertionAdapter<EduList>(__db) {
      @Override
      public String createQuery() {
        // Bind position n fills the n-th listed column, so this list and bind below must change
        // together; for example, position 8 is plan_num, filled from getPlnum().
        return "INSERT OR REPLACE INTO `edu_list`(`_id`,`type`,`title`,`keywords`,`contents`,`is_commend`,`hits`,`plan_num`,`add_time`,`lai_yuan`,`pics`,`user_name`,`user_avatar`,`is_coll`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EduList value) {
        // Strings that may be null go through bindNull because bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // type is a primitive bound directly at position 2, and it is the same value that the
        // delete and the query filter on.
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
        // Positions 6 to 8 take is_commend, hits and plan_num as integers.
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
        // getUname fills user_name and getUtx fills user_avatar; the link between them is by
        // position, not by name.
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
        // is_coll takes position 14, and user_id comes last at position 15.
        stmt.bindLong(14, value.getIscoll());
        if (value.getUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteEduListByUserIdAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same two conditions as the query, with the same placeholder order: user id
        // first, type second.
        final String _query = "DELETE from edu_list WHERE user_id = ? AND type = ?";
        return _query;
      }
    };
  }

  /**
   * Writes all rows in one transaction. An exception from any row leaves the success flag unset,
   * so endTransaction rolls back the whole batch.
   */
  @Override
  public void insertAll(List<EduList> eduLists) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEduList.insert(eduLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes rows that match both the user id and the type; the count returned by
   * executeUpdateDelete is ignored.
   */
  @Override
  public void deleteByUserAndType(String userId, int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEduListByUserIdAndType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null user id binds SQL NULL, which no row matches, so nothing is deleted whatever the
      // type.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // Placeholder indexes are 1-based and follow the order in the SQL, so type goes in index 2.
      _argIndex = 2;
      _stmt.bindLong(_argIndex, type);
      // run the delete
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, and even on failure, so the shared statement can be
      // acquired again.
      __preparedStmtOfDeleteEduListByUserIdAndType.release(_stmt);
    }
  }

  /**
   * Returns matching rows in cursor order as new EduList objects. It returns an empty list when
   * nothing matches or when the user id is null.
   */
  @Override
  public List<EduList> queryByUserAndType(String userId, int type) {
    final String _sql = "SELECT * from edu_list WHERE user_id = ? AND type = ?";
    // A pool entry sized for two arguments, matching the two placeholders; it is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once. A column missing from edu_list makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfKeywords = _cursor.getColumnIndexOrThrow("keywords");
      final int _cursorIndexOfContents = _cursor.getColumnIndexOrThrow("contents");
      final int _cursorIndexOfIscommend = _cursor.getColumnIndexOrThrow("is_commend");
      final int _cursorIndexOfHits = _cursor.getColumnIndexOrThrow("hits");
      final int _cursorIndexOfPlnum = _cursor.getColumnIndexOrThrow("plan_num");
      final int _cursorIndexOfAddtime = _cursor.getColumnIndexOrThrow("add_time");
      final int _cursorIndexOfLaiyuan = _cursor.getColumnIndexOrThrow("lai_yuan");
      final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
      final int _cursorIndexOfUname = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUtx = _cursor.getColumnIndexOrThrow("user_avatar");
      final int _cursorIndexOfIscoll = _cursor.getColumnIndexOrThrow("is_coll");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      // Capacity is set to the row count, so 5 rows give a capacity of 5 and adding never regrows
      // the list.
      final List<EduList> _result = new ArrayList<EduList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EduList _item;
        // Each row is copied field by field into a fresh object through its setters.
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
      // Closes the cursor and then returns the query to the pool, whether the mapping succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }
}
