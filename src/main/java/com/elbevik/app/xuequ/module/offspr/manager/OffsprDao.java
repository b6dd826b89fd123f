/*
 * Caches knowledge types, knowledge items, themes, education lists and child activities per user.
 * Each save stamps the user id, and for some types a category, onto every item before handing the
 * list to the helper. The matching query filters by user id and the same category, so data saved
 * under one pair is read back with that pair. An empty knowledge class id or theme type is stored
 * and queried as "-1". Errors are printed and swallowed; saves that return a boolean report them
 * as false.
 */
package com.elbevik.app.xuequ.module.offspr.manager;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseDao;
import com.elbevik.app.xuequ.qzhd.model.ChildActivities;
import com.elbevik.app.xuequ.yeyf.model.EduList;
import com.elbevik.app.xuequ.qzht.model.Knowledge;
import com.elbevik.app.xuequ.module.offspr.model.KnowledgeType;
import com.elbevik.app.xuequ.qzht.model.Theme;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.List;

public class OffsprDao extends BaseDao {

    /**
     * Unlike most queries here, this one has no empty-list fallback and returns null when findAll
     * throws.
     */
    public List<KnowledgeType> queryKnowledgeType(String userId){
        List<KnowledgeType> list = null;
        try {
            list = getDbHelper().findAll(Selector.from(KnowledgeType.class)
                    .where("user_id", "=", userId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public void saveKnowledgeType(List<KnowledgeType> knowledgeTypeList, String userId){
        try {
            for(KnowledgeType knowledgeType : knowledgeTypeList){
                knowledgeType.setUserId(userId);
            }
            getDbHelper().a(knowledgeTypeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty list is kept only if findAll throws; otherwise whatever findAll returns is passed
     * through.
     */
    public List<Knowledge> queryKnowLedgeList(String userId, String classId) {
        List<Knowledge> list = new ArrayList<Knowledge>();
        try {
            // Matches how saveKnowledgeList stores items saved with an empty class id: saving with
            // classId "" writes "-1", so a later query with null or "" finds them.
            classId = StringUtil.isEmpty(classId) ? "-1" : classId;
            list = this.getDbHelper().findAll(Selector.from(Knowledge.class)
                    .where("user_id", "=", userId).and("class_id", "=", classId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Synchronized on this DAO, so it cannot interleave with the other synchronized saves on the
     * same instance; the queries are not synchronized.
     */
    public synchronized boolean saveKnowledgeList(List<Knowledge> list, String userId, String classId) {
        boolean isSuccess = false;
        try {
            for (Knowledge knowledge : list) {
                knowledge.setUserId(userId);
                // Only an empty classId overrides the item's class id, and a non-empty classId is
                // never written. For example, saving with "c7" leaves each item's class id as it
                // came, so queryKnowLedgeList(userId, "c7") finds only the items that already
                // carry "c7".
                if (StringUtil.isEmpty(classId)) {
                    knowledge.setClassid("-1");
                }
            }
            this.getDbHelper().a(list);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public List<Theme> queryThemeList(String userId, String themeType) {
        List<Theme> list = new ArrayList<Theme>();
        try {
            themeType = StringUtil.isEmpty(themeType) ? "-1" : themeType;
            list = this.getDbHelper().findAll(Selector.from(Theme.class)
                    .where("user_id", "=", userId).and("type", "=", themeType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public synchronized void saveThemeList(List<Theme> list, String userId, String themeType) {
        try {
            for (Theme theme : list) {
                theme.setUserId(userId);
                // Same rule as for knowledge: only an empty themeType forces type "-1"; otherwise
                // each theme keeps its own type.
                if (StringUtil.isEmpty(themeType)) {
                    theme.setType("-1");
                }
            }
            this.getDbHelper().a(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized boolean saveEduList(List<EduList> list, String userId,int currentPage) {
        boolean isSuccess = false;
        try {
            for (EduList app : list) {
                app.setUserId(userId);
                // The page number is stored as the type, so queryEduList with the same page, e.g.
                // 2, reads back the items saved for page 2.
                app.setType(currentPage);
            }
            this.getDbHelper().a(list);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public List<EduList> queryEduList(String userId,int currentPage) {
        List<EduList> list = new ArrayList<EduList>();
        try {
            list = this.getDbHelper().findAll(Selector.from(EduList.class)
                    .where("userId", "=", userId).and("type", "=", currentPage));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public synchronized boolean saveChildActivitiesList(List<ChildActivities> list, String userId) {
        boolean isSuccess = false;
        try {
            for (ChildActivities app : list) {
                app.setUserId(userId);
            }
            this.getDbHelper().a(list);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;

    }

    public List<ChildActivities> queryChildActivitiesList(String userId) {
        List<ChildActivities> list = new ArrayList<ChildActivities>();
        try {
            list = this.getDbHelper().findAll(Selector.from(ChildActivities.class)
                    .where("userId", "=", userId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
