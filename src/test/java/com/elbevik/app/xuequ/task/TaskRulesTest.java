/*
 * Checks the rules behind the class-task jobs. These cover which rows an admin sees, what is
 * refused before sending, how courseware picks carry through search and refresh, and how the
 * resource web screens handle the back key and bare paths. It reuses the login, dialog and
 * decoding helpers of TaskJobsTest. It adds toast, which reads text out of the app's custom toast
 * views, and tick, which lays out a list and taps a row. Picker screens are built directly from
 * the intents their callers started, and their results are handed back with receiveResult.
 */
package com.elbevik.app.xuequ.task;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.type;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.task.TaskJobsTest.classes;
import static com.elbevik.app.xuequ.task.TaskJobsTest.jsondata;
import static com.elbevik.app.xuequ.task.TaskJobsTest.login;
import static com.elbevik.app.xuequ.task.TaskJobsTest.sure;
import static com.elbevik.app.xuequ.task.TaskJobsTest.taskService;
import static com.elbevik.app.xuequ.task.TaskJobsTest.teacher;
import static com.elbevik.app.xuequ.task.TaskJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elbevik.app.xuequ.common.model.KindergartenClass;
import com.elbevik.app.xuequ.task.model.Courseware;
import com.elbevik.app.xuequ.task.teacherresource.js.TeacherResourcJSInterface;
import com.elbevik.app.xuequ.task.teacherresource.view.activity.TeacherResourceAct;
import com.elbevik.app.xuequ.task.teacherresource.view.activity.TeacherResourceDetailsAct;
import com.elbevik.app.xuequ.task.view.activity.CourseWareAct;
import com.elbevik.app.xuequ.task.view.activity.SearchCoursewareAct;
import com.elbevik.app.xuequ.task.view.activity.SendTaskAct;
import com.elbevik.app.xuequ.task.view.activity.StudentTaskDetailsAct;
import com.elbevik.app.xuequ.task.view.activity.TeacherTaskAct;
import com.elbevik.app.xuequ.task.view.fragment.StudyParkFragment;
import com.elbevik.app.xuequ.task.view.fragment.SuperBabyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.stream.Collectors;

