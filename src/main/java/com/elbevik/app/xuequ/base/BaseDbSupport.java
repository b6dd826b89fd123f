/*
 * Cache entry base that lazily opens one xUtils DbUtils database per instance in app storage, with
 * transactions enabled and debug logging following AppConfig.
 */
package com.elbevik.app.xuequ.base;

import android.content.Context;

import com.elbevik.android.app.base.cache.CacheEntryBase;
import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.listener.OnDbUpgradeListener;
import com.lidroid.xutils.DbUtils;
import com.tianying.xuequyouer.activity.R;

public abstract class BaseDbSupport extends CacheEntryBase {

    private DbUtils db;

    /**
     * synchronized so concurrent first calls build a single DbUtils rather than two.
     */
    protected synchronized DbUtils getDb() {
        if (db == null) {
            Context context = AppContextLike.instance;
            DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);
            config.setDbDir(AppConfig.getStoragePath(context, ""));
            config.setDbName("tianyin_xuequ.db");
            // The version comes from the db_version string resource; a non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            config.setDbVersion(Integer.valueOf(context.getString(R.string.db_version)));
            config.setDbUpgradeListener(new OnDbUpgradeListener());
            db = DbUtils.create(config);
            db.configAllowTransaction(true);
            db.configDebug(AppConfig.isDebugMode());
        }
        return db;
    }
}
