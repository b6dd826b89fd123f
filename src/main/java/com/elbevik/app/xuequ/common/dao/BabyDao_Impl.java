/*
 * Implements BabyDao on a RoomDatabase (the baby_main and baby_list methods are written as Room
 * 2.3 generates them). An insertion adapter binds the 24 fields of each
 * HomeRecomment into an INSERT OR REPLACE. A shared prepared DELETE removes all rows whose user_id
 * equals the given value. Both writes run inside a transaction. The shared statement is acquired
 * for each call and released afterward so it can be reused. Each method first asserts that it is
 * not inside a suspending transaction.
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

import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.module.baby.model.BabyList;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BabyDao_Impl implements BabyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeRecomment> __insertionAdapterOfHomeRecomment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeRecommentList;

  private final EntityInsertionAdapter<BabyMain> __insertionAdapterOfBabyMain;

  private final EntityInsertionAdapter<BabyList> __insertionAdapterOfBabyList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBabyLists;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBabyMains;

  public BabyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder order must match the 24-name column list, id 1 through Share_Title 24. If one
    // bind below shifts, every later column receives the wrong value.
    this.__insertionAdapterOfHomeRecomment = new EntityInsertionAdapter<HomeRecomment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `home_recomment` (`id`,`object_Id`,`Category`,`Title`,`Pic`,`FilePath`,`FileSize`,`Type_Id`,`Type_Name`,`Content`,`IsTop`,`Model`,`FS`,`Is_free`,`Score`,`Url`,`user_id`,`Pic2`,`Orders`,`Brie_fing`,`Day_Tag`,`Is_Read`,`Share_Url`,`Share_Title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeRecomment value) {
        // The id getter can return null, so it is checked and bound as NULL. Category, FS, Orders
        // and Is_Read are bound straight with bindLong and no null check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getObjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getObjectId());
        }
        stmt.bindLong(3, value.getCategory());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getPic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPic());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        // FileSize, TypeId and TypeName are read as fields rather than through getters. A null in
        // any of them still maps to NULL.
        if (value.FileSize == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.FileSize);
        }
        if (value.TypeId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.TypeId);
        }
        if (value.TypeName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.TypeName);
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getIsTop() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIsTop());
        }
        if (value.getModel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModel());
        }
        stmt.bindLong(13, value.getFS());
        if (value.getIsfree() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIsfree());
        }
        if (value.getScore() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getScore());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUrl());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUserId());
        }
        if (value.getPic2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPic2());
        }
        stmt.bindLong(19, value.getOrders());
        if (value.getBriefing() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBriefing());
        }
        if (value.getDayTag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDayTag());
        }
        stmt.bindLong(22, value.getIsRead());
        if (value.getShareUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getShareUrl());
        }
        if (value.getShareTitle() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getShareTitle());
        }
      }
    };
    // One delete statement is kept and reused across calls instead of being rebuilt from SQL each
    // time. It is handed out by acquire and returned by release.
    this.__preparedStmtOfDeleteHomeRecommentList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM home_recomment WHERE user_id = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfBabyMain = new EntityInsertionAdapter<BabyMain>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `baby_main` (`id`,`title`,`contents`,`imgs`,`imgs2`,`imgs3`,`year`,`month`,`grade_id`,`grade_name`,`state`,`add_time`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BabyMain value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContents() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContents());
        }
        if (value.getImgs() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImgs());
        }
        if (value.getImgs2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImgs2());
        }
        if (value.getImgs3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImgs3());
        }
        stmt.bindLong(7, value.getYear());
        stmt.bindLong(8, value.getMonth());
        stmt.bindLong(9, value.getGradeid());
        if (value.getGradename() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGradename());
        }
        if (value.getState() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getState());
        }
        if (value.getAddtime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAddtime());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserId());
        }
      }
    };
    this.__insertionAdapterOfBabyList = new EntityInsertionAdapter<BabyList>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `baby_list` (`id`,`qi_name`,`t_name`,`fu_name`,`fu_id`,`fl`,`baby_id`,`user_id`,`qi`,`t_id`,`title`,`contents`,`pics`,`swf_path`,`mp4_path`,`file_size`,`isfree`,`score`,`sort`,`is_show`,`add_time`,`grade_id`,`is_coll`,`user_bd`,`bd_url`,`share_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BabyList value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getQiname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQiname());
        }
        if (value.getTname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTname());
        }
        if (value.getFuname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFuname());
        }
        if (value.getFuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFuid());
        }
        if (value.getFl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFl());
        }
        if (value.getBabyId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBabyId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
        if (value.getQi() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQi());
        }
        if (value.getTid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitle());
        }
        if (value.getContents() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getContents());
        }
        if (value.getPics() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPics());
        }
        if (value.getSwfpath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSwfpath());
        }
        if (value.getMp4path() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMp4path());
        }
        if (value.getFilesize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFilesize());
        }
        if (value.getIsfree() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIsfree());
        }
        if (value.getScore() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getScore());
        }
        if (value.getSort() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSort());
        }
        if (value.getIsshow() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIsshow());
        }
        if (value.getAddtime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAddtime());
        }
        if (value.getGradeid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getGradeid());
        }
        stmt.bindLong(23, value.getIscoll());
        stmt.bindLong(24, value.getUserbd());
        if (value.getBdurl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getBdurl());
        }
        if (value.getShareurl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getShareurl());
        }
      }
    };
    this.__preparedStmtOfDeleteBabyLists = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM baby_list WHERE user_id = ? AND baby_id = ?";
      }
    };
    this.__preparedStmtOfDeleteBabyMains = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM baby_main WHERE user_id = ? AND year = ?";
      }
    };
  }

  @Override
  public void saveHomeRecommentList(final List<HomeRecomment> babyDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in through one transaction, so a failure partway through rolls back the whole
      // list and earlier rows are not left half-saved.
      __insertionAdapterOfHomeRecomment.insert(babyDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHomeRecommentList(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomeRecommentList.acquire();
    int _argIndex = 1;
    // A null userId binds NULL. In SQL, user_id = NULL is never true, so that call deletes
    // nothing, not even rows whose user_id is NULL.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // The argument is bound before the transaction starts. The row count from executeUpdateDelete
    // is discarded, so callers cannot tell how many rows were removed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in finally, so the shared statement is handed back even
      // when the delete throws.
      __preparedStmtOfDeleteHomeRecommentList.release(_stmt);
    }
  }

  @Override
  public void insertBabyMains(final List<BabyMain> babyMainList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBabyMain.insert(babyMainList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBabyLists(final List<BabyList> babyListList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBabyList.insert(babyListList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBabyLists(final String userId, final String babyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBabyLists.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    if (babyId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, babyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBabyLists.release(_stmt);
    }
  }

  @Override
  public void deleteBabyMains(final String userId, final int year) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBabyMains.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    _stmt.bindLong(2, year);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBabyMains.release(_stmt);
    }
  }

  @Override
  public List<BabyList> queryBabyLists(final String userId, final String babyId) {
    final String _sql = "SELECT * FROM baby_list WHERE user_id = ? AND baby_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (babyId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, babyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQiname = CursorUtil.getColumnIndexOrThrow(_cursor, "qi_name");
      final int _cursorIndexOfTname = CursorUtil.getColumnIndexOrThrow(_cursor, "t_name");
      final int _cursorIndexOfFuname = CursorUtil.getColumnIndexOrThrow(_cursor, "fu_name");
      final int _cursorIndexOfFuid = CursorUtil.getColumnIndexOrThrow(_cursor, "fu_id");
      final int _cursorIndexOfFl = CursorUtil.getColumnIndexOrThrow(_cursor, "fl");
      final int _cursorIndexOfBabyId = CursorUtil.getColumnIndexOrThrow(_cursor, "baby_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfQi = CursorUtil.getColumnIndexOrThrow(_cursor, "qi");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "t_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfPics = CursorUtil.getColumnIndexOrThrow(_cursor, "pics");
      final int _cursorIndexOfSwfpath = CursorUtil.getColumnIndexOrThrow(_cursor, "swf_path");
      final int _cursorIndexOfMp4path = CursorUtil.getColumnIndexOrThrow(_cursor, "mp4_path");
      final int _cursorIndexOfFilesize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfIsfree = CursorUtil.getColumnIndexOrThrow(_cursor, "isfree");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsshow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
      final int _cursorIndexOfAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
      final int _cursorIndexOfGradeid = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_id");
      final int _cursorIndexOfIscoll = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coll");
      final int _cursorIndexOfUserbd = CursorUtil.getColumnIndexOrThrow(_cursor, "user_bd");
      final int _cursorIndexOfBdurl = CursorUtil.getColumnIndexOrThrow(_cursor, "bd_url");
      final int _cursorIndexOfShareurl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
      final List<BabyList> _result = new ArrayList<BabyList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BabyList _item = new BabyList();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setQiname(_cursor.getString(_cursorIndexOfQiname));
        _item.setTname(_cursor.getString(_cursorIndexOfTname));
        _item.setFuname(_cursor.getString(_cursorIndexOfFuname));
        _item.setFuid(_cursor.getString(_cursorIndexOfFuid));
        _item.setFl(_cursor.getString(_cursorIndexOfFl));
        _item.setBabyId(_cursor.getString(_cursorIndexOfBabyId));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setQi(_cursor.getString(_cursorIndexOfQi));
        _item.setTid(_cursor.getString(_cursorIndexOfTid));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContents(_cursor.getString(_cursorIndexOfContents));
        _item.setPics(_cursor.getString(_cursorIndexOfPics));
        _item.setSwfpath(_cursor.getString(_cursorIndexOfSwfpath));
        _item.setMp4path(_cursor.getString(_cursorIndexOfMp4path));
        _item.setFilesize(_cursor.getString(_cursorIndexOfFilesize));
        _item.setIsfree(_cursor.getString(_cursorIndexOfIsfree));
        _item.setScore(_cursor.getString(_cursorIndexOfScore));
        _item.setSort(_cursor.getString(_cursorIndexOfSort));
        _item.setIsshow(_cursor.getString(_cursorIndexOfIsshow));
        _item.setAddtime(_cursor.getString(_cursorIndexOfAddtime));
        _item.setGradeid(_cursor.getString(_cursorIndexOfGradeid));
        _item.setIscoll(_cursor.getInt(_cursorIndexOfIscoll));
        _item.setUserbd(_cursor.getInt(_cursorIndexOfUserbd));
        _item.setBdurl(_cursor.getString(_cursorIndexOfBdurl));
        _item.setShareurl(_cursor.getString(_cursorIndexOfShareurl));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BabyMain> queryBabyMains(final String userId, final int year) {
    final String _sql = "SELECT * FROM baby_main WHERE user_id = ? AND year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    _statement.bindLong(2, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
      final int _cursorIndexOfImgs2 = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs2");
      final int _cursorIndexOfImgs3 = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs3");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfGradeid = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_id");
      final int _cursorIndexOfGradename = CursorUtil.getColumnIndexOrThrow(_cursor, "grade_name");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final List<BabyMain> _result = new ArrayList<BabyMain>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BabyMain _item = new BabyMain();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContents(_cursor.getString(_cursorIndexOfContents));
        _item.setImgs(_cursor.getString(_cursorIndexOfImgs));
        _item.setImgs2(_cursor.getString(_cursorIndexOfImgs2));
        _item.setImgs3(_cursor.getString(_cursorIndexOfImgs3));
        _item.setYear(_cursor.getInt(_cursorIndexOfYear));
        _item.setMonth(_cursor.getInt(_cursorIndexOfMonth));
        _item.setGradeid(_cursor.getInt(_cursorIndexOfGradeid));
        _item.setGradename(_cursor.getString(_cursorIndexOfGradename));
        _item.setState(_cursor.getString(_cursorIndexOfState));
        _item.setAddtime(_cursor.getString(_cursorIndexOfAddtime));
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
