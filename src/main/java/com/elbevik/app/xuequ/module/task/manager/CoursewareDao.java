/*
 * Replaces and reads cached courseware per user and branch id. The save deletes the rows matching
 * the user and typeid before handing the new list on. The query selects by the same pair and never
 * returns null.
 */
package com.elbevik.app.xuequ.module.task.manager;

import com.elbevik.app.xuequ.base.BaseDao;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件数据库操作 Dao
 */
public class CoursewareDao extends BaseDao {

    /**
     * 存储课件
     *
     * @param coursewareList 课件列表
     * @param userId 用户ID
     * @param botId 所属树枝ID
     */
    public boolean saveCoursewareList(List<Courseware> coursewareList, String userId, int botId) {

        boolean isSuccess = false;
        try {
            List<Object> newCoursewareList = new ArrayList<Object>();
            // Deletion comes first, so a failure later in the try leaves the old rows removed and
            // returns false.
            this.getDbHelper().delete(Courseware.class,
                    WhereBuilder.b("userId", "=", userId).and("typeid", "=", botId));
            for (Courseware planCourseSubmitClass : coursewareList) {
                // Only userId is stamped and typeid is left as each item carries it, so an item
                // appears in queryCoursewareList(userId, botId) only if its typeid already equals
                // botId.
                planCourseSubmitClass.setUserId(userId);
                newCoursewareList.add(planCourseSubmitClass);
            }
            this.getDbHelper().c(newCoursewareList);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * 查询课件
     *
     * @param userId 用户ID
     * @param botId 所属树枝ID
     * @return 课件列表
     */
    public List<Courseware> queryCoursewareList(String userId, int botId) {
        List<Courseware> list = null;
        try {
            list = this.getDbHelper().findAll(
                    Selector.from(Courseware.class).where("userId", "=", userId)
                            .and("typeid", "=", botId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<Courseware>();
        }
        return list;
    }
}
