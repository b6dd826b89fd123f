/*
 * Room contract for home_recomment rows: upsert a list, replacing rows that clash on a key, and
 * delete every row stored under one user_id. The old baby course screens also keep their monthly
 * issues (baby_main, by user and year) and month videos (baby_list, by user and issue) here.
 */
package com.elbevik.app.xuequ.common.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.module.baby.model.BabyList;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;

import java.util.List;

@Dao
public interface BabyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveHomeRecommentList(List<HomeRecomment> babyDatas);

    @Query("DELETE FROM home_recomment WHERE user_id = :userId")
    void deleteHomeRecommentList(String userId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBabyMains(List<BabyMain> babyMainList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBabyLists(List<BabyList> babyListList);

    @Query("DELETE FROM baby_list WHERE user_id = :userId AND baby_id = :babyId")
    void deleteBabyLists(String userId, String babyId);

    @Query("DELETE FROM baby_main WHERE user_id = :userId AND year = :year")
    void deleteBabyMains(String userId, int year);

    @Query("SELECT * FROM baby_list WHERE user_id = :userId AND baby_id = :babyId")
    List<BabyList> queryBabyLists(String userId, String babyId);

    @Query("SELECT * FROM baby_main WHERE user_id = :userId AND year = :year")
    List<BabyMain> queryBabyMains(String userId, int year);

}
