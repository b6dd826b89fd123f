/*
 * Room data access for the account_area table: bulk insert that replaces rows that conflict, bulk
 * delete returning the count removed, and a query returning all rows.
 */
package com.elbevik.app.xuequ.module.account.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elbevik.app.xuequ.module.account.model.Area;

import java.util.List;

/**
 * 描述：地区数据操作接口
 */

@Dao
public interface AreaDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Area> areas);

    @Delete
    int deleteAll(List<Area> areas);

    @Query("SELECT * FROM account_area")
    List<Area> getAll();
}
