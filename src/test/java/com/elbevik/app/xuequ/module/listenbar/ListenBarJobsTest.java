/*
 * Drives the listen bar against a real XueQuPlayerService whose binder is returned to every bind,
 * so the screens control one player. The tests cover playing the random list, collecting and
 * downloading, opening a menu's songs, the storage permission rules, next and pause on the player,
 * and what ListenBarLogic keeps on a stored song. kept reads the songs a list holds for user 1001,
 * so tests can wait for asynchronous saves. ShadowMediaPlayer answers the data sources the player
 * is given.
 */
package com.elbevik.app.xuequ.module.listenbar;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.click;
import static com.elbevik.app.xuequ.Host.next;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.toast;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.common.widget.player.lrcview.LrcRow;
import com.elbevik.app.xuequ.ddzxk.DdzxkJobsTest;
import com.elbevik.app.xuequ.module.listenbar.manager.ListenBarLogic;
import com.elbevik.app.xuequ.module.listenbar.view.activity.ListenBarIndexAct;
import com.elbevik.app.xuequ.module.listenbar.view.activity.ListenBarMenuListAct;
import com.elbevik.app.xuequ.module.listenbar.view.activity.ListenBarMusicListAct;
import com.elbevik.app.xuequ.service.XueQuPlayerService;
import com.tianying.xuequyouer.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

/** The native listen bar: the player on its random list, its menus and a menu's songs. */
@RunWith(RobolectricTestRunner.class)
public class ListenBarJobsTest {

