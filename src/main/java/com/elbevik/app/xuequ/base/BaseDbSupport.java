package com.elbevik.app.xuequ.base;

import android.content.Context;

import com.elbevik.android.app.base.cache.CacheEntryBase;
import com.elbevik.app.xuequ.AppConfig;
import com.elbevik.app.xuequ.AppContextLike;
import com.elbevik.app.xuequ.common.listener.OnDbUpgradeListener;
import com.lidroid.xutils.DbUtils;
import com.tianying.xuequyouer.activity.R;

public abstract class BaseDbSupport extends CacheEntryBase {

    private DbUtils db;

    /**
     * Synchronized so that concurrent first calls create only one DbUtils, which is then reused.
     */
    protected synchronized DbUtils getDb() {
        if (db == null) {
            Context context = AppContextLike.instance;
            DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);
            config.b(AppConfig.getStoragePath(context, ""));
            config.a("tianyin_xuequ.db");
            // db_version must be an integer string, or Integer.valueOf throws
            // NumberFormatException.
            config.setDbVersion(Integer.valueOf(context.getString(R.string.db_version)));
            config.setDbUpgradeListener(new OnDbUpgradeListener());
            db = DbUtils.create(config);
            db.b(true);
            db.a(AppConfig.isDebugMode());
        }
        return db;
    }
}
