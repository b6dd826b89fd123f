/*
 * Implements CoursewareDao over a RoomDatabase with one insertion adapter and one shared delete
 * statement, both built in the constructor and reused on every call. insertAll hands the whole
 * list to the adapter inside a transaction. deleteByUserAndType binds its two arguments to the
 * shared statement and runs it inside a transaction. findByUserAndType binds a pooled query, walks
 * the cursor and copies each row into a new Courseware. Every statement, query or cursor taken is
 * released or closed in a finally block, so a thrown exception leaves nothing held.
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

import com.elbevik.app.xuequ.task.model.Courseware;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CoursewareDao_Impl implements CoursewareDao {
  public final RoomDatabase __db;

  // Maps a Courseware to the 16 placeholders of an INSERT OR REPLACE, so a row that hits an
  // existing key is replaced rather than failing the batch.
  public final EntityInsertionAdapter<Courseware> __insertionAdapterOfCourseware;

  // Compiled delete shared across calls; every acquire must be paired with a release so the next
  // call can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndType;

  public CoursewareDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseware = new EntityInsertionAdapter<Courseware>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives column n of this list, so the list and the index numbers in bind
        // must change together; for example, type_id is the eighth column and is bound at index 8.
        return "INSERT OR REPLACE INTO `course_ware` (`pk_id`,`_id`,`title`,`pics`,`contents`,`file_path`,`oclass_name`,`type_id`,`key1`,`fen_lei`,`key2`,`content`,`user_bd`,`bd_url`,`share_url`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Courseware value) {
        // Each String column and pk_id is bound as SQL NULL when its getter returns null, so a
        // null pk_id is stored as NULL rather than as a number.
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
        // type_id, key1 and user_bd are bound with bindLong and no null check, unlike the
        // surrounding String columns.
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
    this.__preparedStmtOfDeleteByUserAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course_ware WHERE user_id = ? AND type_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Courseware> dataList) {
    // Refuses to run while a suspending transaction is open on this thread. It then wraps the
    // whole batch in one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back every row. An empty list commits a transaction that changes
    // nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseware.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserAndType(final String userCode, final int typeId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts. For userCode "u1" and typeId 3, the
    // delete removes rows where user_id = 'u1' AND type_id = 3. A null userCode binds NULL, which
    // matches nothing, so nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndType.acquire();
    if (userCode == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userCode);
    }
    int _argIndex = 2;
    _stmt.bindLong(_argIndex, typeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in the same finally as endTransaction, so the shared statement is given
      // back even when the delete throws.
      __preparedStmtOfDeleteByUserAndType.release(_stmt);
    }
  }

  @Override
  public List<Courseware> findByUserAndType(final String userCode, final int typeId) {
    final String _sql = "SELECT * FROM course_ware WHERE user_id = ? AND type_id = ?";
    // Takes a pooled query object with room for two arguments; it is returned to the pool by
    // release in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As with the delete, a null userCode turns the filter into user_id = NULL, so the result is
    // an empty list.
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeId);
    __db.assertNotSuspendingTransaction();
    // The read runs without an explicit transaction, and the cursor stays open until the finally
    // block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * does not depend
      // on the table's column order. A missing column throws here, before any row is read.
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPics = CursorUtil.getColumnIndexOrThrow(_cursor, "pics");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfOclassname = CursorUtil.getColumnIndexOrThrow(_cursor, "oclass_name");
      final int _cursorIndexOfTypeid = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfKey1 = CursorUtil.getColumnIndexOrThrow(_cursor, "key1");
      final int _cursorIndexOfFenlei = CursorUtil.getColumnIndexOrThrow(_cursor, "fen_lei");
      final int _cursorIndexOfKey2 = CursorUtil.getColumnIndexOrThrow(_cursor, "key2");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUserbd = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bd");
      final int _cursorIndexOfBdurl = CursorUtil.getColumnIndexOrThrow(_cursor, "bd_url");
      final int _cursorIndexOfShareurl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // Sized from the row count; with zero rows an empty list is returned, never null.
      final List<Courseware> _result = new ArrayList<Courseware>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Courseware _item;
        _item = new Courseware();
        final Long _tmpPk_id;
        // pk_id is the only column checked with isNull, so a NULL key survives as a null Long. The
        // String columns come back null from getString, and the int columns get no null check.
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
      // Both steps run whether the loop finishes or throws, so neither the cursor nor the pooled
      // query stays held.
      _cursor.close();
      _statement.release();
    }
  }
}
