/*
 * Implements AreaDao on a RoomDatabase. The constructor builds two reusable adapters: one binds an
 * Area's seven fields into an INSERT OR REPLACE, and the other binds only its id into a DELETE.
 * saveArea and deleteArea run these adapters over a whole list inside a single transaction.
 * queryAll reads every row through a cursor, finds column positions by name, and copies each row
 * into a new Area. Each method first asserts that it is not called from within a suspending
 * transaction.
 */
package com.elbevik.app.xuequ.common.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elbevik.app.xuequ.common.model.Area;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AreaDao_Impl implements AreaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Area> __insertionAdapterOfArea;

  private final EntityDeletionOrUpdateAdapter<Area> __deletionAdapterOfArea;

  public AreaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders are 1-based and follow the column list in order, id 1 through create_time 7. If
    // this order and the binds below disagree, values land in the wrong columns.
    this.__insertionAdapterOfArea = new EntityInsertionAdapter<Area>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `account_area` (`id`,`name`,`havehjy`,`hyj1`,`hky2`,`is_show`,`create_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Area value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings are checked first so that a null field is written as NULL. The id,
        // havehjy and is_show values are bound straight with bindLong.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getHavehjy());
        if (value.getHyj1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHyj1());
        }
        if (value.getHky2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHky2());
        }
        stmt.bindLong(6, value.getIsshow());
        if (value.getCreatetime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatetime());
        }
      }
    };
    // The delete matches on id alone, so an Area whose other fields differ from the stored row
    // still removes that row.
    this.__deletionAdapterOfArea = new EntityDeletionOrUpdateAdapter<Area>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `account_area` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Area value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void saveArea(final List<Area> areaList) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row.
    __db.beginTransaction();
    try {
      // Under REPLACE, an Area whose id already exists overwrites that row. An empty list commits
      // with no change.
      __insertionAdapterOfArea.insert(areaList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteArea(final List<Area> areaList) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the total number of rows removed, and ids that are not stored add
      // 0. For example, deleting ids 3 and 9 when only 3 exists returns 1.
      _total +=__deletionAdapterOfArea.handleMultiple(areaList);
      __db.setTransactionSuccessful();
      // The count is returned from inside try, so endTransaction in finally still runs and commits
      // before the caller gets the number.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Area> queryAll() {
    final String _sql = "SELECT * FROM account_area";
    // The statement comes from Room's pool with zero argument slots, since the SQL has no
    // placeholders. It must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop, so the mapping does not
      // depend on table column order. A missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHavehjy = CursorUtil.getColumnIndexOrThrow(_cursor, "havehjy");
      final int _cursorIndexOfHyj1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hyj1");
      final int _cursorIndexOfHky2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hky2");
      final int _cursorIndexOfIsshow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // The list is presized to the row count. No rows gives an empty list, never null.
      final List<Area> _result = new ArrayList<Area>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Area _item;
        _item = new Area();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // getString returns null for a NULL column, so nullable fields come back as null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpHavehjy;
        _tmpHavehjy = _cursor.getInt(_cursorIndexOfHavehjy);
        _item.setHavehjy(_tmpHavehjy);
        final String _tmpHyj1;
        _tmpHyj1 = _cursor.getString(_cursorIndexOfHyj1);
        _item.setHyj1(_tmpHyj1);
        final String _tmpHky2;
        _tmpHky2 = _cursor.getString(_cursorIndexOfHky2);
        _item.setHky2(_tmpHky2);
        final int _tmpIsshow;
        _tmpIsshow = _cursor.getInt(_cursorIndexOfIsshow);
        _item.setIsshow(_tmpIsshow);
        final String _tmpCreatetime;
        _tmpCreatetime = _cursor.getString(_cursorIndexOfCreatetime);
        _item.setCreatetime(_tmpCreatetime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally keeps both from leaking
      // even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
