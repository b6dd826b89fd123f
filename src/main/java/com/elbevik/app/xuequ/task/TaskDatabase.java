/*
 * Keeps a single Room database for courseware, homework and task details, stored at a file path
 * obtained from AppConfig, and hands out its three DAOs. getInstance builds it lazily on the first
 * call and returns the same instance afterwards, until destroy clears it.
 */
package com.elbevik.app.xuequ.task;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.task.dao.CoursewareDao;
import com.elbevik.app.xuequ.task.dao.HomeworkDao;
import com.elbevik.app.xuequ.task.dao.TaskDetailsDao;
import com.elbevik.app.xuequ.task.model.Courseware;
import com.elbevik.app.xuequ.task.model.Homework;
import com.elbevik.app.xuequ.task.model.TaskDetails;

/**
 * No migrations are added to the builder, so any entity change that raises this version has no
 * upgrade path defined here.
 */
@Database(entities = {Courseware.class, Homework.class, TaskDetails.class}, version = 20180509, exportSchema = false)
public abstract class TaskDatabase extends RoomDatabase {

    // volatile makes the double-checked lock in getInstance publish a fully built instance to
    // other threads.
    public volatile static TaskDatabase INSTANCE = null;

    public static TaskDatabase getInstance(Context context) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a database.
        if (INSTANCE == null) {
            synchronized (TaskDatabase.class) {
                if (INSTANCE == null) {
                    String dbPath = AppConfig.getDBFilePath(context, "xuequ_task.db");
                    // Using the application context keeps the database from holding on to an
                    // Activity.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), TaskDatabase.class, dbPath)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public static void destroy() {
        // This closes the current database and drops the cached reference, so the next getInstance
        // call builds a new database object.
        synchronized (TaskDatabase.class) {
            if (INSTANCE != null) {
                INSTANCE.close();
            }
            INSTANCE = null;
        }
    }

    public abstract CoursewareDao coursewareDao();

    public abstract HomeworkDao homeworkDao();

    public abstract TaskDetailsDao taskDetailsDao();
}
