/*
 * Implements the lesson storage interface on a RoomDatabase by binding each entity field to a
 * numbered SQL parameter and by reading each cursor column back into a new entity. The constructor
 * builds three insert adapters and two reusable delete statements once, and every method works
 * through the same database handle. Each write runs inside a transaction that commits only if
 * setTransactionSuccessful is reached, so a failure part way through leaves nothing behind. Each
 * read takes a pooled query, binds its arguments and walks the cursor, then closes the cursor and
 * releases the query in a finally block.
 */
package com.elbevik.app.xuequ.module.lesson.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elbevik.app.xuequ.module.lesson.model.Lesson;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.elbevik.app.xuequ.common.model.LessonRecommend;

import java.util.ArrayList;
import java.util.List;

public class LessonDao_Impl implements LessonDao {
    /**
     * Database handle shared by every adapter, statement and method; all transactions begin and
     * end on it.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by insertLessons for every lesson_main row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLesson;

    /**
     * Built once in the constructor and reused by insertLessonLists for every lesson_list row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLessonList;

    /**
     * Built once in the constructor and reused by insertRecommend for lesson_Recommend rows.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLessonRecommend;

    /**
     * A single compiled DELETE that deleteLessonsByMonth acquires, binds with fresh arguments and
     * releases on each call.
     */
    private final SharedSQLiteStatement __deleteLessonMainStatement;

    /**
     * A single compiled DELETE that deleteLessonListsByLessonId acquires, binds and releases on
     * each call.
     */
    private final SharedSQLiteStatement __deleteLessonListStatement;

