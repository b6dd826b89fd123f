/*
 * Application base that keeps itself in a static field, installs MultiDex, and in a static block
 * sets the default header and footer for every SmartRefreshLayout in the app. The static block
 * runs once when the class loads, before any layout exists, so later layouts get a ClassicsHeader
 * with the app's colors and a ClassicsFooter with 20-size drawables. onTerminate releases
 * AppDatabase, although Android calls it only in emulated processes.
 */
package com.elbevik.app.xuequ.common.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public class BaseApplication extends Application {
    private static final String TAG = BaseApplication.class.getSimpleName();

    //全局Application实例
    public static Application instance;
    private void init() {

    }

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The first id is the background color and the second the accent for text and
                // icons.
                layout.setPrimaryColorsId(R.color.common_color_f9f9f9, R.color.common_style_color_primary);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here so secondary dex files are loaded before any other app code needs their
        // classes.
        MultiDex.install(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppDatabase.destroy();
    }
}
