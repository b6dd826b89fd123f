/*
 * Room data access for three SQLite tables: a per-user play list that links music ids to a numeric
 * target, cached music info rows, and per-user menu rows, each mapped to its model class. The
 * constructor builds one insertion adapter per table, an update adapter for music info that finds
 * rows by dbId, and two reusable delete statements, all bound to the one RoomDatabase kept in a
 * field. Every write runs between beginTransaction and endTransaction, so a failure before
 * setTransactionSuccessful rolls back that call's changes. Reads bind parameters into a pooled
 * RoomSQLiteQuery, copy each Cursor row by column name into a new model object, and close the
 * cursor and release the query in a finally block.
 */
package com.elbevik.app.xuequ.module.listenbar.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import android.database.Cursor;

import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.ListenBarPlayList;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.common.model.PlayListNum;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and set once in the constructor, so the same adapters and statements serve
 * every call on an instance; each public method is self-contained and needs no setup call first.
 */
public class ListenBarDaoImpl implements ListenBarDao {

    /**
     * The database every adapter, statement and query goes through; its transaction calls bracket
     * each write method below.
     */
    private final RoomDatabase database;

    /**
     * Writes play list rows with INSERT OR REPLACE, so a new row that clashes with an existing key
     * or unique value replaces it instead of failing.
     */
    private final EntityInsertionAdapter<ListenBarPlayList> playListInserter;

    /**
     * Writes music info rows with INSERT OR REPLACE; it serves both the list insert and the single
     * insert that returns a row id.
     */
    private final EntityInsertionAdapter<MusicInfo> musicInfoInserter;

    /**
     * Writes menu rows with INSERT OR REPLACE into listenbar_menu.
     */
    private final EntityInsertionAdapter<ListenBarMenu> menuInserter;

    /**
     * Rewrites all twenty music info columns of the row whose dbId matches the entity's dbId.
     */
    private final EntityDeletionOrUpdateAdapter<MusicInfo> musicInfoUpdater;

    /**
     * Reusable delete for one play list row, matched on user, target and music id together.
     */
    private final SharedSQLiteStatement playListDeleter;

    /**
     * Reusable delete that clears every menu row of one user.
     */
    private final SharedSQLiteStatement menuDeleter;

    /**
     * Builds each adapter as an anonymous subclass that supplies its SQL text and how to bind an
     * entity to it. Room compiles each statement when first needed and reuses it, so the
     * placeholder order in each SQL string and the bind indexes below must stay in step.
     */
    public ListenBarDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.playListInserter = new EntityInsertionAdapter<ListenBarPlayList>(__db) {
            @Override
            public String createQuery() {
                // Six placeholders map to the six columns in the listed order: id 1, musicId 2,
                // user_id 3, targetId 4, createTime 5, updateTime 6.
                return "INSERT OR REPLACE INTO `listenbar_play_list`(`id`,`musicId`,`user_id`,`targetId`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ListenBarPlayList value) {
                // Room calls bind once per entity before executing the insert; the work is passed
                // on to the helper below.
                bindPlayList(stmt, value);
            }

            // Each nullable boxed or String field binds SQL NULL when absent, since the bind
            // methods take a primitive or non-null value.
            public void bindPlayList(SupportSQLiteStatement stmt, ListenBarPlayList value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                if (value.getMusicId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getMusicId());
                }

                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }

