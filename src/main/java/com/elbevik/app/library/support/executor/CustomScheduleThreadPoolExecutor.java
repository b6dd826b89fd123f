/*
 * Scheduled thread pool that carries a name. While AppExecutors reports monitoring as enabled, it
 * times each task and logs pool statistics when the task finishes. beforeExecute records a start
 * time in a concurrent map, keyed by the task's hash code. afterExecute removes that entry, works
 * out the duration and logs it with the pool counters. Both hooks run on worker threads, so the
 * map has to allow concurrent access.
 */
package com.elbevik.app.library.support.executor;

import android.util.Log;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 类地址：com.elbevik.app.library.support.executor
 */
public class CustomScheduleThreadPoolExecutor extends ScheduledThreadPoolExecutor {

    public String poolName;

    public ConcurrentHashMap<String, Date> taskStartTimes;

    public CustomScheduleThreadPoolExecutor(int corePoolSize, String poolName) {
        super(corePoolSize);
        initialize(poolName);
    }

    public CustomScheduleThreadPoolExecutor(int corePoolSize, ThreadFactory threadFactory, String poolName) {
        super(corePoolSize, threadFactory);
        initialize(poolName);
    }

    public CustomScheduleThreadPoolExecutor(int corePoolSize, RejectedExecutionHandler handler, String poolName) {
        super(corePoolSize, handler);
        initialize(poolName);
    }

    public CustomScheduleThreadPoolExecutor(int corePoolSize,
                                            ThreadFactory threadFactory,
                                            RejectedExecutionHandler handler, String poolName) {
        super(corePoolSize, threadFactory, handler);
        initialize(poolName);
    }


    /**
     * Final because every constructor calls it, and an override in a subclass would run before
     * that subclass's own fields are set.
     */
    public final void initialize(String poolName) {
        this.poolName = poolName;
        taskStartTimes = new ConcurrentHashMap<>(16);
    }

    @Override
    public void beforeExecute(Thread thread, Runnable task) {
        if (AppExecutors.getInstance().isMonitorEnabled()) {
            // The same Runnable object reaches afterExecute, so its hash code string matches this
            // key.
            taskStartTimes.put(String.valueOf(task.hashCode()), new Date());
        }
    }

    @Override
    public void afterExecute(Runnable task, Throwable t) {
        super.afterExecute(task, t);
        if (AppExecutors.getInstance().isMonitorEnabled()) {
            try {
                // Removing the entry stops the map from growing; if monitoring was turned on after
                // the task started there is no entry, startDate is null, and the exception that
                // follows is caught below.
                Date startDate = taskStartTimes.remove(String.valueOf(task.hashCode()));
                // Duration in milliseconds: a start of 1000 and an end of 1250 give 250.
                long duration = new Date().getTime() - startDate.getTime();
                // Logged at error level under the AppExecutors tag, with the keep-alive time
                // reported in milliseconds.
                Log.e("AppExecutors",
                        String.format("%s-pool-monitor: Duration: %d ms, PoolSize: %d, CorePoolSize: %d, Active: %d, Completed: %d, Task: %d, Queue: %d, LargestPoolSize: %d, MaximumPoolSize: %d,  KeepAliveTime: %d, isShutdown: %s, isTerminated: %s",
                                poolName,
                                duration,
                                this.getPoolSize(),
                                this.getCorePoolSize(),
                                this.getActiveCount(),
                                this.getCompletedTaskCount(),
                                this.getTaskCount(),
                                this.getQueue().size(),
                                this.getLargestPoolSize(),
                                this.getMaximumPoolSize(),
                                this.getKeepAliveTime(TimeUnit.MILLISECONDS),
                                this.isShutdown(),
                                this.isTerminated()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
