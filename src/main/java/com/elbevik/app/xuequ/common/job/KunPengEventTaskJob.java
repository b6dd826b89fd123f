/*
 * A queued job that passes one KunPengEvent to CommonApi.xqlyBehavior, using the class name as the
 * request tag. It uses the same Params chain and decrementing AppConfig priority as DeleteTaskJob,
 * and the same run-count check when a run throws.
 */
package com.elbevik.app.xuequ.common.job;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.model.KunPengEvent;

/**
 * 鲲鹏打点
 */

public class KunPengEventTaskJob extends Job {

    public static final String TAG = KunPengEventTaskJob.class.getSimpleName();
    /**
     * Set once by the constructor and sent unchanged. A null event is not rejected here.
     */
    private KunPengEvent kunPengEvent;

    public KunPengEventTaskJob(KunPengEvent kunPengEvent) {
        super(new Params(AppConfig.getPriority().decrementAndGet()).requireNetwork().setPersistent(false).addTags(TAG));
        this.kunPengEvent = kunPengEvent;
    }

    @Override
    public void onAdded() {
        Log.d(TAG, "-->鲲鹏埋点加入队列");
    }

    @Override
    public void onRun() throws Throwable {
        // The listener only logs. Errors reported to onError are never thrown from onRun, so on
        // their own they never reach shouldReRunOnThrowable.
        CommonApi.getInstance().xqlyBehavior(TAG, kunPengEvent, new ApiRequestListener<ApiResponseInfo<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int errorCode, String errorDetail, String errorMsg) {
                Log.d(TAG, "鲲鹏埋点错误 === " + errorMsg);
            }

            @Override
            public void onResponse(ApiResponseInfo<String> response) {
                Log.d(TAG, "鲲鹏埋点成功");
            }
        });
    }

    /**
     * No cleanup is done on cancel, since the job holds only the event object.
     */
    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Same rule as DeleteTaskJob: the third failed run gets RetryConstraint.CANCEL, and earlier
        // runs get an exponential backoff from runCount and 10000.
        if (runCount == 3) {
            return RetryConstraint.CANCEL;
        } else {
            Log.d(TAG, "-->鲲鹏埋点继续执行");
            return RetryConstraint.createExponentialBackoff(runCount, 10 * 1000);
        }
    }
}
