/*
 * Drives the child-activity screens through QzhdService. The activity list is opened with
 * startChildActivitiesAct and a tapped row leads into ChildActivitiesDetailsAct; the details
 * screen can also be opened directly by activity id. Each test logs the parent in and grants
 * storage permission first. The details screen is checked for its submissions, its action button
 * and title, the video its page script asks for through the Androidh5 JavaScript interface, and
 * the picture viewer opened from a submission's grid.
 */
package com.elbevik.app.xuequ.qzhd;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.waitFor;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.parentLoggedIn;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.row;
import static com.elbevik.app.xuequ.qzht.QzhtJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.PlayerBizConfig;
import com.elbevik.app.xuequ.common.router.provider.QzhdService;
import com.elbevik.app.xuequ.common.view.activity.NewVideoPlayAct;
import com.elbevik.app.xuequ.common.view.activity.XueQuPhotoViewAct;
import com.elbevik.app.xuequ.qzhd.js.ChildActivitiesDetaiJSInterface;
import com.elbevik.app.xuequ.qzhd.view.activity.ChildActivitiesAct;
import com.elbevik.app.xuequ.qzhd.view.activity.ChildActivitiesDetailsAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The child-activity job, opened through the module's service. */
@RunWith(RobolectricTestRunner.class)
public class QzhdJobsTest {

    /**
     * This method is public and static so that QzhdRulesTest opens the same service, which ARouter
     * resolves by its interface.
     */
    public static QzhdService qzhd() {
        return ARouter.getInstance().navigation(QzhdService.class);
    }

    @Before
    public void setUp() {
        parentLoggedIn();
        // Storage permission is granted before any screen opens, so permission checks on these
        // screens pass.
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
    }

    @Test
    public void listsTheSchoolsActivitiesAndOpensOneWithItsSubmissions() {
        qzhd().startChildActivitiesAct(caller());
        ChildActivitiesAct activities = next(ChildActivitiesAct.class);
        RecyclerView list = activities.findViewById(R.id.recyclerview);
        // Two activities are expected. The first one is tapped through the shared row helper,
        // which lays the list out before the tap.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tapRow(list, 0);

        ChildActivitiesDetailsAct activity = next(ChildActivitiesDetailsAct.class);
        RecyclerView submissions = activity.findViewById(R.id.recyclerview);
        waitFor(() -> submissions.getAdapter().getItemCount() == 2);
        assertEquals("我要参加", ((TextView) activity.findViewById(R.id.tv_operate)).getText().toString());
        assertEquals("亲子共读一本书", activity.title);

        // the page's script plays a video through the Androidh5 interface
        Object page = shadowOf(activity.webView).getJavascriptInterface("Androidh5");
        ((ChildActivitiesDetaiJSInterface) page).ShowVideoUrl("http://www.upload-host.example/v/1.mp4", "读书");
        Intent player = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewVideoPlayAct.class.getName(), player.getComponent().getClassName());
        // The player receives a PlayerBizConfig parcel whose first playlist entry is the URL that
        // was passed in.
        PlayerBizConfig config = player.getParcelableExtra("playerConfig");
        assertEquals("http://www.upload-host.example/v/1.mp4", config.getPlaylist().get(0).getUrl());
    }

    @Test
    public void aTapOnASubmissionsPictureGridOpensItsFirstPicture() {
        // Activity 41 is opened directly by id. Its second submission, row 1, has a picture grid.
        qzhd().startChildActivitiesDetailsAct(caller(), 41);
        ChildActivitiesDetailsAct activity = next(ChildActivitiesDetailsAct.class);
        RecyclerView submissions = activity.findViewById(R.id.recyclerview);
        // row waits for the adapter, lays the list out and idles for a second, so the view holder
        // exists before the click.
        row(submissions, 1).findViewById(R.id.miv_pic).performClick();
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        assertEquals(XueQuPhotoViewAct.class.getName(), viewer.getComponent().getClassName());
        // Index 0 and the first image path show that a tap on the grid opens the grid's first
        // picture.
        assertEquals(0, viewer.getIntExtra(XueQuPhotoViewAct.EXTRA_CURRENT_INDEX, -1));
        assertEquals("http://www.upload-host.example/c/52a.jpg", viewer.getStringArrayListExtra(XueQuPhotoViewAct.EXTRA_IMG_PATHS).get(0));
    }
}
