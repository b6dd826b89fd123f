package com.elbevik.app.xuequ.common.router.provider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elbevik.app.xuequ.common.model.KindergartenClass;

import java.util.ArrayList;

/**
 *  任务相关服务
 */
public interface  TaskService extends IProvider {

    /***
     * 发任务
     * @param activity
     */
    void startSendTaskActForResult(Activity activity, int taskId, ArrayList<KindergartenClass> classes,
                                   boolean isDetail, boolean isActivity, int requestCode);

    /***
     * 班级学生信息
     * @param activity
     */
    void startStudentClassAct(Activity activity);
    /**
     * 老师任务分页列表
     * @param activity
     * @param comeFrom
     */
    void startTeacherTaskAct(Activity activity, int comeFrom);
    /**
     * 通过消息推送启动老师任务分页列表
     * @param context
     * @param bundle
     * @param actionType
     * @param comeFrom
     */
    void startTeacherTaskActFromJPush(Context context, Bundle bundle, int actionType, int comeFrom);

    /**
     * 老师任务详情
     * @param activity
     * @param taskId  任务id
     * @param taskFlag 任务标识
     */
    void startTeacherTaskDetailAct(Activity activity, String taskId, String taskFlag);

    /**
     * 家长
     * 我的任务
     * @param activity
     * @param taskId  任务id
     */
    void startMyTaskDetailAct(Activity activity, String taskId);

}
