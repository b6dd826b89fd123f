package com.elbevik.app.xuequ.module.downloadmanager;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.ddzxk.DdzxkJobsTest;
import com.elbevik.app.xuequ.ddzxk.Page;
import com.elbevik.app.xuequ.module.downloadmanager.view.activity.DownloadManagerAct;
import com.elbevik.app.xuequ.module.listenbar.manager.ListenBarLogic;
import com.elbevik.app.xuequ.module.listenbar.view.activity.ListenBarIndexAct;
import com.tianying.xuequyouer.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/** Issue 12, the download manager: the downloaded songs listed, one played, the checked ones deleted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void theDownloadedSongsAreListedPlayedInThePlayerAndDeleted() throws Exception {
        AppDatabase.destroy();
        DdzxkJobsTest.logIn("1001", 2);
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
        MusicInfo song = new MusicInfo();
        song.setMusicId(3101L);
        song.setMusicName("小燕子");
        ArrayList<MusicInfo> songs = new ArrayList<>();
        songs.add(song);
        // a song the player downloaded: kept among the downloaded songs (-3)
        Executors.newSingleThreadExecutor().submit(
                () -> ListenBarLogic.getInstance(app()).savePlayList(songs, ListenBarMenu.TAG_ID_XZGQ, "1001")).get();

        DownloadManagerAct manager = Robolectric.buildActivity(DownloadManagerAct.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小燕子", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        row.performClick();
        Intent player = shadowOf(app()).getNextStartedActivity();
        assertEquals(ListenBarIndexAct.class.getName(), player.getComponent().getClassName());
        assertEquals(3101L, (long) ((List<MusicInfo>) player.getSerializableExtra(ListenBarIndexAct.EXTRA_DATA_LIST)).get(0).getMusicId());
        assertEquals(-3, (int) ((ListenBarMenu) player.getSerializableExtra(ListenBarIndexAct.EXTRA_DATA)).getTagId());

        click(manager, R.id.btn_head_right);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(manager, R.id.tv_button);
        Page.sure(manager);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, manager.findViewById(R.id.btn_head_right).getVisibility());
    }
}
