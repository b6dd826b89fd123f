/*
 * Walks the class-task screens end to end as a teacher or a parent would, starting each one from
 * the TaskService router interface and taking each opened activity with Host.next. login stores an
 * Account and grants permissions, so it runs before any screen opens. The helpers classes,
 * jsondata, text and sure are shared with TaskRulesTest. Each test checks what shows on screen and
 * which request parameters Host.sent recorded, decoding the jsondata field where the app sends its
 * payload that way.
 */
package com.elbevik.app.xuequ.task;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.KindergartenClass;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.provider.TaskService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.widget.dialogfrag.CommonCenterDialog;
import com.elbevik.app.xuequ.task.teacherresource.js.TRDetailsJSInterface;
import com.elbevik.app.xuequ.task.teacherresource.js.TeacherResourcJSInterface;
import com.elbevik.app.xuequ.task.teacherresource.view.activity.TeacherResourceAct;
import com.elbevik.app.xuequ.task.teacherresource.view.activity.TeacherResourceDetailsAct;
import com.elbevik.app.xuequ.task.view.activity.ClassTaskStatisticsAct;
import com.elbevik.app.xuequ.task.view.activity.LimitActivityH5Act;
import com.elbevik.app.xuequ.task.view.activity.SendTaskAct;
import com.elbevik.app.xuequ.task.view.activity.StudentClassActivitiesAct;
import com.elbevik.app.xuequ.task.view.activity.StudentTaskDetailsAct;
import com.elbevik.app.xuequ.task.view.activity.TeacherTaskDetailAct;
import com.elbevik.app.xuequ.task.view.activity.TeacherTaskAct;
import com.elbevik.app.xuequ.task.view.activity.TeacherTaskListAct;