/** The rules and error paths the class-task jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class TaskRulesTest {

    /** The text of the latest toast (the app's toasts carry their own view). */
    static String toast() {
        // Joins the text of every TextView in the toast view, depth first, so a toast with several
        // labels reads as one string. It throws if no toast has been shown.
        StringBuilder all = new StringBuilder();
        collect(ShadowToast.getLatestToast().getView(), all);
        return all.toString();
    }

    private static void collect(View v, StringBuilder all) {
        // Pre-order: a view's own text comes before its children's.
        if (v instanceof TextView) all.append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
    }

    @Test
    public void aGardenAdminSeesHerSchoolsSummariesBetweenAHeaderAndATotalRow() throws Exception {
        // The garden admin (usertype 3) of school S01, whose task list is fetched through
        // getadmintasklist.
        login("{userid:'3001',truename:'Admin Three',babyname:'园长',usertype:3,schoolcode:'S01',grade:'1',teapower:'1'}");
        taskService().startTeacherTaskAct(caller(), 0);
        TeacherTaskAct screen = next(TeacherTaskAct.class);
        // The garden view is an ExpandableListAdapter with one group for the school.
        waitFor(() -> screen.gardenAdapter.getGroupCount() == 1);
        Map<String, Object> asked = sent("/api/parenttask/getadmintasklist").get(0);
        assertEquals("3001", asked.get("userId"));
        assertEquals("S01", asked.get("schoolCode"));
        assertEquals("园所", screen.headTitle.getText().toString());
        ExpandableListAdapter garden = screen.gardenAdapter;
        // There are three children. Index 0 is the header row and index 2, the last one (passed
        // with isLastChild true), is the total row, which leaves one class summary between them.
        assertEquals(3, garden.getChildrenCount(0));
        assertEquals("班级", ((TextView) garden.getChildView(0, 0, false, null, null).findViewById(R.id.tv_class)).getText().toString());
        assertEquals("总计", ((TextView) garden.getChildView(0, 2, true, null, null).findViewById(R.id.tv_class)).getText().toString());
        // The add button stays hidden for the admin.
        assertEquals(View.GONE, screen.ivAdd.getVisibility());
    }

    @Test
    public void aTeacherDeletesATaskAfterConfirming() throws Exception {
        teacher();
        taskService().startTeacherTaskAct(caller(), 0);
        TeacherTaskAct screen = next(TeacherTaskAct.class);
        waitFor(() -> screen.teacherAdapter != null && screen.teacherAdapter.getItemCount() == 1);
        // Laying out the list gives the task row a view, so layout_del can be found and clicked.
        screen.mRecyclerView.measure(0, 0);
        screen.mRecyclerView.layout(0, 0, 480, 800);
        click(screen, R.id.layout_del);
        sure(screen);
        // The row is removed only after the confirm dialog's sure button is pressed; the delete
        // request names task 101 and class C01.
        waitFor(() -> screen.teacherAdapter.getItemCount() == 0);
        Map<String, Object> deleted = sent("/api/parenttask/deletetask").get(0);
        assertEquals("101", deleted.get("id"));
        assertEquals("C01", deleted.get("classcode"));
    }

    @Test
    public void aTaskWithoutTextOrClassIsNotSent() throws Exception {
        teacher();
        // The class list is empty here on purpose.
        taskService().startSendTaskActForResult(caller(), 0, new ArrayList<>(), false, false, 4);
        SendTaskAct screen = next(SendTaskAct.class);
        // The content check comes before the class check. With no text and no class the toast is
        // the no-content one, and only after text is typed does the no-class toast appear.
        click(screen, R.id.btn_head_right);
        assertEquals(app().getString(R.string.task_no_content), toast());
        type(screen, R.id.et_task_content, "去公园找春天");
        click(screen, R.id.btn_head_right);
        assertEquals(app().getString(R.string.common_no_class), toast());
        // Neither refusal sends a request or closes the screen.
        assertTrue(sent("/Activity/SaveActivity").isEmpty());
        assertFalse(screen.isFinishing());
    }

    /** Taps row `row` of a list once it shows `count` rows. */
    static void tick(RecyclerView list, int count, int row) {
        // Waits for exactly count rows, then measures and lays out the list so a view holder
        // exists for row; itemLayout is the part of a row that takes the tap.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.itemLayout).performClick();
    }

    @Test
    public void coursewareFoundBySearchIsSentAsCoursewareWithoutAnUpload() throws Exception {
        teacher();
        taskService().startSendTaskActForResult(caller(), 0, classes(), false, false, 4);
        SendTaskAct screen = next(SendTaskAct.class);
        type(screen, R.id.et_task_content, "看课件：");
        ((GridView) screen.findViewById(R.id.gv_task_img)).getAdapter().getView(0, null, null).findViewById(R.id.iv_default_img).performClick();
        ((ViewGroup) screen.moreWindow.getContentView()).getChildAt(0).performClick();
        // Child 0 of the more popup starts the courseware picker; the intent is kept so its result
        // can be delivered against it.
        Intent toWares = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker is built directly from that intent, because Robolectric does not launch the
        // activities that a screen starts.
        CourseWareAct wares = Robolectric.buildActivity(CourseWareAct.class, toWares).setup().get();
        for (Fragment tab : wares.getSupportFragmentManager().getFragments()) {
            // Each of the two tabs shows one row, and ticking it picks that row, for 2 picks in
            // all.
            if (tab instanceof SuperBabyFragment || tab instanceof StudyParkFragment) tick(tab.getView().findViewById(R.id.recyclerview), 1, 0);
        }
        assertEquals("已选 2 个", text(wares, R.id.tv_add_count));
        click(wares, R.id.ib_head_right);
        // The picker's head-right button opens the courseware search for result.
        Intent toSearch = shadowOf(wares).getNextStartedActivityForResult().intent;
        SearchCoursewareAct search = Robolectric.buildActivity(SearchCoursewareAct.class, toSearch).setup().get();
        type(search, R.id.et_search, "数一数");
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recyclerview);
        // Ticking row 0 twice picks it and then unpicks it, and row 1 is picked after that, so the
        // search adds one ware. With the two tab picks, the sent list reads 701, 801, 902.
        tick(found, 2, 0);
        tick(found, 2, 0);
        tick(found, 2, 1);
        click(search, R.id.tv_add_course);
        // Results travel back in order: from the search to the picker, then from the picker to the
        // send screen.
        shadowOf(wares).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        shadowOf(screen).receiveResult(toWares, Activity.RESULT_OK, shadowOf(wares).getResultIntent());
        click(screen, R.id.btn_head_right);
        waitFor(screen::isFinishing);
        JSONObject task = jsondata(sent("/Activity/SaveActivity").get(0));
        // Courseware goes out as attachmenttype 2 with kj_Id values, and no UploadFile request is
        // made for it.
        assertEquals("2", task.getString("attachmenttype"));
        assertEquals("[701, 801, 902]", task.getJSONArray("attachmentlist").stream().map(a -> ((JSONObject) a).getString("kj_Id")).collect(Collectors.toList()).toString());
        assertTrue(sent("/Activity/UploadFile").isEmpty());
    }

    @Test
    public void editingATaskTheServerNoLongerHasShowsTheFailure() {
        teacher();
        // Editing task 999 makes the screen load it through gettaskinfo, and that load fails.
        taskService().startSendTaskActForResult(caller(), 999, classes(), false, false, 50);
        SendTaskAct screen = next(SendTaskAct.class);
        // Waits for both the info request and a toast, because the failure toast follows the
        // request.
        waitFor(() -> !sent("/api/parenttask/gettaskinfo").isEmpty() && ShadowToast.getLatestToast() != null);
        assertEquals(app().getString(R.string.send_data_failure), toast());
        // The content field stays empty after the failed load.
        assertEquals("", text(screen, R.id.et_task_content));
    }

    @Test
    public void aRepublishedTaskKeepsTheNamesOfItsClasses() throws Exception {
        teacher();
        ArrayList<KindergartenClass> classes = classes();
        // C02 is added without setCheck, so only C01 is checked in the list passed in.
        KindergartenClass two = new KindergartenClass();
        two.setVirtualClassCode("C02");
        two.setVirtualClassName("Class Two");
        classes.add(two);
        taskService().startSendTaskActForResult(caller(), 102, classes, false, false, 50);
        SendTaskAct screen = next(SendTaskAct.class);
        // Waits until the text of task 102 has loaded before sending.
        waitFor(() -> "读一本绘本并说说故事".equals(text(screen, R.id.et_task_content)));
        click(screen, R.id.btn_head_right);
        waitFor(screen::isFinishing);
        JSONObject task = jsondata(sent("/Activity/SaveActivity").get(0));
        // The saved task names C02 and carries its name, Class Two, along with the code.
        assertEquals("C02", task.getString("acceptClass"));
        assertEquals("Class Two", task.getString("acceptClassName"));
    }

    @Test
    public void anEmptySearchAfterResultsLeavesNoStaleRowToTap() throws Exception {
        teacher();
        // An empty wareList extra means nothing is picked when the search screen opens.
        Intent open = new Intent(app(), SearchCoursewareAct.class).putExtra("wareList", new ArrayList<Courseware>());
        SearchCoursewareAct search = Robolectric.buildActivity(SearchCoursewareAct.class, open).setup().get();
        type(search, R.id.et_search, "数一数");
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recyclerview);
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        // The list is laid out once while it holds the two result rows.
        found.measure(0, 0);
        found.layout(0, 0, 480, 800);
        // An empty query shows the search-key toast. After a fresh layout, the list has no child
        // rows left over from the earlier search.
        type(search, R.id.et_search, "");
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app().getString(R.string.common_search_key), toast());
        found.measure(0, 0);
        found.layout(0, 0, 480, 800);
        assertEquals(0, found.getChildCount());
    }

    @Test
    public void scrollingForMoreSearchResultsAsksForTheNextPage() throws Exception {
        teacher();
        Intent open = new Intent(app(), SearchCoursewareAct.class).putExtra("wareList", new ArrayList<Courseware>());
        SearchCoursewareAct search = Robolectric.buildActivity(SearchCoursewareAct.class, open).setup().get();
        type(search, R.id.et_search, "数一数");
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recyclerview);
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        // onLoadMore is called directly with the refresh layout. The second CommentSearch request
        // carries page 2, after page 1.
        search.onLoadMore(search.findViewById(R.id.refresh_layout));
        waitFor(() -> sent("/ios/CommentSearch").size() == 2);
        assertEquals("1", sent("/ios/CommentSearch").get(0).get("p"));
        assertEquals("2", sent("/ios/CommentSearch").get(1).get("p"));
    }

    @Test
    public void aRefreshThatResetsTheCountDropsThePicksWithIt() throws Exception {
        teacher();
        Intent open = new Intent(app(), SearchCoursewareAct.class).putExtra("wareList", new ArrayList<Courseware>());
        SearchCoursewareAct search = Robolectric.buildActivity(SearchCoursewareAct.class, open).setup().get();
        type(search, R.id.et_search, "数一数");
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recyclerview);
        // Rows 0 and 1 are picked before the refresh.
        tick(found, 2, 0);
        tick(found, 2, 1);
        // The first row's object is kept so the wait can tell, by identity, when the refresh has
        // replaced the list.
        Courseware before = search.getPresenter().getCoursewareList().get(0);
        search.onRefresh(search.findViewById(R.id.refresh_layout));
        waitFor(() -> search.getPresenter().getCoursewareList().get(0) != before);
        // After the refresh only row 0 is picked and the count shows 1. The two earlier picks are
        // gone, and the result intent carries exactly one ware.
        tick(found, 2, 0);
        assertEquals("已选 1 个", text(search, R.id.tv_add_count));
        click(search, R.id.tv_add_course);
        assertEquals(1, shadowOf(search).getResultIntent().getParcelableArrayListExtra("wareList").size());
    }

    @Test
    public void aParentDeletesHerOwnHomework() throws Exception {
        login("{userid:'1001',truename:'Parent One',babyname:'Baby One',usertype:2,schoolcode:'S01',stuclass:'C01',grade:'1'}");
        // Opens the parent's own homework for task 101.
        taskService().startMyTaskDetailAct(caller(), "101");
        StudentTaskDetailsAct screen = next(StudentTaskDetailsAct.class);
        ListView homework = screen.findViewById(R.id.lv_mytask_details);
        waitFor(() -> homework.getAdapter().getCount() == 1);
        // getView with no convertView builds a fresh row, and its delete button is visible for the
        // parent's own homework.
        View row = homework.getAdapter().getView(0, null, homework);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_delete).getVisibility());
        row.findViewById(R.id.tv_delete).performClick();
        sure(screen);
        waitFor(() -> !sent("/api/parenttask/deleteusercompletion").isEmpty());
        // The delete request carries completion 501, and the list is empty afterwards.
        assertEquals("501", sent("/api/parenttask/deleteusercompletion").get(0).get("DoCompletionId"));
        assertEquals(0, homework.getAdapter().getCount());
    }

    @Test
    public void theBackKeyStepsBackInsideTheTeacherResourcesInsteadOfLeavingThem() {
        TeacherResourceAct resources = teacherResources();
        String inner = "http://resource.example/TeaReSource/List/yuwen?id=7";
        // History gets the home page and then an inner list page, and the page-finished callback
        // reports the inner one, so the screen is not on its home page.
        shadowOf(resources.bridgeWebView).pushEntryToHistory(resources.homeUrl);
        shadowOf(resources.bridgeWebView).pushEntryToHistory(inner);
        shadowOf(resources.bridgeWebView).getWebViewClient().onPageFinished(resources.bridgeWebView, inner);
        // Both down and up events are dispatched; the back key goes back once in the WebView and
        // the activity stays open.
        resources.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        resources.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(resources.bridgeWebView).getGoBackInvocations());
        assertFalse(resources.isFinishing());
    }

    @Test
    public void aResourcePageWithoutAQueryOpensWithoutACrash() {
        TeacherResourceAct resources = teacherResources();
        ((TeacherResourcJSInterface) shadowOf(resources.bridgeWebView).getJavascriptInterface("Androidh5")).TRShowUrl("/TeaReSource/Show/yuwen");
        // The show path has no query string. The details screen still opens, and the share lookup
        // receives the subject segment yuwen as Kemu.
        TeacherResourceDetailsAct details = next(TeacherResourceDetailsAct.class);
        shadowOf(details.bridgeWebView).getWebViewClient().onPageStarted(details.bridgeWebView, details.url, null);
        waitFor(() -> !sent("/DataWG/GetShare").isEmpty());
        assertEquals("yuwen", sent("/DataWG/GetShare").get(0).get("Kemu"));
    }

    /** A teacher opens the teacher resources from the task screen's head button. */
    private static TeacherResourceAct teacherResources() {
        // Logs in as the teacher, opens the task home and taps its head-right button, then returns
        // the resources screen that this opens.
        teacher();
        taskService().startTeacherTaskAct(caller(), 0);
        TeacherTaskAct home = next(TeacherTaskAct.class);
        click(home, R.id.btn_head_right);
        TeacherResourceAct resources = next(TeacherResourceAct.class);
        return resources;
    }
}
