/*
 * Room contract for home_recomment rows: upsert a list, replacing rows that clash on a key, and
 * delete every row stored under one user_id.
 */
package com.elbevik.app.xuequ.common.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.common.model.HomeRecomment;

import java.util.List;

@Dao
public interface BabyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveHomeRecommentList(List<HomeRecomment> babyDatas);

    @Query("DELETE FROM home_recomment WHERE user_id = :userId")
    void deleteHomeRecommentList(String userId);

}
