/*
 * Room contract for the account_area table: read all rows, upsert a list with key clashes
 * replaced, and delete listed rows, returning how many went.
 */
package com.elbevik.app.xuequ.common.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.common.model.Area;

import java.util.List;

@Dao
public interface AreaDao {

    @Query("SELECT * FROM account_area")
    List<Area> queryAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveArea(List<Area> areaList);

    @Delete
    int deleteArea(List<Area> areaList);

}
