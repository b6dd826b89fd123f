/*
 * Room DAO for cached park rows, scoped by user and category: bulk insert replaces conflicting
 * rows, and delete and select both filter on user_id and nid.
 */
package com.elbevik.app.xuequ.ddzxk.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.ddzxk.model.Park;

import java.util.List;

@Dao
public interface ParkDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertParks(List<Park> dataList);

    @Query("DELETE from park_list WHERE user_id = :userId AND nid = :typeId")
    void deleteParks(String userId, String typeId);

    @Query("SELECT * from park_list WHERE user_id = :userId AND nid = :typeId")
    List<Park> queryParks(String userId, String typeId);

}
