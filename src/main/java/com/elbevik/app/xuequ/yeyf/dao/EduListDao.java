/*
 * Room data-access contract for the cached edu_list rows, where every read and delete is scoped to
 * one user id and one type.
 */
package com.elbevik.app.xuequ.yeyf.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.yeyf.model.EduList;

import java.util.List;

@Dao
public interface EduListDao {
    @Query("SELECT * from edu_list WHERE user_id = :userId AND type = :type")
    List<EduList> queryByUserAndType(String userId, int type);

    /**
     * Rows whose _id already exists are overwritten rather than rejected, so inserting a list
     * again updates the stored rows in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<EduList> dataList);

    @Query("DELETE from edu_list WHERE user_id = :userId AND type = :type")
    void deleteByUserAndType(String userId, int type);
}
