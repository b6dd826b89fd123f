/*
 * Room access for cached activities, keyed by user: bulk insert overwrites rows that clash on a
 * key, while the read and the delete both filter on user_id.
 */
package com.elbevik.app.xuequ.qzhd.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.qzhd.model.ChildActivities;

import java.util.List;

@Dao
public interface ChildActivitiesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ChildActivities> dataList);

    @Query("SELECT * from child_activities WHERE user_id = :userId")
    List<ChildActivities> getAllByUserId(String userId);

    @Query("DELETE from child_activities WHERE user_id = :userId")
    void deleteByUserId(String userId);
}
