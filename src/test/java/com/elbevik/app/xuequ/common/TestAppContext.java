package com.elbevik.app.xuequ.common;

import android.os.AsyncTask;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.androidnetworking.AndroidNetworking;
import com.elbevik.app.library.support.executor.AppExecutors;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.jar.JarEntry;

import standin.BackendHarness;

/**
 * The program's Application (AppContext) as the test host starts it (robolectric.properties names
 * it): before AppContext's own start it registers the route tables that ARouter's compiler
 * generated, as the arouter-register Gradle plugin does on a real build (there are no dex files
 * here for ARouter to scan) and starts the backend stand-in on stubs/backend-data.json.
 * Robolectric keeps class statics from test to test, so the ones that screens leave set (the
 * dialog queue, the tap guards, the event bus, the listen bar's store, the downloads) start as in
 * a new process.
 */
public class TestAppContext extends AppContext {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Override
    public void onCreate() {
        try {
            registerRouteTables();
            setStatic("com.elbevik.app.xuequ.common.widget.dialogfrag.DialogQueue", "instance", null);
            setStatic("com.elbevik.app.library.support.util.UIHelper", "lastClickTime", 0L);
            setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
            setStatic("com.elbevik.app.library.rxbus.RxBus", "defaultInstance", null);
            setStatic("com.elbevik.app.xuequ.module.listenbar.manager.ListenBarLogic", "instance", null);
            setStatic("com.elbevik.app.xuequ.module.downloadmanager.manager.DownloadLogic", "instance", null);
            setStatic("com.elbevik.app.xuequ.common.download.XueQuDownloadService", "downloadManager", null);
            BackendHarness.start(new File(System.getProperty("basedir", "."), "stubs/backend-data.json").getPath());
        } catch (Exception e) {
            throw new IllegalStateException("the test host could not start", e);
        }
        super.onCreate();
    }

    /**
     * The host ends the process after each test. The answers and reads that the test's screens
     * left running on the network, worker and AsyncTask threads finish first (10 s at most), so
     * none of them reaches the main thread while the next test starts.
     */
    @Override
    public void onTerminate() {
        try {
            Field worker = AppExecutors.class.getDeclaredField("executor");
            worker.setAccessible(true);
            ThreadPoolExecutor[] pools = {(ThreadPoolExecutor) AndroidNetworking.getExecutor(),
                    (ThreadPoolExecutor) worker.get(AppExecutors.getInstance()), (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR};
            long end = System.currentTimeMillis() + 10000;
            for (ThreadPoolExecutor pool : pools) {
                while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("the test host could not end", e);
        }
        super.onTerminate();
    }

    private static void setStatic(String type, String field, Object value) throws Exception {
        Field f = Class.forName(type).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void registerRouteTables() throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> dirs = TestAppContext.class.getClassLoader().getResources(ROUTES);
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) names.add(entries.nextElement().getName());
            } else {
                String[] files = new File(url.toURI()).list();
                for (String f : files == null ? new String[0] : files) names.add(ROUTES + "/" + f);
            }
        }
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String name : names) {
            String simple = name.substring(name.lastIndexOf('/') + 1);
            if (name.startsWith(ROUTES + "/") && name.endsWith(".class") && simple.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$\\w+\\.class")) {
                register.invoke(null, name.replace('/', '.').substring(0, name.length() - ".class".length()));
            }
        }
    }
}
