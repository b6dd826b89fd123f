/*
 * A Room DAO for homework rows, grouped by user id and activity id. Callers can overwrite a list,
 * delete one group, read one group back or remove a single row by its _id.
 */
package com.elbevik.app.xuequ.module.task.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elbevik.app.xuequ.module.task.model.Homework;

import java.util.List;

@Dao
public interface HomeworkDao {

    /**
     * A row with an existing primary key is overwritten instead of causing an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveHomeworkList(List<Homework> homeworkList);

    /**
     * Removes the homework rows for one user and one activity id, the same group that
     * queryHomeworkList reads.
     */
    @Query("DELETE FROM homework WHERE user_id = :userCode AND activity_id = :taskId")
    void deleteCoursewareList(String userCode, int taskId);

    @Query("SELECT * FROM homework WHERE user_id = :userCode AND activity_id = :taskId")
    List<Homework> queryHomeworkList(String userCode, int taskId);

    /**
     * Deletes at most the one row whose _id matches; an id with no match changes nothing.
     */
    @Query("DELETE FROM homework WHERE _id = :id")
    void delHomeWorkByID(int id);
}
