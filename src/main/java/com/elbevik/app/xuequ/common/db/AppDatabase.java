/*
 * A Room database that holds the app's cached tables for tasks, parks, child activities, areas,
 * babies, home content, collections, lessons and the listen bar, and hands out one DAO per area
 * through abstract methods whose bodies Room generates. Callers reach it only through getDatabase,
 * which builds one process-wide instance on first use and returns the same one after that. destroy
 * closes that instance and clears it, so the next getDatabase call builds a fresh one.
 */
package com.elbevik.app.xuequ.common.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.elbevik.app.xuequ.module.account.dao.AreaDao;
import com.elbevik.app.xuequ.module.account.model.Area;
import com.elbevik.app.xuequ.module.baby.dao.BabyDao;
import com.elbevik.app.xuequ.module.baby.model.BabyList;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;
import com.elbevik.app.xuequ.module.common.dao.HomeDao;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.elbevik.app.xuequ.module.common.model.KindergartenClass;
import com.elbevik.app.xuequ.module.lesson.dao.LessonDao;
import com.elbevik.app.xuequ.module.lesson.model.Lesson;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.elbevik.app.xuequ.module.lesson.model.LessonRecommend;
import com.elbevik.app.xuequ.module.listenbar.dao.ListenBarDao;
import com.elbevik.app.xuequ.module.listenbar.model.ListenBarMenu;
import com.elbevik.app.xuequ.module.listenbar.model.ListenBarPlayList;
import com.elbevik.app.xuequ.module.listenbar.model.MusicInfo;
import com.elbevik.app.xuequ.module.mine.db.CollectionDao;
import com.elbevik.app.xuequ.module.mine.model.Collection;
import com.elbevik.app.xuequ.module.offspr.dao.ChildActivitiesDao;
import com.elbevik.app.xuequ.module.offspr.dao.EduListDao;
import com.elbevik.app.xuequ.module.offspr.model.ChildActivities;
import com.elbevik.app.xuequ.module.offspr.model.EduList;
import com.elbevik.app.xuequ.module.park.dao.ParkDao;
import com.elbevik.app.xuequ.module.park.dao.ParkTypeDao;
import com.elbevik.app.xuequ.module.park.model.Park;
import com.elbevik.app.xuequ.module.park.model.ParkType;
import com.elbevik.app.xuequ.module.task.dao.CoursewareDao;
import com.elbevik.app.xuequ.module.task.dao.HomeworkDao;
import com.elbevik.app.xuequ.module.task.dao.TaskDetailsDao;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.elbevik.app.xuequ.module.task.model.Homework;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;

/**
 * Every entity listed here gets its own table. The version is a plain int. No migrations are added
 * on the builder, so a change to any entity's columns needs a higher version, or Room will not
 * open the existing file.
 */
@Database(entities = {Courseware.class, Homework.class, KindergartenClass.class, TaskDetails.class,
        Park.class, ParkType.class,
        ChildActivities.class, EduList.class, Area.class, BabyList.class, BabyMain.class,
        HomeRecomment.class, Collection.class,
        Lesson.class, LessonList.class, LessonRecommend.class, ListenBarMenu.class, ListenBarPlayList.class,
        MusicInfo.class},
        version = 20180509, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract CoursewareDao coursewareDao();

    public abstract HomeworkDao homeworkDao();

    public abstract TaskDetailsDao taskDetailsDao();

    public abstract ParkDao parkDao();

    public abstract ParkTypeDao parkTypeDao();

    public abstract ChildActivitiesDao childActivitiesDao();

    public abstract EduListDao eduListDao();

    public abstract AreaDao areaDao();

    public abstract BabyDao babyDao();

    public abstract HomeDao kindergartenClassDao();

    public abstract CollectionDao collectionDao();

    public abstract LessonDao lessonDao();

    public abstract ListenBarDao listenBarDao();


    // volatile lets the unlocked null check in getDatabase see a fully built instance that another
    // thread has published.
    private static volatile AppDatabase sInstance;

    // Uses double-checked locking. The outer check skips the lock once the instance exists. The
    // inner check stops two threads that both saw null from each building a database.
    public static AppDatabase getDatabase(Context context) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    String dbName = com.elbevik.app.xuequ.AppPaths.getDatabasePath(context, "tianyin_xuequ.db");
                    // The application context keeps the singleton from holding an Activity.
                    // build() does not open the file; Room opens it on the first query.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, dbName).build();
                }
            }
        }
        return sInstance;
    }

    // Takes the same lock as getDatabase so closing cannot interleave with creation. DAOs taken
    // from the closed instance belong to it, so callers should fetch new ones through getDatabase.
    public static void destroy() {
        synchronized (AppDatabase.class) {
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = null;
        }
    }
}
