/*
 * Stores and reads collection records in the xuequ_collection table through Room. The constructor
 * builds an insertion adapter that maps all 17 fields of a Collection onto an INSERT OR REPLACE
 * statement, plus a shared DELETE statement filtered by user and type. The insert and
 * deleteByUserAndType methods each run inside a transaction. queryByUserAndType runs a SELECT for
 * the same user and type and copies each cursor row into a new Collection. Columns are matched by
 * position in bind and by name in the query, so adding a column means changing createQuery, bind
 * and the cursor reading together.
 */
package com.elbevik.app.xuequ.module.mine.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elbevik.app.xuequ.mine.dao.CollectionDao;
import com.elbevik.app.xuequ.mine.model.Collection;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CollectionDaoImpl implements CollectionDao {
  /**
   * The database for all statements and transactions; supplied by the caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Reuses one compiled insert statement for every row of a batch.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCollection;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCollections;

  public CollectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in createQuery must match the placeholder indexes used in bind, which are
    // numbered from 1.
    this.__insertionAdapterOfCollection = new EntityInsertionAdapter<Collection>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one replaces it instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `xuequ_collection`(`pk_id`,`id`,`ids`,`user_id`,`type_id`,`title`,`pics`,`tag`,`file_path`,`file_size`,`is_commend`,`date_time`,`create_time`,`user_bd`,`bd_url`,`share_url`,`music_return_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Collection value) {
        // Each nullable field binds SQL NULL explicitly, since bindLong and bindString cannot take
        // a Java null.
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
        // typeid, iscommend and userbd are bound as numbers with no null check.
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
    // Compiled once and reused for every delete call; acquire and release must be paired around
    // each use.
    this.__preparedStmtOfDeleteCollections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM xuequ_collection WHERE user_id = ? AND type_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<Collection> list) {
    // The transaction makes the batch all-or-nothing: if any row throws, endTransaction runs
    // without setTransactionSuccessful and rolls back every row of the list.
    __db.beginTransaction();
    try {
      // An empty list runs no insert but still commits the empty transaction.
      __insertionAdapterOfCollection.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserAndType(String userId, int typeId) {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement is returned even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCollections.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null userId binds NULL, and because user_id = NULL is never true in SQL, nothing is
      // deleted.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, typeId);
      // The count of deleted rows is ignored, so zero matches is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCollections.release(_stmt);
    }
  }

  @Override
  public List<Collection> queryByUserAndType(String userId, int typeId) {
    final String _sql = "SELECT * FROM xuequ_collection WHERE user_id = ? AND type_id = ?";
    // Borrows a pooled query object sized for two arguments; it is returned in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in the delete, a null userId matches no rows and gives an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfPkId = _cursor.getColumnIndexOrThrow("pk_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIds = _cursor.getColumnIndexOrThrow("ids");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfTypeid = _cursor.getColumnIndexOrThrow("type_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfFilesize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfIscommend = _cursor.getColumnIndexOrThrow("is_commend");
      final int _cursorIndexOfDatetime = _cursor.getColumnIndexOrThrow("date_time");
      final int _cursorIndexOfCreatetime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUserbd = _cursor.getColumnIndexOrThrow("user_bd");
      final int _cursorIndexOfBdurl = _cursor.getColumnIndexOrThrow("bd_url");
      final int _cursorIndexOfShareurl = _cursor.getColumnIndexOrThrow("share_url");
      final int _cursorIndexOfMusicReturnUrl = _cursor.getColumnIndexOrThrow("music_return_url");
      // Sized from the row count so the list does not need to grow while it is filled.
      final List<Collection> _result = new ArrayList<Collection>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Collection _item;
        _item = new Collection();
        final Long _tmpPk_id;
        // pk_id is the only column checked for NULL, so a missing key stays a null Long instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfPkId)) {
          _tmpPk_id = null;
        } else {
          _tmpPk_id = _cursor.getLong(_cursorIndexOfPkId);
        }
        _item.setPk_id(_tmpPk_id);
        final String _tmpId;
        // String columns are read with getString and no NULL check.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpIds;
        _tmpIds = _cursor.getString(_cursorIndexOfIds);
        _item.setIds(_tmpIds);
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final int _tmpTypeid;
        // Integer columns are read with getInt and no NULL check.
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
      _cursor.close();
      _statement.release();
    }
  }
}
