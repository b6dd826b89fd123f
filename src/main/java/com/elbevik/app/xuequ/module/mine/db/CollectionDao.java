package com.elbevik.app.xuequ.module.mine.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elbevik.app.xuequ.module.mine.model.Collection;

import java.util.List;

/**
 * 我的收藏相关数据操作
 */
@Dao
public interface CollectionDao {

    /**
     * 插入多条收藏数据
     * @param list 收藏数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCollections(List<Collection> list);

    /**
     * 根据 userId 和 typeId 删除数据
     * @param userId 用户id
     * @param typeId 类型
     */
    @Query("DELETE FROM xuequ_collection WHERE user_id = :userId AND type_id = :typeId")
    void deleteCollections(String userId, int typeId);

    /**
     * 根据 userId 和 typeId 查询数据
     * @param userId 用户id
     * @param typeId 类型
     */
    @Query("SELECT * FROM xuequ_collection WHERE user_id = :userId AND type_id = :typeId")
    List<Collection> queryCollections(String userId, int typeId);
}
