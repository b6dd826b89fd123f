/*
 * Implements the area DAO over a RoomDatabase with prepared adapters. The constructor builds one
 * insertion adapter writing seven columns with INSERT OR REPLACE and one deletion adapter matching
 * rows by id. insertAll and deleteAll each wrap their adapter call in a transaction. getAll runs a
 * plain select and maps each cursor row into a new Area through its setters.
 */
package com.elbevik.app.xuequ.module.account.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elbevik.app.xuequ.module.account.model.Area;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class AreaDaoImpl implements AreaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfArea;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfArea;

  public AreaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds seven values in the same order as the INSERT column list; string fields are bound as
    // NULL when null, while numbers are always bound directly.
    this.__insertionAdapterOfArea = new EntityInsertionAdapter<Area>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `account_area`(`id`,`name`,`havehjy`,`hyj1`,`hky2`,`is_show`,`create_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Area value) {
        // SQLite placeholder indexes start at 1, so each position must match the column order in
        // createQuery.
        stmt.bindLong(1, value.getId());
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
    // Only the id is bound, so rows are deleted by id whatever the other fields of the passed
    // areas hold.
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
  public void insertAll(List<Area> areas) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // either the whole list is written or none of it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfArea.insert(areas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<Area> areas) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows removed; example: three areas of which two exist
      // in the table give 2.
      _total += __deletionAdapterOfArea.handleMultiple(areas);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction is ended after the
      // count is chosen.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Area> getAll() {
    final String _sql = "SELECT * FROM account_area";
    // The query has no arguments, hence 0; the statement is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each lookup throws if the column is absent, so a table missing any of the seven columns
      // fails before a single row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfHavehjy = _cursor.getColumnIndexOrThrow("havehjy");
      final int _cursorIndexOfHyj1 = _cursor.getColumnIndexOrThrow("hyj1");
      final int _cursorIndexOfHky2 = _cursor.getColumnIndexOrThrow("hky2");
      final int _cursorIndexOfIsshow = _cursor.getColumnIndexOrThrow("is_show");
      final int _cursorIndexOfCreatetime = _cursor.getColumnIndexOrThrow("create_time");
      // Pre-sized to the cursor's row count; an empty table returns an empty list, not null.
      final List<Area> _result = new ArrayList<Area>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Area _item;
        _item = new Area();
        final long _tmpId;
        // Numeric columns are read with getLong and getInt without any null check.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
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
        final int _tmpIsShow;
        _tmpIsShow = _cursor.getInt(_cursorIndexOfIsshow);
        _item.setIsshow(_tmpIsShow);
        final String _tmpCreatetime;
        _tmpCreatetime = _cursor.getString(_cursorIndexOfCreatetime);
        _item.setCreatetime(_tmpCreatetime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
