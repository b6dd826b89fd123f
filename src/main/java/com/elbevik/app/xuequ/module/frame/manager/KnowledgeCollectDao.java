/*
 * Stores and looks up collected knowledge entries in the local database through the helper from
 * BaseDao. saveCollectData first asks isCollect whether an entry with the same id already exists.
 * Only when none is found does it build and write a new KnowledgeCollect, stamped with the current
 * date. Every method catches database exceptions and prints them, so failures show up only as null
 * or false results.
 */
package com.elbevik.app.xuequ.module.frame.manager;

import com.elbevik.app.xuequ.base.BaseDao;
import com.elbevik.app.xuequ.module.offspr.model.KnowledgeCollect;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.Date;
import java.util.List;

public class KnowledgeCollectDao extends BaseDao {

    public List<KnowledgeCollect> queryAll() {
        List<KnowledgeCollect> collectlist = null;
        try {
            collectlist = getDbHelper().findAll(Selector.from(KnowledgeCollect.class).a("createDate", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null when the query throws, so callers must handle null as well as an empty list.
        return collectlist;
    }

    public boolean saveCollectData(String id, String classId, String title, String className, String addTime, String contents, String pics, String iscommend) {
        boolean result = false;
        // Long.parseLong sits outside the try, so a null or non-numeric id throws
        // NumberFormatException to the caller. An already collected id makes the method return
        // false without writing.
        if (!isCollect(Long.parseLong(id))) {
            KnowledgeCollect collect = new KnowledgeCollect();
            collect.setId(id);
            collect.setClassId(classId);
            collect.setTitle(title);
            collect.setClassName(className);
            collect.setAddTime(addTime);
            collect.setContents(contents);
            collect.setPics(pics);
            collect.setIscommend(iscommend);
            collect.setCreateDate(new Date());

            try {
                getDbHelper().a(collect);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean deleteById(Long id) {
        boolean success = false;
        try {
            getDbHelper().a(KnowledgeCollect.class, id);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // true means only that no exception was thrown, not that a matching row existed.
        return success;
    }

    public boolean isCollect(Long id) {
        boolean isCollect = false;
        KnowledgeCollect collect;
        try {
            collect = getDbHelper().findFirst(Selector.from(KnowledgeCollect.class).where("collect_id", "=", id));
            if (null != collect) {
                isCollect = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCollect;
    }

}
