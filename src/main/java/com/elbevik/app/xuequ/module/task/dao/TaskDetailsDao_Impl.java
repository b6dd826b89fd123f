/*
 * Stores and reads rows of the task_details table through Room's RoomDatabase, implementing
 * TaskDetailsDao. The constructor prepares two things: an insert-or-replace adapter that binds all
 * twenty-five columns of a TaskDetails, and one reusable delete keyed on user, class and type.
 * Both save methods and the delete run in a transaction on the shared __db. The two queries bind
 * their arguments into a pooled RoomSQLiteQuery and copy each cursor row, field by field, into a
 * new TaskDetails. User id, class id and type id together pick a group of rows, and the single-row
 * query also matches _id.
 */
package com.elbevik.app.xuequ.module.task.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elbevik.app.xuequ.module.task.model.TaskDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only objects made in the constructor, all tied to the database passed there; the methods
 * add no other state.
 */
public class TaskDetailsDao_Impl implements TaskDetailsDao {

    /**
     * Database that runs every statement and query, and that owns the transactions of the writes.
     */
    private final RoomDatabase __db;

    /**
     * Shared by saveTaskDetailsList and saveTaskDetail, so both write the same columns under the
     * same conflict rule.
     */
    private final EntityInsertionAdapter<TaskDetails> __insertionAdapterOfTaskDetails;

