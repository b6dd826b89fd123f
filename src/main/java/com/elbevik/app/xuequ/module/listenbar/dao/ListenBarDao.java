/*
 * Room data-access interface for the listen bar tables. It covers menus per user, music info rows
 * keyed by music_id, and play-list rows that link a user, a targetId and a musicId. Play-list
 * reads join music info to those link rows. Every insert replaces on conflict, so saving the same
 * keys again overwrites the stored row instead of failing.
 */
package com.elbevik.app.xuequ.module.listenbar.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.ListenBarPlayList;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.common.model.PlayListNum;

import java.util.List;

@Dao
public interface ListenBarDao {

    //querys
    @Query("SELECT * FROM listenbar_menu")
    List<ListenBarMenu> queryAllMenus();

    @Query("SELECT * FROM listenbar_menu WHERE user_id = :userId")
    List<ListenBarMenu> queryMenusByUser(String userId);

    /**
     * Room returns null when no row has this music_id.
     */
    @Query("SELECT * FROM listenbar_music_info WHERE music_id = :musicId")
    MusicInfo queryMusicInfo(long musicId);

    /**
     * The array is expanded into the IN list, and each id is compared with music_id. Only rows
     * that have a local file path are returned.
     */
    @Query("SELECT * FROM listenbar_music_info WHERE local_file_path IS NOT NULL AND music_id IN (:musicIds)")
    List<MusicInfo> queryLocalMusicsByIds(String[] musicIds);

    /**
     * The WHERE clause filters on t2 columns, so only music with a play-list row for this user and
     * target is returned. limit caps the count.
     */
    @Query("SELECT t1.* FROM listenbar_music_info t1 LEFT JOIN listenbar_play_list t2 ON t1.music_id = t2.musicId WHERE t2.user_id = :userId AND t2.targetId = :targetId LIMIT :limit")
    List<MusicInfo> queryPlayListMusics(int targetId,String userId , Integer limit);

    @Query("SELECT t1.* FROM listenbar_music_info t1 LEFT JOIN listenbar_play_list t2 ON t1.music_id = t2.musicId  WHERE t2.user_id = :userId AND t2.targetId = :targetId ORDER BY :orderBy DESC LIMIT :limit")
    List<MusicInfo> queryPlayListMusicsOrdered(int targetId,String userId , String orderBy , Integer limit);

    @Query("SELECT * FROM listenbar_play_list WHERE user_id = :userId AND targetId = :targetId AND musicId = :musicId")
    ListenBarPlayList queryPlayListItem(String userId , int targetId , long musicId);

    /**
     * The aliases targetId and count map onto PlayListNum. There is one row for each target that
     * holds at least one of the user's items.
     */
    @Query("SELECT targetId as targetId, count(*) as count FROM listenbar_play_list WHERE user_id = :userId GROUP BY targetId")
    List<PlayListNum> queryPlayListNums(String userId);

    //deletes
    @Query("DELETE FROM listenbar_play_list WHERE user_id = :userId AND targetId = :targetId AND musicId = :musicId")
    int deletePlayListItem(int targetId ,Long musicId , String userId);

    /**
     * Returns the number of rows deleted. Ids absent from the table are skipped.
     */
    @Query("DELETE FROM listenbar_play_list WHERE user_id = :userId AND targetId = :targetId AND musicId IN (:musicIds)")
    int deletePlayListItems(int targetId ,String[] musicIds , String userId);

    @Query("DELETE FROM listenbar_menu WHERE user_id = :userId")
    void deleteMenusByUser(String userId);

    //inserts
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMenus(List<ListenBarMenu> menus);

    /**
     * REPLACE removes any row with the same primary key before inserting, so a repeated save
     * updates the row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlayListItems(List<ListenBarPlayList> musicInfos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlayListItem(ListenBarPlayList playListItem);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMusicInfos(List<MusicInfo> musicInfos);

    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertMusicInfo(MusicInfo musicInfo);

    //update
    @Update
    void updateMusicInfos(List<MusicInfo> musicInfos);

    @Update
    void updateMusicInfo(MusicInfo musicInfo);
}
