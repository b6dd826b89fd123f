/*
 * Declares the Room queries for course_ware rows: a batch insert that replaces conflicting rows,
 * and a lookup and a delete that both filter on user_id and type_id together.
 */
package com.elbevik.app.xuequ.task.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.task.model.Courseware;

import java.util.List;

@Dao
public interface CoursewareDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Courseware> dataList);

    /**
     * A null userCode compares user_id = NULL, which is never true, so no row matches.
     */
    @Query("SELECT * FROM course_ware WHERE user_id = :userCode AND type_id = :typeId")
    List<Courseware> findByUserAndType(String userCode, int typeId);

    @Query("DELETE FROM course_ware WHERE user_id = :userCode AND type_id = :typeId")
    void deleteByUserAndType(String userCode, int typeId);
}
