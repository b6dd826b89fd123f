/*
 * Stores and reads TaskDetails rows in the task_details table through Room, matching rows by the
 * user_id, class_id and type_id columns. The constructor builds two reusable helpers against the
 * one RoomDatabase kept in __db: an insertion adapter that binds all 25 columns for INSERT OR
 * REPLACE, and a shared DELETE statement. The write methods run inside a transaction that is begun
 * and ended on __db. The two queries bind their arguments into a pooled RoomSQLiteQuery, copy each
 * cursor row column by column into a new TaskDetails, and always close the cursor and release the
 * query afterwards. Every method first asserts that it is not running inside a suspending
 * transaction.
 */
package com.elbevik.app.xuequ.task.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TaskDetailsDao. Apart from the database handle and the two reusable statement
 * helpers, an instance holds no state, so one instance can serve every call made on its database.
 */
public final class TaskDetailsDao_Impl implements TaskDetailsDao {
  /**
   * Every statement runs against this database, and it also owns the transactions that the write
   * methods begin and end.
   */
  public final RoomDatabase __db;

  /**
   * Shared by insertAll and insert. Because of the REPLACE conflict clause, a row that clashes
   * with an existing key or unique constraint overwrites the old row instead of failing.
   */
  public final EntityInsertionAdapter<TaskDetails> __insertionAdapterOfTaskDetails;

