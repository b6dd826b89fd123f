/*
 * Boots the app process under Tinker. onBaseContextAttached runs first: it installs MultiDex,
 * stores the host Application in the static instance field and installs Tinker. onCreate then runs
 * init, which fills the remaining statics and starts the database, download, recorder, push and
 * Umeng services. init reads isDebug first because the database, recorder, push and analytics
 * steps all take it. Other code reaches shared state through the static fields, so instance,
 * dbHelper and downloadManager are null until their step has run.
 */
package com.elbevik.app.xuequ;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.elbevik.android.app.base.db.DbCenter;
import com.elbevik.android.common.media.videorecorder.util.VideoRecorderUtil;
import com.elbevik.app.xuequ.common.download.XueQuDownloadManager;
import com.elbevik.app.xuequ.common.download.XueQuDownloadService;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.tinker.TinkerHelper;
import com.elbevik.app.xuequ.tinker.TinkerLogImpl;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.tianying.xuequyouer.activity.R;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import java.io.File;

public class XueQuAppContextLike extends DefaultApplicationLike {

	private static final String TAG = "Tinker.XueQuAppContextLike";
	/**
	 * Host Application, set in onBaseContextAttached; init and the push callback read it, so it
	 * must be assigned before onCreate runs.
	 */
	public static Application instance;
	/**
	 * Null until init runs in onCreate; it is filled from XueQuDownloadService.
	 */
	public static XueQuDownloadManager downloadManager;
	/**
	 * DbUtils taken from the DbCenter instance built in initDBCenter; it is null before onCreate.
	 */
	public static DbUtils dbHelper;
	/**
	 * Set once in init from AppContextHelper; it switches debug output in the database, recorder,
	 * push and Umeng setup and gates the push log lines.
	 */
	private boolean isDebug = false;

	// 当前页面播放的音频
	private static long curPlayMusicId;

	/**
	 * Process-wide id of the audio playing on the current page; it reads 0 until setCurPlayMusicId
	 * is first called.
	 */
	public static long getCurPlayMusicId() {
		return curPlayMusicId;
	}

	public static void setCurPlayMusicId(long curPlayMusicId) {
		XueQuAppContextLike.curPlayMusicId = curPlayMusicId;
	}

