/*
 * Drives the player service through its binder under Robolectric and checks what it broadcasts,
 * reports and stores. song builds a playable entry whose file path is also the key registered with
 * ShadowMediaPlayer. currentIndex reads the playing index back from the newest update broadcast.
 * Each test sets a list, calls play before next, and idles the main looper before reading the
 * index, so queued broadcasts have been delivered.
 */
package com.elbevik.app.xuequ.service;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.toast;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.ddzxk.DdzxkJobsTest;
import com.elbevik.app.xuequ.ddzxk.Page;
import com.elbevik.app.xuequ.module.listenbar.ListenBarJobsTest;
import com.elbevik.app.xuequ.module.listenbar.view.activity.ListenBarMusicListAct;
import com.tianying.xuequyouer.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The listen bar's player service: what it plays, reports and plays next. */
@RunWith(RobolectricTestRunner.class)
public class XueQuPlayerServiceTest {

    /**
     * For id 3101 the path ends in /music/3101.mp3; the tests register media info under this same
     * string, so the player can prepare it.
     */
    static MusicInfo song(long id) {
        MusicInfo song = new MusicInfo();
        song.setMusicId(id);
        song.setFilePath("http://www.listen-api.example/music/" + id + ".mp3");
        return song;
    }

    /**
     * Walks the broadcasts from newest to oldest and returns the int extra of the first
     * ACTION_UPDATE_CURRENT_MUSIC one. The extra's key is the action string itself. Returns -1 if
     * no such broadcast was sent, or if it has no extra.
     */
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
        for (MusicInfo song : songs) {
            // MediaInfo(600000, 0) gives each song a 600000 ms duration and no preparation delay,
            // so preparing completes without waiting.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getFilePath()), new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        player.setMusicList(31, songs);

        // Index 1 is the second song, 3102; the index and the current id are read only after the
        // looper is idled.
        player.play(1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, currentIndex());
        assertEquals(3102L, AppContextLike.getCurPlayMusicId());
        // The view report is polled until exactly one request for the path exists; its id and
        // userid then come from song 3102 and from logIn("1001", ...).
        waitFor(() -> {
            try {
                return sent("/ios/ViewInfo").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("3102", sent("/ios/ViewInfo").get(0).get("id"));
        assertEquals("1001", sent("/ios/ViewInfo").get(0).get("userid"));
        // the song's details come in its place before the next song plays
        waitFor(() -> "数鸭子".equals(player.getMusicList().get(1).getMusicName()));

        // From index 1 of two songs, next wraps to index 0 (3101) in the mode the service starts
        // with.
        player.next();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, currentIndex());
        assertEquals(3101L, AppContextLike.getCurPlayMusicId());

        // In sequential mode, next from the last index shows the no-more-songs toast and leaves
        // the broadcast index at 1.
        player.setPlayMode(XueQuPlayerService.MODE_SEQUENTIAL);
        player.play(1, 0);
        player.next();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多歌曲了", toast());
        assertEquals(1, currentIndex());

        // the played songs are the recent list (-1); one deleted there, the other stays
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
        // The list opens on the recent menu with id -1, and storage permission is granted before
        // it is built. Its two rows are the played songs 3101 and 3102.
        ListenBarMusicListAct recent = Robolectric.buildActivity(ListenBarMusicListAct.class, new Intent(app(), ListenBarMusicListAct.class)
                .putExtra("menu", ListenBarMenu.defaultPlayerMenu(ListenBarMenu.TAG_ID_ZJBF, -1L))).setup().get();
        RecyclerView list = recent.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the RecyclerView creates its view holders; before that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_menu_oper).performClick();
        Page.sure(recent);
        // After row 0 is deleted through the confirm dialog, one entry is left under the recent
        // tag.
        waitFor(() -> ListenBarJobsTest.kept(ListenBarMenu.TAG_ID_ZJBF).size() == 1);
    }

    @Test
    public void aNewRandomListPlaysOnAfterTheLastOneWrapped() {
        AppDatabase.destroy();
        DdzxkJobsTest.logIn("1001", 2);
        XueQuPlayerService service = Robolectric.buildService(XueQuPlayerService.class).create().get();
        XueQuPlayerService.PlayerBinder player = (XueQuPlayerService.PlayerBinder) service.onBind(new Intent());
        ArrayList<MusicInfo> first = new ArrayList<>();
        ArrayList<MusicInfo> second = new ArrayList<>();
        for (long id : new long[]{3101, 3102, 3103, 3104}) {
            MusicInfo song = song(id);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getFilePath()), new ShadowMediaPlayer.MediaInfo(600000, 0));
            (first.size() < 2 ? first : second).add(song);
        }
        // Next from index 1 of the first list wraps to 0 before the second list is set.
        player.setMusicList(-4, first);
        player.play(1, 0);
        player.next();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, currentIndex());

        // the random list the player then asks for plays on, song by song
        player.setMusicList(-4, second);
        // Playing index 0 of the new list (3103) and then calling next lands on index 1, song
        // 3104, rather than wrapping back.
        player.play(0, 0);
        player.next();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, currentIndex());
        assertEquals(3104L, AppContextLike.getCurPlayMusicId());
    }
}
