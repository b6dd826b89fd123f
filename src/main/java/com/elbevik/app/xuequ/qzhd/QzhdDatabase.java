/*
 * A Room database holding one entity table, ChildActivities, opened through a lazily built
 * process-wide singleton. Its file path comes from AppConfig.getDBFilePath, and its schema version
 * is bound to the build's VERSION_CODE.
 */
package com.elbevik.app.xuequ.qzhd;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.qzhd.dao.ChildActivitiesDao;
import com.elbevik.app.xuequ.qzhd.model.ChildActivities;

/**
 * Any change to VERSION_CODE is therefore a schema version change for Room.
 */
@Database(entities = {ChildActivities.class}, version = BuildConfig.VERSION_CODE,
        exportSchema = false)
public abstract class QzhdDatabase extends RoomDatabase {

    public static volatile QzhdDatabase instance;

    public static QzhdDatabase getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock keeps two threads that both saw null from
            // building two databases.
            synchronized (QzhdDatabase.class) {
                if (instance == null) {
                    String dbName = AppConfig.getDBFilePath(context, "xuequ_qzhd.db");
                    // Using the application context keeps the singleton from holding on to the
                    // caller's context.
                    instance = Room.databaseBuilder(
                            context.getApplicationContext(),
                            QzhdDatabase.class,
                            dbName).build();
                }
            }
        }
        return instance;
    }

    public abstract ChildActivitiesDao childActivitiesDao();
}
