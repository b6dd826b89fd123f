/*
 * Room DAO for cached park categories per user: list insert replaces conflicting rows, and select
 * and delete both filter on user_id alone.
 */
package com.elbevik.app.xuequ.ddzxk.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.ddzxk.model.ParkType;

import java.util.List;

@Dao
public interface ParkTypeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertParkTypes(List<ParkType> parkTypes);

    /**
     * A null userId compares as user_id = NULL, which matches no row, so the result is empty.
     */
    @Query("SELECT * from park_type WHERE user_id = :userId")
    List<ParkType> queryParkTypes(String userId);

    @Query("DELETE from park_type WHERE user_id = :userId")
    void deleteParkTypes(String userId);

}
