/*
 * Caches lesson data per user in the local database. Monthly Lesson rows are keyed by userId, year
 * and month, while LessonList and LessonRecommend rows are keyed by userId and lessonId. Each
 * query has a delete that uses the same filter, so a delete removes exactly the rows the matching
 * query would return. Exceptions are caught and printed everywhere: saves report nothing, deletes
 * report false, and queries fall back to an empty list or null.
 */
package com.elbevik.app.xuequ.module.lesson.manager;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseDao;
import com.elbevik.app.xuequ.module.lesson.model.Lesson;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.elbevik.app.xuequ.module.lesson.model.LessonRecommend;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class LessonDao extends BaseDao {

    /**
     * The save methods swallow exceptions and return nothing, so a failed write is visible only
     * through the printed stack trace.
     */
    public void saveLessonMain(List<Lesson> lessonList) {
        try {
            getDbHelper().a(lessonList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveLessonMonthList(List<LessonList> lessonlist) {
        try {
            getDbHelper().a(lessonlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveLessonRecommend(LessonRecommend lessonRecommend) {
        try {
            getDbHelper().a(lessonRecommend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Lesson> queryLessonMain(String userId, int year, int month) {
        // The list is created before the query, so it is returned non-null even when the query
        // throws or finds nothing. For example, a month with no cached rows yields an empty list.
        List<Lesson> lessonList = new ArrayList<>();
        try {
            List<Lesson> lessons = getDbHelper().findAll(Selector.from(Lesson.class)
                    .where(WhereBuilder.b("userId", "=", userId)
                            .and("year", "=", year)
                            .and("month", "=", month)));
            if (!StringUtil.isEmpty(lessons)) {
                lessonList.addAll(lessons);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lessonList;
    }

    public List<LessonList> queryLessonMonthList(String userId, String lessonId) {
        // Same non-null empty-list fallback as queryLessonMain, filtered by user and lesson
        // instead of by month.
        List<LessonList> lessonLists = new ArrayList<>();
        try {
            List<LessonList> lessons = getDbHelper().findAll(Selector.from(LessonList.class)
                    .where(WhereBuilder.b("userId", "=", userId)
                            .and("lessonId", "=", lessonId)));
            if (!StringUtil.isEmpty(lessons)) {
                lessonLists.addAll(lessons);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lessonLists;
    }

    public LessonRecommend queryLessonRecommend(String userId, String lessonId) {
        // Returns null both when no row matches and when the query throws, so callers cannot tell
        // the two apart.
        LessonRecommend lessonRecommend = null;
        try {
            lessonRecommend = getDbHelper().findFirst(Selector.from(LessonRecommend.class)
                    .where(WhereBuilder.b("userId", "=", userId)
                            .and("lessonId", "=", lessonId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lessonRecommend;
    }

    public boolean deleteLessonMain(String userId, int year, int month) {
        // success starts true and flips only on an exception, so a delete that matches no rows
        // still returns true.
        boolean success = true;
        try {
            getDbHelper().delete(Lesson.class,
                    WhereBuilder.b("userId", "=", userId)
                            .and("year", "=", year)
                            .and("month", "=", month));
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    public boolean deleteLessonMonthList(String userId, String lessonId) {
        boolean success = true;
        try {
            getDbHelper().delete(LessonList.class,
                    WhereBuilder.b("userId", "=", userId)
                            .and("lessonId", "=", lessonId));
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

    public boolean deleteLessonRecommend(String userId, String lessonId) {
        boolean success = true;
        try {
            getDbHelper().delete(LessonRecommend.class,
                    WhereBuilder.b("userId", "=", userId)
                            .and("lessonId", "=", lessonId));
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
        }
        return success;
    }

}
