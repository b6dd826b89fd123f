/*
 * Holds the one Room database over the Park and ParkType tables for the whole process. It is built
 * lazily on the first getInstance call and shared until destroy clears the reference.
 */
package com.elbevik.app.xuequ.ddzxk;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.ddzxk.dao.ParkDao;
import com.elbevik.app.xuequ.ddzxk.dao.ParkTypeDao;
import com.elbevik.app.xuequ.ddzxk.model.Park;
import com.elbevik.app.xuequ.ddzxk.model.ParkType;

@Database(entities = {Park.class, ParkType.class}, version = 20180509, exportSchema = false)
public abstract class DdzxkDatabase extends RoomDatabase {

    public abstract ParkDao getParkDao();

    public abstract ParkTypeDao getParkTypeDao();

    public volatile static DdzxkDatabase instance;

    // Double-checked locking on the volatile field builds the database at most once. The
    // application context is passed to Room, so the singleton never holds the caller's context.
    public static DdzxkDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DdzxkDatabase.class) {
                if (instance == null) {
                    String dbPath = AppConfig.getDBFilePath(context, "xuequ_ddzxk.db");
                    instance = Room.databaseBuilder(context.getApplicationContext(), DdzxkDatabase.class, dbPath).build();
                }
            }
        }
        return instance;
    }

    public static void destroy() {
        instance = null;
    }
}
