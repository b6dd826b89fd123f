/*
 * Builds a KunPengEvent from the session id in AppMmkvUtil, the logged-in user id from
 * AccountLogic and the caller's module name and description. It wraps the event in a
 * KunPengEventTaskJob and passes that to the job manager from AppSdkLoader, and the job's onRun
 * later hands the event to CommonApi.
 */
package com.elbevik.app.xuequ.common.job;

import android.content.Context;

import com.elbevik.app.xuequ.common.model.KunPengEvent;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppSdkLoader;

/**
 * 创建鲲鹏埋点任务
 */

public class KunPengEventTaskFactory {

    public static void addJob(Context context, String modelName, String description) {
        KunPengEvent kunPengEvent = new KunPengEvent();
        kunPengEvent.setSessionId(AppMmkvUtil.getUserSessionid());
        kunPengEvent.setUserId(AccountLogic.getLoginUserId(context));
        kunPengEvent.setModelName(modelName); // 模块名称
        kunPengEvent.setDescription(description); // 模块的功能说明
        KunPengEventTaskJob job = new KunPengEventTaskJob(kunPengEvent);
        AppSdkLoader.getInstance().getJobManager(context).addJobInBackground(job);
    }

}
