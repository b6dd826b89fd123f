/*
 * Runs a nested Worker's doInBackground on the shared AppExecutors pool, then posts the result to
 * the main looper for onPostExecute. The nested Worker is a separate type from the package-level
 * Worker class.
 */
package com.elbevik.app.library.support.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * 异步执行器：doInBackground 在后台线程，onPostExecute 在主线程
 */
public class AsyncExecutor {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> void execute(final Worker<T> worker) {
        AppExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // If doInBackground throws, nothing is posted and onPostExecute never runs.
                final T result = worker.doInBackground();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        worker.onPostExecute(result);
                    }
                });
            }
        });
    }

    public static abstract class Worker<T> {

        protected abstract T doInBackground();

        protected void onPostExecute(T result) {
        }
    }
}