	public XueQuAppContextLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
			long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent,
			Resources[] resources, ClassLoader[] classLoader, AssetManager[] assetManager) {
		super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
				tinkerResultIntent, resources, classLoader, assetManager);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onBaseContextAttached(Context base) {
		super.onBaseContextAttached(base);
		// MultiDex is installed on the base context before any Tinker helper class is touched, so
		// classes in secondary dex files are loadable when those calls run.
		MultiDex.install(base);

		// Assigned here rather than in onCreate, so it is already non-null when the Tinker setup
		// and init use it.
		instance = getApplication();
		TinkerHelper.setApplicationLike(this);
		TinkerHelper.initFastCrashProtect();
		TinkerHelper.setUpgradeRetryEnable(true);
		// The log implementation is set before installTinker, so messages written during
		// installation go through TinkerLogImpl.
		TinkerInstaller.setLogIml(new TinkerLogImpl());
		TinkerHelper.installTinker(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// init relies on instance, which onBaseContextAttached assigned earlier in the lifecycle.
		init();
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
		// Delegates to the wrapped Application, because this class holds an Application rather
		// than extending one.
		getApplication().registerActivityLifecycleCallbacks(callback);
	}

	private void init() {
		// Read first, because the steps below pass it on.
		isDebug = AppContextHelper.isDebug(instance);

		initImageLoader(instance, "/tianyinXueQu/caches/");
		initDBCenter();
		initDownload();
		// 初始化拍摄
		VideoRecorderUtil.init(instance, isDebug);
		// 注册XG推送：
		initXGPush();
		// 友盟
		initUmeng();
	}

	/**
	 * On success the returned data is cast to String and stored as the push token together with
	 * this device's id through AccountLogic. A failure is only logged, and only when isDebug is
	 * true.
	 */
	public void initXGPush() {
		XGPushConfig.enableDebug(instance, isDebug);
		XGPushManager.registerPush(instance, new XGIOperateCallback() {

			@Override
			public void onSuccess(Object data, int flag) {
				String token = (String) data;
				// 上报token
				AccountLogic.storePushToken(AppContextHelper.getDeviceId(XueQuAppContextLike.instance), token);
				if (isDebug) {
					Log.d("TPush", "+++ register push sucess. token:" + data);
				}
			}

			// 失败回调
			@Override
			public void onFail(Object data, int errCode, String msg) {
				if (isDebug) {
					Log.d("TPush", "+++ register push fail. token:" + data + ", errCode:" + errCode + ",msg:" + msg);
				}
			}
		});
	}

	public void unRegistXGPush() {
		XGPushManager.unregisterPush(instance);
	}

	private void initUmeng() {
		MobclickAgent.setDebugMode(isDebug);
		// Channel and app key come from string resources and are set before updateOnlineConfig is
		// called.
		AnalyticsConfig.setChannel(instance.getString(R.string.umeng_channel));
		AnalyticsConfig.setAppkey(instance.getString(R.string.umeng_appkey));
		MobclickAgent.enableEncrypt(false); // 设置加密
		MobclickAgent.updateOnlineConfig(instance);
		MobclickAgent.setCatchUncaughtExceptions(true); // 设置是否开启错误收集功能
		// Share platform settings are registered last, after analytics is configured.
		initUmShare();
	}

	public void initImageLoader(Context context, String subPath) {
		// Uses 3 loader threads at priority NORM_PRIORITY - 2 (5 - 2 = 3), an unlimited disk cache
		// at the storage path plus subPath, a weak-reference memory cache, and LIFO order so the
		// most recently requested image loads first. init on the ImageLoader singleton applies
		// this for the whole process.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context) // 加载图片的线程池大小
				.threadPoolSize(3)
				// 图片下载和显示的工作线程优先级
				.threadPriority(Thread.NORM_PRIORITY - 2)
				// 不在内存中缓存同一图片的多种尺寸
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(new File(AppContextHelper.getStoragePath(context, subPath))))
				.memoryCache(new WeakMemoryCache()).memoryCacheSize(2 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// 全局初始化此配置
		ImageLoader.getInstance().init(config);
	}

	private void initDBCenter() {
		String dbName = AppContextHelper.getDbName(instance);
		// The db_version string resource is parsed with Integer.valueOf; a non-numeric value
		// throws NumberFormatException and stops init.
		int dbVersion = Integer.valueOf(instance.getString(R.string.db_version));
		dbHelper = DbCenter.getInstance(instance, dbName, dbVersion, new DbUtils.DbUpgradeListener() {
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				Log.d("AppContext", "oldVersion:" + oldVersion + "newVersion:" + newVersion);
				try {
					// Only an upgrade from version 10 adds the Pic2 column to home_recomment;
					// db.c() runs on every upgrade, whatever the old version.
					if (oldVersion == 10) {
						db.b("ALTER TABLE 'home_recomment' ADD 'Pic2' TEXT");
					}
					db.c();
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}, isDebug).getDbUtils();
	}

	private void initDownload() {
		downloadManager = XueQuDownloadService.getXuequDownloadManager(instance);
	}

	/**
	 * Each platform gets an id and key pair read from string resources, in the order its
	 * PlatformConfig setter takes them.
	 */
	private void initUmShare() {
		// 需要在配置完即将发布的应用之后，修改App Secret（应用密钥），改为应用真实的密钥
		PlatformConfig.setWeixin(instance.getString(R.string.umeng_weixin_appid),
				instance.getString(R.string.umeng_weixin_appsecret)); // 微信 appid，appsecret
		PlatformConfig.setSinaWeibo(instance.getString(R.string.umeng_weibo_appkey),
				instance.getString(R.string.umeng_weibo_appsecret)); // 新浪 appkey，appsecret
		PlatformConfig.setQQZone(instance.getString(R.string.umeng_qq_appid),
				instance.getString(R.string.umeng_qq_appkey)); // QQ appid，appkey
	}

}
