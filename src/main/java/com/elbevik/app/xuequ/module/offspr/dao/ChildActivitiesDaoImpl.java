/*
 * Writes and reads ChildActivities rows in the child_activities table through the RoomDatabase
 * passed to the constructor. An insert runs one INSERT OR REPLACE statement and fills its 24
 * placeholders from the entity getters in column order. A delete reuses one shared compiled
 * statement, which must be acquired before and released after each call. A read binds the user id
 * into a pooled query, looks up each column index once, and then copies every cursor row into a
 * new ChildActivities. Each write opens its own transaction, so a delete followed by an insert
 * commits twice rather than once.
 */
package com.elbevik.app.xuequ.module.offspr.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elbevik.app.xuequ.qzhd.dao.ChildActivitiesDao;
import com.elbevik.app.xuequ.qzhd.model.ChildActivities;

import java.util.ArrayList;
import java.util.List;

public class ChildActivitiesDaoImpl implements ChildActivitiesDao {
  /**
   * Owns the connection and the transaction state that all three operations share.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call; it holds the INSERT text and
   * the per-entity binding.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChildActivities;

  /**
   * Reused across calls so the DELETE is not rebuilt each time; every acquire must be paired with
   * a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteActivitiesByUserId;

  /**
   * Only stores the database and builds the two statement holders; no SQL runs here.
   */
  public ChildActivitiesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChildActivities = new EntityInsertionAdapter<ChildActivities>(__db) {
      @Override
      public String createQuery() {
        // The order of this column list fixes the bind positions below, with position n filling
        // the n-th column. Adding or reordering a column means changing both lists together, and
        // the 24 placeholders must match the 24 columns.
        return "INSERT OR REPLACE INTO `child_activities`(`_id`,`avatar`,`complete_num`,`do_status`,`img_url`,`title`,`description`,`content`,`promoter_id`,`promoter_name`,`school_code`,`accept_grade`,`accept_class`,`accept_className`,`type`,`attachment_type`,`score`,`creat_date`,`start_date`,`end_date`,`status`,`cyl`,`fwl`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChildActivities value) {
        // Nullable strings go through bindNull because bindString does not accept null, so a null
        // id is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvatar());
        }
        // Primitive ints are bound with bindLong and need no null check. For example, position 3
        // takes getCompletNum() for complete_num and position 4 takes getDoStatus() for do_status.
        stmt.bindLong(3, value.getCompletNum());
        stmt.bindLong(4, value.getDoStatus());
        if (value.getImgurl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgurl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getPromoterId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPromoterId());
        }
        if (value.getPromoterName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPromoterName());
        }
        if (value.getSchoolCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSchoolCode());
        }
        if (value.getAcceptGrade() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAcceptGrade());
        }
        if (value.getAcceptClass() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAcceptClass());
        }
        if (value.getAcceptClassName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAcceptClassName());
        }
        // Positions 15 to 17 map to type, attachment_type and score in the column list.
        stmt.bindLong(15, value.getType());
        stmt.bindLong(16, value.getAttachmenttype());
        stmt.bindLong(17, value.getScore());
        // getCreateDate fills creat_date and getStratDate fills start_date. The getter and column
        // spellings differ, so only the position ties them together.
        if (value.getCreateDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreateDate());
        }
        if (value.getStratDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStratDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEndDate());
        }
        // status, cyl and fwl are stored as integers at positions 21 to 23.
        stmt.bindLong(21, value.getStatus());
        stmt.bindLong(22, value.getCyl());
        stmt.bindLong(23, value.getFwl());
        // user_id is the last placeholder, 24, and it is the column that the delete and the select
        // filter on.
        if (value.getUserId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteActivitiesByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses the same predicate as the select below, so for a given user id both act on the same
        // set of rows.
        final String _query = "DELETE from child_activities WHERE user_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row written in this call. An empty list commits an
   * empty transaction.
   */
  @Override
  public void insertAll(List<ChildActivities> activities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChildActivities.insert(activities);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if the transaction was marked successful and rolls back otherwise. It must
      // run even on failure, or the database is left inside an open transaction.
      __db.endTransaction();
    }
  }

  /**
   * Removes every child_activities row whose user_id equals the argument; the row count returned
   * by executeUpdateDelete is not used.
   */
  @Override
  public void deleteByUserId(String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivitiesByUserId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null user id is bound as SQL NULL, and since user_id = NULL is never true, the call then
      // deletes nothing.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // run the delete
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the shared statement is handed back only once
      // the delete has finished. It also runs when the delete throws.
      __preparedStmtOfDeleteActivitiesByUserId.release(_stmt);
    }
  }

  /**
   * Returns all rows for the user as new objects in cursor order, and returns an empty list, not
   * null, when nothing matches. This read is not wrapped in a transaction of its own.
   */
  @Override
  public List<ChildActivities> getAllByUserId(String userId) {
    final String _sql = "SELECT * from child_activities WHERE user_id = ?";
    // A pooled query object sized for one argument. It goes back to the pool in the finally block,
    // so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with the delete, a null id matches no rows because any comparison with NULL is never
    // true.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before the loop, so the column order of SELECT *
      // does not matter. A missing column makes getColumnIndexOrThrow throw
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfCompletNum = _cursor.getColumnIndexOrThrow("complete_num");
      final int _cursorIndexOfDoStatus = _cursor.getColumnIndexOrThrow("do_status");
      final int _cursorIndexOfImgurl = _cursor.getColumnIndexOrThrow("img_url");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfPromoterId = _cursor.getColumnIndexOrThrow("promoter_id");
      final int _cursorIndexOfPromoterName = _cursor.getColumnIndexOrThrow("promoter_name");
      final int _cursorIndexOfSchoolCode = _cursor.getColumnIndexOrThrow("school_code");
      final int _cursorIndexOfAcceptGrade = _cursor.getColumnIndexOrThrow("accept_grade");
      final int _cursorIndexOfAcceptClass = _cursor.getColumnIndexOrThrow("accept_class");
      final int _cursorIndexOfAcceptClassName = _cursor.getColumnIndexOrThrow("accept_className");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfAttachmenttype = _cursor.getColumnIndexOrThrow("attachment_type");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("creat_date");
      final int _cursorIndexOfStratDate = _cursor.getColumnIndexOrThrow("start_date");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCyl = _cursor.getColumnIndexOrThrow("cyl");
      final int _cursorIndexOfFwl = _cursor.getColumnIndexOrThrow("fwl");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      // Pre-sized to the cursor's row count so adding never regrows the list; 12 matching rows
      // give a capacity of 12.
      final List<ChildActivities> _result = new ArrayList<ChildActivities>(_cursor.getCount());
      // The cursor starts before the first row, so each pass reads exactly one row and the loop
      // stops when moveToNext returns false.
      while(_cursor.moveToNext()) {
        final ChildActivities _item;
        // Each row gets a fresh object filled through setters, following the same field order as
        // the insert bindings.
        _item = new ChildActivities();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpCompletNum;
        _tmpCompletNum = _cursor.getInt(_cursorIndexOfCompletNum);
        _item.setCompletNum(_tmpCompletNum);
        final int _tmpDoStatus;
        _tmpDoStatus = _cursor.getInt(_cursorIndexOfDoStatus);
        _item.setDoStatus(_tmpDoStatus);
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
        final int _tmpAttachmenttype;
        _tmpAttachmenttype = _cursor.getInt(_cursorIndexOfAttachmenttype);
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
        final int _tmpCyl;
        _tmpCyl = _cursor.getInt(_cursorIndexOfCyl);
        _item.setCyl(_tmpCyl);
        final int _tmpFwl;
        _tmpFwl = _cursor.getInt(_cursorIndexOfFwl);
        _item.setFwl(_tmpFwl);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the query is then returned to the pool, whether the mapping
      // succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
