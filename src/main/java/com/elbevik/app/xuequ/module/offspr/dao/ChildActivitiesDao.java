/*
 * Declares the Room access contract for child_activities rows scoped by user: a replacing bulk
 * insert, a delete by user id and a read by user id.
 */
package com.elbevik.app.xuequ.module.offspr.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elbevik.app.xuequ.module.offspr.model.ChildActivities;

import java.util.List;

@Dao
public interface ChildActivitiesDao {

    /**
     * A row that clashes on a key or unique constraint is overwritten instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertActivities(List<ChildActivities> activities);

    @Query("DELETE from child_activities WHERE user_id = :userId")
    void deleteActivitiesByUserId(String userId);

    @Query("SELECT * from child_activities WHERE user_id = :userId")
    List<ChildActivities> queryActivitiesByUserId(String userId);
}
