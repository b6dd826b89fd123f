/*
 * Reads and replaces the stored Area rows through the database helper that BaseDao provides.
 * Failures are swallowed, and callers see them only as a null list or a false result.
 */
package com.elbevik.app.xuequ.module.account.manager;

import com.elbevik.app.xuequ.base.BaseDao;
import com.elbevik.app.xuequ.module.account.model.Area;

import java.util.List;

public class AreaDao extends BaseDao {

    @SuppressWarnings("unchecked")
    public List<Area> queryAll(){
        // Stays null when findAll throws, so callers must handle null as well as an empty list.
        List<Area> list = null;
        try{
            list =  getDbHelper().findAll(Area.class);
        }catch(Exception e){
        }
        return list;
    }

    /**
     * 先删除，再插入
     */
    public boolean deleteAndSave(List<Area> list){
        // Stays false unless both helper calls complete without throwing.
        boolean result = false;
        try {
            getDbHelper().a(Area.class);
            getDbHelper().c(list);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
