/*
 * Stores, reads and deletes ParkType rows in the park_type table through one RoomDatabase. The
 * constructor prepares two reusable helpers: an insertion adapter that binds all thirteen entity
 * fields in column order, and a shared delete statement keyed by user_id. insertParkTypes writes a
 * whole list inside one transaction, queryParkTypes turns every row for one user into new ParkType
 * objects, and deleteParkTypes removes that user's rows. The two helpers belong to this instance
 * and are reused on every call.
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

import com.elbevik.app.xuequ.ddzxk.model.ParkType;

import java.util.ArrayList;
import java.util.List;

public final class ParkTypeDao_Impl implements ParkTypeDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<ParkType> insertionAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public ParkTypeDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<ParkType>(db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE decides on _id alone: inserting a ParkType whose _id already exists
        // replaces the whole old row, user_id included, so the same _id saved for two users leaves
        // a single row.
        return "INSERT OR REPLACE INTO `park_type` (`_id`,`class_name`,`status`,`bak`,`add_time`,`pics`,`order_id`,`name`,`grade`,`is_show`,`code`,`user_id`,`is_select`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The thirteen placeholders are bound in the same order as the column list above, and a null
      // string is bound as SQL NULL rather than skipped, so every index number must stay in step
      // if a column is added or moved.
      @Override
      public void bind(SupportSQLiteStatement stmt, ParkType value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getClassname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClassname());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getBak() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBak());
        }
        if (value.getAddtime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddtime());
        }
        if (value.getPics() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPics());
        }
        if (value.getOrderid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOrderid());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getGrade() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGrade());
        }
        if (value.getIsshow() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIsshow());
        }
        if (value.getCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCode());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserId());
        }
        // The boolean is stored as an integer, true as 1 and false as 0, which queryParkTypes
        // reads back with a nonzero test.
        final int _tmp;
        _tmp = value.isSelect() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Compiled once and handed out by acquire/release in deleteParkTypes, with user_id as its
        // only parameter.
        final String _query = "DELETE from park_type WHERE user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertParkTypes(final List<ParkType> dataList) {
    // Room's check that this blocking call isn't made while a suspending transaction holds the
    // database.
    db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if insert throws, endTransaction runs without
    // setTransactionSuccessful and every row of the batch is rolled back; an empty list commits
    // nothing.
    db.beginTransaction();
    try {
      insertionAdapter.insert(dataList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<ParkType> queryParkTypes(final String userId) {
    final String _sql = "SELECT * from park_type WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds SQL NULL, and user_id = NULL is never true in SQL, so the query then
    // returns an empty list rather than rows whose user_id is null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    db.assertNotSuspendingTransaction();
    // Runs on the calling thread and returns an open cursor, which the finally block must close on
    // every path, including a thrown exception.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks any of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfClassname = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBak = CursorUtil.getColumnIndexOrThrow(_cursor, "bak");
      final int _cursorIndexOfAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
      final int _cursorIndexOfPics = CursorUtil.getColumnIndexOrThrow(_cursor, "pics");
      final int _cursorIndexOfOrderid = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfIsshow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_select");
      // Presized to the row count; each row becomes a fresh ParkType, so the caller owns the
      // returned objects and an empty table gives an empty list.
      final List<ParkType> _result = new ArrayList<ParkType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ParkType _item;
        _item = new ParkType();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpClassname;
        _tmpClassname = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassname(_tmpClassname);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpBak;
        _tmpBak = _cursor.getString(_cursorIndexOfBak);
        _item.setBak(_tmpBak);
        final String _tmpAddtime;
        _tmpAddtime = _cursor.getString(_cursorIndexOfAddtime);
        _item.setAddtime(_tmpAddtime);
        final String _tmpPics;
        _tmpPics = _cursor.getString(_cursorIndexOfPics);
        _item.setPics(_tmpPics);
        final String _tmpOrderid;
        _tmpOrderid = _cursor.getString(_cursorIndexOfOrderid);
        _item.setOrderid(_tmpOrderid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpGrade;
        _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
        _item.setGrade(_tmpGrade);
        final String _tmpIsshow;
        _tmpIsshow = _cursor.getString(_cursorIndexOfIsshow);
        _item.setIsshow(_tmpIsshow);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final boolean _tmpIsSelect;
        final int _tmp;
        // Any nonzero value reads as true: stored 1 gives true, stored 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _tmpIsSelect = _tmp != 0;
        _item.setSelect(_tmpIsSelect);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, and only then is the query released, once its results are no
      // longer read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteParkTypes(final String userId) {
    db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; releasing it in the finally block returns it for the
    // next call.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    // As in queryParkTypes, a null userId binds NULL and matches no row, so nothing is deleted.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method discards; zero matches still
      // commits.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteStatement.release(_stmt);
    }
  }
}
