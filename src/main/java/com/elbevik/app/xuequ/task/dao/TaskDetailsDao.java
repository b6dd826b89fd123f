/*
 * Declares the Room queries for task_details rows scoped by user_id, class_id and type_id. It
 * offers batch and single inserts that replace conflicting rows, a delete and a list lookup over
 * all three keys, and a single-row lookup that also matches _id.
 */
package com.elbevik.app.xuequ.task.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.task.model.TaskDetails;

import java.util.List;

@Dao
public interface TaskDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TaskDetails> dataList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TaskDetails taskDetails);

    @Query("DELETE from task_details WHERE user_id = :userId AND class_id = :classId AND type_id = :typeId")
    void deleteByUserClassAndType(String userId, String classId, int typeId);

    @Query("SELECT * from task_details WHERE user_id = :userId AND class_id = :classId AND type_id = :typeId")
    List<TaskDetails> findByUserClassAndType(String userId, String classId, int typeId);

    /**
     * Returns a single TaskDetails rather than a list; Room yields null when no row matches all
     * four conditions.
     */
    @Query("SELECT * from task_details WHERE _id = :Id AND user_id = :userId AND class_id = :classId AND type_id = :typeId")
    TaskDetails findByIdAndUserClassAndType(int Id, String userId, String classId, int typeId);
}
