/*
 * Stand-in for Tinker's TinkerApplication (Tinker, the hot-patch SDK, is not served). It loads no
 * patch: it creates the ApplicationLike class that the app names and forwards the Application's
 * lifecycle to it, which is the part of Tinker the app's start rests on.
 */
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.SystemClock;

public abstract class TinkerApplication extends Application {

    private final int tinkerFlags;
    private final String delegateClassName;
    private final boolean tinkerLoadVerifyFlag;
    private DefaultApplicationLike applicationLike;

    protected TinkerApplication(int tinkerFlags, String delegateClassName) {
        this(tinkerFlags, delegateClassName, null, false);
    }

    /**
     * This stub ignores loaderClassName; in Tinker it names the loader class that runs to load
     * installed patches before the ApplicationLike is built, so no patch ever loads here.
     */
    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName, boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        applicationLike = createApplicationLike();
        applicationLike.onBaseContextAttached(base);
    }

    /** Builds the named ApplicationLike through its 6-argument or (older Tinker) 9-argument constructor. */
    private DefaultApplicationLike createApplicationLike() {
        long elapsed = SystemClock.elapsedRealtime();
        long millis = System.currentTimeMillis();
        try {
            Class<?> c = Class.forName(delegateClassName, false, getClassLoader());
            try {
                // The ApplicationLike gets an empty Intent here, where Tinker passes the result
                // intent of its patch loading.
                return (DefaultApplicationLike) c.getConstructor(Application.class, int.class, boolean.class, long.class,
                        long.class, Intent.class).newInstance(this, tinkerFlags, tinkerLoadVerifyFlag, elapsed, millis, new Intent());
            } catch (NoSuchMethodException e) {
                return (DefaultApplicationLike) c.getConstructor(Application.class, int.class, boolean.class, long.class,
                        long.class, Intent.class, Resources[].class, ClassLoader[].class, AssetManager[].class)
                        .newInstance(this, tinkerFlags, tinkerLoadVerifyFlag, elapsed, millis, new Intent(),
                                new Resources[1], new ClassLoader[1], new AssetManager[1]);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the application like " + delegateClassName, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationLike.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        applicationLike.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        applicationLike.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        applicationLike.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationLike.onConfigurationChanged(newConfig);
    }
}
