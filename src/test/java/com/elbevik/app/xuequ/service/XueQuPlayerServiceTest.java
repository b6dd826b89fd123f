package com.elbevik.app.xuequ.service;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.toast;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.ddzxk.DdzxkJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Issue 12, the listen bar's player service: what it plays, reports and plays next. */
@RunWith(RobolectricTestRunner.class)
public class XueQuPlayerServiceTest {

    static MusicInfo song(long id) {
        MusicInfo song = new MusicInfo();
        song.setMusicId(id);
        song.setFilePath("http://www.listen-api.example/music/" + id + ".mp3");
        return song;
    }

    static int currentIndex() {
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (XueQuPlayerService.ACTION_UPDATE_CURRENT_MUSIC.equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra(XueQuPlayerService.ACTION_UPDATE_CURRENT_MUSIC, -1);
            }
        }
        return -1;
    }

    @Test
    public void aPlayedSongIsReportedAndNextWrapsInListLoopButStopsInOrder() throws Exception {
        AppDatabase.destroy();
        DdzxkJobsTest.logIn("1001", 2);
        XueQuPlayerService service = Robolectric.buildService(XueQuPlayerService.class).create().get();
        XueQuPlayerService.PlayerBinder player = (XueQuPlayerService.PlayerBinder) service.onBind(new Intent());
        ArrayList<MusicInfo> songs = new ArrayList<>();
        songs.add(song(3101));
        songs.add(song(3102));
        player.setMusicList(31, songs);

        player.play(1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, currentIndex());
        assertEquals(3102L, AppContextLike.getCurPlayMusicId());
        waitFor(() -> {
            try {
                return sent("/ios/ViewInfo").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("3102", sent("/ios/ViewInfo").get(0).get("id"));
        assertEquals("1001", sent("/ios/ViewInfo").get(0).get("userid"));

        player.next();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, currentIndex());
        assertEquals(3101L, AppContextLike.getCurPlayMusicId());

        player.setPlayMode(XueQuPlayerService.MODE_SEQUENTIAL);
        player.play(1, 0);
        player.next();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多歌曲了", toast());
        assertEquals(1, currentIndex());
    }
}
