/*
 * Caches park types and parks per user. Each save stamps the user id on every item before handing
 * the list to the helper, and each query filters by that user id. Parks are also keyed by nid, and
 * an empty nid is stored and queried as "-1".
 */
package com.elbevik.app.xuequ.module.park.manager;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseDao;
import com.elbevik.app.xuequ.module.park.model.Park;
import com.elbevik.app.xuequ.module.park.model.ParkType;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.ArrayList;
import java.util.List;

public class ParkDao extends BaseDao {

    /**
     * Returns null, not an empty list, when findAll throws.
     */
    public List<ParkType> queryParkType(String userId){
        List<ParkType> list = null;
        try {
            list = getDbHelper().findAll(Selector.from(ParkType.class)
                    .where("user_id", "=", userId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public boolean saveParkType(List<ParkType> parkTypeList, String userId){
        boolean isSuccess = false;
        try {
            for(ParkType parkType : parkTypeList){
                parkType.setUserId(userId);
            }
            getDbHelper().a(parkTypeList);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    public List<Park> queryParkList(String userId, String nid) {
        List<Park> list = new ArrayList<Park>();
        try {
            nid = StringUtil.isEmpty(nid) ? "-1" : nid;
            list = this.getDbHelper().findAll(Selector.from(Park.class)
                    .where("user_id", "=", userId).and("nid", "=", nid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public synchronized boolean saveParkList(List<Park> list, String userId, String nid) {
        boolean isSuccess = false;
        try {
            for (Park park : list) {
                park.setUserId(userId);
                // Only an empty nid overrides an item's nid. With a non-empty nid each park keeps
                // its own value, so queryParkList finds it only if that value equals the nid
                // queried.
                if (StringUtil.isEmpty(nid)) {
                    park.setNid("-1");
                }
            }
            this.getDbHelper().a(list);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

}
