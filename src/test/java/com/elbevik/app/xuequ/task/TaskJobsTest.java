package com.elbevik.app.xuequ.task;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.task.view.activity.TeacherTaskAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs of class tasks (issue 6), each opened the way the program opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    static TaskService taskService() {
        return ARouter.getInstance().navigation(TaskService.class);
    }

    /** A logged-in user as the log-in stores it, with the storage permission the screens ask for. */
    static void login(String json) {
        AccountLogic.storeLoginInfo(app(), JSON.parseObject(json, Account.class));
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE_CAMERA_AUDIO);
    }

    static void teacher() {
        login("{userid:'2001',truename:'Teacher Two',babyname:'Teacher Two',usertype:1,schoolcode:'S01',grade:'1',teapower:'1'}");
    }

    @Test
    public void t1ATeacherSeesTheTasksOfHerFirstClass() {
        teacher();
        taskService().startTeacherTaskAct(caller(), 0);
        TeacherTaskAct screen = next(TeacherTaskAct.class);
        waitFor(() -> screen.teacherAdapter != null && screen.teacherAdapter.getItemCount() == 1);
        assertEquals("大一班", screen.headTitle.getText().toString());
        assertEquals(101, screen.getPresenter().getTaskDetailsList().get(0).getId());
    }
}
