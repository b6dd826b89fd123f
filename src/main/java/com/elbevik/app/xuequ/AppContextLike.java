/*
 * Tinker application delegate that does the app's real startup work and keeps process-wide static
 * state. When the class loads, its static block registers global SmartRefreshLayout factories for
 * a classic header and footer. The host first calls onBaseContextAttached, which installs
 * MultiDex, stores the host Application in instance and then installs Tinker through Bugly's Beta.
 * onCreate later calls init, which relies on instance already being set. Only where
 * EnvironmentUtil.isMainProcess is true does init cache the screen size, install LeakCanary and
 * initialise SDKs through AppSdkLoader.
 */
package com.elbevik.app.xuequ;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.util.AppSdkLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.tianying.xuequyouer.activity.R;

public class AppContextLike extends DefaultApplicationLike {
    static {

        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            // SmartRefreshLayout calls this each time a layout needs a default header, so the
            // colours are applied again for every such layout.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_f9f9f9, R.color.style_color_primary);//全局设置（优先级最低）
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // setDrawableSize returns the footer itself, so the configured footer can be
                // returned in one expression.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @SuppressWarnings("unused")
    private static final String TAG = "Tinker.AppContextLike";


    /**
     * Null until onBaseContextAttached assigns it, so init and any static code that reads it must
     * run after that point.
     */
    public static Application instance;

    /**
     * Written only by init in the main process; other processes and any code running before
     * onCreate see 0.
     */
    public static int screenWidthPx, screenhightPx;

    public AppContextLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * 通过宿主Application注册ActivityLifecycleCallbacks
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    /**
     * install multiDex before install tinker
     */
    @Override
    @TargetApi(14)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);

        MultiDex.install(base);

        // Assigned here, before onCreate, so init can use it.
        instance = getApplication();

        // 安装tinker
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        init();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated environments, so this cleanup is not reached
        // on real devices.
        Beta.unInit();
    }

    private void init() {
        // Where isMainProcess returns false, none of the screen, LeakCanary or SDK setup below
        // happens.
        if (EnvironmentUtil.isMainProcess(instance)) {
            DisplayMetrics dm = instance.getResources().getDisplayMetrics();
            screenWidthPx = dm.widthPixels;
            screenhightPx = dm.heightPixels;

            initLeakCanary(); // 初始化内存泄漏检测

            AppSdkLoader.getInstance().initSdkOnApplicationCreate(instance);

        }
    }

    private void initLeakCanary() {
        // LeakCanary runs heap analysis in its own process, so no watcher is installed inside that
        // process.
        if (LeakCanary.isInAnalyzerProcess(instance))
            return;
        refWatcher = LeakCanary.install(instance);

    }

    private static RefWatcher refWatcher;

    /**
     * Does nothing while refWatcher is null, so callers in processes that skipped LeakCanary need
     * no check of their own.
     */
    public static void addWatch(Object fragment){
        if (refWatcher != null)
            refWatcher.watch(fragment);
    }

    private static long curPlayMusicId;

    /**
     * Process-wide id of the music now playing, held in a static field; it stays 0 until
     * setCurPlayMusicId is called.
     */
    public static long getCurPlayMusicId() {
        return curPlayMusicId;
    }

    public static void setCurPlayMusicId(long curPlayMusicId) {
        AppContextLike.curPlayMusicId = curPlayMusicId;
    }

}