import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.type;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** The jobs of class tasks, each opened the way the program opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /**
     * Looks up the implementation by interface type through ARouter, so the tests start screens
     * through the same entry point as the rest of the program.
     */
    static TaskService taskService() {
        return ARouter.getInstance().navigation(TaskService.class);
    }

    /** A logged-in user as the log-in stores it, with the storage permission the screens ask for. */
    static void login(String json) {
        // fastjson parses the relaxed JSON the callers pass, with unquoted keys and single-quoted
        // values, straight into Account.
        AccountLogic.storeLoginInfo(app(), JSON.parseObject(json, Account.class));
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE_CAMERA_AUDIO);
    }

    static void teacher() {
        // The teacher of school S01, with userid 2001 as the id the requests carry.
        login("{userid:'2001',truename:'Teacher Two',babyname:'Teacher Two',usertype:1,schoolcode:'S01',grade:'1',teapower:'1'}");
    }

    @Test
    public void aTeacherSeesTheTasksOfHerFirstClass() throws Exception {
        teacher();
        taskService().startTeacherTaskAct(caller(), 0);
        TeacherTaskAct screen = next(TeacherTaskAct.class);
        // Polled, with a null check first, because the task list arrives after the screen opens.
        waitFor(() -> screen.teacherAdapter != null && screen.teacherAdapter.getItemCount() == 1);
        assertEquals("Class One", screen.headTitle.getText().toString());
        assertEquals(101, screen.getPresenter().getTaskDetailsList().get(0).getId());
        // Opening the class list must ask for the class shown in the header, C01.
        click(screen, R.id.tv_class_task);
        TeacherTaskListAct list = next(TeacherTaskListAct.class);
        waitFor(() -> list.adapter != null && list.adapter.getItemCount() == 1);
        assertEquals("Class One", list.tvHeadTitle.getText().toString());
        assertEquals("C01", sent("/api/parenttask/getclasstasklist").get(0).get("classCode"));
    }

    /** What the app sent in the encrypted form field jsondata: Base64 of the URL-encoded JSON. */
    static com.alibaba.fastjson.JSONObject jsondata(Map<String, Object> params) throws Exception {
        // Undoes the app's encoding in reverse order: Base64 first, then the bytes as UTF-8, then
        // URL decoding, then JSON parsing. The MIME decoder skips line breaks inside the Base64
        // text.
        String encoded = new String(Base64.getMimeDecoder().decode(String.valueOf(params.get("jsondata"))), "UTF-8");
        return JSON.parseObject(URLDecoder.decode(encoded, "UTF-8"));
    }

    static ArrayList<KindergartenClass> classes() {
        // setCheck(true) marks C01 as picked, so the send screen has a class to send to;
        // TaskRulesTest shows that an empty class list is refused.
        KindergartenClass c = new KindergartenClass();
        c.setVirtualClassCode("C01");
        c.setVirtualClassName("Class One");
        c.setCheck(true);
        ArrayList<KindergartenClass> list = new ArrayList<>();
        list.add(c);
        return list;
    }

    @Test
    public void aTeacherSendsATaskWithAPhotoToHerClass() throws Exception {
        teacher();
        taskService().startSendTaskActForResult(caller(), 0, classes(), false, false, 4);
        SendTaskAct screen = next(SendTaskAct.class);
        type(screen, R.id.et_task_content, "去公园找春天");
        ((GridView) screen.findViewById(R.id.gv_task_img)).getAdapter().getView(0, null, null).findViewById(R.id.iv_default_img).performClick();
        ((ViewGroup) screen.moreWindow.getContentView()).getChildAt(1).performClick();
        // The tap on the first grid cell opens moreWindow, and its second child starts the image
        // picker for result. That intent is captured so the picked image can be returned against
        // it.
        Intent selector = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = new File(app().getCacheDir(), "spring.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 PNG is written, so the path handed back points at a readable image
            // file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Image image = new Image();
        image.setPath(photo.getPath());
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(image);
        // The picker result carries the image list under the key select_result2.
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("select_result2", picked));
        click(screen, R.id.btn_head_right);
        // The test waits for the screen to finish before it reads the save request.
        waitFor(screen::isFinishing);
        List<Map<String, Object>> saved = sent("/Activity/SaveActivity");
        com.alibaba.fastjson.JSONObject task = jsondata(saved.get(0));
        assertEquals("去公园找春天", task.getString("content"));
        assertEquals("C01", task.getString("acceptClass"));
        // The attachment's pic holds an uploaded location containing /uploads/, not the local
        // cache path.
        assertTrue(task.getJSONArray("attachmentlist").getJSONObject(0).getString("pic").contains("/uploads/"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }


    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Confirms the two-button dialog the screen shows. */
    static void sure(FragmentActivity screen) {
        // A one-element array holds the found dialog because the lambda can only capture an
        // effectively final local. Each poll keeps the last CommonCenterDialog whose view exists,
        // so that its sure button can be found.
        CommonCenterDialog[] shown = new CommonCenterDialog[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommonCenterDialog && f.getView() != null) shown[0] = (CommonCenterDialog) f;
            }
            return shown[0] != null;
        });
        shown[0].getView().findViewById(R.id.dialog_btn_sure).performClick();
        // Idling runs the work the click posted to the main looper before the caller checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTeacherReviewsTheSubmissionsAndRemindsTheUnfinished() throws Exception {
        teacher();
        taskService().startTeacherTaskDetailAct(caller(), "101", "C01");
        TeacherTaskDetailAct screen = next(TeacherTaskDetailAct.class);
        ListView submissions = screen.findViewById(R.id.lv_mytask_details);
        // Task 101 of class C01 lists one submission.
        waitFor(() -> submissions.getAdapter().getCount() == 1);
        assertEquals("和宝贝一起收集三片树叶", text(screen, R.id.tv_content));
        assertEquals("我们找到了三片树叶", ((TextView) submissions.getAdapter().getView(0, null, submissions).findViewById(R.id.tv_content)).getText().toString());
        // Measuring and laying out the ListView creates its child rows; before that, getChildAt(0)
        // returns null.
        submissions.measure(0, 0);
        submissions.layout(0, 0, 480, 1600);
        submissions.getChildAt(0).findViewById(R.id.iv_pop_operate).performClick();
        AdapterView<?> praiseOrComment = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.horizontalListView);
        // Item 0 of the popup's horizontal list is the praise action, which sends
        // GetTopicDebateZan for submission 501.
        praiseOrComment.performItemClick(null, 0, 0);
        waitFor(() -> !sent("/ios/GetTopicDebateZan").isEmpty());
        assertEquals("501", sent("/ios/GetTopicDebateZan").get(0).get("id"));
        click(screen, R.id.ib_head_right);
        ClassTaskStatisticsAct statistics = next(ClassTaskStatisticsAct.class);
        // Three statistics rows and 33% agree with one child of three having finished. The
        // reminder then goes to the other two, 1003 and 1004, joined by a comma.
        waitFor(() -> statistics.getPresenter().getStatisticsList().size() == 3);
        assertEquals("33%", text(statistics, R.id.tv_finish_percent));
        click(statistics, R.id.tv_operate);
        sure(statistics);
        waitFor(() -> !sent("/ios/PushSend").isEmpty());
        assertEquals("1003,1004", sent("/ios/PushSend").get(0).get("studentIds"));
    }

    @Test
    public void aParentSeesTheClassTasksAndHandsInHomework() throws Exception {
        // A parent whose child is in class C01 (usertype 2, stuclass C01).
        login("{userid:'1001',truename:'Parent One',babyname:'Baby One',usertype:2,schoolcode:'S01',stuclass:'C01',grade:'1'}");
        taskService().startStudentClassAct(caller());
        StudentClassActivitiesAct list = next(StudentClassActivitiesAct.class);
        waitFor(() -> list.adapter.getItemCount() == 1);
        list.listView.measure(0, 0);
        list.listView.layout(0, 0, 480, 800);
        // The RecyclerView must be laid out before a view holder exists for row 0.
        list.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        StudentTaskDetailsAct details = next(StudentTaskDetailsAct.class);
        waitFor(() -> "春天的树叶".equals(text(details, R.id.tv_title)));
        // The operate button on the task details opens SendTaskAct again, this time to hand in
        // homework.
        click(details, R.id.tv_operate);
        SendTaskAct homework = next(SendTaskAct.class);
        type(homework, R.id.et_task_content, "我们种了一棵树");
        click(homework, R.id.btn_head_right);
        waitFor(homework::isFinishing);
        // Homework goes to AddDoCompletion, not SaveActivity, with task 101 as its activityId.
        com.alibaba.fastjson.JSONObject sent = jsondata(sent("/Activity/AddDoCompletion").get(0));
        assertEquals(101, sent.getIntValue("activityId"));
        assertEquals("我们种了一棵树", sent.getString("content"));
    }

    @Test
    public void theActivityPageOpensTheTaskSenderAndTheScoreShop() throws Exception {
        teacher();
        taskService().startTeacherTaskAct(caller(), 0);
        TeacherTaskAct home = next(TeacherTaskAct.class);
        // The activity entry is polled until it becomes visible on the loaded home screen.
        waitFor(() -> home.tvLimitActivity.getVisibility() == android.view.View.VISIBLE);
        click(home, R.id.tv_limit_activity);
        LimitActivityH5Act page = next(LimitActivityH5Act.class);
        // Robolectric's WebView loads nothing, so the page-finished callback is fired by hand with
        // a score page address.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://www.school-portal.example/mobile/score/index?userId=2001");
        // handlerReturnData gets the bridge's return scheme followed by a URL-encoded message
        // array. The goAddActivity message must start SendTaskAct for result, carrying class C01.
        page.webView.handlerReturnData("yy://return/_fetchQueue/" + URLEncoder.encode("[{\"handlerName\":\"goAddActivity\",\"data\":\"{}\"}]", "UTF-8"));
        Intent send = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(SendTaskAct.class.getName(), send.getComponent().getClassName());
        assertEquals("C01", send.<KindergartenClass>getParcelableArrayListExtra(SendTaskAct.EXTRA_CLASSES).get(0).getVirtualClassCode());
        // The goScoreShop message opens a plain CommonWebViewAct.
        page.webView.handlerReturnData("yy://return/_fetchQueue/" + URLEncoder.encode("[{\"handlerName\":\"goScoreShop\",\"data\":\"{}\"}]", "UTF-8"));
        assertEquals(CommonWebViewAct.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTeacherOpensAResourceAndSharesIt() throws Exception {
        teacher();
        taskService().startTeacherTaskAct(caller(), 0);
        TeacherTaskAct home = next(TeacherTaskAct.class);
        click(home, R.id.btn_head_right);
        // The resource list is a web page, so its Androidh5 JS interface is called directly with a
        // show path carrying id=7; that call opens the details screen.
        TeacherResourceAct resources = next(TeacherResourceAct.class);
        ((TeacherResourcJSInterface) shadowOf(resources.bridgeWebView).getJavascriptInterface("Androidh5")).TRShowUrl("/TeaReSource/Show/yuwen?id=7");
        TeacherResourceDetailsAct details = next(TeacherResourceDetailsAct.class);
        // onPageStarted is fired by hand with the details url, which starts the load of the
        // resource.
        shadowOf(details.bridgeWebView).getWebViewClient().onPageStarted(details.bridgeWebView, details.url, null);
        waitFor(() -> details.getPresenter().getResource() != null);
        assertEquals("认识汉字", details.getPresenter().getResource().getTitle());
        ((TRDetailsJSInterface) shadowOf(details.bridgeWebView).getJavascriptInterface("Androidh5")).TRShareUrl(details.url);
        // Sharing through TRShareUrl leads to a dialog; idling the looper lets it show, and the
        // resource field holds the loaded title.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("认识汉字", details.resource.getTitle());
    }
}
