/*
 * Caches task details, class lists and submitted homework per user. Task details are keyed by user
 * id, class id and interaction type. The list save deletes every row with that triple, stamps the
 * triple onto each item and hands the list on, and both queries filter on the same triple, so data
 * saved under one triple is read back only with it. Class lists are replaced per user, and
 * submitted homework per activity and user, in the same delete-then-stamp order. Failures are
 * printed and swallowed; the boolean saves return false.
 */
package com.elbevik.app.xuequ.module.task.manager;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseDao;
import com.elbevik.app.xuequ.module.common.model.KindergartenClass;
import com.elbevik.app.xuequ.module.task.model.Homework;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailsDao extends BaseDao {

    /**
     * 保存教研活动列表
     */
    public boolean saveTaskDetailsList(List<TaskDetails> planCourseList, String userId, String classId, int interactionType) {
        boolean isSaveToDBSuccess = false;
        try {
            List<Object> newPlanCourseList = new ArrayList<>();
            // Deleting before the new list is handed on makes the save a replacement; if a later
            // step throws, the old rows are already removed and false comes back.
            this.getDbHelper().delete(TaskDetails.class,
                    WhereBuilder.b("userId", "=", userId).
                            and("classId", "=", classId).and("typeId", "=", interactionType));
            for (TaskDetails planCourse : planCourseList) {
                planCourse.setUserId(userId);
                planCourse.setTypeId(interactionType);
                planCourse.setClassId(classId);
                newPlanCourseList.add(planCourse);
            }
            this.getDbHelper().c(newPlanCourseList);
            isSaveToDBSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSaveToDBSuccess;
    }

    /**
     * Stamps the same triple as the list save but deletes nothing, so other rows with that triple
     * stay; a null planCourse throws inside the try and is only printed.
     */
    public void saveTaskDetail(TaskDetails planCourse, String userId, String classId, int interactionType) {
        try {
            planCourse.setUserId(userId);
            planCourse.setTypeId(interactionType);
            planCourse.setClassId(classId);
            this.getDbHelper().a(planCourse);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean saveClassList(List<KindergartenClass> clazzList, String userId) {
        boolean isSaveToDBSuccess = false;
        try {
            this.getDbHelper().delete(KindergartenClass.class,
                    WhereBuilder.b("userId", "=", userId));
            for (KindergartenClass clazz : clazzList) {
                clazz.setUserId(userId);
            }
            this.getDbHelper().c(clazzList);
            isSaveToDBSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSaveToDBSuccess;
    }

    public boolean saveTaskSubmittedList(List<Homework> classeSubmitList, int planCourseId, String userId) {
        boolean isSaveToDBSuccess = false;
        try {
            List<Object> newPlanCourseSubmitList = new ArrayList<>();
            // This works on the same Homework table as HomeworkDao. SQLite matches column names
            // case-insensitively, so "userId" here and "UserId" there select the same rows, and
            // this save replaces what HomeworkDao stored for that user and activity.
            this.getDbHelper().delete(Homework.class,
                    WhereBuilder.b("ActivityId", "=", planCourseId).and("userId", "=", userId));
            for (Homework planCourseSubmit : classeSubmitList) {
                planCourseSubmit.setActivityId(planCourseId);
                planCourseSubmit.setUserId(userId);
                newPlanCourseSubmitList.add(planCourseSubmit);
            }
            this.getDbHelper().c(newPlanCourseSubmitList);
            isSaveToDBSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSaveToDBSuccess;
    }

    /**
     * 查询教研活动列表
     */
    public List<TaskDetails> queryTaskDetailsList(String userId, String classId, int interactionType) {
        List<TaskDetails> list = null;
        try {
            // Results come sorted by CreateDate descending, since xUtils reads true as descending;
            // a null or failed result becomes an empty list.
            list = this.getDbHelper().findAll(
                    Selector.from(TaskDetails.class).where("userId", "=", userId).and(
                            "classId", "=", classId).and("typeId", "=", interactionType).orderBy("CreateDate", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查询单个教研活动
     */
    public TaskDetails queryTaskDetail(int activityId, String userId, String classId, int interactionType) {
        TaskDetails courseDetail = null;
        try {
            // Matches on the row's _id as well as the triple, so an activity saved under another
            // class id or type is not found; null is returned when no row matches or on error.
            courseDetail = this.getDbHelper().findFirst(Selector.from(TaskDetails.class).where(
                    WhereBuilder.b("_id", "=", activityId).and("userId", "=", userId).and(
                            "classId", "=", classId).and("typeId", "=", interactionType)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return courseDetail;
    }

    public List<KindergartenClass> queryClassList(String userId) {
        List<KindergartenClass> list = new ArrayList<>();
        try {
            List<KindergartenClass> tempList = this.getDbHelper().findAll(Selector.from(KindergartenClass.class).where("userId", "=", userId));
            // The result starts as a fresh empty list and receives findAll's items only when they
            // are judged non-empty, so callers never get null.
            if (!StringUtil.isEmpty(tempList)) {
                list.addAll(tempList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<Homework> querySubmittedList(int planCourseId, String userId) {
        List<Homework> list = new ArrayList<>();
        try {
            List<Homework> tempList = this.getDbHelper().findAll(Selector.from(Homework.class)
                    .where("ActivityId", "=", planCourseId).and("userId", "=", userId));
            if (!StringUtil.isEmpty(tempList)) {
                list.addAll(tempList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
