/*
 * Implements ChildActivitiesDao on a RoomDatabase by mapping each ChildActivities object to and
 * from the 24 columns of child_activities. The constructor prepares an insertion adapter and a
 * reusable delete statement once. insertAll and deleteByUserId run those inside a transaction.
 * getAllByUserId binds a pooled query, walks the cursor and copies each column back through the
 * model's setters. The INSERT column list, the bind positions and the cursor column names must
 * stay in step with each other and with the table.
 */
package com.elbevik.app.xuequ.qzhd.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elbevik.app.xuequ.qzhd.model.ChildActivities;

import java.util.ArrayList;
import java.util.List;

public final class ChildActivitiesDao_Impl implements ChildActivitiesDao {
    /**
     * Database that every statement and transaction here runs against; the constructor ties the
     * adapter and the delete statement to it.
     */
    public final RoomDatabase __db;

    /**
     * Holds the compiled INSERT OR REPLACE and binds one ChildActivities into it for each list
     * element inserted.
     */
    public final EntityInsertionAdapter<ChildActivities> __insertionAdapterOfChildActivities;

    /**
     * Lets repeated deletes reuse one compiled statement; every acquire must be matched by a
     * release, as deleteByUserId does in its finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

    public ChildActivitiesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChildActivities = new EntityInsertionAdapter<ChildActivities>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE carries out the DAO's REPLACE strategy: a row that clashes with an
                // existing one on a unique key replaces it instead of failing. Placeholder n takes
                // the nth listed column, so bind must use the same numbers; for example, position
                // 6 is title.
                return "INSERT OR REPLACE INTO `child_activities` (`_id`,`avatar`,`complete_num`,`do_status`,`img_url`,`title`,`description`,`content`,`promoter_id`,`promoter_name`,`school_code`,`accept_grade`,`accept_class`,`accept_className`,`type`,`attachment_type`,`score`,`creat_date`,`start_date`,`end_date`,`status`,`cyl`,`fwl`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChildActivities value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAvatar());
                }
                // Positions 3 and 4 are complete_num and do_status; the int values widen to long
                // for bindLong.
                stmt.bindLong(3, value.getCompletNum());
                stmt.bindLong(4, value.getDoStatus());
                if (value.getImgurl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImgurl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDescription());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getContent());
                }
                if (value.getPromoterId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPromoterId());
                }
                if (value.getPromoterName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPromoterName());
                }
                if (value.getSchoolCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSchoolCode());
                }
                if (value.getAcceptGrade() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAcceptGrade());
                }
                if (value.getAcceptClass() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAcceptClass());
                }
                if (value.getAcceptClassName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAcceptClassName());
                }
                // Positions 15 to 17 are type, attachment_type and score, all bound as longs.
                stmt.bindLong(15, value.getType());
                stmt.bindLong(16, value.getAttachmenttype());
                stmt.bindLong(17, value.getScore());
                // Position 18 is the column spelled creat_date, filled from getCreateDate; the
                // spelling must match the table.
                if (value.getCreateDate() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getCreateDate());
                }
                if (value.getStratDate() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getStratDate());
                }
                if (value.getEndDate() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getEndDate());
                }
                // Positions 21 to 23 are status, cyl and fwl.
                stmt.bindLong(21, value.getStatus());
                stmt.bindLong(22, value.getCyl());
                stmt.bindLong(23, value.getFwl());
                // Position 24 is user_id, the column both queries filter on. A row saved with a
                // null user id stores NULL, and a user_id = ? comparison never matches NULL, so
                // neither getAllByUserId nor deleteByUserId will ever reach that row.
                if (value.getUserId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getUserId());
                }
            }
        };
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has a single placeholder, which deleteByUserId binds on each call.
                String _query = "DELETE from child_activities WHERE user_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(final List<ChildActivities> dataList) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and all rows are rolled back; a failure on the third
        // of five items leaves none of the five stored.
        __db.beginTransaction();
        try {
            __insertionAdapterOfChildActivities.insert(dataList);
            __db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only if it was marked successful.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByUserId(final String userId) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled DELETE; it is handed back in the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
        int _argIndex = 1;
        // A null userId binds NULL, and user_id = NULL matches no rows, so nothing is deleted, not
        // even rows whose user_id is NULL.
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            // The affected-row count returned here is discarded, so callers cannot tell whether
            // anything was deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released only after the transaction ends, so no other caller can
            // rebind it while the delete is still pending.
            __preparedStmtOfDeleteByUserId.release(_stmt);
        }
    }

    @Override
    public List<ChildActivities> getAllByUserId(final String userId) {
        final String _sql = "SELECT * from child_activities WHERE user_id = ?";
        // Takes a query object from Room's pool with room for one argument; it is released in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId binds NULL, which matches no rows, so the method returns an empty list.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is looked up by name once, before the loop. SELECT * column order
            // therefore does not matter, and a missing column throws here instead of reading the
            // wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfCompletNum = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_num");
            final int _cursorIndexOfDoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "do_status");
            final int _cursorIndexOfImgurl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfPromoterId = CursorUtil.getColumnIndexOrThrow(_cursor, "promoter_id");
            final int _cursorIndexOfPromoterName = CursorUtil.getColumnIndexOrThrow(_cursor, "promoter_name");
            final int _cursorIndexOfSchoolCode = CursorUtil.getColumnIndexOrThrow(_cursor, "school_code");
            final int _cursorIndexOfAcceptGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_grade");
            final int _cursorIndexOfAcceptClass = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_class");
            final int _cursorIndexOfAcceptClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_className");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfAttachmenttype = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creat_date");
            final int _cursorIndexOfStratDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCyl = CursorUtil.getColumnIndexOrThrow(_cursor, "cyl");
            final int _cursorIndexOfFwl = CursorUtil.getColumnIndexOrThrow(_cursor, "fwl");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            // Sized to the row count; when no row matches, the method returns an empty, non-null
            // list.
            final List<ChildActivities> _result = new ArrayList<ChildActivities>(_cursor.getCount());
            // Each row fills a fresh ChildActivities through its setters, reading text columns
            // with getString and int columns with getInt, in the same field order as bind.
            while (_cursor.moveToNext()) {
                final ChildActivities _item;
                _item = new ChildActivities();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final int _tmpCompletNum;
                _tmpCompletNum = _cursor.getInt(_cursorIndexOfCompletNum);
                _item.setCompletNum(_tmpCompletNum);
                final int _tmpDoStatus;
                _tmpDoStatus = _cursor.getInt(_cursorIndexOfDoStatus);
                _item.setDoStatus(_tmpDoStatus);
                final String _tmpImgurl;
                _tmpImgurl = _cursor.getString(_cursorIndexOfImgurl);
                _item.setImgurl(_tmpImgurl);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final String _tmpPromoterId;
                _tmpPromoterId = _cursor.getString(_cursorIndexOfPromoterId);
                _item.setPromoterId(_tmpPromoterId);
                final String _tmpPromoterName;
                _tmpPromoterName = _cursor.getString(_cursorIndexOfPromoterName);
                _item.setPromoterName(_tmpPromoterName);
                final String _tmpSchoolCode;
                _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
                _item.setSchoolCode(_tmpSchoolCode);
                final String _tmpAcceptGrade;
                _tmpAcceptGrade = _cursor.getString(_cursorIndexOfAcceptGrade);
                _item.setAcceptGrade(_tmpAcceptGrade);
                final String _tmpAcceptClass;
                _tmpAcceptClass = _cursor.getString(_cursorIndexOfAcceptClass);
                _item.setAcceptClass(_tmpAcceptClass);
                final String _tmpAcceptClassName;
                _tmpAcceptClassName = _cursor.getString(_cursorIndexOfAcceptClassName);
                _item.setAcceptClassName(_tmpAcceptClassName);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpAttachmenttype;
                _tmpAttachmenttype = _cursor.getInt(_cursorIndexOfAttachmenttype);
                _item.setAttachmenttype(_tmpAttachmenttype);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                _item.setScore(_tmpScore);
                final String _tmpCreateDate;
                _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
                _item.setCreateDate(_tmpCreateDate);
                final String _tmpStratDate;
                _tmpStratDate = _cursor.getString(_cursorIndexOfStratDate);
                _item.setStratDate(_tmpStratDate);
                final String _tmpEndDate;
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                _item.setEndDate(_tmpEndDate);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final int _tmpCyl;
                _tmpCyl = _cursor.getInt(_cursorIndexOfCyl);
                _item.setCyl(_tmpCyl);
                final int _tmpFwl;
                _tmpFwl = _cursor.getInt(_cursorIndexOfFwl);
                _item.setFwl(_tmpFwl);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even if mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }
}