                // targetId comes from a primitive getter, so it always binds a number and is never
                // NULL.
                stmt.bindLong(4, value.getTargetId());
                if (value.getCreateTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreateTime());
                }

                if (value.getUpdateTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUpdateTime());
                }
            }
        };
        this.musicInfoInserter = new EntityInsertionAdapter<MusicInfo>(__db) {
            @Override
            public String createQuery() {
                // Twenty columns and twenty placeholders; the binds below fill indexes 1 to 20 in
                // exactly this column order, for example index 16 is is_coll.
                return "INSERT OR REPLACE INTO `listenbar_music_info`(`dbId`,`music_id`,`music_name`,`status`,`music_typeId`,`grade`,`lyrics`,`lyrics_content`,`length`,`pic`,`file_path`,`file_size`,`tag_id`,`tag_name`,`music_return_url`,`is_coll`,`local_file_path`,`create_time`,`update_time`,`lrc_format_contents`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MusicInfo value) {
                // The same column layout is repeated by the update adapter further down, so a
                // column added here must be added there too.
                bindMusicInfo(stmt, value);
            }

            public void bindMusicInfo(SupportSQLiteStatement stmt, MusicInfo value) {
                // dbId is read as a primitive, so it is always bound as a number, including 0 on a
                // fresh object.
                stmt.bindLong(1, value.getDbId());
                if (value.getMusicId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getMusicId());
                }

                if (value.getMusicName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMusicName());
                }

                if (value.getStatus() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getStatus());
                }

                if (value.getMusicTypeId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getMusicTypeId());
                }

                if (value.getGrade() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getGrade());
                }

                if (value.getLyrics() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLyrics());
                }

                if (value.getLyricsContent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLyricsContent());
                }

                // length and file_size are stored as text, so they use bindString even though they
                // hold sizes.
                if (value.getLength() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLength());
                }

                if (value.getPic() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPic());
                }

                if (value.getFilePath() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getFilePath());
                }

                if (value.getFileSize() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFileSize());
                }

                if (value.getTagId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getTagId());
                }

                if (value.getTagName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTagName());
                }

                if (value.getMusicReturnUrl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMusicReturnUrl());
                }

                // is_coll comes from a primitive int, so it is never NULL.
                stmt.bindLong(16, value.getIsColl());
                if (value.getLocalFilePath() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getLocalFilePath());
                }

                if (value.getCreateTime() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getCreateTime());
                }

                if (value.getUpdateTime() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUpdateTime());
                }

                // Index 20 is the last column; a missing lrc_format_contents binds NULL like the
                // other text fields.
                if (value.getLrcFormatContents() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getLrcFormatContents());
                }
            }
        };
        this.menuInserter = new EntityInsertionAdapter<ListenBarMenu>(__db) {
            @Override
            public String createQuery() {
                // Ten columns: _id 1, TagId 2, TagName 3, status 4, createtime 5, Pics 6, num 7,
                // user_id 8, iconResId 9, targetType 10.
                return "INSERT OR REPLACE INTO `listenbar_menu`(`_id`,`TagId`,`TagName`,`status`,`createtime`,`Pics`,`num`,`user_id`,`iconResId`,`targetType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ListenBarMenu value) {
                bindMenu(stmt, value);
            }

            public void bindMenu(SupportSQLiteStatement stmt, ListenBarMenu value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }

                if (value.getTagId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getTagId());
                }

                if (value.getTagName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTagName());
                }

                // status and num (index 7) come from primitive getters and are always bound as
                // numbers.
                stmt.bindLong(4, value.getStatus());
                if (value.getCreatetime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreatetime());
                }

                if (value.getPics() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPics());
                }

                stmt.bindLong(7, value.getNum());
                if (value.getUserId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserId());
                }

                // iconResId and targetType are boxed, so an unset value is stored as NULL rather
                // than 0.
                if (value.getIconResId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getIconResId());
                }

                if (value.getTargetType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getTargetType());
                }
            }
        };
        this.musicInfoUpdater = new EntityDeletionOrUpdateAdapter<MusicInfo>(__db) {
            @Override
            public String createQuery() {
                // Twenty SET placeholders plus one in the WHERE clause makes 21; OR ABORT stops
                // this statement on a constraint violation instead of replacing rows.
                return "UPDATE OR ABORT `listenbar_music_info` SET `dbId` = ?,`music_id` = ?,`music_name` = ?,`status` = ?,`music_typeId` = ?,`grade` = ?,`lyrics` = ?,`lyrics_content` = ?,`length` = ?,`pic` = ?,`file_path` = ?,`file_size` = ?,`tag_id` = ?,`tag_name` = ?,`music_return_url` = ?,`is_coll` = ?,`local_file_path` = ?,`create_time` = ?,`update_time` = ?,`lrc_format_contents` = ? WHERE `dbId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MusicInfo value) {
                // Indexes 1 to 20 follow the SET list in the same order as the insert adapter's
                // columns.
                stmt.bindLong(1, value.getDbId());
                if (value.getMusicId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getMusicId());
                }

                if (value.getMusicName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMusicName());
                }

                if (value.getStatus() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getStatus());
                }

                if (value.getMusicTypeId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getMusicTypeId());
                }

                if (value.getGrade() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getGrade());
                }

                if (value.getLyrics() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLyrics());
                }

                if (value.getLyricsContent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLyricsContent());
                }

                if (value.getLength() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLength());
                }

                if (value.getPic() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPic());
                }

                if (value.getFilePath() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getFilePath());
                }

                if (value.getFileSize() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFileSize());
                }

                if (value.getTagId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getTagId());
                }

                if (value.getTagName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTagName());
                }

                if (value.getMusicReturnUrl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMusicReturnUrl());
                }

                stmt.bindLong(16, value.getIsColl());
                if (value.getLocalFilePath() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getLocalFilePath());
                }

                if (value.getCreateTime() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getCreateTime());
                }

                if (value.getUpdateTime() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUpdateTime());
                }

                if (value.getLrcFormatContents() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getLrcFormatContents());
                }

                // Placeholder 21 is the WHERE dbId, so the row is found by the entity's current
                // dbId and dbId is rewritten with the same value at index 1. An entity whose dbId
                // matches no row updates nothing.
                stmt.bindLong(21, value.getDbId());
            }
        };
        this.playListDeleter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // All three conditions must hold, so only rows for that user, target and music id
                // are removed.
                return "DELETE FROM listenbar_play_list WHERE user_id = ? AND targetId = ? AND musicId = ?";
            }
        };
        this.menuDeleter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes by user only, across every targetType.
                return "DELETE FROM listenbar_menu WHERE user_id = ?";
            }
        };
    }

    /**
     * Inserts the whole list inside one transaction: if any row throws, endTransaction rolls back
     * the rows already written in this call.
     */
    @Override
    public void insertPlayListItems(List<ListenBarPlayList> playLists) {
        database.beginTransaction();
        try {
            // The insertion adapter binds and executes its statement once per list element; an
            // empty list writes nothing.
            playListInserter.insert(playLists);
            // Marking success must come after all inserts; without it endTransaction would roll
            // everything back.
            database.setTransactionSuccessful();
        } finally {
            // Runs even when an exception escapes, so the transaction is always ended and the
            // exception still propagates to the caller.
            database.endTransaction();
        }
    }

    /**
     * Single-row form of the list insert, with the same transaction and replace-on-conflict rules.
     */
    @Override
    public void insertPlayListItem(ListenBarPlayList playList) {
        database.beginTransaction();
        try {
            playListInserter.insert(playList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts or replaces many music info rows as one unit, all or none.
     */
    @Override
    public void insertMusicInfos(List<MusicInfo> musicInfos) {
        database.beginTransaction();
        try {
            musicInfoInserter.insert(musicInfos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the SQLite row id of the inserted or replacing row.
     */
    @Override
    public long insertMusicInfo(MusicInfo musicInfo) {
        database.beginTransaction();
        try {
            // The id is read before the transaction is marked successful, but it is returned only
            // after endTransaction runs in finally.
            long _result = musicInfoInserter.insertAndReturnId(musicInfo);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts or replaces menu rows for any users in one transaction.
     */
    @Override
    public void insertMenus(List<ListenBarMenu> menus) {
        database.beginTransaction();
        try {
            menuInserter.insert(menus);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates each entity by its dbId in one transaction; the affected-row count from
     * handleMultiple is discarded.
     */
    @Override
    public void updateMusicInfos(List<MusicInfo> musicInfos) {
        database.beginTransaction();
        try {
            // Binds and runs the UPDATE once per element, each with that element's dbId in the
            // WHERE clause.
            musicInfoUpdater.handleMultiple(musicInfos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Single-entity update; entities with no matching dbId change nothing and raise no error.
     */
    @Override
    public void updateMusicInfo(MusicInfo musicInfo) {
        database.beginTransaction();
        try {
            musicInfoUpdater.handle(musicInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns how many play list rows were deleted: 0 when nothing matched, and more than 1 only
     * if several rows share the same user, target and music id.
     */
    @Override
    public int deletePlayListItem(int targetId, Long musicId, String userId) {
        // Takes the shared compiled statement before the transaction; it must be handed back with
        // release, which happens in finally.
        SupportSQLiteStatement _stmt = playListDeleter.acquire();
        database.beginTransaction();
        try {
            // A null userId binds NULL, and since user_id = NULL is never true in SQL, no row is
            // deleted in that case.
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, userId);
            }

            _stmt.bindLong(2, targetId);
            // A null musicId also binds NULL and so matches no row, giving a result of 0.
            if (musicId == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindLong(3, musicId);
            }

            // executeUpdateDelete returns the count of rows SQLite removed.
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // Release follows endTransaction so the statement returns to the shared slot for the
            // next call even when the delete throws.
            playListDeleter.release(_stmt);
        }
    }

    /**
     * Removes all menu rows of one user; the deleted-row count is not returned.
     */
    @Override
    public void deleteMenusByUser(String userId) {
        SupportSQLiteStatement _stmt = menuDeleter.acquire();
        database.beginTransaction();
        try {
            // A null userId binds NULL, which matches no row, so nothing is deleted.
            if (userId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, userId);
            }

            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            menuDeleter.release(_stmt);
        }
    }

    /**
     * Returns music info rows joined to this user's play list rows for one target, at most
     * maxCount of them, in no specified order.
     */
    @Override
    public List<MusicInfo> queryPlayListMusics(int targetId, String userId, Integer maxCount) {
        // The WHERE tests columns of t2, so music rows without a matching play list row (whose t2
        // columns are NULL) are dropped; a music id listed twice for the same user and target
        // comes back twice. SELECT t1.* keeps only music info columns.
        final String _sql = "SELECT t1.* FROM listenbar_music_info t1 LEFT JOIN listenbar_play_list t2 ON t1.music_id = t2.musicId WHERE t2.user_id = ? AND t2.targetId = ? LIMIT ?";
        // Pooled query with three bind slots; it must be released after the cursor is closed,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            // Slot 1 is the user, slot 2 the target, slot 3 the row cap, matching the order of the
            // placeholders in the SQL.
            _statement.bindString(1, userId);
        }

        _statement.bindLong(2, targetId);
        // A null maxCount binds NULL into the LIMIT slot instead of a number.
        if (maxCount == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, maxCount);
        }

        // Runs the query directly on the database without a transaction, as every read here does.
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are found once by name before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfDbId = _cursor.getColumnIndexOrThrow("dbId");
            final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("music_id");
            final int _cursorIndexOfMusicName = _cursor.getColumnIndexOrThrow("music_name");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfMusicTypeId = _cursor.getColumnIndexOrThrow("music_typeId");
            final int _cursorIndexOfGrade = _cursor.getColumnIndexOrThrow("grade");
            final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
            final int _cursorIndexOfLyricsContent = _cursor.getColumnIndexOrThrow("lyrics_content");
            final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
            final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
            final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tag_id");
            final int _cursorIndexOfTagName = _cursor.getColumnIndexOrThrow("tag_name");
            final int _cursorIndexOfMusicReturnUrl = _cursor.getColumnIndexOrThrow("music_return_url");
            final int _cursorIndexOfIsColl = _cursor.getColumnIndexOrThrow("is_coll");
            final int _cursorIndexOfLocalFilePath = _cursor.getColumnIndexOrThrow("local_file_path");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
            final int _cursorIndexOfLrcFormatContents = _cursor.getColumnIndexOrThrow("lrc_format_contents");
            // Sizes the list to the cursor's row count so adding rows does not grow it.
            final List<MusicInfo> _result = new ArrayList<MusicInfo>(_cursor.getCount());
            // moveToNext starts before the first row, so an empty result skips the loop and
            // returns an empty list, never null.
            while (_cursor.moveToNext()) {
                final MusicInfo _item;
                _item = new MusicInfo();
                final long _tmpDbId;
                // dbId is read as a primitive with no NULL check.
                _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
                _item.setDbId(_tmpDbId);
                final Long _tmpMusicId;
                // Boxed fields are checked with isNull first so a SQL NULL becomes Java null
                // instead of a number.
                if (_cursor.isNull(_cursorIndexOfMusicId)) {
                    _tmpMusicId = null;
                } else {
                    _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
                }
                _item.setMusicId(_tmpMusicId);
                final String _tmpMusicName;
                // String columns need no NULL check, as getString returns null for a NULL value.
                _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
                _item.setMusicName(_tmpMusicName);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final Long _tmpMusicTypeId;
                if (_cursor.isNull(_cursorIndexOfMusicTypeId)) {
                    _tmpMusicTypeId = null;
                } else {
                    _tmpMusicTypeId = _cursor.getLong(_cursorIndexOfMusicTypeId);
                }
                _item.setMusicTypeId(_tmpMusicTypeId);
                final Integer _tmpGrade;
                if (_cursor.isNull(_cursorIndexOfGrade)) {
                    _tmpGrade = null;
                } else {
                    _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
                }
                _item.setGrade(_tmpGrade);
                final String _tmpLyrics;
                _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
                _item.setLyrics(_tmpLyrics);
                final String _tmpLyricsContent;
                _tmpLyricsContent = _cursor.getString(_cursorIndexOfLyricsContent);
                _item.setLyricsContent(_tmpLyricsContent);
                final String _tmpLength;
                _tmpLength = _cursor.getString(_cursorIndexOfLength);
                _item.setLength(_tmpLength);
                final String _tmpPic;
                _tmpPic = _cursor.getString(_cursorIndexOfPic);
                _item.setPic(_tmpPic);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.setFilePath(_tmpFilePath);
                final String _tmpFileSize;
                _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
                _item.setFileSize(_tmpFileSize);
                final Long _tmpTagId;
                if (_cursor.isNull(_cursorIndexOfTagId)) {
                    _tmpTagId = null;
                } else {
                    _tmpTagId = _cursor.getLong(_cursorIndexOfTagId);
                }
                _item.setTagId(_tmpTagId);
                final String _tmpTagName;
                _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
                _item.setTagName(_tmpTagName);
                final String _tmpMusicReturnUrl;
                _tmpMusicReturnUrl = _cursor.getString(_cursorIndexOfMusicReturnUrl);
                _item.setMusicReturnUrl(_tmpMusicReturnUrl);
                final int _tmpIsColl;
                // is_coll is read as a primitive int with no isNull check, so it can never come
                // back as null.
                _tmpIsColl = _cursor.getInt(_cursorIndexOfIsColl);
                _item.setIsColl(_tmpIsColl);
                final String _tmpLocalFilePath;
                _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                _item.setLocalFilePath(_tmpLocalFilePath);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final String _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpLrcFormatContents;
                _tmpLrcFormatContents = _cursor.getString(_cursorIndexOfLrcFormatContents);
                _item.setLrcFormatContents(_tmpLrcFormatContents);
                _result.add(_item);
            }
            // The list holds fresh MusicInfo objects that are not linked to the cursor, so it
            // stays usable after the cursor closes.
            return _result;
        } finally {
            // Closing the cursor before releasing the query is needed in every path, including
            // when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A null orderBy yields ORDER BY NULL, a constant, so rows come back in no specified order
     * before the LIMIT. Doubling backticks keeps the name inside one quoted identifier: an orderBy
     * of a`b becomes `a``b`. Sorting is always descending.
     */
    @Override
    public List<MusicInfo> queryPlayListMusicsOrdered(int targetId, String userId,
                                                      String orderBy, Integer maxCount) {
        // Filtered and capped like queryPlayListMusics, with three placeholders in this order: user
        // id, target id, row cap. orderBy is written into the SQL as a quoted column name. The
        // binds below must keep that order.
        final String _sql = "SELECT t1.* FROM listenbar_music_info t1 LEFT JOIN listenbar_play_list t2 ON t1.music_id = t2.musicId  WHERE t2.user_id = ? AND t2.targetId = ? ORDER BY "
                + (orderBy == null ? "NULL" : "`" + orderBy.replace("`", "``") + "`") + " DESC LIMIT ?";
        // The SQL text changes with orderBy, but the bind count is still three because orderBy is
        // part of the text and not a placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        _statement.bindLong(2, targetId);
        if (maxCount == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, maxCount);
        }

        // Rows are read exactly as in queryPlayListMusics; only the order differs.
        final Cursor _cursor = database.query(_statement);
        try {
            // Looked up by name, so the extra ORDER BY does not shift any column positions.
            final int _cursorIndexOfDbId = _cursor.getColumnIndexOrThrow("dbId");
            final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("music_id");
            final int _cursorIndexOfMusicName = _cursor.getColumnIndexOrThrow("music_name");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfMusicTypeId = _cursor.getColumnIndexOrThrow("music_typeId");
            final int _cursorIndexOfGrade = _cursor.getColumnIndexOrThrow("grade");
            final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
            final int _cursorIndexOfLyricsContent = _cursor.getColumnIndexOrThrow("lyrics_content");
            final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
            final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
            final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tag_id");
            final int _cursorIndexOfTagName = _cursor.getColumnIndexOrThrow("tag_name");
            final int _cursorIndexOfMusicReturnUrl = _cursor.getColumnIndexOrThrow("music_return_url");
            final int _cursorIndexOfIsColl = _cursor.getColumnIndexOrThrow("is_coll");
            final int _cursorIndexOfLocalFilePath = _cursor.getColumnIndexOrThrow("local_file_path");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
            final int _cursorIndexOfLrcFormatContents = _cursor.getColumnIndexOrThrow("lrc_format_contents");
            final List<MusicInfo> _result = new ArrayList<MusicInfo>(_cursor.getCount());
            // Empty results leave the loop at once and give an empty list.
            while (_cursor.moveToNext()) {
                final MusicInfo _item;
                _item = new MusicInfo();
                final long _tmpDbId;
                _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
                _item.setDbId(_tmpDbId);
                final Long _tmpMusicId;
                if (_cursor.isNull(_cursorIndexOfMusicId)) {
                    _tmpMusicId = null;
                } else {
                    _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
                }
                _item.setMusicId(_tmpMusicId);
                final String _tmpMusicName;
                _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
                _item.setMusicName(_tmpMusicName);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final Long _tmpMusicTypeId;
                if (_cursor.isNull(_cursorIndexOfMusicTypeId)) {
                    _tmpMusicTypeId = null;
                } else {
                    _tmpMusicTypeId = _cursor.getLong(_cursorIndexOfMusicTypeId);
                }
                _item.setMusicTypeId(_tmpMusicTypeId);
                final Integer _tmpGrade;
                if (_cursor.isNull(_cursorIndexOfGrade)) {
                    _tmpGrade = null;
                } else {
                    _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
                }
                _item.setGrade(_tmpGrade);
                final String _tmpLyrics;
                _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
                _item.setLyrics(_tmpLyrics);
                final String _tmpLyricsContent;
                _tmpLyricsContent = _cursor.getString(_cursorIndexOfLyricsContent);
                _item.setLyricsContent(_tmpLyricsContent);
                final String _tmpLength;
                _tmpLength = _cursor.getString(_cursorIndexOfLength);
                _item.setLength(_tmpLength);
                final String _tmpPic;
                _tmpPic = _cursor.getString(_cursorIndexOfPic);
                _item.setPic(_tmpPic);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.setFilePath(_tmpFilePath);
                final String _tmpFileSize;
                _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
                _item.setFileSize(_tmpFileSize);
                final Long _tmpTagId;
                if (_cursor.isNull(_cursorIndexOfTagId)) {
                    _tmpTagId = null;
                } else {
                    _tmpTagId = _cursor.getLong(_cursorIndexOfTagId);
                }
                _item.setTagId(_tmpTagId);
                final String _tmpTagName;
                _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
                _item.setTagName(_tmpTagName);
                final String _tmpMusicReturnUrl;
                _tmpMusicReturnUrl = _cursor.getString(_cursorIndexOfMusicReturnUrl);
                _item.setMusicReturnUrl(_tmpMusicReturnUrl);
                final int _tmpIsColl;
                _tmpIsColl = _cursor.getInt(_cursorIndexOfIsColl);
                _item.setIsColl(_tmpIsColl);
                final String _tmpLocalFilePath;
                _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                _item.setLocalFilePath(_tmpLocalFilePath);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final String _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpLrcFormatContents;
                _tmpLrcFormatContents = _cursor.getString(_cursorIndexOfLrcFormatContents);
                _item.setLrcFormatContents(_tmpLrcFormatContents);
                _result.add(_item);
            }
            // Row order in the list follows the cursor, so it is the descending order requested.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first play list row for this user, target and music id, or null if none exists.
     */
    @Override
    public ListenBarPlayList queryPlayListItem(String userId, int targetId, long musicId) {
        // musicId is bound as a primitive long, so this lookup can never search for a NULL music
        // id.
        final String _sql = "SELECT * FROM listenbar_play_list WHERE user_id = ? AND targetId = ? AND musicId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        _statement.bindLong(2, targetId);
        // Slot 3 takes the primitive musicId directly with no null branch.
        _statement.bindLong(3, musicId);
        final Cursor _cursor = database.query(_statement);
        try {
            // These names are the play list columns, which mix camelCase (musicId, createTime)
            // with user_id; they must match the insert SQL above.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final ListenBarPlayList _result;
            // moveToFirst reads one row only; if several rows match, the rest are ignored and
            // which one is first is not fixed by the SQL.
            if (_cursor.moveToFirst()) {
                _result = new ListenBarPlayList();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final Long _tmpMusicId;
                if (_cursor.isNull(_cursorIndexOfMusicId)) {
                    _tmpMusicId = null;
                } else {
                    _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
                }
                _result.setMusicId(_tmpMusicId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final int _tmpTargetId;
                // targetId is read as a primitive int with no isNull check.
                _tmpTargetId = _cursor.getInt(_cursorIndexOfTargetId);
                _result.setTargetId(_tmpTargetId);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final String _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
            } else {
                // No matching row gives null, so callers must check before using the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up cached music info by music_id and returns one row or null.
     */
    @Override
    public MusicInfo queryMusicInfo(long musicId) {
        // Filters on music_id, not dbId, so this finds the row by the music identifier rather than
        // by the table key the updater uses.
        final String _sql = "SELECT * FROM listenbar_music_info WHERE music_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, musicId);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfDbId = _cursor.getColumnIndexOrThrow("dbId");
            final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("music_id");
            final int _cursorIndexOfMusicName = _cursor.getColumnIndexOrThrow("music_name");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfMusicTypeId = _cursor.getColumnIndexOrThrow("music_typeId");
            final int _cursorIndexOfGrade = _cursor.getColumnIndexOrThrow("grade");
            final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
            final int _cursorIndexOfLyricsContent = _cursor.getColumnIndexOrThrow("lyrics_content");
            final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
            final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
            final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tag_id");
            final int _cursorIndexOfTagName = _cursor.getColumnIndexOrThrow("tag_name");
            final int _cursorIndexOfMusicReturnUrl = _cursor.getColumnIndexOrThrow("music_return_url");
            final int _cursorIndexOfIsColl = _cursor.getColumnIndexOrThrow("is_coll");
            final int _cursorIndexOfLocalFilePath = _cursor.getColumnIndexOrThrow("local_file_path");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
            final int _cursorIndexOfLrcFormatContents = _cursor.getColumnIndexOrThrow("lrc_format_contents");
            final MusicInfo _result;
            // Only the first matching row is mapped; any other row with the same music_id is
            // skipped.
            if (_cursor.moveToFirst()) {
                _result = new MusicInfo();
                final long _tmpDbId;
                _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
                _result.setDbId(_tmpDbId);
                final Long _tmpMusicId;
                if (_cursor.isNull(_cursorIndexOfMusicId)) {
                    _tmpMusicId = null;
                } else {
                    _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
                }
                _result.setMusicId(_tmpMusicId);
                final String _tmpMusicName;
                _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
                _result.setMusicName(_tmpMusicName);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                _result.setStatus(_tmpStatus);
                final Long _tmpMusicTypeId;
                if (_cursor.isNull(_cursorIndexOfMusicTypeId)) {
                    _tmpMusicTypeId = null;
                } else {
                    _tmpMusicTypeId = _cursor.getLong(_cursorIndexOfMusicTypeId);
                }
                _result.setMusicTypeId(_tmpMusicTypeId);
                final Integer _tmpGrade;
                if (_cursor.isNull(_cursorIndexOfGrade)) {
                    _tmpGrade = null;
                } else {
                    _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
                }
                _result.setGrade(_tmpGrade);
                final String _tmpLyrics;
                _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
                _result.setLyrics(_tmpLyrics);
                final String _tmpLyricsContent;
                _tmpLyricsContent = _cursor.getString(_cursorIndexOfLyricsContent);
                _result.setLyricsContent(_tmpLyricsContent);
                final String _tmpLength;
                _tmpLength = _cursor.getString(_cursorIndexOfLength);
                _result.setLength(_tmpLength);
                final String _tmpPic;
                _tmpPic = _cursor.getString(_cursorIndexOfPic);
                _result.setPic(_tmpPic);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _result.setFilePath(_tmpFilePath);
                final String _tmpFileSize;
                _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
                _result.setFileSize(_tmpFileSize);
                final Long _tmpTagId;
                if (_cursor.isNull(_cursorIndexOfTagId)) {
                    _tmpTagId = null;
                } else {
                    _tmpTagId = _cursor.getLong(_cursorIndexOfTagId);
                }
                _result.setTagId(_tmpTagId);
                final String _tmpTagName;
                _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
                _result.setTagName(_tmpTagName);
                final String _tmpMusicReturnUrl;
                _tmpMusicReturnUrl = _cursor.getString(_cursorIndexOfMusicReturnUrl);
                _result.setMusicReturnUrl(_tmpMusicReturnUrl);
                final int _tmpIsColl;
                _tmpIsColl = _cursor.getInt(_cursorIndexOfIsColl);
                _result.setIsColl(_tmpIsColl);
                final String _tmpLocalFilePath;
                _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                _result.setLocalFilePath(_tmpLocalFilePath);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final String _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
                final String _tmpLrcFormatContents;
                _tmpLrcFormatContents = _cursor.getString(_cursorIndexOfLrcFormatContents);
                _result.setLrcFormatContents(_tmpLrcFormatContents);
            } else {
                // Null means no cached row for that music id.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns cached music rows whose music_id is in the given list and that have a
     * local_file_path, i.e. rows recorded with a local file.
     */
    @Override
    public List<MusicInfo> queryLocalMusicsByIds(String[] musicIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The IN list is built with one placeholder per id because the number of ids changes
        // between calls.
        _stringBuilder.append("SELECT * FROM listenbar_music_info WHERE local_file_path IS NOT NULL AND music_id IN (");
        // A null array throws NullPointerException here, before any SQL runs.
        final int _inputSize = musicIds.length;
        // Appends comma-separated question marks: three ids give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The ids are the only bind arguments, so the count equals the array length.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids are bound in array order at slots 1 to n, each as text; a null element binds NULL,
        // which matches nothing in an IN test.
        for (String _item : musicIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The cursor and the pooled query are released in finally like the other reads.
        final Cursor _cursor = database.query(_statement);
        try {
            // The same twenty music info columns as the other music queries; SELECT * returns them
            // under these names.
            final int _cursorIndexOfDbId = _cursor.getColumnIndexOrThrow("dbId");
            final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("music_id");
            final int _cursorIndexOfMusicName = _cursor.getColumnIndexOrThrow("music_name");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfMusicTypeId = _cursor.getColumnIndexOrThrow("music_typeId");
            final int _cursorIndexOfGrade = _cursor.getColumnIndexOrThrow("grade");
            final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
            final int _cursorIndexOfLyricsContent = _cursor.getColumnIndexOrThrow("lyrics_content");
            final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
            final int _cursorIndexOfPic = _cursor.getColumnIndexOrThrow("pic");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
            final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
            final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tag_id");
            final int _cursorIndexOfTagName = _cursor.getColumnIndexOrThrow("tag_name");
            final int _cursorIndexOfMusicReturnUrl = _cursor.getColumnIndexOrThrow("music_return_url");
            final int _cursorIndexOfIsColl = _cursor.getColumnIndexOrThrow("is_coll");
            final int _cursorIndexOfLocalFilePath = _cursor.getColumnIndexOrThrow("local_file_path");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
            final int _cursorIndexOfLrcFormatContents = _cursor.getColumnIndexOrThrow("lrc_format_contents");
            final List<MusicInfo> _result = new ArrayList<MusicInfo>(_cursor.getCount());
            // The loop variable is named _item_1 because _item already names the loop variable of
            // the id loop above.
            while (_cursor.moveToNext()) {
                final MusicInfo _item_1;
                _item_1 = new MusicInfo();
                final long _tmpDbId;
                _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
                _item_1.setDbId(_tmpDbId);
                final Long _tmpMusicId;
                if (_cursor.isNull(_cursorIndexOfMusicId)) {
                    _tmpMusicId = null;
                } else {
                    _tmpMusicId = _cursor.getLong(_cursorIndexOfMusicId);
                }
                _item_1.setMusicId(_tmpMusicId);
                final String _tmpMusicName;
                _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
                _item_1.setMusicName(_tmpMusicName);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                _item_1.setStatus(_tmpStatus);
                final Long _tmpMusicTypeId;
                if (_cursor.isNull(_cursorIndexOfMusicTypeId)) {
                    _tmpMusicTypeId = null;
                } else {
                    _tmpMusicTypeId = _cursor.getLong(_cursorIndexOfMusicTypeId);
                }
                _item_1.setMusicTypeId(_tmpMusicTypeId);
                final Integer _tmpGrade;
                if (_cursor.isNull(_cursorIndexOfGrade)) {
                    _tmpGrade = null;
                } else {
                    _tmpGrade = _cursor.getInt(_cursorIndexOfGrade);
                }
                _item_1.setGrade(_tmpGrade);
                final String _tmpLyrics;
                _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
                _item_1.setLyrics(_tmpLyrics);
                final String _tmpLyricsContent;
                _tmpLyricsContent = _cursor.getString(_cursorIndexOfLyricsContent);
                _item_1.setLyricsContent(_tmpLyricsContent);
                final String _tmpLength;
                _tmpLength = _cursor.getString(_cursorIndexOfLength);
                _item_1.setLength(_tmpLength);
                final String _tmpPic;
                _tmpPic = _cursor.getString(_cursorIndexOfPic);
                _item_1.setPic(_tmpPic);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _item_1.setFilePath(_tmpFilePath);
                final String _tmpFileSize;
                _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
                _item_1.setFileSize(_tmpFileSize);
                final Long _tmpTagId;
                if (_cursor.isNull(_cursorIndexOfTagId)) {
                    _tmpTagId = null;
                } else {
                    _tmpTagId = _cursor.getLong(_cursorIndexOfTagId);
                }
                _item_1.setTagId(_tmpTagId);
                final String _tmpTagName;
                _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
                _item_1.setTagName(_tmpTagName);
                final String _tmpMusicReturnUrl;
                _tmpMusicReturnUrl = _cursor.getString(_cursorIndexOfMusicReturnUrl);
                _item_1.setMusicReturnUrl(_tmpMusicReturnUrl);
                final int _tmpIsColl;
                _tmpIsColl = _cursor.getInt(_cursorIndexOfIsColl);
                _item_1.setIsColl(_tmpIsColl);
                final String _tmpLocalFilePath;
                _tmpLocalFilePath = _cursor.getString(_cursorIndexOfLocalFilePath);
                _item_1.setLocalFilePath(_tmpLocalFilePath);
                final String _tmpCreateTime;
                _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                _item_1.setCreateTime(_tmpCreateTime);
                final String _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                _item_1.setUpdateTime(_tmpUpdateTime);
                final String _tmpLrcFormatContents;
                _tmpLrcFormatContents = _cursor.getString(_cursorIndexOfLrcFormatContents);
                _item_1.setLrcFormatContents(_tmpLrcFormatContents);
                _result.add(_item_1);
            }
            // Rows come back in no specified order, not in the order of musicIds; ids with no
            // matching row are simply absent.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all menu rows stored for one user, in no specified order.
     */
    @Override
    public List<ListenBarMenu> queryMenusByUser(String userId) {
        final String _sql = "SELECT * FROM listenbar_menu WHERE user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null userId binds NULL and so matches no row, returning an empty list.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        final Cursor _cursor = database.query(_statement);
        try {
            // The menu key column is _id, unlike the id column of the play list table; these names
            // must match the insert SQL.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("TagId");
            final int _cursorIndexOfTagName = _cursor.getColumnIndexOrThrow("TagName");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfCreatetime = _cursor.getColumnIndexOrThrow("createtime");
            final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("Pics");
            final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfIconResId = _cursor.getColumnIndexOrThrow("iconResId");
            final int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("targetType");
            final List<ListenBarMenu> _result = new ArrayList<ListenBarMenu>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ListenBarMenu _item;
                _item = new ListenBarMenu();
                final Long _tmpId;
                // _id, TagId, iconResId and targetType are boxed in the model, so each is checked
                // for NULL first.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final Integer _tmpTagId;
                if (_cursor.isNull(_cursorIndexOfTagId)) {
                    _tmpTagId = null;
                } else {
                    // TagId is read with getInt although it is bound with bindLong on insert, so
                    // values above the int range would not survive the round trip.
                    _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
                }
                _item.setTagId(_tmpTagId);
                final String _tmpTagName;
                _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
                _item.setTagName(_tmpTagName);
                // status and num are primitives and are read without an isNull check.
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpCreatetime;
                _tmpCreatetime = _cursor.getString(_cursorIndexOfCreatetime);
                _item.setCreatetime(_tmpCreatetime);
                final String _tmpPics;
                _tmpPics = _cursor.getString(_cursorIndexOfPics);
                _item.setPics(_tmpPics);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final Integer _tmpIconResId;
                if (_cursor.isNull(_cursorIndexOfIconResId)) {
                    _tmpIconResId = null;
                } else {
                    _tmpIconResId = _cursor.getInt(_cursorIndexOfIconResId);
                }
                _item.setIconResId(_tmpIconResId);
                final Integer _tmpTargetType;
                if (_cursor.isNull(_cursorIndexOfTargetType)) {
                    _tmpTargetType = null;
                } else {
                    _tmpTargetType = _cursor.getInt(_cursorIndexOfTargetType);
                }
                _item.setTargetType(_tmpTargetType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every menu row for every user with no filter and no order.
     */
    @Override
    public List<ListenBarMenu> queryAllMenus() {
        final String _sql = "SELECT * FROM listenbar_menu";
        // No placeholders, so the query is acquired with zero bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Same column mapping as queryMenusByUser, repeated here, so changes to the menu
            // columns must be made in both places.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("TagId");
            final int _cursorIndexOfTagName = _cursor.getColumnIndexOrThrow("TagName");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfCreatetime = _cursor.getColumnIndexOrThrow("createtime");
            final int _cursorIndexOfPics = _cursor.getColumnIndexOrThrow("Pics");
            final int _cursorIndexOfNum = _cursor.getColumnIndexOrThrow("num");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfIconResId = _cursor.getColumnIndexOrThrow("iconResId");
            final int _cursorIndexOfTargetType = _cursor.getColumnIndexOrThrow("targetType");
            final List<ListenBarMenu> _result = new ArrayList<ListenBarMenu>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ListenBarMenu _item;
                _item = new ListenBarMenu();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final Integer _tmpTagId;
                if (_cursor.isNull(_cursorIndexOfTagId)) {
                    _tmpTagId = null;
                } else {
                    _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
                }
                _item.setTagId(_tmpTagId);
                final String _tmpTagName;
                _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
                _item.setTagName(_tmpTagName);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpCreatetime;
                _tmpCreatetime = _cursor.getString(_cursorIndexOfCreatetime);
                _item.setCreatetime(_tmpCreatetime);
                final String _tmpPics;
                _tmpPics = _cursor.getString(_cursorIndexOfPics);
                _item.setPics(_tmpPics);
                final int _tmpNum;
                _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                _item.setNum(_tmpNum);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final Integer _tmpIconResId;
                if (_cursor.isNull(_cursorIndexOfIconResId)) {
                    _tmpIconResId = null;
                } else {
                    _tmpIconResId = _cursor.getInt(_cursorIndexOfIconResId);
                }
                _item.setIconResId(_tmpIconResId);
                final Integer _tmpTargetType;
                if (_cursor.isNull(_cursorIndexOfTargetType)) {
                    _tmpTargetType = null;
                } else {
                    _tmpTargetType = _cursor.getInt(_cursorIndexOfTargetType);
                }
                _item.setTargetType(_tmpTargetType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts this user's play list rows per target: one PlayListNum per targetId that has at least
     * one row.
     */
    @Override
    public List<PlayListNum> queryPlayListNums(String userId) {
        // The aliases give the result columns the names looked up below. Example: rows with
        // targetId 1, 1 and 2 give two results, (1, 2) and (2, 1).
        final String _sql = "SELECT targetId as targetId, count(*) as count FROM listenbar_play_list WHERE user_id = ? GROUP BY targetId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null userId binds NULL, matches no row and returns an empty list.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }

        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfTargetId = _cursor.getColumnIndexOrThrow("targetId");
            // count is read with getInt, so each group size is taken as a Java int.
            final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
            final List<PlayListNum> _result = new ArrayList<PlayListNum>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlayListNum _item;
                _item = new PlayListNum();
                final int _tmpTargetId;
                _tmpTargetId = _cursor.getInt(_cursorIndexOfTargetId);
                _item.setTargetId(_tmpTargetId);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                _item.setCount(_tmpCount);
                _result.add(_item);
            }
            // Targets with no rows for this user do not appear in the list at all, rather than
            // appearing with a count of 0.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes this user's play list rows for one target whose musicId is in the list, and returns
     * how many rows were removed.
     */
    @Override
    public int deletePlayListItems(int targetId, String[] musicIds, String userId) {
        // Built at call time because the IN list length depends on musicIds, so this cannot use a
        // shared prepared statement.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM listenbar_play_list WHERE user_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND targetId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND musicId IN (");
        // A null array throws NullPointerException here, before any statement is compiled.
        final int _inputSize = musicIds.length;
        // One placeholder per id, so the whole list binds by position.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A new statement is compiled for each call from the SQL text built above.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Slot 1 is the user; a null user binds NULL and matches nothing.
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        // Slot 2 is the target id, fixed after the user slot.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, targetId);
        // Ids start at slot 3. Example: targetId 5 and ids "7", "9" bind user at 1, 5 at 2, "7" at
        // 3 and "9" at 4 against IN (?,?).
        _argIndex = 3;
        // Each id is bound as text; a null element binds NULL, which no row matches.
        for (String _item : musicIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The transaction starts only after all bindings, so it wraps just the delete itself.
        database.beginTransaction();
        try {
            final int _result;
            // The count of rows removed is returned after the transaction is marked successful and
            // ended.
            _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            // Ends the transaction whether or not the delete succeeded; without
            // setTransactionSuccessful it rolls back.
            database.endTransaction();
        }
    }
}
