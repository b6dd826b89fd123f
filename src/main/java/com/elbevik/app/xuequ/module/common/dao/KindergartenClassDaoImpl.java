/*
 * Implements KindergartenClassDao against a RoomDatabase by binding SQL statements to
 * KindergartenClass fields. Writes go through an insertion adapter and a shared delete statement,
 * each wrapped in a database transaction. Reads bind the user id into a pooled query, walk the
 * cursor and rebuild one KindergartenClass per row. The nine columns must stay in the same order
 * in the INSERT text and the bind indices, because insert binds by position while reads look
 * columns up by name.
 */
package com.elbevik.app.xuequ.module.common.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elbevik.app.xuequ.module.common.model.KindergartenClass;

import java.util.ArrayList;
import java.util.List;

public class KindergartenClassDaoImpl implements KindergartenClassDao {
    private final RoomDatabase __db;
    /**
     * Builds and binds the INSERT statement; it is created once in the constructor and reused for
     * every insertAll call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfKindergartenClass;
    /**
     * Holds one reusable compiled DELETE; each use must acquire it and release it afterwards so
     * the next caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

    public KindergartenClassDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfKindergartenClass = new EntityInsertionAdapter<KindergartenClass>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE matches the REPLACE conflict strategy declared on insertAll: a row
                // clashing with an existing unique or primary key replaces the stored row.
                return "INSERT OR REPLACE INTO `kindergarten_class`(`_id`,`user_id`,`school_code`,`xxt_schoolId`,`xxt_classCode`,`xxt_className`,`virtual_classCode`,`virtual_className`,`is_check`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KindergartenClass value) {
                // Placeholders are 1-based and follow the column list above; id and is_check are
                // always bound as numbers, and each of the seven text fields is bound as NULL when
                // its getter returns null.
                stmt.bindLong(1, (long) value.getId());
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                if (value.getSchoolcode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSchoolcode());
                }
                if (value.getXxtschoolid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getXxtschoolid());
                }
                if (value.getXxtclasscode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getXxtclasscode());
                }
                if (value.getXxtclassname() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getXxtclassname());
                }
                if (value.getVirtualClassCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVirtualClassCode());
                }
                if (value.getVirtualClassName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getVirtualClassName());
                }
                // The boolean is stored as 1 or 0; getByUserId turns any non-zero value back into
                // true.
                stmt.bindLong(9, value.isCheck() ? 1 : 0);
            }
        };
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM kindergarten_class WHERE user_id = ?";
            }
        };
    }

    @Override
    public void insertAll(List<KindergartenClass> list) {
        // setTransactionSuccessful is reached only if every row inserts, so a failure part-way
        // rolls back the whole list; an empty list commits nothing.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfKindergartenClass.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByUserId(String userCode) {
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it goes back for reuse even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByUserId.acquire();
        this.__db.beginTransaction();
        try {
            // A null userCode binds SQL NULL, and since user_id = NULL is never true in SQL,
            // nothing is deleted.
            if (userCode == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, userCode);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByUserId.release(_stmt);
        }
    }

    @Override
    public List<KindergartenClass> getByUserId(String userCode) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM kindergarten_class WHERE user_id = ?", 1);
        // As in deleteByUserId, a null userCode matches no rows, so the method returns an empty
        // list rather than null.
        if (userCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userCode);
        }
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Columns are resolved by name once before the loop; getColumnIndexOrThrow throws
            // IllegalArgumentException if the result lacks one of them.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            int _cursorIndexOfSchoolcode = _cursor.getColumnIndexOrThrow("school_code");
            int _cursorIndexOfXxtschoolid = _cursor.getColumnIndexOrThrow("xxt_schoolId");
            int _cursorIndexOfXxtclasscode = _cursor.getColumnIndexOrThrow("xxt_classCode");
            int _cursorIndexOfXxtclassname = _cursor.getColumnIndexOrThrow("xxt_className");
            int _cursorIndexOfVirtualClassCode = _cursor.getColumnIndexOrThrow("virtual_classCode");
            int _cursorIndexOfVirtualClassName = _cursor.getColumnIndexOrThrow("virtual_className");
            int _cursorIndexOfIsCheck = _cursor.getColumnIndexOrThrow("is_check");
            // Sized to the row count so the list does not regrow while filling.
            List<KindergartenClass> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                KindergartenClass _item = new KindergartenClass();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setSchoolcode(_cursor.getString(_cursorIndexOfSchoolcode));
                _item.setXxtschoolid(_cursor.getString(_cursorIndexOfXxtschoolid));
                _item.setXxtclasscode(_cursor.getString(_cursorIndexOfXxtclasscode));
                _item.setXxtclassname(_cursor.getString(_cursorIndexOfXxtclassname));
                _item.setVirtualClassCode(_cursor.getString(_cursorIndexOfVirtualClassCode));
                _item.setVirtualClassName(_cursor.getString(_cursorIndexOfVirtualClassName));
                _item.setCheck(_cursor.getInt(_cursorIndexOfIsCheck) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query run even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
