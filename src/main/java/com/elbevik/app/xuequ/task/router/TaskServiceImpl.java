/*
 * Exposes the task module's screens to other modules through a router-registered service. Each
 * method of the TaskService provider forwards its arguments unchanged to a static launcher on one
 * of the task activities, so callers elsewhere can open those screens without depending on the
 * activity classes.
 */
package com.elbevik.app.xuequ.task.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbevik.app.xuequ.common.model.KindergartenClass;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.task.view.activity.SendTaskAct;
import com.elbevik.app.xuequ.task.view.activity.StudentClassActivitiesAct;
import com.elbevik.app.xuequ.task.view.activity.StudentTaskDetailsAct;
import com.elbevik.app.xuequ.task.view.activity.TeacherTaskAct;
import com.elbevik.app.xuequ.task.view.activity.TeacherTaskDetailAct;

import java.util.ArrayList;

/**
 * Registered under the path /task/service so other modules can look the service up by that path
 * rather than by class.
 */
@Route(path = "/task/service", name = "任务服务")
public class TaskServiceImpl implements TaskService {

    /**
     * Nothing is set up here: the body is empty and the service keeps no state.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void startStudentClassAct(Activity activity) {
        StudentClassActivitiesAct.launch(activity);
    }


    @Override
    public void startTeacherTaskAct(Activity activity, int comeFrom) {
        TeacherTaskAct.start(activity, comeFrom);
    }


    @Override
    public void startTeacherTaskDetailAct(Activity activity, String targetId, String classId) {
        // Passes null as the second launcher argument; only the target and class ids come from the
        // caller.
        TeacherTaskDetailAct.launch(activity, null, targetId, classId);
    }


    @Override
    public void startMyTaskDetailAct(Activity activity, String targetId) {
        StudentTaskDetailsAct.launch(activity, targetId);
    }


    @Override
    public void startTeacherTaskActFromJPush(Context context, Bundle bundle, int actionType, int comeFrom) {
        // Takes a Context and a Bundle instead of an Activity, so it can be called where no
        // activity is at hand; the bundle is forwarded as is.
        TeacherTaskAct.startWithBundle(context, bundle, actionType, comeFrom);
    }


    @Override
    public void startSendTaskActForResult(Activity activity, int taskId, ArrayList<KindergartenClass> classes, boolean isDetail, boolean isActivity, int requestCode) {
        SendTaskAct.launch(activity, taskId, classes, isDetail, isActivity, requestCode);
    }

}
