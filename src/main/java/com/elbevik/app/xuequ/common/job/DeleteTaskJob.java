/*
 * A background job that deletes a fixed set of file paths through AppUtil.deleteTempFile, passing
 * the context held in AppContextLike.instance. The constructor builds its Params from a shared
 * priority counter in AppConfig and uses the class name as its tag. onRun does the deleting, and
 * shouldReRunOnThrowable decides what happens when a run throws.
 */
package com.elbevik.app.xuequ.common.job;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.util.AppUtil;

import java.util.HashSet;

/**
 * 删除临时文件
 */

public class DeleteTaskJob extends Job {

    public static final String TAG = DeleteTaskJob.class.getSimpleName();
    /**
     * The job owns its own copy of the paths. The set stays empty when the constructor gets null
     * or an empty set, and then onRun deletes nothing.
     */
    private HashSet<String> tempList = new HashSet<>();

    public DeleteTaskJob(HashSet<String> tempFileList) {
        // decrementAndGet lowers the shared counter before reading it, so each job built gets a
        // smaller priority value than the one built before it.
        super(new Params(AppConfig.getPriority().decrementAndGet()).setPersistent(false).addTags(TAG));
        if (tempFileList != null && tempFileList.size() > 0) {
            tempList.addAll(tempFileList);
        }
    }


    @Override
    public void onAdded() {
        Log.d(TAG, "-->删除临时文件加入队列");
    }

    @Override
    public void onRun() throws Throwable {
        Log.d(TAG, "-->删除临时文件开始执行");
        if (tempList.size() > 0) {
            AppUtil.deleteTempFile(AppContextLike.instance, tempList);
        }
    }

    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {
        Log.d(TAG, "-->删除临时文件暂停或取消执行");
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // A third failed run returns RetryConstraint.CANCEL. Runs one and two return an exponential backoff,
        // built from runCount and 10 * 1000, which is 10000.
        if (runCount == 3) {
            return RetryConstraint.CANCEL;
        } else {
            Log.d(TAG, "-->删除临时文件尝试继续执行");
            return RetryConstraint.createExponentialBackoff(runCount, 10 * 1000);
        }
    }
}
