/*
 * Receives the application lifecycle from the Tinker launcher and runs the app's startup and
 * shutdown work. A static block registers the global default header and footer for every
 * SmartRefreshLayout. onBaseContextAttached installs MultiDex, stores the Application in the
 * static instance field and installs Tinker through Beta. onCreate then runs init, which only in
 * the main process sets up ContextUtil, caches the screen size and starts the SDKs. onTerminate
 * undoes Beta and drops the database singleton.
 */
package com.elbevik.app.xuequ.common;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.elbevik.app.library.support.util.ContextUtil;
import com.elbevik.app.library.support.util.ProcessUtils;
import com.elbevik.app.xuequ.common.util.AppSdkLoader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;

public class AppContextLike extends DefaultApplicationLike {
    private static final String TAG = "Tinker.AppContextLike";
    /**
     * Assigned in onBaseContextAttached, which runs before onCreate, so init can use it; it is
     * null until then.
     */
    public static Application instance;
    /**
     * Filled by init only in the main process; in any other process this and screenhightPx keep
     * their default of 0.
     */
    public static int screenWidthPx;
    public static int screenhightPx;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public
            @NonNull
            RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The two colour resources are applied to each refresh layout at the moment its
                // default header is created.
                layout.setPrimaryColorsId(R.color.common_color_f9f9f9, R.color.common_style_color_primary);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public
            @NonNull
            RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Passes Tinker's launch parameters straight to DefaultApplicationLike with no extra work.
     */
    public AppContextLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                          long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    private void init() {
        // Skipping this block in other processes keeps them from initialising ContextUtil and the
        // SDKs a second time.
        if (ProcessUtils.isMainProcess(instance)) {
            ContextUtil.init(instance);
            DisplayMetrics dm = instance.getResources().getDisplayMetrics();
            screenWidthPx = dm.widthPixels;
            screenhightPx = dm.heightPixels;
            // Runs after ContextUtil.init and after the screen size is cached, so SDK setup can
            // rely on both.
            AppSdkLoader.getInstance().initSdkOnApplicationCreate(instance);
        }
    }

    /**
     * install multiDex before install tinker
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(final Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(base);

        // getApplication is valid once the base context is attached, and init later reads the
        // stored value.
        instance = getApplication();
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // super.onCreate runs first, so Tinker has finished its own startup before the app's init
        // runs.
        init();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Beta.unInit();
        // This only clears the cached reference; a later getDatabase call builds a fresh instance.
        AppDatabase.destroy();
    }

    /**
     * Forwards the callbacks to the host application.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Callbacks go to the real Application, because this delegate is not itself an
        // Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    /**
     * 听吧当前播放的歌曲ID：播放服务写入，歌曲列表读取。进程内共享，未设置时为0。
     */
    private static long curPlayMusicId;

    public static long getCurPlayMusicId() {
        return curPlayMusicId;
    }

    public static void setCurPlayMusicId(long curPlayMusicId) {
        AppContextLike.curPlayMusicId = curPlayMusicId;
    }
}
