/*
 * Sets up the app's process as a Tinker application delegate, storing shared values in static
 * fields that other classes read. Loading the class registers the default pull-to-refresh header
 * and footer factories for every SmartRefreshLayout. When the base context is attached, MultiDex
 * is installed, the Application is stored in instance, and AppSdkLoader is handed this delegate.
 * onCreate then runs init, which in the main process only records the screen size, installs
 * LeakCanary outside its analyzer process and starts the SDKs; addWatch uses the RefWatcher saved
 * there.
 */
package com.elbevik.app.xuequ;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.tianying.xuequyouer.activity.R;

public class TinkerApplicationLike extends DefaultApplicationLike {

    private static final String TAG = "Tinker.TinkerApplicationLike";

    /**
     * current context
     */
    public static Application instance;

    /**
     * 屏幕宽px
     */
    public static int screenWidthPx;

    /**
     * 屏幕高px
     */
    public static int screenhightPx;

    /**
     * 内存监测
     */
    private static RefWatcher refWatcher;

    public static long getCurPlayMusicId() {
        return curPlayMusicId;
    }

    public static void setCurPlayMusicId( long curPlayMusicId ) {
        TinkerApplicationLike.curPlayMusicId = curPlayMusicId;
    }

    /**
     * One value shared by the whole process, 0 until setCurPlayMusicId is called; the getter and
     * setter above read and write it without synchronization.
     */
    private static long curPlayMusicId = 0;

    static {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater( new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each header that is built first sets the layout's primary colours from these two
                // colour resources, then returns a classic header.
                layout.setPrimaryColorsId( R.color.color_f9f9f9, R.color.style_color_primary );
                return new ClassicsHeader( context );
            }
        } );

        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater( new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Footers get a drawable size of 20 and are built fresh for each layout.
                return new ClassicsFooter( context ).setDrawableSize( 20 );
            }
        } );
    }

    public TinkerApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super( application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent );
    }

    /**
     * install multiDex before install tinker
     *
     * @param base
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached( base );
        MultiDex.install( base );
        // instance must be set here, before initTinker and before onCreate, because init and
        // initLeakCanary read it.
        instance = getApplication();
        AppSdkLoader.getInstance().initTinker( this );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init runs only after the delegate's own onCreate has finished.
        init();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        // This delegate is not an Application itself, so registration goes through the real
        // Application.
        getApplication().registerActivityLifecycleCallbacks( callbacks );
    }


    private void init() {
        // Other processes skip all of this block, so there screenWidthPx and screenhightPx stay 0
        // and refWatcher stays null.
        if ( EnvironmentUtil.isMainProcess( instance ) ) {

            // 获取屏幕宽高 - 可作为全局字段
            DisplayMetrics dm = instance.getResources().getDisplayMetrics();
            // These fields are written only here, so they keep the display metrics from start-up.
            screenWidthPx = dm.widthPixels;
            screenhightPx = dm.heightPixels;
            // init leakCanary
            initLeakCanary();
            // 初始化 三方sdk 资源数据
            AppSdkLoader.getInstance().initSdkOnApplicationCreate( instance );

        }
    }

    private void initLeakCanary() {
        // LeakCanary 分析进程中不做初始化
        if ( LeakCanary.isInAnalyzerProcess( instance ) ) {
            // LeakCanary's analysis runs in its own process, and installing there is skipped.
            return;
        }
        // 内存泄漏监控
        refWatcher = LeakCanary.install( instance );
    }

    /**
     * 添加监控对象
     *
     * @param object
     */
    public static void addWatch(Object object) {
        // refWatcher is null outside the main process, in the analyzer process, or before
        // onCreate, and then the call does nothing.
        if ( refWatcher != null ) {
            refWatcher.watch( object );
        }
    }

}
