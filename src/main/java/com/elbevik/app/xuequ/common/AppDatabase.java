/*
 * Room database for the app's locally cached entities, kept as one shared instance per process.
 * getDatabase builds it lazily with double-checked locking on the class. The file name comes from
 * AppConfig, and the schema version comes from BuildConfig.DB_VERSION. destroy clears the cached
 * instance. Callers reach the tables through the abstract DAO getters, which Room implements.
 */
package com.elbevik.app.xuequ.common;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elbevik.app.xuequ.common.dao.AreaDao;
import com.elbevik.app.xuequ.common.dao.BabyDao;
import com.elbevik.app.xuequ.common.dao.KindergartenClassDao;
import com.elbevik.app.xuequ.common.model.Area;
import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.common.model.KindergartenClass;
import com.elbevik.app.xuequ.common.model.LessonRecommend;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.ListenBarPlayList;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.module.baby.model.BabyList;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;
import com.elbevik.app.xuequ.module.lesson.dao.LessonDao;
import com.elbevik.app.xuequ.module.lesson.model.Lesson;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.elbevik.app.xuequ.module.listenbar.dao.ListenBarDao;

/**
 * 主数据库
 */
@Database(entities = {
        KindergartenClass.class,
        Area.class,
        HomeRecomment.class,
        LessonRecommend.class,
        ListenBarMenu.class,
        ListenBarPlayList.class,
        MusicInfo.class,
        BabyList.class,
        BabyMain.class,
        Lesson.class,
        LessonList.class},
        version = BuildConfig.DB_VERSION, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // volatile makes sure a thread that sees a non-null value outside the lock also sees the fully
    // built database.
    private static volatile AppDatabase sInstance;

    public static void destroy() {
        sInstance = null;
    }

    public static AppDatabase getDatabase(Context context) {
        // The second check inside the lock stops two threads that both saw null from each building
        // a database.
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    String dbName = AppConfig.getDBFilePath(context, "app_data.db");
                    // The application context is passed so the singleton does not hold on to an
                    // Activity's context.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, dbName).build();
                }
            }
        }
        return sInstance;
    }

    public abstract BabyDao babyDao();

    public abstract KindergartenClassDao kindergartenClassDao();

    public abstract AreaDao areaDao();

    public abstract LessonDao lessonDao();

    public abstract ListenBarDao listenBarDao();
}
