/*
 * Seeds two downloaded songs and checks the download manager screen. Each song has an empty file
 * in app storage, a local path on its stored record and a download entry. The screen must list
 * both, hand the first to the listen bar player with its local file, and, after a checked delete
 * is confirmed, remove that song's row and file while the other's stays.
 */
package com.elbevik.app.xuequ.module.downloadmanager;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.download.XueQuDownloadService;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/** The download manager: the downloaded songs listed, one played, the checked ones deleted with their files. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void theDownloadedSongsAreListedPlayedInThePlayerAndDeleted() throws Exception {
        // A fresh database keeps songs from other tests out of the downloaded list, so exactly two
        // rows are expected.
        AppDatabase.destroy();
        DdzxkJobsTest.logIn("1001", 2);
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
        ArrayList<MusicInfo> songs = new ArrayList<>();
        File[] files = new File[2];
        for (int i = 0; i < 2; i++) {
            MusicInfo song = new MusicInfo();
            song.setMusicId(3101L + i);
            song.setMusicName(i == 0 ? "小燕子" : "数鸭子");
            songs.add(song);
            // Each file is named by its song id, so the ids 3101 and 3102 give the files 3101.mp3
            // and 3102.mp3.
            files[i] = new File(app().getFilesDir(), (3101 + i) + ".mp3");
            files[i].createNewFile();
        }
        // two songs the player downloaded: kept among the downloaded songs (-3), each with its file and download
        Executors.newSingleThreadExecutor().submit(() -> {
            ListenBarLogic.getInstance(app()).savePlayList(songs, ListenBarMenu.TAG_ID_XZGQ, "1001");
            for (int i = 0; i < 2; i++) {
                ListenBarLogic.getInstance(app()).updateLocalPath(3101 + i, files[i].getPath());
                // The download is keyed by the song id as a string and points at the same local
                // file, so deleting the song can find and remove that file.
                XueQuDownloadService.getXuequDownloadManager().addNewDownload("http://www.listen-api.example/music/"
                        + files[i].getName(), "" + (3101 + i), files[i].getPath(), "" + (3101 + i), 57, "1001", false, false, null);
            }
            return null;
        }).get();

        DownloadManagerAct manager = Robolectric.buildActivity(DownloadManagerAct.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // Lays the list out tall enough for both rows to get view holders; a RecyclerView that is
        // never laid out creates none.
        list.layout(0, 0, 480, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小燕子", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("数鸭子", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)).getText().toString());

        row.performClick();
        Intent player = shadowOf(app()).getNextStartedActivity();
        assertEquals(ListenBarIndexAct.class.getName(), player.getComponent().getClassName());
        assertEquals(3101L, (long) ((List<MusicInfo>) player.getSerializableExtra(ListenBarIndexAct.EXTRA_DATA_LIST)).get(0).getMusicId());
        // The mp3 url handed to the player is the local file path, so the song plays from the
        // downloaded file.
        assertEquals(files[0].getPath(), ((List<MusicInfo>) player.getSerializableExtra(ListenBarIndexAct.EXTRA_DATA_LIST)).get(0).getMp3Url());
        assertEquals(-3, (int) ((ListenBarMenu) player.getSerializableExtra(ListenBarIndexAct.EXTRA_DATA)).getTagId());

        // The head-right button enters the checking mode, in which a row tap checks that row
        // instead of playing it.
        click(manager, R.id.btn_head_right);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(manager, R.id.tv_button);
        // Page.sure confirms the delete dialog; the row count then drops asynchronously, so it is
        // polled.
        Page.sure(manager);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Lays the list out again so position 0 is rebound to the remaining song before its title
        // is read.
        list.layout(0, 0, 480, 2000);
        assertEquals("数鸭子", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(files[0].exists());
        assertTrue(files[1].exists());
    }
}
