/*
 * Room DAO interface for the park_type table, keyed by user only. It loads or deletes every row
 * for one user_id and inserts a list of ParkType rows, replacing any row that conflicts.
 */
package com.elbevik.app.xuequ.module.park.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.elbevik.app.xuequ.module.park.model.ParkType;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * 功能描述：亲子乐园类型 数据库表 数据的增删改查
 */
@Dao
public interface ParkTypeDao {

    @Query("SELECT * from park_type WHERE user_id = :userId")
    List<ParkType> loadParkTypes(String userId);

    @Insert(onConflict = REPLACE)
    void insertParkTypes(List<ParkType> parkTypes);

    @Query("DELETE from park_type WHERE user_id = :userId")
    void deleteParkTypes(String userId);
}
