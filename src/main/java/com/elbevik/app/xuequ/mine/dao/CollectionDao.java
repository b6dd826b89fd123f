/*
 * Declares the three operations on the xuequ_collection table. The batch insert overwrites rows
 * whose key clashes. The lookup and the delete both select rows by user id and type id together.
 */
package com.elbevik.app.xuequ.mine.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.mine.model.Collection;

import java.util.List;

@Dao
public interface CollectionDao {

    // OnConflictStrategy.REPLACE 的作用是，
    // 如果在插入的时候碰到了冲突，就用新的结果覆盖就的结果
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Collection> list);

    /**
     * 查询收藏(基于用户的某种类型的播放列表)
     */
    @Query("SELECT * FROM xuequ_collection WHERE user_id = :userId AND type_id = :typeId")
    List<Collection> queryByUserAndType(String userId, int typeId);

    /**
     * 删除收藏(基于用户的某种类型的播放列表)
     */
    @Query("DELETE FROM xuequ_collection WHERE user_id = :userId AND type_id = :typeId")
    void deleteByUserAndType(String userId, int typeId);
}
