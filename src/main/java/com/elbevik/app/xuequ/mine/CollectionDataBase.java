/*
 * Room database over the Collection entity, handed out as one shared instance stored in the file
 * that AppConfig names; callers reach rows through collectionDao().
 */
package com.elbevik.app.xuequ.mine;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.mine.dao.CollectionDao;
import com.elbevik.app.xuequ.mine.model.Collection;

/**
 * Schema version reuses VERSION_CODE (20180509), which must equal the version given to the open
 * delegate in CollectionDataBase_Impl.
 */
@Database(entities = {Collection.class},version = com.elbevik.app.xuequ.mine.BuildConfig.VERSION_CODE,exportSchema = false)
public abstract class CollectionDataBase extends RoomDatabase {

    public static volatile CollectionDataBase INSTANCE;

    public abstract CollectionDao collectionDao();

    public static CollectionDataBase getInstance(Context context) {
        // The outer check skips locking once built; the inner one stops two racing threads each
        // building a database.
        if (INSTANCE == null) {
            synchronized (CollectionDataBase.class) {
                if (INSTANCE == null) {
                    String path = AppConfig.getDBFilePath(context, "xuequ_collection.db");
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), CollectionDataBase.class, path)
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
