/*
 * Declares the Room queries for homework rows: a batch insert that replaces conflicting rows, a
 * delete of one row by _id, and a delete and a lookup that both filter on user_id and activity_id.
 */
package com.elbevik.app.xuequ.task.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.task.model.Homework;

import java.util.List;

@Dao
public interface HomeworkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Homework> dataList);

    @Query("DELETE FROM homework WHERE _id = :id")
    void deleteById(int id);

    @Query("DELETE FROM homework WHERE user_id = :userCode AND activity_id = :taskId")
    void deleteByUserAndActivity(String userCode, int taskId);

    @Query("SELECT * FROM homework WHERE user_id = :userCode AND activity_id = :taskId")
    List<Homework> findByUserAndActivity(String userCode, int taskId);
}
