/*
 * Stores and reads rows of the homework table through Room's RoomDatabase, implementing
 * HomeworkDao. The constructor prepares three statements once, which the methods then reuse: an
 * insert-or-replace adapter for Homework objects and two deletes. The query method instead takes a
 * pooled SELECT on each call. Every write runs inside a transaction on the shared __db, so a
 * failing write is rolled back. The delete and query methods hand their statements back to Room in
 * finally blocks.
 */
package com.elbevik.app.xuequ.module.task.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elbevik.app.xuequ.module.task.model.Homework;

import java.util.ArrayList;
import java.util.List;

/**
 * All four fields are set once in the constructor and are tied to the database passed in; the
 * methods keep no other state.
 */
public class HomeworkDao_Impl implements HomeworkDao {

    /**
     * Database that runs every statement and query, and that opens and ends the transactions of
     * the writes.
     */
    private final RoomDatabase __db;

    /**
     * Holds the insert-or-replace SQL and binds one Homework per row; its insert also accepts a
     * whole list.
     */
    private final EntityInsertionAdapter<Homework> __insertionAdapterOfHomework;

    /**
     * Reusable delete that removes every homework row matching both user_id and activity_id.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteCoursewareList;

    private final SharedSQLiteStatement __preparedStmtOfDelHomeWorkByID;

    public HomeworkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHomework = new EntityInsertionAdapter<Homework>(__db) {
            public String createQuery() {
                // OR REPLACE means a row that clashes with a stored one on a primary key or unique
                // constraint replaces it instead of failing the insert. The fifteen placeholders
                // follow this column order, and bind must match it position by position.
                return "INSERT OR REPLACE INTO `homework`(`_id`,`activity_id`,`user_dj`,`vip`,`user_id`,`user_name`,`user_avatar`,`content`,`attachment`,`attachment_type`,`do_date`,`has_zan`,`zan_number`,`share_url`,`video_img_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column list above: for example, position 14
            // is share_url from getShareurl and position 15 is video_img_url from getVoideImgUrl.
            // Each String getter that returns null gets an explicit bindNull, so the column is
            // stored as SQL NULL.
            public void bind(SupportSQLiteStatement stmt, Homework value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getActivityId());
                stmt.bindLong(3, value.getUserdj());
                stmt.bindLong(4, value.getVip());
                if (value.getUserId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserId());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserName());
                }
                if (value.getUserAvatar() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserAvatar());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getContent());
                }
                if (value.getAttachment() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAttachment());
                }
                if (value.getAttachmentType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAttachmentType());
                }
                if (value.getDoDate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDoDate());
                }
                stmt.bindLong(12, value.getHasZan());
                stmt.bindLong(13, value.getZanNumber());
                if (value.getShareurl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getShareurl());
                }
                if (value.getVoideImgUrl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getVoideImgUrl());
                }
            }
        };
        // Its two placeholders are bound on each call in deleteCoursewareList, user id first and
        // then activity id.
        this.__preparedStmtOfDeleteCoursewareList = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM homework WHERE user_id = ? AND activity_id = ?";
            }
        };
        this.__preparedStmtOfDelHomeWorkByID = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM homework WHERE _id = ?";
            }
        };
    }

    /**
     * Inserts the whole list in one transaction. If any row throws, endTransaction runs without
     * the success mark and every row of this call is rolled back. An empty list commits nothing.
     */
    @Override
    public void saveHomeworkList(List<Homework> homeworkList) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfHomework.insert(homeworkList);
            // Must come after the insert and before endTransaction; without it, endTransaction
            // rolls the inserts back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every homework row for one user and activity. A null userId is bound as NULL, and
     * because user_id = NULL is never true in SQL, that call deletes nothing.
     */
    @Override
    public void deleteCoursewareList(String userId, int activityId) {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoursewareList.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, activityId);
            // The count of removed rows returned here is discarded, so callers cannot tell whether
            // any row matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteCoursewareList.release(_stmt);
        }
    }

    /**
     * Removes the rows whose _id equals homeWorkId; an id with no row does nothing. It uses the
     * same acquire, transaction and release order as deleteCoursewareList.
     */
    @Override
    public void delHomeWorkByID(int homeWorkId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelHomeWorkByID.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, homeWorkId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelHomeWorkByID.release(_stmt);
        }
    }

    /**
     * Copies every row for one user and activity into a new Homework and returns an empty list,
     * not null, when none match. As with the delete, a null userId matches no row.
     */
    @Override
    public List<Homework> queryHomeworkList(String userId, int activityId) {
        final String _sql = "SELECT * FROM homework WHERE user_id = ? AND activity_id = ?";
        // Takes a query object from Room's pool sized for two arguments; the finally block
        // releases it after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, activityId);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if
            // the result lacks a column, which stops the read before any row is built.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
            final int _cursorIndexOfUserdj = _cursor.getColumnIndexOrThrow("user_dj");
            final int _cursorIndexOfVip = _cursor.getColumnIndexOrThrow("vip");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
            final int _cursorIndexOfUserAvatar = _cursor.getColumnIndexOrThrow("user_avatar");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachment");
            final int _cursorIndexOfAttachmentType = _cursor.getColumnIndexOrThrow("attachment_type");
            final int _cursorIndexOfDoDate = _cursor.getColumnIndexOrThrow("do_date");
            final int _cursorIndexOfHasZan = _cursor.getColumnIndexOrThrow("has_zan");
            final int _cursorIndexOfZanNumber = _cursor.getColumnIndexOrThrow("zan_number");
            final int _cursorIndexOfShareurl = _cursor.getColumnIndexOrThrow("share_url");
            final int _cursorIndexOfVoideImgUrl = _cursor.getColumnIndexOrThrow("video_img_url");
            // Sized to the row count, so filling the list does not trigger regrowth.
            final List<Homework> _result = new ArrayList<Homework>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Homework _item;
                _item = new Homework();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpActivityId;
                _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
                _item.setActivityId(_tmpActivityId);
                final int _tmpUserdj;
                _tmpUserdj = _cursor.getInt(_cursorIndexOfUserdj);
                _item.setUserdj(_tmpUserdj);
                final int _tmpVip;
                _tmpVip = _cursor.getInt(_cursorIndexOfVip);
                _item.setVip(_tmpVip);
                final String _tmpUserId;
                // getString returns null for a NULL column, so missing strings stay null on the
                // object.
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                final String _tmpUserAvatar;
                _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
                _item.setUserAvatar(_tmpUserAvatar);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContent);
                final String _tmpAttachment;
                _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
                _item.setAttachment(_tmpAttachment);
                final String _tmpAttachmentType;
                _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
                _item.setAttachmentType(_tmpAttachmentType);
                final String _tmpDoDate;
                _tmpDoDate = _cursor.getString(_cursorIndexOfDoDate);
                _item.setDoDate(_tmpDoDate);
                final int _tmpHasZan;
                _tmpHasZan = _cursor.getInt(_cursorIndexOfHasZan);
                _item.setHasZan(_tmpHasZan);
                final int _tmpZanNumber;
                _tmpZanNumber = _cursor.getInt(_cursorIndexOfZanNumber);
                _item.setZanNumber(_tmpZanNumber);
                final String _tmpShareurl;
                _tmpShareurl = _cursor.getString(_cursorIndexOfShareurl);
                _item.setShareurl(_tmpShareurl);
                final String _tmpVoideImgUrl;
                _tmpVoideImgUrl = _cursor.getString(_cursorIndexOfVoideImgUrl);
                _item.setVoideImgUrl(_tmpVoideImgUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