  /**
   * Holds one compiled DELETE that each call acquires and then releases, so later calls can reuse
   * it. Every acquire must be paired with a release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserClassAndType;

  /**
   * Only wires the two helpers to the given database. No row is read or written here.
   */
  public TaskDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskDetails = new EntityInsertionAdapter<TaskDetails>(__db) {
      @Override
      public String createQuery() {
        // Each placeholder takes its value by position: the nth column name is bound at index n in
        // bind. Adding a column therefore needs both a new name here and a bind call at the
        // matching index, keeping the two counts equal (25 now).
        return "INSERT OR REPLACE INTO `task_details` (`pk_id`,`_id`,`img_url`,`title`,`description`,`content`,`promoter_id`,`promoter_name`,`avatar`,`school_code`,`accept_grade`,`accept_class`,`attachment_name`,`type`,`attachment_type`,`score`,`create_date`,`start_date`,`end_date`,`status`,`complete_num`,`do_status`,`user_id`,`class_id`,`type_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Object-typed getters may return null. Each one is checked and bound as SQL NULL, because
      // bindString takes no null and unboxing a null Long for bindLong would throw. Primitive int
      // fields are bound directly, so they are never stored as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaskDetails value) {
        if (value.getPk_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPk_id());
        }
        // id is a primitive int, so it is always bound as a number. An unset id is stored as 0,
        // not NULL.
        stmt.bindLong(2, value.getId());
        if (value.getImgurl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgurl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getPromoterId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPromoterId());
        }
        if (value.getPromoterName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPromoterName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAvatar());
        }
        if (value.getSchoolCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSchoolCode());
        }
        if (value.getAcceptGrade() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAcceptGrade());
        }
        if (value.getAcceptClass() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAcceptClass());
        }
        if (value.getAcceptClassName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAcceptClassName());
        }
        // type is a primitive int widened to long. score, status, complete_num, do_status and
        // type_id below are bound the same way.
        stmt.bindLong(14, value.getType());
        if (value.getAttachmenttype() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAttachmenttype());
        }
        stmt.bindLong(16, value.getScore());
        if (value.getCreateDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCreateDate());
        }
        if (value.getStratDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStratDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEndDate());
        }
        stmt.bindLong(20, value.getStatus());
        stmt.bindLong(21, value.getCompletNum());
        stmt.bindLong(22, value.getDoStatus());
        if (value.getUserId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUserId());
        }
        if (value.getClassId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getClassId());
        }
        // type_id takes index 25, the last placeholder, and closes the column list.
        stmt.bindLong(25, value.getTypeId());
      }
    };
    this.__preparedStmtOfDeleteByUserClassAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The arguments bind by position as userId, classId, typeId. In SQL, "column = NULL" is
        // never true, so a null userId or classId matches no row and the call deletes nothing.
        final String _query = "DELETE from task_details WHERE user_id = ? AND class_id = ? AND type_id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction. If any row fails to insert, endTransaction runs
   * without the success mark and no row from the list is kept. An empty list commits an empty
   * transaction. If two items in the list clash on a key, the later one replaces the earlier one.
   */
  @Override
  public void insertAll(final List<TaskDetails> dataList) {
    // Throws at once when called from inside a suspending transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskDetails.insert(dataList);
      // This must run before endTransaction in the finally block. Without it, the transaction ends
      // without committing and the inserts are dropped.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertAll, for a single row. A clash on a key replaces the stored
   * row.
   */
  @Override
  public void insert(final TaskDetails taskDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskDetails.insert(taskDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose three columns match the arguments. Binding happens before the
   * transaction starts. The statement is released in the finally block after endTransaction, so it
   * goes back for reuse even when the delete throws.
   */
  @Override
  public void deleteByUserClassAndType(final String userId, final String classId,
      final int typeId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE. The finally block below hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserClassAndType.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    if (classId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, classId);
    }
    _stmt.bindLong(3, typeId);
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so the caller cannot tell whether anything
      // matched. Deleting zero rows still commits normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserClassAndType.release(_stmt);
    }
  }

  /**
   * Returns the first row matching all four values, or null when none match. If several rows share
   * these values, only the first in cursor order is mapped and the rest are ignored. As with the
   * delete, a null userId or classId never matches, so the result is then null.
   */
  @Override
  public TaskDetails findByIdAndUserClassAndType(final int Id, final String userId,
      final String classId, final int typeId) {
    final String _sql = "SELECT * from task_details WHERE _id = ? AND user_id = ? AND class_id = ? AND type_id = ?";
    // The 4 is the number of arguments and must equal the count of placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, Id);
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, typeId);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor is closed in the finally block on
    // every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name, so the mapping does not depend on the column
      // order of SELECT *. A column missing from the table throws here, before any row is read.
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfImgurl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPromoterId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoter_id");
      final int _cursorIndexOfPromoterName = CursorUtil.getColumnIndexOrThrow(_cursor, "promoter_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
      final int _cursorIndexOfAcceptGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_grade");
      final int _cursorIndexOfAcceptClass = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_class");
      final int _cursorIndexOfAcceptClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAttachmenttype = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfStratDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCompletNum = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_num");
      final int _cursorIndexOfDoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "do_status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final TaskDetails _result;
      // moveToFirst returns false on an empty result, which leads to the null return.
      if (_cursor.moveToFirst()) {
        _result = new TaskDetails();
        final Long _tmpPk_id;
        // pk_id is the only column checked with isNull, because getLong cannot report NULL. This
        // keeps a stored NULL as a null Long instead of 0.
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _tmpPk_id = null;
        } else {
          _tmpPk_id = _cursor.getLong(_cursorIndexOfPkId);
        }
        _result.setPk_id(_tmpPk_id);
        final int _tmpId;
        // int fields are read with getInt and no NULL check, so a NULL in one of these columns
        // comes back as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpImgurl;
        // getString gives null for a SQL NULL, so string fields keep their nulls without an
        // explicit check.
        _tmpImgurl = _cursor.getString(_cursorIndexOfImgurl);
        _result.setImgurl(_tmpImgurl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final String _tmpPromoterId;
        _tmpPromoterId = _cursor.getString(_cursorIndexOfPromoterId);
        _result.setPromoterId(_tmpPromoterId);
        final String _tmpPromoterName;
        _tmpPromoterName = _cursor.getString(_cursorIndexOfPromoterName);
        _result.setPromoterName(_tmpPromoterName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final String _tmpSchoolCode;
        _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
        _result.setSchoolCode(_tmpSchoolCode);
        final String _tmpAcceptGrade;
        _tmpAcceptGrade = _cursor.getString(_cursorIndexOfAcceptGrade);
        _result.setAcceptGrade(_tmpAcceptGrade);
        final String _tmpAcceptClass;
        _tmpAcceptClass = _cursor.getString(_cursorIndexOfAcceptClass);
        _result.setAcceptClass(_tmpAcceptClass);
        final String _tmpAcceptClassName;
        _tmpAcceptClassName = _cursor.getString(_cursorIndexOfAcceptClassName);
        _result.setAcceptClassName(_tmpAcceptClassName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpAttachmenttype;
        _tmpAttachmenttype = _cursor.getString(_cursorIndexOfAttachmenttype);
        _result.setAttachmenttype(_tmpAttachmenttype);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _result.setCreateDate(_tmpCreateDate);
        final String _tmpStratDate;
        _tmpStratDate = _cursor.getString(_cursorIndexOfStratDate);
        _result.setStratDate(_tmpStratDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _result.setEndDate(_tmpEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpCompletNum;
        _tmpCompletNum = _cursor.getInt(_cursorIndexOfCompletNum);
        _result.setCompletNum(_tmpCompletNum);
        final int _tmpDoStatus;
        _tmpDoStatus = _cursor.getInt(_cursorIndexOfDoStatus);
        _result.setDoStatus(_tmpDoStatus);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpClassId;
        _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        _result.setClassId(_tmpClassId);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row matching the three values, in cursor order. When nothing matches, the result
   * is an empty list, never null, and a null userId or classId always gives an empty list.
   */
  @Override
  public List<TaskDetails> findByUserClassAndType(final String userId, final String classId,
      final int typeId) {
    final String _sql = "SELECT * from task_details WHERE user_id = ? AND class_id = ? AND type_id = ?";
    // 3 is the number of arguments and must equal the count of placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (classId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, typeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop, so each row uses the same lookups instead of
      // searching by name again.
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfImgurl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPromoterId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoter_id");
      final int _cursorIndexOfPromoterName = CursorUtil.getColumnIndexOrThrow(_cursor, "promoter_name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
      final int _cursorIndexOfAcceptGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_grade");
      final int _cursorIndexOfAcceptClass = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_class");
      final int _cursorIndexOfAcceptClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAttachmenttype = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfStratDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCompletNum = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_num");
      final int _cursorIndexOfDoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "do_status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      // The list is sized from getCount, so adding the rows does not grow it. For example, five
      // matching rows give a capacity of five and five loop passes.
      final List<TaskDetails> _result = new ArrayList<TaskDetails>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once and
      // returns false straight away on an empty result.
      while(_cursor.moveToNext()) {
        final TaskDetails _item;
        _item = new TaskDetails();
        final Long _tmpPk_id;
        // Same NULL handling for pk_id as in the single-row lookup. Every other column follows the
        // same rules: int fields read NULL as 0, and string fields keep null.
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _tmpPk_id = null;
        } else {
          _tmpPk_id = _cursor.getLong(_cursorIndexOfPkId);
        }
        _item.setPk_id(_tmpPk_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpImgurl;
        _tmpImgurl = _cursor.getString(_cursorIndexOfImgurl);
        _item.setImgurl(_tmpImgurl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpPromoterId;
        _tmpPromoterId = _cursor.getString(_cursorIndexOfPromoterId);
        _item.setPromoterId(_tmpPromoterId);
        final String _tmpPromoterName;
        _tmpPromoterName = _cursor.getString(_cursorIndexOfPromoterName);
        _item.setPromoterName(_tmpPromoterName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpSchoolCode;
        _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
        _item.setSchoolCode(_tmpSchoolCode);
        final String _tmpAcceptGrade;
        _tmpAcceptGrade = _cursor.getString(_cursorIndexOfAcceptGrade);
        _item.setAcceptGrade(_tmpAcceptGrade);
        final String _tmpAcceptClass;
        _tmpAcceptClass = _cursor.getString(_cursorIndexOfAcceptClass);
        _item.setAcceptClass(_tmpAcceptClass);
        final String _tmpAcceptClassName;
        _tmpAcceptClassName = _cursor.getString(_cursorIndexOfAcceptClassName);
        _item.setAcceptClassName(_tmpAcceptClassName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpAttachmenttype;
        _tmpAttachmenttype = _cursor.getString(_cursorIndexOfAttachmenttype);
        _item.setAttachmenttype(_tmpAttachmenttype);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpStratDate;
        _tmpStratDate = _cursor.getString(_cursorIndexOfStratDate);
        _item.setStratDate(_tmpStratDate);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpCompletNum;
        _tmpCompletNum = _cursor.getInt(_cursorIndexOfCompletNum);
        _item.setCompletNum(_tmpCompletNum);
        final int _tmpDoStatus;
        _tmpDoStatus = _cursor.getInt(_cursorIndexOfDoStatus);
        _item.setDoStatus(_tmpDoStatus);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpClassId;
        _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
        _item.setClassId(_tmpClassId);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        // A new TaskDetails is made for each row, so the objects in the list never share state.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are released on every path, including when mapping a later row throws
      // partway through the list.
      _cursor.close();
      _statement.release();
    }
  }
}
