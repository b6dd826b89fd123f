/*
 * Caches Collection rows per user and type id in the database reached through BaseDao's helper.
 * The single-item save looks for a row with the same userid, typeid and id, and hands the item on
 * only when none exists. The list save first deletes every row for that user and type, so the new
 * list replaces them. The query never returns null, and every method prints and swallows
 * exceptions.
 */
package com.elbevik.app.xuequ.module.mine.manager;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseDao;
import com.elbevik.app.xuequ.module.mine.model.Collection;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class CollectionDao extends BaseDao {

    public void saveCollectionList(Collection collection) {
        // Null items and items with an empty user id or id are skipped silently; typeid is not
        // checked.
        if (collection != null && !StringUtil.isEmpty(collection.getUserid()) && !StringUtil.isEmpty(collection.getId())) {
            try {
                Collection tempCollection = getDbHelper().findFirst(Selector.from(Collection.class)
                        .where("userid", "=", collection.getUserid()).and("typeid", "=", collection.getTypeid()).and("id", "=", collection.getId()));
                if (tempCollection == null) {
                    getDbHelper().c(collection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean saveCollectionList(List<Collection> collectionList, String userId, int typeId) {
        boolean isSaveToDBSuccess = false;
        try {
            // The delete runs first, so if the next step throws, the old rows are already gone and
            // false comes back.
            this.getDbHelper().delete(Collection.class, WhereBuilder.b("userid", "=", userId).and("typeid", "=", typeId));
            this.getDbHelper().c(collectionList);
            isSaveToDBSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSaveToDBSuccess;
    }

    public List<Collection> queryCollectionList(String userId, int typeId) {
        List<Collection> list = null;
        try {
            list = getDbHelper().findAll(Selector.from(Collection.class).where("userid", "=", userId).and("typeid", "=", typeId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception and a null result both end here as an empty list.
        if (list == null) {
            list = new ArrayList<Collection>();
        }
        return list;
    }

}
