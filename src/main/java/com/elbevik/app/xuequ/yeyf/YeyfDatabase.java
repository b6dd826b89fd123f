/*
 * The module's Room database: the cached article lists (EduList), opened through a lazily built
 * process-wide singleton under the file name and schema version of YeyfConfig.
 */
package com.elbevik.app.xuequ.yeyf;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.yeyf.config.YeyfConfig;
import com.elbevik.app.xuequ.yeyf.dao.EduListDao;
import com.elbevik.app.xuequ.yeyf.model.EduList;

@Database(entities = {EduList.class}, version = YeyfConfig.version, exportSchema = false)
public abstract class YeyfDatabase extends RoomDatabase {

    public static volatile YeyfDatabase instance;

    public static YeyfDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (YeyfDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), YeyfDatabase.class,
                            AppConfig.getDBFilePath(context, YeyfConfig.databaseName)).build();
                }
            }
        }
        return instance;
    }

    public abstract EduListDao getEduListDao();
}
