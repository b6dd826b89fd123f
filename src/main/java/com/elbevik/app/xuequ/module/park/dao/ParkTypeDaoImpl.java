/*
 * Maps ParkType objects to and from the park_type table through Room's runtime classes, keyed by
 * user_id alone. The constructor prepares an INSERT OR REPLACE adapter that binds 13 ParkType
 * fields by position, and a shared DELETE statement for one user. Inserts and deletes run inside a
 * database transaction, and queryParkTypes copies each matching cursor row into a new ParkType.
 * The select flag is the only field not stored as text; it is kept as the integer 0 or 1.
 */
package com.elbevik.app.xuequ.module.park.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elbevik.app.xuequ.ddzxk.dao.ParkTypeDao;
import com.elbevik.app.xuequ.ddzxk.model.ParkType;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：亲子乐园类型 数据库表 数据的增删改查 实现类
 */
public class ParkTypeDaoImpl implements ParkTypeDao {
    /**
     * The database used for every statement, query and transaction in this class.
     */
    private final RoomDatabase __db;
    /**
     * Holds the compiled park_type insert and binds each ParkType through bind below.
     */
    private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfParkType;
    /**
     * One reusable DELETE statement; deleteParkTypes acquires it and must release it after each
     * use.
     */
    private final SharedSQLiteStatement __deleteAdapterOfParkType;

    public ParkTypeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfParkType = new android.arch.persistence.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The column order fixes the bind index for each field, from _id at 1 to is_select
                // at 13. bindParkType and queryParkTypes must follow the same list.
                return "INSERT OR REPLACE INTO `park_type`(`_id`,`class_name`,`status`,`bak`,`add_time`,`pics`,`order_id`,`name`,`grade`,`is_show`,`code`,`user_id`,`is_select`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                bindParkType(stmt, (ParkType) o);
            }

            // The twelve String fields bind as text, or as SQL NULL when null, at their column
            // position. For example, a ParkType with a null bak gets NULL at index 4, while its
            // name still lands at index 8.
            public void bindParkType(SupportSQLiteStatement stmt, ParkType value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getClassname() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getClassname());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStatus());
                }
                if (value.getBak() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBak());
                }
                if (value.getAddtime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAddtime());
                }
                if (value.getPics() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPics());
                }
                if (value.getOrderid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getOrderid());
                }
                if (value.getName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getName());
                }
                if (value.getGrade() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGrade());
                }
                if (value.getIsshow() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getIsshow());
                }
                if (value.getCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCode());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUserId());
                }
                // is_select is stored as 0/1
                final int _tmp;
                _tmp = value.isSelect() ? 1 : 0;
                stmt.bindLong(13, _tmp);
            }
        };
        // Deletes by user_id alone, so one call clears every type row for that user.
        this.__deleteAdapterOfParkType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from park_type WHERE user_id = ?";
            }
        };
    }

    /**
     * One transaction covers the whole list. If any row throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back every row of this call. Conflicting rows are replaced,
     * not rejected.
     */
    @Override
    public void insertParkTypes(List<ParkType> parkTypes) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfParkType.insert(parkTypes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every park_type row of one user. A null userId binds NULL, and user_id = NULL
     * matches no row, so nothing is deleted.
     */
    @Override
    public void deleteParkTypes(String userId) {
        // Acquired before the transaction and released after endTransaction in the finally block,
        // so the shared statement is handed back for reuse even on failure.
        final SupportSQLiteStatement _stmt = __deleteAdapterOfParkType.acquire();
        __db.beginTransaction();
        try {
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, userId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAdapterOfParkType.release(_stmt);
        }
    }

    /**
     * Returns all park_type rows for one user in SQLite's order, since there is no ORDER BY. No
     * match, or a null userId, gives an empty list.
     */
    @Override
    public List<ParkType> queryParkTypes(String userId) {
        final String _sql = "SELECT * from park_type WHERE user_id = ?";
        // A pooled query with one argument slot, handed back by the release call in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are resolved by name before the loop; a missing column makes
            // getColumnIndexOrThrow throw on the first query.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("class_name");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfBak = _cursor.getColumnIndexOrThrow("bak");
            final int _cursorIndexOfAddtime = _cursor.getColumnIndexOrThrow("add_time");
            final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
            final int _cursorIndexOfOrderid = _cursor.getColumnIndexOrThrow("order_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfGrade = _cursor.getColumnIndexOrThrow("grade");
            final int _cursorIndexOfIsshow = _cursor.getColumnIndexOrThrow("is_show");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfIsSelect = _cursor.getColumnIndexOrThrow("is_select");
            // Sized to the row count, so adding rows never grows the list.
            final List<ParkType> _result = new ArrayList<ParkType>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ParkType _item;
                _item = new ParkType();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpClassname;
                _tmpClassname = _cursor.getString(_cursorIndexOfClassname);
                _item.setClassname(_tmpClassname);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpBak;
                _tmpBak = _cursor.getString(_cursorIndexOfBak);
                _item.setBak(_tmpBak);
                final String _tmpAddtime;
                _tmpAddtime = _cursor.getString(_cursorIndexOfAddtime);
                _item.setAddtime(_tmpAddtime);
                final String _tmpPics;
                _tmpPics = _cursor.getString(_cursorIndexOfPics);
                _item.setPics(_tmpPics);
                final String _tmpOrderid;
                _tmpOrderid = _cursor.getString(_cursorIndexOfOrderid);
                _item.setOrderid(_tmpOrderid);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpGrade;
                _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
                _item.setGrade(_tmpGrade);
                final String _tmpIsshow;
                _tmpIsshow = _cursor.getString(_cursorIndexOfIsshow);
                _item.setIsshow(_tmpIsshow);
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final boolean _tmpIsSelect;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
                // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a
                // stored 2 would also give true. Writing the object back through bindParkType
                // always stores it as 1.
                _tmpIsSelect = _tmp != 0;
                _item.setSelect(_tmpIsSelect);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled statement are freed even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
