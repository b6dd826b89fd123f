/*
 * Declares the Room queries, inserts and delete for the task_details table, which
 * TaskDetailsDao_Impl carries out. Rows are grouped by user id, class id and type id.
 */
package com.elbevik.app.xuequ.module.task.dao;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.elbevik.app.xuequ.module.task.model.TaskDetails;

import java.util.List;

@Dao
public interface TaskDetailsDao {

    @Query("SELECT * from task_details WHERE user_id = :userId AND class_id = :classId AND type_id = :typeId")
    List<TaskDetails> queryTaskDetailsList(String userId, String classId, int typeId);

    @Query("SELECT * from task_details WHERE _id = :Id AND user_id = :userId AND class_id = :classId AND type_id = :typeId")
    TaskDetails queryTaskDetail(int Id, String userId, String classId, int typeId);

    /**
     * REPLACE makes a save overwrite a stored row that clashes on a key instead of failing, so
     * saving the same task details again updates them.
     */
    @Insert(onConflict = REPLACE)
    void saveTaskDetailsList(List<TaskDetails> taskDetailsList);

    @Insert(onConflict = REPLACE)
    void saveTaskDetail(TaskDetails taskDetails);

    @Query("DELETE from task_details WHERE user_id = :userId AND class_id = :classId AND type_id = :typeId")
    void deleteTaskDetail(String userId, String classId, int typeId);

}
