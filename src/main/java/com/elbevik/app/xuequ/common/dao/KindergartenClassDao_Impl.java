/*
 * Implements KindergartenClassDao on a RoomDatabase. Writes use two statements, both run inside
 * transactions. An insertion adapter binds nine KindergartenClass fields into an INSERT OR REPLACE
 * and stores the check flag as 1 or 0. A shared prepared DELETE is filtered by user_id.
 * queryClassList binds the same user filter into a pooled query, maps each cursor row into a new
 * KindergartenClass, and turns is_check back into a boolean. Every method first asserts that it is
 * not called from within a suspending transaction.
 */
package com.elbevik.app.xuequ.common.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elbevik.app.xuequ.common.model.KindergartenClass;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KindergartenClassDao_Impl implements KindergartenClassDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KindergartenClass> __insertionAdapterOfKindergartenClass;

  private final SharedSQLiteStatement __preparedStmtOfDeleteClassList;

  public KindergartenClassDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders follow the column list in order, _id 1, user_id 2 through is_check 9. The id is
    // bound with bindLong without a null check, while every string field is checked for null.
    this.__insertionAdapterOfKindergartenClass = new EntityInsertionAdapter<KindergartenClass>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `kindergarten_class` (`_id`,`user_id`,`school_code`,`xxt_schoolId`,`xxt_classCode`,`xxt_className`,`virtual_classCode`,`virtual_className`,`is_check`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KindergartenClass value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getSchoolcode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSchoolcode());
        }
        if (value.getXxtschoolid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getXxtschoolid());
        }
        if (value.getXxtclasscode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getXxtclasscode());
        }
        if (value.getXxtclassname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getXxtclassname());
        }
        if (value.getVirtualClassCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVirtualClassCode());
        }
        if (value.getVirtualClassName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVirtualClassName());
        }
        final int _tmp;
        // SQLite has no boolean column type, so true is stored as 1 and false as 0. The read path
        // in queryClassList reverses this.
        _tmp = value.isCheck() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    // One delete statement is kept for reuse across calls. deleteClassList acquires it and
    // releases it after each run.
    this.__preparedStmtOfDeleteClassList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM kindergarten_class WHERE user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveClassList(final List<KindergartenClass> dataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the list, so an exception on any row rolls back the earlier rows
      // too. Under REPLACE, a row that clashes with a stored key overwrites it instead of failing.
      __insertionAdapterOfKindergartenClass.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteClassList(final String userCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClassList.acquire();
    int _argIndex = 1;
    // A null userCode binds NULL. Because user_id = NULL never matches in SQL, nothing is deleted
    // in that case.
    if (userCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userCode);
    }
    // The bind is done before the transaction opens. The affected-row count from
    // executeUpdateDelete is ignored.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction, in finally, returns the shared statement even if the
      // delete throws.
      __preparedStmtOfDeleteClassList.release(_stmt);
    }
  }

  @Override
  public List<KindergartenClass> queryClassList(final String userCode) {
    final String _sql = "SELECT * FROM kindergarten_class WHERE user_id = ?";
    // The pooled query is acquired with one argument slot to match its single placeholder. Bind
    // indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userCode binds NULL, which no row's user_id can equal in SQL. The result is then an
    // empty list, even for rows stored with a NULL user_id.
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A renamed or missing column
      // throws here rather than while mapping rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSchoolcode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
      final int _cursorIndexOfXxtschoolid = CursorUtil.getColumnIndexOrThrow(_cursor, "xxt_schoolId");
      final int _cursorIndexOfXxtclasscode = CursorUtil.getColumnIndexOrThrow(_cursor, "xxt_classCode");
      final int _cursorIndexOfXxtclassname = CursorUtil.getColumnIndexOrThrow(_cursor, "xxt_className");
      final int _cursorIndexOfVirtualClassCode = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual_classCode");
      final int _cursorIndexOfVirtualClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual_className");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "is_check");
      // The list is presized to the row count. A user with no rows gets an empty list, never null.
      final List<KindergartenClass> _result = new ArrayList<KindergartenClass>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KindergartenClass _item;
        _item = new KindergartenClass();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpSchoolcode;
        _tmpSchoolcode = _cursor.getString(_cursorIndexOfSchoolcode);
        _item.setSchoolcode(_tmpSchoolcode);
        final String _tmpXxtschoolid;
        _tmpXxtschoolid = _cursor.getString(_cursorIndexOfXxtschoolid);
        _item.setXxtschoolid(_tmpXxtschoolid);
        final String _tmpXxtclasscode;
        _tmpXxtclasscode = _cursor.getString(_cursorIndexOfXxtclasscode);
        _item.setXxtclasscode(_tmpXxtclasscode);
        final String _tmpXxtclassname;
        _tmpXxtclassname = _cursor.getString(_cursorIndexOfXxtclassname);
        _item.setXxtclassname(_tmpXxtclassname);
        final String _tmpVirtualClassCode;
        _tmpVirtualClassCode = _cursor.getString(_cursorIndexOfVirtualClassCode);
        _item.setVirtualClassCode(_tmpVirtualClassCode);
        final String _tmpVirtualClassName;
        _tmpVirtualClassName = _cursor.getString(_cursorIndexOfVirtualClassName);
        _item.setVirtualClassName(_tmpVirtualClassName);
        final boolean _tmpIsCheck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
        // Any nonzero stored value becomes true and 0 becomes false. For example, 1 maps to true
        // and 0 maps to false.
        _tmpIsCheck = _tmp != 0;
        _item.setCheck(_tmpIsCheck);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, so neither leaks when a
      // getter or setter throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }
}