    @Before
    public void setUp() {
        // Each test starts from an empty database, so the kept lists hold only what that test
        // saves.
        AppDatabase.destroy();
        DdzxkJobsTest.logIn("1001", 2);
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
        // the screens bind the player service; the host hands them the service's own binder
        XueQuPlayerService service = Robolectric.buildService(XueQuPlayerService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), XueQuPlayerService.class), service.onBind(new Intent()));
    }

    /**
     * Reads a text view of a screen as a plain string.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The ids of the songs the listen bar keeps in a list of user 1001 (read off the main thread). */
    public static List<Long> kept(int list) {
        try {
            // Runs the query on a pool thread, since the database work here runs off the main
            // thread. The ids keep the order the query returns, and any failure becomes a test
            // failure.
            return CompletableFuture.supplyAsync(() -> ListenBarLogic.getInstance(app()).queryPlayListByTargetId(list, "1001", -1)
                    .stream().map(MusicInfo::getMusicId).collect(Collectors.toList())).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void thePlayerPlaysTheRandomListAndItsMenuOpensATagsSongs() throws Exception {
        // A null song list with the default menu built from -4 makes the player fetch the random
        // list, so the first song is expected to be the server's.
        ListenBarIndexAct.start(caller(), null, ListenBarMenu.defaultPlayerMenu(-4, -4L), 0);
        ListenBarIndexAct player = next(ListenBarIndexAct.class);
        waitFor(() -> "小燕子".equals(text(player, R.id.tv_bar_music_title)));
        assertEquals("随便听听", text(player, R.id.tv_head_center_title));
        assertEquals("1001", sent("/ios/ListenRandom").get(0).get("userid"));
        // The view-info request follows playback asynchronously, so the test polls until at least
        // one is recorded before reading its id.
        waitFor(() -> {
            try {
                return !sent("/ios/ViewInfo").isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("3101", sent("/ios/ViewInfo").get(0).get("id"));
        // collecting the song keeps it in the local collected list (-2)
        click(player, R.id.ib_head_right);
        // Collecting writes asynchronously, so the test polls the collected list until the current
        // song's id 3101 appears.
        waitFor(() -> kept(ListenBarMenu.TAG_ID_SCGQ).contains(3101L));
        // over mobile data, with the flow protection on as it starts, a download only warns
        click(player, R.id.ib_bar_download);
        assertEquals(player.getString(R.string.none_wifi_download), toast());

        // without storage the menu screen reads no stored or built-in menus, which would race the
        // server's answer, so it shows the server's
        shadowOf(app()).denyPermissions(CommonConst.PERMISSION_STORAGE);
        click(player, R.id.layout_title_center);
        ListenBarMenuListAct menus = next(ListenBarMenuListAct.class);
        ListView list = menus.findViewById(R.id.lv_listenbar_menu);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Storage is granted again once the menus are shown, so the songs screen can keep the
        // tag's songs.
        shadowOf(app()).grantPermissions(CommonConst.PERMISSION_STORAGE);
        list.performItemClick(null, 0, 0);
        ListenBarMusicListAct songs = next(ListenBarMusicListAct.class);
        RecyclerView recycler = songs.findViewById(R.id.recyclerview);
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);
        assertEquals("儿歌", text(songs, R.id.tv_head_center_title));
        // The first menu is expected to carry tag 31, which is the tag the kept list is checked
        // for below.
        assertEquals("31", sent("/ios/ListenList").get(0).get("tagid"));
        // the tag's songs are kept for offline play
        waitFor(() -> kept(31).size() == 3);
    }

    @Test
    public void storageDeniedForGoodIsNotAskedForAgain() {
        shadowOf(app()).denyPermissions(CommonConst.PERMISSION_STORAGE);
        ListenBarMenuListAct menus = Robolectric.buildActivity(ListenBarMenuListAct.class, new Intent(app(), ListenBarMenuListAct.class)).setup().get();
        // Building the screen while storage is denied makes it request the permission; that
        // request is captured to answer it by hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(menus).getLastRequestedPermission();
        // "don't ask again" was ticked: the system refuses at once, without a prompt
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        menus.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // assertSame shows that the denial produced no new request, so the screen did not ask
        // again.
        assertSame(asked, shadowOf(menus).getLastRequestedPermission());
    }

    @Test
    public void aPausedSongResumesWhereNextTookThePlayer() {
        ArrayList<MusicInfo> songs = new ArrayList<>();
        for (long id : new long[]{3101, 3102}) {
            MusicInfo song = new MusicInfo();
            song.setMusicId(id);
            song.setFilePath("http://www.listen-api.example/music/" + id + ".mp3");
            // Each url is registered with ShadowMediaPlayer as media of 600000 ms, that is ten
            // minutes, with no preparation delay, so the player can load it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getFilePath()), new ShadowMediaPlayer.MediaInfo(600000, 0));
            songs.add(song);
        }
        ListenBarMenu menu = new ListenBarMenu();
        menu.setTagId(31);
        // The current song id is shared state, so resetting it keeps a leftover 3101 from ending
        // the wait early.
        AppContextLike.setCurPlayMusicId(0);
        ListenBarIndexAct.start(caller(), songs, menu, 0);
        ListenBarIndexAct player = next(ListenBarIndexAct.class);
        waitFor(() -> AppContextLike.getCurPlayMusicId() == 3101);
        click(player, R.id.ly_arrow_right);
        // The right arrow moves from the first song to the second, 3101 to 3102.
        assertEquals(3102, AppContextLike.getCurPlayMusicId());
        // a tap on the record pauses, the next one plays on
        click(player, R.id.mpv);
        click(player, R.id.mpv);
        // After a pause and a resume the current id must still be 3102, not the first song of the
        // list.
        assertEquals(3102, AppContextLike.getCurPlayMusicId());
    }

    @Test
    public void aStoredSongKeepsItsTimedLyricsWhenItsDownloadIsRecorded() throws Exception {
        ListenBarLogic logic = ListenBarLogic.getInstance(app());
        MusicInfo song = new MusicInfo();
        song.setMusicId(3101L);
        song.setLrcRows(new ArrayList<>(List.of(new LrcRow("00:01.00", 1000, "小燕子，穿花衣"))));
        List<LrcRow> rows = CompletableFuture.supplyAsync(() -> {
            logic.saveOrUpdateMusic(song);
            // a finished download records the file on the stored song
            logic.updateLocalPath(3101L, "/sdcard/3101.mp3");
            return logic.findById(3101L).getLrcRows();
        }).get();
        assertEquals("小燕子，穿花衣", rows.get(0).getContent());
    }

    @Test
    public void aStoredSongGivesTheTimedLyricsLastSetOnIt() throws Exception {
        ListenBarLogic logic = ListenBarLogic.getInstance(app());
        MusicInfo song = new MusicInfo();
        song.setMusicId(3101L);
        song.setLrcRows(new ArrayList<>(List.of(new LrcRow("00:01.00", 1000, "小燕子，穿花衣"))));
        MusicInfo stored = CompletableFuture.supplyAsync(() -> {
            logic.saveOrUpdateMusic(song);
            return logic.findById(3101L);
        }).get();
        // The lyrics are replaced on the object that findById returned; the getter must then give
        // the newly set rows.
        stored.setLrcRows(new ArrayList<>(List.of(new LrcRow("00:02.00", 2000, "年年春天来这里"))));
        assertEquals("年年春天来这里", stored.getLrcRows().get(0).getContent());
    }

    @Test
    public void aStoredSongKeepsTheTimeItWasCreated() throws Exception {
        ListenBarLogic logic = ListenBarLogic.getInstance(app());
        MusicInfo song = new MusicInfo();
        song.setMusicId(3101L);
        song.setCreateTime("2018-06-01 08:00:00");
        String created = CompletableFuture.supplyAsync(() -> {
            logic.saveOrUpdateMusic(song);
            // The create time read back must be the one set before the save, unchanged.
            return logic.findById(3101L).getCreateTime();
        }).get();
        assertEquals("2018-06-01 08:00:00", created);
    }

    @Test
    public void aSongWhoseFileNameHasASpaceIsAskedForByThatName() {
        List<DataSource> asked = new ArrayList<>();
        // Records every data source the player asks for and answers each with ten minutes of
        // media, so the requested url can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            asked.add(source);
            return new ShadowMediaPlayer.MediaInfo(600000, 0);
        });
        MusicInfo song = new MusicInfo();
        song.setMusicId(3101L);
        song.setFilePath("http://www.listen-api.example/music/little swallow.mp3");
        ListenBarMenu menu = new ListenBarMenu();
        menu.setTagId(31);
        ListenBarIndexAct.start(caller(), new ArrayList<>(List.of(song)), menu, 0);
        next(ListenBarIndexAct.class);
        waitFor(() -> !asked.isEmpty());
        // The space in the file name is expected to reach the player percent-encoded, so "little
        // swallow.mp3" becomes "little%20swallow.mp3".
        assertEquals(DataSource.toDataSource("http://www.listen-api.example/music/little%20swallow.mp3"), asked.get(0));
    }
}
