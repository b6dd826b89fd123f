/*
 * Room contract for kindergarten_class rows filtered by user_id: read one user's rows, upsert a
 * list replacing rows that clash on a key, and delete all of one user's rows.
 */
package com.elbevik.app.xuequ.common.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.common.model.KindergartenClass;

import java.util.List;

@Dao
public interface KindergartenClassDao {

    @Query("SELECT * FROM kindergarten_class WHERE user_id = :userCode")
    List<KindergartenClass> queryClassList(String userCode);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveClassList(List<KindergartenClass> dataList);

    @Query("DELETE FROM kindergarten_class WHERE user_id = :userCode")
    void deleteClassList(String userCode);

}
