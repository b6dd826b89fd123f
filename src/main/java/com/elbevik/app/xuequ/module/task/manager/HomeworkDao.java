/*
 * Stores and reads homework per user and activity id, and removes single items by id. Every error
 * is printed and swallowed, so callers see no failure.
 */
package com.elbevik.app.xuequ.module.task.manager;

import com.elbevik.app.xuequ.base.BaseDao;
import com.elbevik.app.xuequ.module.task.model.Homework;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 评比作业 数据库操作Dao
 */
public class HomeworkDao extends BaseDao {

    public void saveHomeworkList(List<Homework> planCourseSubmitList, String userId, int planCourseId) {
        try {
            // Rows for the user and activity are deleted before the new list is handed on. The
            // items are not stamped with userId or ActivityId, so a later query matches them only
            // if they already carry those values.
            this.getDbHelper().delete(Homework.class,
                    WhereBuilder.b("UserId", "=", userId).and("ActivityId", "=", planCourseId));
            List<Object> newPlanCourseSubmitList = new ArrayList<Object>();
            for (Homework planCourseSubmit : planCourseSubmitList) {
                newPlanCourseSubmitList.add(planCourseSubmit);
            }
            this.getDbHelper().c(newPlanCourseSubmitList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询作业列表
     *
     * @param userId       用户ID
     * @param activityId 作业ID
     * @return 作业列表
     */
    public List<Homework> queryHomeworkList(String userId, int activityId) {
        List<Homework> list = null;
        try {
            list = this.getDbHelper().findAll(
                    Selector.from(Homework.class).where("UserId", "=", userId)
                            .and("ActivityId", "=", activityId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception and a null result both end as an empty list.
        if (list == null) {
            list = new ArrayList<Homework>();
        }
        return list;
    }

    /**
     * 根据作业ID删除作业
     *
     * @param id 作业ID
     */
    public void delHomeWorkByID(int id) {
        try {
            this.getDbHelper().a(Homework.class, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
