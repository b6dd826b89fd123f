/*
 * Implements HomeworkDao over a RoomDatabase with one insertion adapter and two shared delete
 * statements, all created in the constructor and reused across calls. Each write runs inside a
 * transaction that commits only if the statement finishes. findByUserAndActivity binds a pooled
 * query, resolves column positions once and copies every cursor row into a new Homework. Each
 * acquired statement, query and cursor is given back in a finally block, so it is freed on success
 * and on exception alike.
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

import com.elbevik.app.xuequ.task.model.Homework;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeworkDao_Impl implements HomeworkDao {
  public final RoomDatabase __db;

  // Binds a Homework to the 15 placeholders of an INSERT OR REPLACE, so a row that clashes with an
  // existing key replaces it instead of failing the batch.
  public final EntityInsertionAdapter<Homework> __insertionAdapterOfHomework;

  // Compiled deletes shared between calls; each call acquires one and must release it so the next
  // call can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndActivity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public HomeworkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomework = new EntityInsertionAdapter<Homework>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list: _id is 1, activity_id is 2, and so on up
        // to video_img_url at 15. The bind method below must use the same order.
        return "INSERT OR REPLACE INTO `homework` (`_id`,`activity_id`,`user_dj`,`vip`,`user_id`,`user_name`,`user_avatar`,`content`,`attachment`,`attachment_type`,`do_date`,`has_zan`,`zan_number`,`share_url`,`video_img_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Homework value) {
        // The four leading numeric columns are bound without null checks. Each String column is
        // bound as SQL NULL when its getter returns null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getActivityId());
        stmt.bindLong(3, value.getUserdj());
        stmt.bindLong(4, value.getVip());
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        if (value.getUserAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserAvatar());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachment());
        }
        if (value.getAttachmentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAttachmentType());
        }
        if (value.getDoDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDoDate());
        }
        // has_zan and zan_number are bound as numbers in slots 12 and 13, between String columns,
        // with no null check.
        stmt.bindLong(12, value.getHasZan());
        stmt.bindLong(13, value.getZanNumber());
        if (value.getShareurl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getShareurl());
        }
        if (value.getVoideImgUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVoideImgUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteByUserAndActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM homework WHERE user_id = ? AND activity_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM homework WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Homework> dataList) {
    // Runs the whole list in one transaction: if any row's insert throws, setTransactionSuccessful
    // is never reached and endTransaction rolls back the rows already written. An empty list
    // commits nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomework.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserAndActivity(final String userCode, final int taskId) {
    __db.assertNotSuspendingTransaction();
    // Binds before opening the transaction. For userCode "u1" and taskId 7, the delete removes
    // rows where user_id = 'u1' AND activity_id = 7. A null userCode binds NULL, and user_id =
    // NULL is never true, so no row is removed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndActivity.acquire();
    if (userCode == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userCode);
    }
    int _argIndex = 2;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared slot after the transaction ends, on both success and
      // failure.
      __preparedStmtOfDeleteByUserAndActivity.release(_stmt);
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // id fills the single placeholder. An id with no matching _id deletes nothing and raises no
    // error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned in the finally so a failed delete does not keep the shared statement.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<Homework> findByUserAndActivity(final String userCode, final int taskId) {
    final String _sql = "SELECT * FROM homework WHERE user_id = ? AND activity_id = ?";
    // Pooled query sized for two arguments; it is released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userCode yields user_id = NULL, which matches no row, so an empty list is returned.
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, taskId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved by column name once per query, so the loop does not depend on the
      // table's column order. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfUserdj = CursorUtil.getColumnIndexOrThrow(_cursor, "user_dj");
      final int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "user_avatar");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfDoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "do_date");
      final int _cursorIndexOfHasZan = CursorUtil.getColumnIndexOrThrow(_cursor, "has_zan");
      final int _cursorIndexOfZanNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "zan_number");
      final int _cursorIndexOfShareurl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      // The video_img_url column is read into the field set by setVoideImgUrl; the same pairing is
      // used in bind, so renaming either side must keep both places in step.
      final int _cursorIndexOfVoideImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_img_url");
      // Capacity comes from the row count; with no rows the method returns an empty list, never
      // null.
      final List<Homework> _result = new ArrayList<Homework>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Homework _item;
        _item = new Homework();
        final int _tmpId;
        // Numeric columns are read with getInt and no isNull check. String columns come back null
        // from getString when the stored value is NULL.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpActivityId;
        _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final int _tmpUserdj;
        _tmpUserdj = _cursor.getInt(_cursorIndexOfUserdj);
        _item.setUserdj(_tmpUserdj);
        final int _tmpVip;
        _tmpVip = _cursor.getInt(_cursorIndexOfVip);
        _item.setVip(_tmpVip);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserAvatar;
        _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
        _item.setUserAvatar(_tmpUserAvatar);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        _item.setAttachment(_tmpAttachment);
        final String _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
        _item.setAttachmentType(_tmpAttachmentType);
        final String _tmpDoDate;
        _tmpDoDate = _cursor.getString(_cursorIndexOfDoDate);
        _item.setDoDate(_tmpDoDate);
        final int _tmpHasZan;
        _tmpHasZan = _cursor.getInt(_cursorIndexOfHasZan);
        _item.setHasZan(_tmpHasZan);
        final int _tmpZanNumber;
        _tmpZanNumber = _cursor.getInt(_cursorIndexOfZanNumber);
        _item.setZanNumber(_tmpZanNumber);
        final String _tmpShareurl;
        _tmpShareurl = _cursor.getString(_cursorIndexOfShareurl);
        _item.setShareurl(_tmpShareurl);
        final String _tmpVoideImgUrl;
        _tmpVoideImgUrl = _cursor.getString(_cursorIndexOfVoideImgUrl);
        _item.setVoideImgUrl(_tmpVoideImgUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed here whether the loop completes or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
