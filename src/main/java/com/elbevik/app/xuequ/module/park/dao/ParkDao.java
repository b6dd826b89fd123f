/*
 * Room DAO interface for the park_list table. It loads or deletes the rows that match one user_id
 * and nid pair, and it inserts a list of Park rows, replacing any row that conflicts.
 */
package com.elbevik.app.xuequ.module.park.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.elbevik.app.xuequ.module.park.model.Park;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * 功能描述：亲子乐园 数据库表 数据的增删改查
 */
@Dao
public interface ParkDao {
    @Query("SELECT * from park_list WHERE user_id = :userId AND nid = :typeId")
    List<Park> loadParks(String userId,String typeId);

    @Insert(onConflict = REPLACE)
    void insertParks(List<Park> parks);

    @Query("DELETE from park_list WHERE user_id = :userId AND nid = :typeId")
    void deleteParks(String userId,String typeId);
}
