/*
 * Declares storage operations for a user's monthly lessons, each lesson's item list and one
 * recommendation per lesson. Inserts overwrite rows on key conflict, deletes return the
 * removed-row count, and reads filter by user plus month or by user plus lesson id.
 */
package com.elbevik.app.xuequ.module.lesson.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.elbevik.app.xuequ.module.lesson.model.Lesson;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.elbevik.app.xuequ.common.model.LessonRecommend;

import java.util.List;

@Dao
public interface LessonDao {

    /**
     * With REPLACE, a row whose key collides with a stored row takes its place, so saving the same
     * lessons again updates them instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLessons(List<Lesson> lessons);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLessonLists(List<LessonList> lessonLists);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecommend(LessonRecommend recommend);

    /**
     * Returns the number of rows removed, which is 0 when no row of that user, year and month is
     * stored.
     */
    @Query("DELETE FROM lesson_main WHERE user_id = :userId AND year = :year AND month = :month")
    int deleteLessonsByMonth(String userId, int year, int month);

    @Query("DELETE FROM lesson_list WHERE user_id = :userId AND lesson_id = :lessonId")
    int deleteLessonListsByLessonId(String userId, String lessonId);

    @Query("SELECT * FROM lesson_main WHERE user_id = :userId AND year = :year AND month = :month")
    List<Lesson> getLessonsByMonth(String userId, int year, int month);

    @Query("SELECT * FROM lesson_list WHERE user_id = :userId AND lesson_id = :lessonId")
    List<LessonList> getLessonListsByLessonId(String userId, String lessonId);

    /**
     * Returns a single object rather than a list, and null when no row matches.
     */
    @Query("SELECT * FROM lesson_Recommend WHERE user_id = :userId AND lesson_id = :lessonId")
    LessonRecommend getRecommendByLessonId(String userId, String lessonId);

}
