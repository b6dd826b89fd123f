/*
 * A Room DAO for course_ware rows, grouped by user id and type id. Callers can replace a list,
 * delete one group or read one group back.
 */
package com.elbevik.app.xuequ.module.task.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elbevik.app.xuequ.module.task.model.Courseware;

import java.util.List;

@Dao
public interface CoursewareDao {

    /**
     * Rows whose primary key already exists are overwritten instead of causing an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveCoursewareList(List<Courseware> coursewareList);

    @Query("DELETE FROM course_ware WHERE user_id = :userCode AND type_id = :typeId")
    void deleteCoursewareList(String userCode, int typeId);

    @Query("SELECT * FROM course_ware WHERE user_id = :userCode AND type_id = :typeId")
    List<Courseware> queryCoursewareList(String userCode, int typeId);
}
