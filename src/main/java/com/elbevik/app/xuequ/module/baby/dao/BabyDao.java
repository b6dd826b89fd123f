/*
 * Declares the local storage operations for three user-scoped tables: home_recomment, baby_main
 * and baby_list. Each table gets a bulk insert that overwrites clashing rows, a delete by filter
 * and, for baby_main and baby_list, a select that uses the same filter as its delete.
 */
package com.elbevik.app.xuequ.module.baby.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.elbevik.app.xuequ.module.baby.model.BabyList;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface BabyDao {
    /**
     * All three inserts replace a stored row that clashes on a key or unique constraint instead of
     * failing.
     */
    @Insert(onConflict = REPLACE)
    void insertHomeRecomments(List<HomeRecomment> homeRecommentlist);

    @Insert(onConflict = REPLACE)
    void insertBabyMains(List<BabyMain> babyMainList);

    @Insert(onConflict = REPLACE)
    void insertBabyLists(List<BabyList> babyListList);

    @Query("DELETE FROM home_recomment WHERE user_id = :userId")
    void deleteHomeRecommentsByUser(String userId);

    /**
     * Each delete uses the same filter as its matching query, so deleting and then inserting
     * refreshes the set that query returns.
     */
    @Query("DELETE FROM baby_list WHERE user_id = :userId AND baby_id = :babyId")
    void deleteBabyLists(String userId, String babyId);

    @Query("DELETE FROM baby_main WHERE user_id = :userId AND year = :year")
    void deleteBabyMains(String userId, int year);

    @Query("SELECT * FROM baby_list WHERE user_id = :userId AND baby_id = :babyId")
    List<BabyList> queryBabyLists(String userId, String babyId);

    @Query("SELECT * FROM baby_main WHERE user_id = :userId AND year = :year")
    List<BabyMain> queryBabyMains(String userId, int year);

}
