/*
 * Keeps one process-wide DbUtils. It is created on the first getInstance call with transactions
 * enabled and the given debug flag. Later calls return that same holder whatever arguments they
 * pass. This lasts until release closes the database and clears the static reference, so the next
 * getInstance builds a new one.
 */
package com.elbevik.android.app.base.cache;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * 持有单例的数据库工具
 */
public class DbUtilsHolder extends CacheBase {
	
	private static DbUtilsHolder instance;
	
	private DbUtils dbUtils;

	private DbUtilsHolder(Context context, String dbName, int version, DbUtils.DbUpgradeListener listener, boolean isDebug) {
			
		try {
			dbUtils = DbUtils.create(context, dbName, version, listener);
			dbUtils.configAllowTransaction(true);
			dbUtils.configDebug(isDebug);
		} catch (Exception e) {
			// If creation throws, dbUtils stays null, so getDbUtils on this holder returns null.
			e.printStackTrace();
		}
	}
	
	public synchronized static DbUtilsHolder getInstance(Context context, String dbName, int version, DbUtils.DbUpgradeListener listener, boolean isDebug) {
		
		if (instance == null) {
			instance = new DbUtilsHolder(context, dbName, version, listener, isDebug);
		}
		
		return instance;
	}
	
	public DbUtils getDbUtils() {
		return dbUtils;
	}
	
	public void release() {

		if (instance == null) {
			return;
		}
			
		if (dbUtils != null) {
			dbUtils.close();
		}
		instance = null;
	}
}
