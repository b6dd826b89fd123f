/*
 * Lazily created singleton that wraps one CustomScheduleThreadPoolExecutor. Each execute-style
 * method passes its Runnable or Worker straight to that pool's execute, and submit passes a Worker
 * to the pool's submit.
 */
package com.elbevik.app.library.support.executor;

/**
 * 全局线程池
 */
public class AppExecutors {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AppExecutors instance;

    private final CustomScheduleThreadPoolExecutor executor;

    private boolean monitorEnabled = false;

    private AppExecutors() {
        // Pool size is the number of processors plus one; an 8-core device gets 9.
        executor = new CustomScheduleThreadPoolExecutor(Runtime.getRuntime().availableProcessors() + 1, "app");
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    public <T> void execute(Worker<T> worker) {
        executor.execute(worker);
    }

    public <T> void executeWorker(Worker<T> worker) {
        executor.execute(worker);
    }

    public <T> void runWorker(Worker<T> worker) {
        executor.execute(worker);
    }

    public <T> void submit(Worker<T> worker) {
        executor.submit(worker);
    }
}
