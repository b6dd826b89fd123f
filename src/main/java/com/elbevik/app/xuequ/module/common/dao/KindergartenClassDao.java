/*
 * Declares three operations on kindergarten_class rows filtered by user_id: fetch a user's rows,
 * bulk insert that replaces conflicting rows, and delete all of a user's rows.
 */
package com.elbevik.app.xuequ.module.common.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elbevik.app.xuequ.module.common.model.KindergartenClass;

import java.util.List;

/**
 * <p/>
 * 类描述：园级班级返回接口
 */

@Dao
public interface KindergartenClassDao {

    @Query("SELECT * FROM kindergarten_class WHERE user_id = :userCode")
    List<KindergartenClass> getByUserId(String userCode);

    /**
     * A row that collides with an existing key overwrites it instead of aborting the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<KindergartenClass> kindergartenClassList);

    @Query("DELETE FROM kindergarten_class WHERE user_id = :userCode")
    void deleteByUserId(String userCode);
}