    /**
     * Reusable delete with three placeholders, which deleteTaskDetail binds on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTaskDetail;

    /**
     * Builds the adapter and the delete statement once per DAO; later calls reuse them instead of
     * compiling new SQL each time.
     */
    public TaskDetailsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTaskDetails = new EntityInsertionAdapter<TaskDetails>(__db) {
            public String createQuery() {
                // The twenty-five placeholders follow this column order, and bind below fills them
                // by the same positions. OR REPLACE makes a row that clashes on a primary key or
                // unique constraint replace the stored one instead of failing the insert.
                return "INSERT OR REPLACE INTO `task_details`(`pk_id`,`_id`,`img_url`,`title`,`description`,`content`,`promoter_id`,`promoter_name`,`avatar`,`school_code`,`accept_grade`,`accept_class`,`attachment_name`,`type`,`attachment_type`,`score`,`create_date`,`start_date`,`end_date`,`status`,`complete_num`,`do_status`,`user_id`,`class_id`,`type_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions are 1-based and follow the column list above: for example, 1 is pk_id, 2
            // is _id, and 23 to 25 are user_id, class_id and type_id.
            public void bind(SupportSQLiteStatement stmt, TaskDetails value) {
                // pk_id is a boxed Long, so a null value is written as SQL NULL rather than
                // unboxed, which would throw a NullPointerException.
                if (value.getPk_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getPk_id());
                }
                // Unlike pk_id, _id is bound with bindLong and no null check.
                stmt.bindLong(2, value.getId());
                if (value.getImgurl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getImgurl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getContent());
                }
                if (value.getPromoterId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPromoterId());
                }
                if (value.getPromoterName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPromoterName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAvatar());
                }
                if (value.getSchoolCode() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSchoolCode());
                }
                if (value.getAcceptGrade() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAcceptGrade());
                }
                if (value.getAcceptClass() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAcceptClass());
                }
                // getAcceptClassName fills the attachment_name column, and both queries below read
                // attachment_name back through setAcceptClassName, so the value round-trips
                // through that column.
                if (value.getAcceptClassName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAcceptClassName());
                }
                // Positions 14, 16 and 20 to 22 hold numeric fields bound with bindLong; the other
                // positions up to 22 are strings, each checked for null.
                stmt.bindLong(14, value.getType());
                if (value.getAttachmenttype() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getAttachmenttype());
                }
                stmt.bindLong(16, value.getScore());
                if (value.getCreateDate() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCreateDate());
                }
                if (value.getStratDate() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getStratDate());
                }
                if (value.getEndDate() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getEndDate());
                }
                stmt.bindLong(20, value.getStatus());
                stmt.bindLong(21, value.getCompletNum());
                stmt.bindLong(22, value.getDoStatus());
                if (value.getUserId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getUserId());
                }
                if (value.getClassId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getClassId());
                }
                // type_id is the last placeholder; together with positions 23 and 24 it forms the
                // key that deleteTaskDetail and queryTaskDetailsList filter on.
                stmt.bindLong(25, value.getTypeId());
            }
        };
        // Uses the same WHERE clause as queryTaskDetailsList, so it removes exactly the rows that
        // query would return for the same arguments.
        this.__preparedStmtOfDeleteTaskDetail = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE from task_details WHERE user_id = ? AND class_id = ? AND type_id = ?";
            }
        };
    }

    /**
     * Writes the list in one transaction, so either every item is stored or, if any insert throws,
     * none are. An empty list commits without changes.
     */
    @Override
    public void saveTaskDetailsList(List<TaskDetails> taskDetailsList) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfTaskDetails.insert(taskDetailsList);
            // Marking success after the insert is what lets endTransaction commit; an exception
            // skips this line and the transaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-object form of the save; it uses the same adapter and conflict rule and is wrapped in
     * its own transaction like the list form.
     */
    @Override
    public void saveTaskDetail(TaskDetails taskDetails) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfTaskDetails.insert(taskDetails);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every row for one user, class and type. Because SQL's = never matches NULL, a null
     * userId or classId deletes nothing. For example, deleteTaskDetail(null, "c1", 2) binds NULL
     * at position 1, and the WHERE clause is false for every row.
     */
    @Override
    public void deleteTaskDetail(String userId, String classId, int typeId) {
        // Acquired before the transaction and released last in finally, after endTransaction, so
        // the shared statement is handed back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskDetail.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            if (classId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, classId);
            }
            _argIndex = 3;
            _stmt.bindLong(_argIndex, typeId);
            // The affected-row count returned here is discarded, so callers get no signal of how
            // many rows were removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteTaskDetail.release(_stmt);
        }
    }

    /**
     * Loads every row for one user, class and type into new TaskDetails objects. No matches give
     * an empty list, never null. A null userId or classId matches no rows, for the same reason as
     * in deleteTaskDetail.
     */
    @Override
    public List<TaskDetails> queryTaskDetailsList(String userId, String classId, int typeId) {
        final String _sql = "SELECT * from task_details WHERE user_id = ? AND class_id = ? AND type_id = ?";
        // Room's pooled query object, sized for three arguments; the finally block hands it back
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (classId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, classId);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, typeId);
        // Runs without an explicit transaction. Everything after this point sits inside try, so
        // the cursor is closed on every exit.
        final Cursor _cursor = __db.query(_statement);
        try {
            // The indexes of all twenty-five columns are resolved once per call rather than per
            // row. A missing column makes getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfPkId = _cursor.getColumnIndexOrThrow("pk_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfImgurl = _cursor.getColumnIndexOrThrow("img_url");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPromoterId = _cursor.getColumnIndexOrThrow("promoter_id");
            final int _cursorIndexOfPromoterName = _cursor.getColumnIndexOrThrow("promoter_name");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfSchoolCode = _cursor.getColumnIndexOrThrow("school_code");
            final int _cursorIndexOfAcceptGrade = _cursor.getColumnIndexOrThrow("accept_grade");
            final int _cursorIndexOfAcceptClass = _cursor.getColumnIndexOrThrow("accept_class");
            // Looked up under attachment_name and later passed to setAcceptClassName, matching how
            // bind stores that field.
            final int _cursorIndexOfAcceptClassName = _cursor.getColumnIndexOrThrow("attachment_name");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfAttachmenttype = _cursor.getColumnIndexOrThrow("attachment_type");
            final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
            final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("create_date");
            final int _cursorIndexOfStratDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfCompletNum = _cursor.getColumnIndexOrThrow("complete_num");
            final int _cursorIndexOfDoStatus = _cursor.getColumnIndexOrThrow("do_status");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
            final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
            // Capacity starts at the cursor's row count, which avoids regrowth while filling.
            final List<TaskDetails> _result = new ArrayList<TaskDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TaskDetails _item;
                _item = new TaskDetails();
                // pk_id is checked with isNull, so a NULL column becomes a null Long instead of a
                // number; the other numeric columns are read with getInt without such a check.
                final Long _tmpPk_id;
                if (_cursor.isNull(_cursorIndexOfPkId)) {
                    _tmpPk_id = null;
                } else {
                    _tmpPk_id = _cursor.getLong(_cursorIndexOfPkId);
                }
                _item.setPk_id(_tmpPk_id);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpImgurl;
                // getString returns null for a NULL column, so missing string fields stay null on
                // the object.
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
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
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
                final String _tmpAttachmenttype;
                _tmpAttachmenttype = _cursor.getString(_cursorIndexOfAttachmenttype);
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
                final int _tmpCompletNum;
                _tmpCompletNum = _cursor.getInt(_cursorIndexOfCompletNum);
                _item.setCompletNum(_tmpCompletNum);
                final int _tmpDoStatus;
                _tmpDoStatus = _cursor.getInt(_cursorIndexOfDoStatus);
                _item.setDoStatus(_tmpDoStatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _item.setClassId(_tmpClassId);
                final int _tmpTypeId;
                _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                _item.setTypeId(_tmpTypeId);
                _result.add(_item);
            }
            // Holds one TaskDetails per matching row, in the order the cursor produced them; the
            // SQL has no ORDER BY.
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every exit, including when a
            // column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches at most one TaskDetails matching _id plus the user, class and type keys, and returns
     * null when nothing matches.
     */
    @Override
    public TaskDetails queryTaskDetail(int Id, String userId, String classId, int typeId) {
        final String _sql = "SELECT * from task_details WHERE _id = ? AND user_id = ? AND class_id = ? AND type_id = ?";
        // Four arguments, bound in placeholder order: Id first, then userId, classId and typeId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, Id);
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (classId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, classId);
        }
        _argIndex = 4;
        _statement.bindLong(_argIndex, typeId);
        // Same column lookup and per-field copying as queryTaskDetailsList, but for one row only.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfPkId = _cursor.getColumnIndexOrThrow("pk_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfImgurl = _cursor.getColumnIndexOrThrow("img_url");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfPromoterId = _cursor.getColumnIndexOrThrow("promoter_id");
            final int _cursorIndexOfPromoterName = _cursor.getColumnIndexOrThrow("promoter_name");
            final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
            final int _cursorIndexOfSchoolCode = _cursor.getColumnIndexOrThrow("school_code");
            final int _cursorIndexOfAcceptGrade = _cursor.getColumnIndexOrThrow("accept_grade");
            final int _cursorIndexOfAcceptClass = _cursor.getColumnIndexOrThrow("accept_class");
            final int _cursorIndexOfAcceptClassName = _cursor.getColumnIndexOrThrow("attachment_name");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfAttachmenttype = _cursor.getColumnIndexOrThrow("attachment_type");
            final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
            final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("create_date");
            final int _cursorIndexOfStratDate = _cursor.getColumnIndexOrThrow("start_date");
            final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("end_date");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfCompletNum = _cursor.getColumnIndexOrThrow("complete_num");
            final int _cursorIndexOfDoStatus = _cursor.getColumnIndexOrThrow("do_status");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_id");
            final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("type_id");
            final TaskDetails _result;
            // moveToFirst reads only the first matching row and ignores any others. With no ORDER
            // BY, the query does not fix which row comes first.
            if (_cursor.moveToFirst()) {
                _result = new TaskDetails();
                final Long _tmpPk_id;
                // pk_id gets the same null handling as in the list query.
                if (_cursor.isNull(_cursorIndexOfPkId)) {
                    _tmpPk_id = null;
                } else {
                    _tmpPk_id = _cursor.getLong(_cursorIndexOfPkId);
                }
                _result.setPk_id(_tmpPk_id);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpImgurl;
                _tmpImgurl = _cursor.getString(_cursorIndexOfImgurl);
                _result.setImgurl(_tmpImgurl);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.setDescription(_tmpDescription);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpContent);
                final String _tmpPromoterId;
                _tmpPromoterId = _cursor.getString(_cursorIndexOfPromoterId);
                _result.setPromoterId(_tmpPromoterId);
                final String _tmpPromoterName;
                _tmpPromoterName = _cursor.getString(_cursorIndexOfPromoterName);
                _result.setPromoterName(_tmpPromoterName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _result.setAvatar(_tmpAvatar);
                final String _tmpSchoolCode;
                _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolCode);
                _result.setSchoolCode(_tmpSchoolCode);
                final String _tmpAcceptGrade;
                _tmpAcceptGrade = _cursor.getString(_cursorIndexOfAcceptGrade);
                _result.setAcceptGrade(_tmpAcceptGrade);
                final String _tmpAcceptClass;
                _tmpAcceptClass = _cursor.getString(_cursorIndexOfAcceptClass);
                _result.setAcceptClass(_tmpAcceptClass);
                final String _tmpAcceptClassName;
                _tmpAcceptClassName = _cursor.getString(_cursorIndexOfAcceptClassName);
                _result.setAcceptClassName(_tmpAcceptClassName);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpAttachmenttype;
                _tmpAttachmenttype = _cursor.getString(_cursorIndexOfAttachmenttype);
                _result.setAttachmenttype(_tmpAttachmenttype);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                _result.setScore(_tmpScore);
                final String _tmpCreateDate;
                _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
                _result.setCreateDate(_tmpCreateDate);
                final String _tmpStratDate;
                _tmpStratDate = _cursor.getString(_cursorIndexOfStratDate);
                _result.setStratDate(_tmpStratDate);
                final String _tmpEndDate;
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                _result.setEndDate(_tmpEndDate);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final int _tmpCompletNum;
                _tmpCompletNum = _cursor.getInt(_cursorIndexOfCompletNum);
                _result.setCompletNum(_tmpCompletNum);
                final int _tmpDoStatus;
                _tmpDoStatus = _cursor.getInt(_cursorIndexOfDoStatus);
                _result.setDoStatus(_tmpDoStatus);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpClassId;
                _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                _result.setClassId(_tmpClassId);
                final int _tmpTypeId;
                _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                _result.setTypeId(_tmpTypeId);
            } else {
                // No row matched, so callers must handle a null result.
                _result = null;
            }
            return _result;
        } finally {
            // Runs whether a row was found, none was, or the mapping threw.
            _cursor.close();
            _statement.release();
        }
    }
}
