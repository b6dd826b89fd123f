/*
 * Declares the Room access contract for edu_list rows scoped by both user and type: a replacing
 * bulk insert, a delete by that pair and a read by that pair.
 */
package com.elbevik.app.xuequ.module.offspr.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elbevik.app.xuequ.module.offspr.model.EduList;

import java.util.List;

@Dao
public interface EduListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEduList(List<EduList> eduLists);

    /**
     * Both conditions must hold, so rows that belong to the same user but have another type are
     * kept.
     */
    @Query("DELETE from edu_list WHERE user_id = :userId AND type = :type")
    void deleteEduListByUserIdAndType(String userId, int type);

    @Query("SELECT * from edu_list WHERE user_id = :userId AND type = :type")
    List<EduList> queryEduListByUserIdAndType(String userId, int type);
}
