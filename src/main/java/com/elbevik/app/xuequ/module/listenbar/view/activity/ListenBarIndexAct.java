/*
 * Plays a list of tracks through the presenter's player service. It shows the cover, title and
 * lyrics, and offers collect, download, loop and next/previous controls. initView sets a default
 * random-play menu and asks for storage permission. handleIntent then either starts random loading
 * or hands the passed list to the service and plays from position. handleIntent runs from
 * onNewIntent and from the presenter's setCurrentPosition callback. The presenter calls back
 * updateCurrentMusic, updateProgress and updateDuration to keep the view in step. position,
 * progress and paused track the service, and themeIndex cycles the background color on each track
 * change.
 */
package com.elbevik.app.xuequ.module.listenbar.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.library.support.util.ResourcesUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.base.ActivityDependencies;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.circleprogress.DonutProgress;
import com.elbevik.app.xuequ.common.widget.player.MusicPlayerView;
import com.elbevik.app.xuequ.common.widget.player.lrcview.LrcRow;
import com.elbevik.app.xuequ.common.widget.player.lrcview.LrcView;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.module.listenbar.presenter.ListenBarContract;
import com.elbevik.app.xuequ.module.listenbar.presenter.ListenBarIndexPresenter;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description 免费听力
 */
public class ListenBarIndexAct extends BaseAppMVPActivity<ListenBarIndexPresenter> implements ListenBarContract.ListenBarView {
    /**
     * Extra keys shared by start, AppUtil.startListenBarPlayer and handleIntent.
     */
    public static final String EXTRA_DATA = "extra.data";
    public static final String EXTRA_DATA_LIST = "extra.dataList";
    public static final String EXTRA_POSITION = "extra.position";
    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.ib_head_right)
    ImageButton headRight;
    @BindView(R.id.ib_bar_download)
    ImageButton ibDownload;
    @BindView(R.id.rl_listenbar_index)
    RelativeLayout rlPageRoot;
    @BindView(R.id.rl_playerview)
    RelativeLayout rlMusicView;
    // 播放页面
    @BindView(R.id.tv_bar_music_title)
    TextView tvMusicName;
    @BindView(R.id.tv_bar_viewlrc)
    TextView tvViewLRC;
    @BindView(R.id.tv_bar_lrc)
    TextView tvLRC;
    @BindView(R.id.ib_bar_loop)
    ImageButton ibLoop;
    // 音乐控件
    @BindView(R.id.mpv)
    MusicPlayerView mpv;
    @BindView(R.id.lrcView)
    LrcView mLrcView;
    @BindView(R.id.donut_progress)
    DonutProgress mProgressBar;
    /**
     * Playback offset passed to play and seekTo. handleIntent resets it to 0, and updateProgress
     * or a lyric drag updates it.
     */
    private int progress;
    /**
     * Index into the service's music list. It is set from the intent and corrected by
     * togglePlayback before a resume.
     */
    private int position;
    /**
     * True after pausePlayback and false after refreshMusicList; it is passed along with each
     * lyric seek.
     */
    private boolean paused;
    private boolean lrcShown;
    /**
     * 跟换颜色用该变量index
     */
    private int themeIndex;
    /**
     * 当前首页页面颜色索引
     */
    private int curTheme;
    /**
     * Non-null from initView on, because a default menu is set there; later it is replaced only by
     * a non-null menu from an intent.
     */
    private ListenBarMenu menu;
    /**
     * The button sets only 0 or 1, while setCurrentPosition copies whatever value the service
     * holds.
     */
    private int loopMode = 1;
    /**
     * Filled in createPresenter. When it is empty, collecting and uncollecting stop with a toast.
     */
    private String userId;
    private MusicInfo currentMusic; // 当前歌曲

    @Override
    public ListenBarIndexPresenter injectDependencies() {
        // Going through createPresenter means userId is assigned whenever the presenter is built.
        return createPresenter();
    }

    public static void start(Activity context, ArrayList<MusicInfo> dataList, ListenBarMenu menu, int position) {
        Intent intent = new Intent(context, ListenBarIndexAct.class);
        intent.putExtra(EXTRA_DATA_LIST, dataList);
        intent.putExtra(EXTRA_DATA, menu);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    public ListenBarIndexPresenter createPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new ListenBarIndexPresenter(this, mAppContext, userId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_listenbar_index;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText(getString(R.string.listenbar_free_listen));
        ibDownload.setVisibility(View.GONE);
        mpv.setOnClickListener(playToggleListener);
        mLrcView.setOnSeekToListener(seekListener); // 拖动进度条操作
        mLrcView.setOnLrcClickListener(lrcClickListener); // 点击歌词操作
        tvLRC.setMovementMethod(new ScrollingMovementMethod());
        // 首次进入页面随机播放
        menu = ListenBarMenu.defaultPlayerMenu(ListenBarMenu.TAG_ID_SBTT, ListenBarMenu.TAG_ID_SBTT);
        refreshTheme(); // 装载背景
        // 获取读取手机存储权限
        requestStoragePermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the later getIntent in setCurrentPosition see these newest
        // extras.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A missing position defaults to 0.
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        ListenBarMenu newMenu = (ListenBarMenu) intent.getSerializableExtra(EXTRA_DATA);
        ArrayList<MusicInfo> originDataList = (ArrayList<MusicInfo>) intent.getSerializableExtra(EXTRA_DATA_LIST);
        this.position = position;
        // Resetting progress makes a newly passed list start from its beginning.
        this.progress = 0;
        if (newMenu != null) {
            this.menu = newMenu;
        }
        if (menu != null) {
            // With no list or no menu in the intent, only the random menu reloads. For example, an
            // empty list with menu tag TAG_ID_SBTT calls loadMusic, but any other tag leaves
            // playback as it is.
            if (originDataList == null || originDataList.isEmpty() || newMenu == null) {
                // 重新启动该页面直接进入随机播放
                if (menu.getTagId() == ListenBarMenu.TAG_ID_SBTT) {
                    loadMusic(ListenBarMenu.TAG_ID_SBTT);
                }
            } else {
                // 此时 newMenu不可能为null
                getPresenter().getPlayerService().setMusicList(menu.getTagId(), originDataList);
                refreshMusicList();
                updateCurrentMusic();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setHeadVisible(true);
    }

    @Override
    public void onDestroy() {
        // The lyric view is reset before the base teardown.
        if (mLrcView != null) {
            mLrcView.reset();
        }
        super.onDestroy();
    }

    /**
     * 唱片的播放和停止
     */
    View.OnClickListener playToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Fast repeat taps are dropped, as are taps before any track is loaded.
            if (UIHelper.isFastDoubleClick()) {return;}
            if (currentMusic == null) {return;}
            // 切换当前歌曲播放
            togglePlayback();
        }
    };

    /**
     * 返回首页
     */
    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        finish();
    }

    /**
     * 跳到听吧目录列表
     */
    @OnClick(R.id.layout_title_center)
    public void popMenuList(View view) {
        if (UIHelper.isFastDoubleClick()) {return;}
        Intent intent = new Intent(mAppContext, ListenBarMenuListAct.class);
        intent.putExtra("curTheme", curTheme);
        // menu cannot be null here because of the default set in initView.
        intent.putExtra("curPlayTagId", menu.getTagId());
        startActivity(intent);

        // The head buttons stay hidden while the menu list is open; onResume shows them again.
        setHeadVisible(false);
    }

    LrcView.OnLrcClickListener lrcClickListener = new LrcView.OnLrcClickListener() {
        @Override
        public void onClick() {
            viewLRC(null);
        }
    };

    /**
     * 歌词拖动回调
     */
    LrcView.OnSeekToListener seekListener = new LrcView.OnSeekToListener() {
        @Override
        public void onSeekTo(int progress) {
            ListenBarIndexAct.this.progress = progress;
            // Stores the dragged offset first, so a later resume through refreshMusicList plays
            // from it.
            getPresenter().getPlayerService().seekTo(ListenBarIndexAct.this.progress, paused);
        }
    };

    /**
     * 收藏或取消收藏
     */
    @OnClick(R.id.ib_head_right)
    public void collect(View view) {
        if (UIHelper.isFastDoubleClick()) {return;}
        int type;
        if (currentMusic == null) {
            showToast(getString(R.string.listenbar_no_music));
        } else {
            // Collect state 0 sends type 1 (collect), state 1 sends type 2 (cancel), and any other
            // value does nothing; both actions need a logged-in user.
            if (currentMusic.getIsColl() == 0) {
                if (StringUtil.isEmpty(userId)) {
                    showToast(getString(R.string.listenbar_no_login_collection));
                    return;
                }
                type = 1;
            } else if (currentMusic.getIsColl() == 1) {
                if (StringUtil.isEmpty(userId)) {
                    showToast(getString(R.string.listenbar_no_login_cancel_collection));
                    return;
                }
                type = 2;
            } else {
                return;
            }
            getPresenter().syncCollection(currentMusic.getMusicId().longValue(), type);
        }
    }

    /**
     * 查看歌词
     */
    @OnClick(R.id.tv_bar_viewlrc)
    public void viewLRC(View view) {
        if (UIHelper.isFastDoubleClick()) {return;}
        // Showing the lyrics hides the record view and relabels the button as return; a second tap
        // restores both.
        lrcShown = !lrcShown;
        tvViewLRC.setText(lrcShown ? getString(R.string.return_text) : getString(R.string.listenbar_look_lyrics));
        rlMusicView.setVisibility(lrcShown ? View.GONE : View.VISIBLE);
    }

    /**
     * 切换当前播放模式
     * <p/>
     * 0表示顺序，1表示循环，2表示随机
     */
    @OnClick(R.id.ib_bar_loop)
    public void switchCurrentMode(View view) {
        if (UIHelper.isFastDoubleClick()) {return;}
        // Flips between 0 and 1 only; any other value, such as 2 or 3 taken from the service,
        // becomes 1.
        if (loopMode == 1) {
            loopMode = 0;
        } else {
            loopMode = 1;
        }
        updateLoopIcon(loopMode);
        if (getPresenter().getPlayerService() != null) {
            getPresenter().getPlayerService().setPlayMode(loopMode);
        }
    }

    /**
     * 上一首或下一首
     */
    @OnClick({R.id.ly_arrow_left, R.id.ly_arrow_right})
    public void nextOrPrevious(View view) {
        // A 1200 ms guard with a wait toast, longer than the default guard used elsewhere.
        if (UIHelper.isFastDoubleClick(1200L)) {
            showToast(getString(R.string.listenbar_wait));
            return;
        }
        switch (view.getId()) {
            case R.id.ly_arrow_left:
                if (getPresenter().getPlayerService() != null) {
                    getPresenter().getPlayerService().previous();
                }
                break;
            case R.id.ly_arrow_right:
                if (getPresenter().getPlayerService() != null) {
                    getPresenter().getPlayerService().next();
                }
                break;
            default:
                break;
        }
        // The theme advances on every arrow tap, even when the service is null.
        refreshTheme();
    }

    /**
     * 主动下载
     */
    @OnClick(R.id.ib_bar_download)
    public void download(View view) {
        if (UIHelper.isFastDoubleClick()) {return;}
        if (currentMusic == null) {
            showToast(getString(R.string.listenbar_no_music));
        } else if (!currentMusic.isDownloaded()) {
            // The track id is turned into a string by joining it with "".
            getPresenter().downloadMusic(currentMusic.getFilePath(), currentMusic.getMusicId() + "", CommonConst.TYPE_DOWNLOAD_LISTENBAR);
        }
    }

    /**
     * 设置 collect 和 back 按钮的显隐
     */
    private void setHeadVisible(boolean visible) {
        headBack.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        headRight.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 装载主题样式
     */
    private void refreshTheme() {
        // Seven colors, index 0 to 6, repeat in turn. For example, index 6 is shown and becomes 7,
        // and the next call resets it to 0. curTheme keeps the index on screen for the menu list.
        if (themeIndex > 6) {// 主题样式为7个循环
            themeIndex = 0;
        }
        mpv.setButtonCoverDrawable(AppUtil.getRandomColor(themeIndex));
        rlPageRoot.setBackgroundColor(ResourcesUtil.getColor(mAppContext, AppUtil.getRandomColor(themeIndex)));
        curTheme = themeIndex;
        themeIndex++;
    }

    /**
     * 根据标签ID加载音乐
     */
    private void loadMusic(int mCurMenuID) {
        if (mCurMenuID == ListenBarMenu.TAG_ID_SBTT) {
            getPresenter().loadRandomMusic();
        } else {
            getPresenter().loadTagMusic(mCurMenuID);
        }
    }

    /**
     * 更新歌曲信息
     */
    @Override
    public void updateCurrentMusic() {
        // A null track leaves the previous title, cover and lyrics on screen.
        currentMusic = getPresenter().getCurrentMusic();
        if (currentMusic == null) {return;}
        headTitle.setText(menu.getTagName());
        mpv.setCoverURL(currentMusic.getPic());
        // 设置歌曲名称
        tvMusicName.setText(currentMusic.getMusicName());
        // 设置收藏状态
        setCollectState(currentMusic.getIsColl(), false);
        // 歌词
        ArrayList<LrcRow> lrcRows = currentMusic.getLrcRows();
        // Tracks without timed lyric rows show the plain lyric text in the scrolling text view
        // instead.
        if (lrcRows == null || lrcRows.isEmpty()) { // 没有歌词则显示歌词文本
            mLrcView.setVisibility(View.GONE);
            tvLRC.setText(currentMusic.getLyricsContent());
            tvLRC.setVisibility(View.VISIBLE);
            // Each new track's text starts scrolled to the top.
            tvLRC.scrollTo(0, 0); // 每次滚回头部
        } else {
            tvLRC.setVisibility(View.GONE);
            mLrcView.setVisibility(View.VISIBLE);
            currentMusic.setLrcRows(lrcRows);
            mLrcView.setLrcRows(lrcRows);
        }
        // 如果已经下载好则显示已下载
        if (currentMusic.isDownloaded()) {
            ibDownload.setImageResource(R.drawable.btn_tick);
        } else {
            ibDownload.setImageResource(R.drawable.btn_download);
        }
        // The download button, hidden in initView, first appears once a track is loaded.
        ibDownload.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * 开始播放
     */
    @Override
    public void updateDuration() {
        Log.d(TAG, "----------isPlaying：" + getPresenter().getPlayerService().isServicePlaying() + "isRotating:" + mpv.isRotating());
        // 唱片未转动则开始转动
        if (!mpv.isRotating()) {
            // Starts the record spin only if it is not already spinning, so repeated callbacks do
            // not restart it.
            mpv.start();
        }
    }

    /**
     * 更新播放进度
     */
    @Override
    public void updateProgress(int progress) {
        this.progress = progress;
        mLrcView.seekTo(this.progress, true, false);
    }

    /**
     * 设置当前播放位置
     */
    @Override
    public void setCurrentPosition(int playMode) {
        // The playMode argument is unused. The current intent is applied again, and the loop mode
        // is then taken from the service, which may hold 2 or 3.
        ListenBarIndexAct.this.handleIntent(getIntent());
        this.loopMode = getPresenter().getPlayerService().getPlayMode();
        updateLoopIcon(loopMode);
    }

    @Override
    public void setCollectState(int state, boolean hasNotify) {
        // State 1 shows flag 1, and any other state shows flag 2; a toast follows only when
        // hasNotify is true.
        headRight.setImageResource(state == 1 ? R.drawable.btn_flag_1 : R.drawable.btn_flag_2);
        if (hasNotify) {
            showToast(state == 1 ? getString(R.string.collect_success) : getString(R.string.collect_cancel));
        }
    }

    /**
     * 更新播放模式图片
     */
    private void updateLoopIcon(int loopMode) {
        switch (loopMode) {
            case 0: // 0 顺序播放
                ibLoop.setImageResource(R.drawable.btn_loop_2);
                break;
            case 1: // 1，播放整个列表
                ibLoop.setImageResource(R.drawable.btn_loop_1);
                break;
            // Modes 2 and 3 keep whatever icon is already shown, while unknown values fall back to
            // the loop icon.
            case 2:
            case 3:
                break;
            default:
                ibLoop.setImageResource(R.drawable.btn_loop_1);
                break;
        }
    }

    /**
     * 歌单变动或切换至其他单曲  自动触发
     */
    @Override
    public void refreshMusicList() {
        paused = false;
        // Plays the track at position from progress and clears paused.
        getPresenter().getPlayerService().play(position, progress);
        this.mpv.start();
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        paused = true;
        // position and progress are kept, so a resume through refreshMusicList continues from
        // them.
        getPresenter().getPlayerService().stop();
        mpv.stop();
    }

    /**
     * 暂停/开启音乐
     */
    private void togglePlayback() {
        if (getPresenter().getPlayerService().isServicePlaying()) {
            pausePlayback();
        } else {
            // A resume plays the track shown, which next or previous may have changed.
            int index = getPresenter().getPlayerService().getMusicList().indexOf(currentMusic);
            if (index >= 0) {
                position = index;
            }
            refreshMusicList();
        }
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // A denial asks for the same permission again straight away, unless it is
                // permanent, which the system would refuse again at once.
                if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    requestStoragePermission();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                }
                break;
            default:
                break;
        }
    }
}
