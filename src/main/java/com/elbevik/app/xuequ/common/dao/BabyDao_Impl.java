/*
 * Implements BabyDao on a RoomDatabase. An insertion adapter binds the 24 fields of each
 * HomeRecomment into an INSERT OR REPLACE. A shared prepared DELETE removes all rows whose user_id
 * equals the given value. Both writes run inside a transaction. The shared statement is acquired
 * for each call and released afterward so it can be reused. Each method first asserts that it is
 * not inside a suspending transaction.
 */
package com.elbevik.app.xuequ.common.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elbevik.app.xuequ.common.model.HomeRecomment;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BabyDao_Impl implements BabyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeRecomment> __insertionAdapterOfHomeRecomment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHomeRecommentList;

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
}
