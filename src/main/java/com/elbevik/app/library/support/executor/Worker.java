/*
 * Runnable for the AppExecutors pool: run computes doWork on the pool thread, then posts the
 * result to the main looper, where onWorkExecute receives it.
 */
package com.elbevik.app.library.support.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * 后台任务：doWork 在线程池中执行，结果交给主线程的 onWorkExecute
 */
public abstract class Worker<T> implements Runnable {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public abstract T doWork();

    public abstract void onWorkExecute(T result);

    @Override
    public void run() {
        // An exception thrown by doWork leaves run, and onWorkExecute is skipped.
        final T result = doWork();
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                onWorkExecute(result);
            }
        });
    }
}
