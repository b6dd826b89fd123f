/*
 * Handles xUtils database version changes by dropping the whole database when the old version is
 * 15 or lower, so version 15 or below to 16 wipes all tables. Newer old versions are left
 * untouched, and a failed drop is only printed.
 */
package com.elbevik.app.xuequ.common.listener;

import com.lidroid.xutils.DbUtils;

public class OnDbUpgradeListener implements DbUtils.DbUpgradeListener {
    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        if (oldVersion <= 15) {
            try {
                db.dropDb();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
