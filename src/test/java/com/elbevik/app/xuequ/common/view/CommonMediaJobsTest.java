package com.elbevik.app.xuequ.common.view;

import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevik.app.xuequ.Host;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.view.activity.NewVideoPlayAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job C1, the common screens: the playlist player, the photo viewer, the class picker, the web view. */
@RunWith(RobolectricTestRunner.class)
public class CommonMediaJobsTest {

    static Video video(String vid, String title) {
        Video v = new Video();
        v.setVid(vid);
        v.setTitle(title);
        v.setUrl("http://www.upload-host.example/uploads/" + vid + ".mp4");
        v.setNeedAddScore(true);
        return v;
    }

    /** The text of the latest toast, plain or with its own view. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder s = new StringBuilder();
        ViewGroup g = (ViewGroup) t.getView();
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof TextView) s.append(((TextView) g.getChildAt(i)).getText());
        }
        return s.toString();
    }

    @Test
    public void aPlaylistStartedThroughAppUtilReportsTheVideoCollectsItAndPlaysTheNext() throws Exception {
        Activity from = caller();
        AppUtil.startVideoPlayer(from, XueQuModule.BBKC, Arrays.asList(video("v1", "First"), video("v2", "Second")));
        NewVideoPlayAct player = next(NewVideoPlayAct.class);
        waitFor(() -> "获得5学趣星".equals(toast()));
        assertEquals("v1", sent("/ios/ViewInfo").get(0).get("id"));

        Host.click(player, R.id.iv_player_collect);
        waitFor(() -> "已收藏".equals(toast()));
        assertEquals("1", sent("/ios/Collection").get(0).get("iscollection"));

        player.videoPlayer.onAutoCompletion();
        assertEquals("Second", player.videoPlayer.getTitleTextView().getText().toString());
    }
}
