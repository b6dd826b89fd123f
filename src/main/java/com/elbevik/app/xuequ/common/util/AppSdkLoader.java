/*
 * Sets up the app's third-party SDKs once at startup and lazily builds a shared background job
 * queue, all reached through the single instance from getInstance. initSdkOnApplicationCreate runs
 * the setups in a fixed order: MMKV and ARouter first, then crash reporting with hotfix,
 * networking, analytics and sharing, push, video recording, and finally the image loader. The
 * Bugly step reads the logged-in user id through AccountLogic, so it has to come after MMKV is
 * ready. The analytics, push and video-camera steps catch and print their own exceptions; the
 * Bugly, network and image-loader steps let exceptions propagate.
 */
package com.elbevik.app.xuequ.common.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.elbevik.app.library.network.manager.ApiManager;
import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.common.R;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

/**
 * <p/>
 * 描述: 应用程序SDK等的加载类
 */
public class AppSdkLoader {
    // 保证对象的唯一性
    private static AppSdkLoader instance;

    // 构造函数
    private AppSdkLoader() {
    }

    /**
     * Stays null until the first getJobManager call, and that method's lock guards both the check
     * and the creation.
     */
    private JobManager jobManager;

    /**
     * The app's background job queue (cache clean-up, behaviour reports), made on first use.
     */
    public synchronized JobManager getJobManager(Context context) {
        if (jobManager == null) {
            // Built from the application context, so the queue does not hold on to an Activity;
            // the context passed on later calls is ignored.
            jobManager = new JobManager(new Configuration.Builder(context.getApplicationContext()).build());
        }
        return jobManager;
    }

    // 获取AppSdkLoader实例
    public static AppSdkLoader getInstance() {
        // Takes the class lock only while no instance exists, and checks again inside the lock so
        // racing first callers still get the same instance.
        if (instance == null) {
            synchronized (AppSdkLoader.class) {
                if (instance == null) {
                    instance = new AppSdkLoader();
                }
            }
        }

        return instance;
    }

    public void initSdkOnApplicationCreate(Application application) {
        // 预先加载AsyncTask类
        try {
            // Loads AsyncTask on the thread that runs application creation, so its static state is
            // set up there and not on whatever thread touches it first; a missing class is only
            // printed.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // AppMmkvUtil and AccountLogic keep their values in MMKV, which needs this first.
        MMKV.initialize(application);
        // The /<module>/service providers are found through ARouter's route tables.
        ARouter.init(application);
        // Each step after the two framework inits is independent, but an uncaught exception from
        // initBugly or initApiManger stops every step after it.
        initBugly(application);
        initApiManger(application);
        initUmShare(application);
        initPush(application);
        initSmallVideo(application);
        // The old screens' Universal Image Loader (ImageOptionsUtil), as the old start set it up.
        initImageLoader(application, "/tianyinXueQu/caches/");
    }

    private void initImageLoader(Context context, String subPath) {
        // Uses 3 loader threads at priority NORM_PRIORITY - 2 (5 - 2 = 3), keeps one decoded size
        // per image in memory, and caps the weak memory cache at 2 * 1024 * 1024 = 2,097,152
        // bytes. LIFO order loads the most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiskCache(new File(AppConfig.getStoragePath(context, subPath))))
                .memoryCache(new WeakMemoryCache()).memoryCacheSize(2 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * The patch flags and listener are assigned before Bugly.init, and the development-device flag
     * and user id are also set before init.
     */
    private void initBugly(Application application) {
        // 开启热更新能力
        Beta.enableHotfix = true;
        //设置自动下载补丁
        Beta.canAutoDownloadPatch = true;
        //设置自动合成补丁
        Beta.canAutoPatch = true;
        // Patches are downloaded and applied automatically without asking the user to restart.
        Beta.canNotifyUserRestart = false;
        //补丁回调接口，可以监听补丁接收、下载、合成的回调
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String s) {
                // The listener callbacks only write debug logs and do not change app state.
                Log.d("CrashReport", "补丁下载地址");
            }

            @Override
            public void onDownloadReceived(long l, long l1) {

            }

            @Override
            public void onDownloadSuccess(String s) {
                Log.d("CrashReport", "补丁下载成功");
            }

            @Override
            public void onDownloadFailure(String s) {
                Log.d("CrashReport", "补丁下载失败");
            }

            @Override
            public void onApplySuccess(String s) {
                Log.d("CrashReport", "补丁应用成功");
            }

            @Override
            public void onApplyFailure(String s) {
                Log.d("CrashReport", "补丁应用失败");
            }

            @Override
            public void onPatchRollback() {

            }
        };
        // 设置开发设备
        Bugly.setIsDevelopmentDevice(application, AppConfig.isDebugMode());
        // 设置账号
        Bugly.setUserId(application, AccountLogic.getLoginUserId(application));
        // 初始化SDK
        Bugly.init(application, application.getString(R.string.bugly_appid), AppConfig.isDebugMode());
    }

    private void initApiManger(Application application) {
        ApiManager.getInstance().init(application, AppConfig.isDebugMode());
    }

    public void initUmShare(Application application) {
        try {
            // The key and channel come from string resources, and this must run before the
            // MobclickAgent and PlatformConfig calls below.
            UMConfigure.init(application, application.getString(R.string.umeng_appkey), application.getString(R.string.umeng_channel), 1, "");
            MobclickAgent.setDebugMode(AppConfig.isDebugMode());
            MobclickAgent.enableEncrypt(false);
            // A background gap longer than 1000 ms (1 s) counts as a new analytics session.
            MobclickAgent.setSessionContinueMillis(1000L);
            MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);

            UMShareAPI.get(application);
            PlatformConfig.setWeixin(application.getString(R.string.umeng_weixin_appid), application.getString(R.string.umeng_weixin_appsecret));
            PlatformConfig.setSinaWeibo(application.getString(R.string.umeng_weibo_appkey), application.getString(R.string.umeng_weibo_appsecret), "http://www.share-callback.example");
            PlatformConfig.setQQZone(application.getString(R.string.umeng_qq_appid), application.getString(R.string.umeng_qq_appkey));
        } catch (Exception e) {
            // Any failure is printed and swallowed, so a failure partway through leaves the later
            // platform keys unset while the rest of startup goes on.
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：初始化推送服务
     *
     * @param mContext
     * @return: void
     */
    public void initPush(Context mContext) {
        try {
            JPushInterface.setDebugMode(AppConfig.isDebugMode());
            JPushInterface.init(mContext);
            // Keeps at most 15 of this app's push notifications shown at a time.
            JPushInterface.setLatestNotificationNumber(mContext, 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSmallVideo(Application application){
        //小视频缓存路径
        JianXiCamera.setVideoCachePath(AppConfig.getStoragePath(application, "/tianyinXueQu/medias/video/"));
        //初始化拍摄
        try {
            // Only initialize is guarded; an exception from setVideoCachePath above would
            // propagate to the caller.
            JianXiCamera.initialize(AppConfig.isDebugMode(), AppConfig.getStoragePath(application, "/tianyinXueQu/sys/"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
