/*
 * Stores and queries per-user home recommendations and baby records through the BaseDao database
 * helper, keyed by userId plus a second column. The list queries for baby data always return a
 * non-null list, while the home recommendation query can return null. Write and delete methods
 * report failure only through a boolean or a printed stack trace and never throw.
 */
package com.elbevik.app.xuequ.module.baby.manager;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseDao;
import com.elbevik.app.xuequ.module.baby.model.BabyList;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class BabyDao extends BaseDao {

    /**
     * Clears this user's old rows first and ignores any failure there, so the save is still
     * attempted. Each item is stamped with userId so that queryHomeADByUserId can find it later.
     * The result is true only when stamping and the helper call both finish; a null list throws in
     * the loop and yields false.
     */
    public boolean saveOrUpdateHomeAD(List<HomeRecomment> list, String userId) {
        boolean result = false;
        try {
            getDbHelper()
                    .delete(HomeRecomment.class, WhereBuilder.b("userId", "=", userId));
        } catch (Exception e) {
        }
        try {
            for (HomeRecomment item : list) {
                item.setUserId(userId);
            }
            getDbHelper().a(list);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the query throws, unlike the baby queries below, which return an empty
     * list.
     */
    public List<HomeRecomment> queryHomeADByUserId(String userId) {
        List<HomeRecomment> list = null;
        try {
            list = getDbHelper().findAll(
                    Selector.from(HomeRecomment.class).where("userId", "=", userId));
        } catch (Exception e) {
        }
        return list;
    }

    public void saveBabyData(List<BabyMain> list) {
        try {
            getDbHelper().a(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveBabyMonthList(List<BabyList> list) {
        try {
            getDbHelper().a(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The classes argument is matched against the year column. The result is always a new list,
     * empty when nothing matches or the query fails.
     */
    public List<BabyMain> queryBabyData(String userId, int classes) {
        List<BabyMain> list = new ArrayList<>();
        try {
            List<BabyMain> list2 = getDbHelper().findAll(
                    Selector.from(BabyMain.class).where(
                            WhereBuilder.b("userId", "=", userId).and("year", "=", classes)));
            if (!StringUtil.isEmpty(list2)) {
                list.addAll(list2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Always returns a new list, filled only when rows match both userId and babyId.
     */
    public List<BabyList> queryBabyMonthList(String userId, String babyId) {
        List<BabyList> list = new ArrayList<>();
        try {
            List<BabyList> list2 = getDbHelper().findAll(
                    Selector.from(BabyList.class).where(
                            WhereBuilder.b("userId", "=", userId).and("babyId", "=", babyId)));
            if (!StringUtil.isEmpty(list2)) {
                list.addAll(list2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Starts true, so a delete that matches no rows still reports success; only a thrown exception
     * gives false.
     */
    public boolean deleteBabyData(String userId, int classes) {
        boolean result = true;
        try {
            getDbHelper()
                    .delete(BabyMain.class,
                            WhereBuilder.b("userId", "=", userId).and("year", "=", classes));
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public boolean deleteBabyMonthList(String userId, String babyId) {
        boolean result = true;
        try {
            getDbHelper()
                    .delete(BabyList.class,
                            WhereBuilder.b("userId", "=", userId).and("babyId", "=", babyId));
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a one-entry column array holding isRead and a condition of Category equal to 6, then
     * hands both to the helper along with info. Exceptions are only printed.
     */
    public void updateHomeAD(HomeRecomment info) {
        try {
            String[] array = new String[1];
            array[0] = "isRead";
            getDbHelper().a(info,
                    WhereBuilder.b("Category", "=", 6), array);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
