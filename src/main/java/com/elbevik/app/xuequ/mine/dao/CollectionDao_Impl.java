/*
 * Carries out the collection table operations against a RoomDatabase using SQLite statements. The
 * constructor builds two reusable pieces up front: an insertion adapter that turns each Collection
 * into an INSERT OR REPLACE row, and a shared DELETE statement. The insert and delete methods run
 * these inside a database transaction. The query method binds the user id and type id, walks the
 * cursor and copies each column into a new Collection through its setters. All three methods
 * assert that they are not inside a suspending transaction before touching the database.
 */
package com.elbevik.app.xuequ.mine.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elbevik.app.xuequ.mine.model.Collection;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CollectionDao_Impl implements CollectionDao {
  /**
   * Database that every statement and transaction in this class runs against; it is the one passed
   * to the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call; it compiles the INSERT below
   * and calls bind once for each list element.
   */
  public final EntityInsertionAdapter<Collection> __insertionAdapterOfCollection;

  /**
   * DELETE statement shared across calls. deleteByUserAndType acquires it, binds both arguments
   * and must release it afterwards so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndType;

  public CollectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollection = new EntityInsertionAdapter<Collection>(__db) {
      @Override
      public String createQuery() {
        // The seventeen column names and the seventeen placeholders are in the same order, and
        // bind fills them by position. Adding or moving a column therefore means changing this
        // list and the bind indices together. OR REPLACE makes a row whose pk_id already exists
        // overwrite the stored row instead of failing.
        return "INSERT OR REPLACE INTO `xuequ_collection` (`pk_id`,`id`,`ids`,`user_id`,`type_id`,`title`,`pics`,`tag`,`file_path`,`file_size`,`is_commend`,`date_time`,`create_time`,`user_bd`,`bd_url`,`share_url`,`music_return_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Collection value) {
        // Each reference-typed field is checked and bound as SQL NULL when it is null. The int
        // fields typeid (5), iscommend (11) and userbd (14) are bound straight from their value.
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
        if (value.getIds() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIds());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserid());
        }
        stmt.bindLong(5, value.getTypeid());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getPics() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPics());
        }
        if (value.getTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTag());
        }
        if (value.getFilepath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFilepath());
        }
        if (value.getFilesize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFilesize());
        }
        stmt.bindLong(11, value.getIscommend());
        if (value.getDatetime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDatetime());
        }
        if (value.getCreatetime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreatetime());
        }
        stmt.bindLong(14, value.getUserbd());
        if (value.getBdurl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBdurl());
        }
        if (value.getShareurl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShareurl());
        }
        if (value.getMusicReturnUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMusicReturnUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteByUserAndType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The two placeholders are user_id and then type_id, matching the bind order in
        // deleteByUserAndType.
        final String _query = "DELETE FROM xuequ_collection WHERE user_id = ? AND type_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Collection> list) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. Either every element is written, or, if one insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls the batch back. An
    // empty list commits with no change. Two elements sharing pk_id 5 leave only the later one
    // stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollection.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserAndType(final String userId, final int typeId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; the release in the finally block must run on every path, or
    // later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndType.acquire();
    int _argIndex = 1;
    // A null userId is bound as NULL. Since user_id = NULL is never true in SQL, the delete then
    // removes no rows.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, typeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserAndType.release(_stmt);
    }
  }

  @Override
  public List<Collection> queryByUserAndType(final String userId, final int typeId) {
    final String _sql = "SELECT * FROM xuequ_collection WHERE user_id = ? AND type_id = ?";
    // Takes a query object sized for two bound arguments; it is handed back with release in the
    // finally block once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Same null handling as the delete: a null userId matches no row, so the method returns an
    // empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeId);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor must be closed in the finally block
    // whatever happens while it is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws here
      // instead of reading the wrong value, and since the query uses SELECT *, the physical column
      // order of the table does not matter.
      final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTypeid = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPics = CursorUtil.getColumnIndexOrThrow(_cursor, "pics");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfIscommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_commend");
      final int _cursorIndexOfDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUserbd = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bd");
      final int _cursorIndexOfBdurl = CursorUtil.getColumnIndexOrThrow(_cursor, "bd_url");
      final int _cursorIndexOfShareurl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final int _cursorIndexOfMusicReturnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "music_return_url");
      // Sized by the row count. For example, user "u1" with type 2 and three matching rows gives a
      // list of three; no match gives an empty list, not null.
      final List<Collection> _result = new ArrayList<Collection>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Collection _item;
        _item = new Collection();
        final Long _tmpPk_id;
        // pk_id is checked for NULL first, so a missing key stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _tmpPk_id = null;
        } else {
          _tmpPk_id = _cursor.getLong(_cursorIndexOfPkId);
        }
        _item.setPk_id(_tmpPk_id);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIds;
        _tmpIds = _cursor.getString(_cursorIndexOfIds);
        _item.setIds(_tmpIds);
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final int _tmpTypeid;
        _tmpTypeid = _cursor.getInt(_cursorIndexOfTypeid);
        _item.setTypeid(_tmpTypeid);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpPics;
        _tmpPics = _cursor.getString(_cursorIndexOfPics);
        _item.setPics(_tmpPics);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final String _tmpFilepath;
        _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilesize;
        _tmpFilesize = _cursor.getString(_cursorIndexOfFilesize);
        _item.setFilesize(_tmpFilesize);
        final int _tmpIscommend;
        _tmpIscommend = _cursor.getInt(_cursorIndexOfIscommend);
        _item.setIscommend(_tmpIscommend);
        final String _tmpDatetime;
        _tmpDatetime = _cursor.getString(_cursorIndexOfDatetime);
        _item.setDatetime(_tmpDatetime);
        final String _tmpCreatetime;
        _tmpCreatetime = _cursor.getString(_cursorIndexOfCreatetime);
        _item.setCreatetime(_tmpCreatetime);
        final int _tmpUserbd;
        _tmpUserbd = _cursor.getInt(_cursorIndexOfUserbd);
        _item.setUserbd(_tmpUserbd);
        final String _tmpBdurl;
        _tmpBdurl = _cursor.getString(_cursorIndexOfBdurl);
        _item.setBdurl(_tmpBdurl);
        final String _tmpShareurl;
        _tmpShareurl = _cursor.getString(_cursorIndexOfShareurl);
        _item.setShareurl(_tmpShareurl);
        final String _tmpMusicReturnUrl;
        _tmpMusicReturnUrl = _cursor.getString(_cursorIndexOfMusicReturnUrl);
        _item.setMusicReturnUrl(_tmpMusicReturnUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object happen in finally, so they also run when
      // a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