    /**
     * Only ties each adapter and statement to __db and supplies its SQL text; nothing is executed
     * against the database here.
     */
    public LessonDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Maps a Lesson onto lesson_main: createQuery supplies the statement text, and insert
        // calls bind once for each element of the list it is given.
        this.__insertionAdapterOfLesson = new EntityInsertionAdapter<Lesson>(__db) {
            @Override
            public String createQuery() {
                // The eleven column names and eleven placeholders must stay in the same order as
                // the bind indexes below. Adding a column means changing this list, the
                // placeholder count, a bind call and the cursor read in getLessonsByMonth
                // together. OR REPLACE removes any stored row that collides on a key before
                // inserting this one.
                return "INSERT OR REPLACE INTO `lesson_main`(`id`,`Week_Img_Url`,`Week_Img_Url2`,`Week_Img_Url3`,`title`,`stitle`,`contents`,`is_clicked`,`user_id`,`year`,`month`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Lesson value) {
                // A null String field becomes SQL NULL through bindNull, so bindString is only
                // ever given non-null text; the same pattern repeats for every nullable column.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getWeekImgUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWeekImgUrl());
                }
                if (value.getWeekImgUrl2() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getWeekImgUrl2());
                }
                if (value.getWeekImgUrl3() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWeekImgUrl3());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                if (value.getStitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStitle());
                }
                if (value.getContents() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getContents());
                }
                // The nullable Boolean is stored as an integer with three states: true becomes 1,
                // false becomes 0 and null stays NULL. getLessonsByMonth reverses this mapping.
                final Integer _tmp;
                if (value.getIsclicked() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getIsclicked() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserId());
                }
                // year and month come from primitive ints, so they have no null branch and are
                // always bound as numbers; for example, month 7 binds 7 at index 11.
                stmt.bindLong(10, value.getYear());
                stmt.bindLong(11, value.getMonth());
            }
        };
        // Maps a LessonList onto lesson_list, one bind call per list element, in the same way as
        // the Lesson adapter.
        this.__insertionAdapterOfLessonList = new EntityInsertionAdapter<LessonList>(__db) {
            @Override
            public String createQuery() {
                // Twenty-five columns and twenty-five placeholders; position n in this list is
                // bind index n below, so user_Id is index 8 and share_url is index 25. The column
                // is spelled user_Id here, and the read in getLessonListsByLessonId uses the same
                // spelling.
                return "INSERT OR REPLACE INTO `lesson_list`(`id`,`user_bd`,`bd_url`,`down_num`,`view_num`,`jz_dd`,`lesson_id`,`user_Id`,`o_class_name`,`t_class_name`,`s_class_name`,`k_class_name`,`title`,`pics`,`add_time`,`Mobile_File_Size`,`File_path`,`is_free`,`score`,`short_content`,`contents`,`is_commend`,`grade_id`,`is_coll`,`share_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LessonList value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // user_bd comes from a primitive int and is always bound as a number. The
                // text-like columns that follow, including down_num and view_num, are bound as
                // strings or NULL.
                stmt.bindLong(2, value.getUserbd());
                if (value.getBdurl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBdurl());
                }
                if (value.getDownnum() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDownnum());
                }
                if (value.getViewnum() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getViewnum());
                }
                if (value.getJzdd() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getJzdd());
                }
                if (value.getLessonId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLessonId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserId());
                }
                if (value.getOclassname() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getOclassname());
                }
                if (value.getTclassname() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTclassname());
                }
                if (value.getSclassname() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSclassname());
                }
                if (value.getKclassname() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getKclassname());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTitle());
                }
                if (value.getPics() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPics());
                }
                if (value.getAddtime() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getAddtime());
                }
                if (value.getMobileFileSize() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getMobileFileSize());
                }
                if (value.getFilepath() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getFilepath());
                }
                if (value.getIsfree() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getIsfree());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getScore());
                }
                if (value.getShortcontent() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getShortcontent());
                }
                if (value.getContents() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getContents());
                }
                if (value.getIscommend() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getIscommend());
                }
                // grade_id and is_coll are also primitive ints, so a LessonList can never store
                // NULL in these two columns through this adapter.
                stmt.bindLong(23, value.getGradeid());
                stmt.bindLong(24, value.getIscoll());
                if (value.getShareurl() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getShareurl());
                }
            }
        };
        // Maps a LessonRecommend onto lesson_Recommend; insertRecommend passes one object, so bind
        // runs once per call.
        this.__insertionAdapterOfLessonRecommend = new EntityInsertionAdapter<LessonRecommend>(__db) {
            @Override
            public String createQuery() {
                // Nineteen columns and nineteen placeholders, bound in this order: user_id is
                // index 4 and pics5 is index 19.
                return "INSERT OR REPLACE INTO `lesson_Recommend`(`id`,`lesson_id`,`jz_bd`,`user_id`,`title`,`year`,`month`,`qi`,`grade`,`pics`,`contents`,`add_time`,`stime`,`etime`,`is_show`,`pics2`,`pics3`,`pics4`,`pics5`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LessonRecommend value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getLessonId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLessonId());
                }
                if (value.getJzbd() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getJzbd());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTitle());
                }
                // Unlike Lesson, this entity keeps year and month as nullable strings, so they are
                // bound as text or NULL rather than as numbers.
                if (value.getYear() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getYear());
                }
                if (value.getMonth() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMonth());
                }
                if (value.getQi() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getQi());
                }
                if (value.getGrade() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGrade());
                }
                if (value.getPics() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPics());
                }
                if (value.getContents() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getContents());
                }
                if (value.getAddtime() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAddtime());
                }
                if (value.getStime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getStime());
                }
                if (value.getEtime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getEtime());
                }
                if (value.getIsshow() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getIsshow());
                }
                if (value.getPics2() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getPics2());
                }
                if (value.getPics3() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPics3());
                }
                if (value.getPics4() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPics4());
                }
                if (value.getPics5() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPics5());
                }
            }
        };
        // The three placeholders are user_id, year and month in that order, and
        // deleteLessonsByMonth binds them at indexes 1 to 3.
        this.__deleteLessonMainStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM lesson_main WHERE user_id = ? AND year = ? AND month = ?";
                return _query;
            }
        };
        // The two placeholders are user_id and lesson_id, bound at indexes 1 and 2 by
        // deleteLessonListsByLessonId.
        this.__deleteLessonListStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM lesson_list WHERE user_id = ? AND lesson_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertLessons(List<Lesson> lessons) {
        // The whole list is written in one transaction. If any row's insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row written so
        // far. An empty list commits a transaction that changes nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLesson.insert(lessons);
            // Must run before endTransaction; without it, the inserts are discarded when the
            // transaction ends.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertLessonLists(List<LessonList> lessonLists) {
        // Same all-or-nothing pattern as insertLessons. Rows that collide on a key with stored
        // lesson_list rows replace them.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLessonList.insert(lessonLists);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertRecommend(LessonRecommend recommend) {
        // A single object goes through the same transaction pattern as the lists, so a failed
        // insert leaves the table unchanged.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLessonRecommend.insert(recommend);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteLessonsByMonth(String userId, int year, int month) {
        // The shared statement is acquired before the transaction begins. It is released in the
        // finally block after endTransaction, so it goes back for reuse even when binding or
        // execution throws.
        final SupportSQLiteStatement _stmt = __deleteLessonMainStatement.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null userId binds NULL, and user_id = NULL is never true in SQL, so the call
            // removes nothing and returns 0.
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            // year and month are primitive ints and are bound as numbers, matching how
            // insertLessons stored them.
            _stmt.bindLong(_argIndex, year);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, month);
            // executeUpdateDelete returns the number of rows the DELETE removed; for example,
            // three stored lessons for that user and month give 3.
            final int _result = _stmt.executeUpdateDelete();
            // Commits the deletion; if execution throws before this line, endTransaction rolls it
            // back and the exception propagates without a result.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __deleteLessonMainStatement.release(_stmt);
        }
    }

    @Override
    public int deleteLessonListsByLessonId(String userId, String lessonId) {
        // Same acquire, transaction and release order as deleteLessonsByMonth, using the
        // lesson_list statement.
        final SupportSQLiteStatement _stmt = __deleteLessonListStatement.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _argIndex = 2;
            // As with userId, a null lessonId binds NULL, which matches no row, so the call
            // returns 0.
            if (lessonId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, lessonId);
            }
            // Returns how many lesson_list rows were removed for that user and lesson, or 0 when
            // none matched.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __deleteLessonListStatement.release(_stmt);
        }
    }

    @Override
    public List<Lesson> getLessonsByMonth(String userId, int year, int month) {
        // Unlike the deletes, each read takes a query object from the pool through
        // RoomSQLiteQuery.acquire, sized for three arguments, and gives it back with release in
        // the finally block.
        final String _sql = "SELECT * FROM lesson_main WHERE user_id = ? AND year = ? AND month = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null userId binds NULL, so the comparison never matches and the method returns an
        // empty list.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, year);
        _argIndex = 3;
        _statement.bindLong(_argIndex, month);
        // The query runs without an explicit transaction. The cursor is closed in the finally
        // block, which also runs if mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException when a column is absent, so a renamed column makes
            // this read fail instead of leaving a field unset.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfWeekImgUrl = _cursor.getColumnIndexOrThrow("Week_Img_Url");
            final int _cursorIndexOfWeekImgUrl2 = _cursor.getColumnIndexOrThrow("Week_Img_Url2");
            final int _cursorIndexOfWeekImgUrl3 = _cursor.getColumnIndexOrThrow("Week_Img_Url3");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfStitle = _cursor.getColumnIndexOrThrow("stitle");
            final int _cursorIndexOfContents = _cursor.getColumnIndexOrThrow("contents");
            final int _cursorIndexOfIsclicked = _cursor.getColumnIndexOrThrow("is_clicked");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
            final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
            // Sized to the row count up front. With no matching rows the loop never runs and an
            // empty list is returned, never null.
            final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Lesson _item;
                // A new Lesson is created per row and filled through setters, one per column read
                // above.
                _item = new Lesson();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpWeekImgUrl;
                _tmpWeekImgUrl = _cursor.getString(_cursorIndexOfWeekImgUrl);
                _item.setWeekImgUrl(_tmpWeekImgUrl);
                final String _tmpWeekImgUrl2;
                _tmpWeekImgUrl2 = _cursor.getString(_cursorIndexOfWeekImgUrl2);
                _item.setWeekImgUrl2(_tmpWeekImgUrl2);
                final String _tmpWeekImgUrl3;
                _tmpWeekImgUrl3 = _cursor.getString(_cursorIndexOfWeekImgUrl3);
                _item.setWeekImgUrl3(_tmpWeekImgUrl3);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpStitle;
                _tmpStitle = _cursor.getString(_cursorIndexOfStitle);
                _item.setStitle(_tmpStitle);
                final String _tmpContents;
                _tmpContents = _cursor.getString(_cursorIndexOfContents);
                _item.setContents(_tmpContents);
                // Reverses the binding in insertLessons: NULL gives a null Boolean, 0 gives false
                // and any other integer gives true, so a stored 2 also reads as true.
                final Boolean _tmpIsclicked;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsclicked)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsclicked);
                }
                if (_tmp == null) {
                    _tmpIsclicked = null;
                } else {
                    _tmpIsclicked = _tmp != 0;
                }
                _item.setIsclicked(_tmpIsclicked);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                // year and month are read with getInt into primitive setters, matching the numeric
                // binding on insert.
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                _item.setYear(_tmpYear);
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                _item.setMonth(_tmpMonth);
                _result.add(_item);
            }
            // The cursor is closed and the query released in finally after this value is computed,
            // so the returned list no longer depends on either.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LessonList> getLessonListsByLessonId(String userId, String lessonId) {
        // Same pooled-query pattern as getLessonsByMonth, with two text arguments.
        final String _sql = "SELECT * FROM lesson_list WHERE user_id = ? AND lesson_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // A null lessonId binds NULL, which matches nothing, so the method returns an empty list.
        if (lessonId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lessonId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUserbd = _cursor.getColumnIndexOrThrow("user_bd");
            final int _cursorIndexOfBdurl = _cursor.getColumnIndexOrThrow("bd_url");
            final int _cursorIndexOfDownnum = _cursor.getColumnIndexOrThrow("down_num");
            final int _cursorIndexOfViewnum = _cursor.getColumnIndexOrThrow("view_num");
            final int _cursorIndexOfJzdd = _cursor.getColumnIndexOrThrow("jz_dd");
            final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lesson_id");
            // Looks up the column under the spelling user_Id, the same spelling the insert adapter
            // writes.
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_Id");
            final int _cursorIndexOfOclassname = _cursor.getColumnIndexOrThrow("o_class_name");
            final int _cursorIndexOfTclassname = _cursor.getColumnIndexOrThrow("t_class_name");
            final int _cursorIndexOfSclassname = _cursor.getColumnIndexOrThrow("s_class_name");
            final int _cursorIndexOfKclassname = _cursor.getColumnIndexOrThrow("k_class_name");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
            final int _cursorIndexOfAddtime = _cursor.getColumnIndexOrThrow("add_time");
            final int _cursorIndexOfMobileFileSize = _cursor.getColumnIndexOrThrow("Mobile_File_Size");
            final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("File_path");
            final int _cursorIndexOfIsfree = _cursor.getColumnIndexOrThrow("is_free");
            final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
            final int _cursorIndexOfShortcontent = _cursor.getColumnIndexOrThrow("short_content");
            final int _cursorIndexOfContents = _cursor.getColumnIndexOrThrow("contents");
            final int _cursorIndexOfIscommend = _cursor.getColumnIndexOrThrow("is_commend");
            final int _cursorIndexOfGradeid = _cursor.getColumnIndexOrThrow("grade_id");
            final int _cursorIndexOfIscoll = _cursor.getColumnIndexOrThrow("is_coll");
            final int _cursorIndexOfShareurl = _cursor.getColumnIndexOrThrow("share_url");
            // Sized to the row count; when nothing matches, the result is an empty list, not null.
            final List<LessonList> _result = new ArrayList<LessonList>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LessonList _item;
                _item = new LessonList();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                // user_bd is read with getInt into a primitive setter, as are grade_id and is_coll
                // below, matching how the insert adapter bound them as numbers.
                final int _tmpUserbd;
                _tmpUserbd = _cursor.getInt(_cursorIndexOfUserbd);
                _item.setUserbd(_tmpUserbd);
                final String _tmpBdurl;
                _tmpBdurl = _cursor.getString(_cursorIndexOfBdurl);
                _item.setBdurl(_tmpBdurl);
                final String _tmpDownnum;
                _tmpDownnum = _cursor.getString(_cursorIndexOfDownnum);
                _item.setDownnum(_tmpDownnum);
                final String _tmpViewnum;
                _tmpViewnum = _cursor.getString(_cursorIndexOfViewnum);
                _item.setViewnum(_tmpViewnum);
                final String _tmpJzdd;
                _tmpJzdd = _cursor.getString(_cursorIndexOfJzdd);
                _item.setJzdd(_tmpJzdd);
                final String _tmpLessonId;
                _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
                _item.setLessonId(_tmpLessonId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpOclassname;
                _tmpOclassname = _cursor.getString(_cursorIndexOfOclassname);
                _item.setOclassname(_tmpOclassname);
                final String _tmpTclassname;
                _tmpTclassname = _cursor.getString(_cursorIndexOfTclassname);
                _item.setTclassname(_tmpTclassname);
                final String _tmpSclassname;
                _tmpSclassname = _cursor.getString(_cursorIndexOfSclassname);
                _item.setSclassname(_tmpSclassname);
                final String _tmpKclassname;
                _tmpKclassname = _cursor.getString(_cursorIndexOfKclassname);
                _item.setKclassname(_tmpKclassname);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpPics;
                _tmpPics = _cursor.getString(_cursorIndexOfPics);
                _item.setPics(_tmpPics);
                final String _tmpAddtime;
                _tmpAddtime = _cursor.getString(_cursorIndexOfAddtime);
                _item.setAddtime(_tmpAddtime);
                final String _tmpMobileFileSize;
                _tmpMobileFileSize = _cursor.getString(_cursorIndexOfMobileFileSize);
                _item.setMobileFileSize(_tmpMobileFileSize);
                final String _tmpFilepath;
                _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
                _item.setFilepath(_tmpFilepath);
                final String _tmpIsfree;
                _tmpIsfree = _cursor.getString(_cursorIndexOfIsfree);
                _item.setIsfree(_tmpIsfree);
                final String _tmpScore;
                _tmpScore = _cursor.getString(_cursorIndexOfScore);
                _item.setScore(_tmpScore);
                final String _tmpShortcontent;
                _tmpShortcontent = _cursor.getString(_cursorIndexOfShortcontent);
                _item.setShortcontent(_tmpShortcontent);
                final String _tmpContents;
                _tmpContents = _cursor.getString(_cursorIndexOfContents);
                _item.setContents(_tmpContents);
                final String _tmpIscommend;
                _tmpIscommend = _cursor.getString(_cursorIndexOfIscommend);
                _item.setIscommend(_tmpIscommend);
                // grade_id and is_coll are read as ints into primitive setters, like user_bd
                // above.
                final int _tmpGradeid;
                _tmpGradeid = _cursor.getInt(_cursorIndexOfGradeid);
                _item.setGradeid(_tmpGradeid);
                final int _tmpIscoll;
                _tmpIscoll = _cursor.getInt(_cursorIndexOfIscoll);
                _item.setIscoll(_tmpIscoll);
                final String _tmpShareurl;
                _tmpShareurl = _cursor.getString(_cursorIndexOfShareurl);
                _item.setShareurl(_tmpShareurl);
                _result.add(_item);
            }
            // Each matching row yields one LessonList, in the order the cursor returns them.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LessonRecommend getRecommendByLessonId(String userId, String lessonId) {
        // Uses the same pooled-query pattern as the other reads, but maps at most one row.
        final String _sql = "SELECT * FROM lesson_Recommend WHERE user_id = ? AND lesson_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null userId or lessonId binds NULL, so no row matches and the method returns null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (lessonId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lessonId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Every column index is resolved before the first row is checked, so a missing column
            // throws even when no row matches.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lesson_id");
            final int _cursorIndexOfJzbd = _cursor.getColumnIndexOrThrow("jz_bd");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
            final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
            final int _cursorIndexOfQi = _cursor.getColumnIndexOrThrow("qi");
            final int _cursorIndexOfGrade = _cursor.getColumnIndexOrThrow("grade");
            final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("pics");
            final int _cursorIndexOfContents = _cursor.getColumnIndexOrThrow("contents");
            final int _cursorIndexOfAddtime = _cursor.getColumnIndexOrThrow("add_time");
            final int _cursorIndexOfStime = _cursor.getColumnIndexOrThrow("stime");
            final int _cursorIndexOfEtime = _cursor.getColumnIndexOrThrow("etime");
            final int _cursorIndexOfIsshow = _cursor.getColumnIndexOrThrow("is_show");
            final int _cursorIndexOfPics2 = _cursor.getColumnIndexOrThrow("pics2");
            final int _cursorIndexOfPics3 = _cursor.getColumnIndexOrThrow("pics3");
            final int _cursorIndexOfPics4 = _cursor.getColumnIndexOrThrow("pics4");
            final int _cursorIndexOfPics5 = _cursor.getColumnIndexOrThrow("pics5");
            // Declared final and assigned exactly once in either branch below, so every path sets
            // the value that is returned.
            final LessonRecommend _result;
            // Only the first matching row is mapped; any further rows for the same user and lesson
            // are ignored. Because the query has no ORDER BY, which matching row comes first is
            // not fixed.
            if(_cursor.moveToFirst()) {
                _result = new LessonRecommend();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpLessonId;
                _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
                _result.setLessonId(_tmpLessonId);
                final String _tmpJzbd;
                _tmpJzbd = _cursor.getString(_cursorIndexOfJzbd);
                _result.setJzbd(_tmpJzbd);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                // year and month are read back as strings, as they were bound by the recommend
                // adapter.
                final String _tmpYear;
                _tmpYear = _cursor.getString(_cursorIndexOfYear);
                _result.setYear(_tmpYear);
                final String _tmpMonth;
                _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
                _result.setMonth(_tmpMonth);
                final String _tmpQi;
                _tmpQi = _cursor.getString(_cursorIndexOfQi);
                _result.setQi(_tmpQi);
                final String _tmpGrade;
                _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
                _result.setGrade(_tmpGrade);
                final String _tmpPics;
                _tmpPics = _cursor.getString(_cursorIndexOfPics);
                _result.setPics(_tmpPics);
                final String _tmpContents;
                _tmpContents = _cursor.getString(_cursorIndexOfContents);
                _result.setContents(_tmpContents);
                final String _tmpAddtime;
                _tmpAddtime = _cursor.getString(_cursorIndexOfAddtime);
                _result.setAddtime(_tmpAddtime);
                final String _tmpStime;
                _tmpStime = _cursor.getString(_cursorIndexOfStime);
                _result.setStime(_tmpStime);
                final String _tmpEtime;
                _tmpEtime = _cursor.getString(_cursorIndexOfEtime);
                _result.setEtime(_tmpEtime);
                final String _tmpIsshow;
                _tmpIsshow = _cursor.getString(_cursorIndexOfIsshow);
                _result.setIsshow(_tmpIsshow);
                final String _tmpPics2;
                _tmpPics2 = _cursor.getString(_cursorIndexOfPics2);
                _result.setPics2(_tmpPics2);
                final String _tmpPics3;
                _tmpPics3 = _cursor.getString(_cursorIndexOfPics3);
                _result.setPics3(_tmpPics3);
                final String _tmpPics4;
                _tmpPics4 = _cursor.getString(_cursorIndexOfPics4);
                _result.setPics4(_tmpPics4);
                final String _tmpPics5;
                _tmpPics5 = _cursor.getString(_cursorIndexOfPics5);
                _result.setPics5(_tmpPics5);
            } else {
                // With no matching row the method returns null rather than an empty object, so
                // callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including when a matching
            // row is absent or mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
