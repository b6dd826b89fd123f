/*
 * Runs a background music player service that owns one shared MediaPlayer and a current track
 * list. Bound clients drive it through PlayerBinder, whose calls reach playMusic, playNext,
 * playPrevious and the seek and mode methods; these update currentIndex, playMode and isPlaying
 * and ask the player to prepare asynchronously. The player's prepared, completion and error
 * listeners start playback, move on according to the play mode, and record recent plays. State
 * changes are posted to a main-thread handler and sent to the rest of the app as broadcasts whose
 * extra key equals the action string. Background tasks fetch track details and lyrics and save
 * tracks and play history through ListenBarLogic.
 */
package com.elbevik.app.xuequ.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.widget.CustomToast;
import com.elbevik.app.xuequ.common.AppContextLike;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.module.listenbar.manager.ListenBarLogic;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.tianying.xuequyouer.activity.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * *
 * 继承android的Service，是音乐播放器的后台服务
 */
public class XueQuPlayerService extends Service {
    /**
     * Used as the log tag and also passed as the first argument of syncHistroy.
     */
    final String TAG = "XueQuPlayerService";

    /** * 更新进度 */
    private static final int MSG_UPDATE_PROGRESS = 0x01;
    /** * 更新当前播放 */
    private static final int MSG_UPDATE_CURRENT_MUSIC = 0x02;
    /** * 更新总长度 */
    private static final int MSG_UPDATE_DURATION = 0x03;
    /** * 更新音乐列表 */
    private static final int MSG_UPDATE_MUSIC_LIST = 0x05;
    /** * 请求音乐列表 */
    private static final int MSG_REQUEST_MUSIC_LIST = 0x06;

    /**
     * * 进度
     */
    public static final String ACTION_UPDATE_PROGRESS = "com.elbevik.app.xuequ.action.UPDATE_PROGRESS";
    /**
     * * 总长度
     */
    public static final String ACTION_UPDATE_DURATION = "com.elbevik.app.xuequ.action.UPDATE_DURATION";
    /**
     * * 音乐列表
     */
    public static final String ACTION_UPDATE_MUSIC_LIST = "com.elbevik.app.xuequ.action.UPDATE_MUSIC_LIST";
    /**
     * * 当前播放音乐下标
     */
    public static final String ACTION_UPDATE_CURRENT_MUSIC = "com.elbevik.app.xuequ.action.UPDATE_CURRENT_MUSIC";
    /**
     * * 请求更新音乐列表
     */
    public static final String ACTION_REQUEST_MUSIC_LIST = "com.elbevik.app.xuequ.action.REQUEST_MUSIC_LIST";

    public static final String SERVICE_CLASS_NAME = "com.elbevik.app.xuequ.XueQuPlayerService";

    public static final String EXTRA_MUSIC_LIST = "com.elbevik.app.xuequ.MUSIC_LIST";

    /**
     * Handed out by onBind; built in the constructor so it exists before any client binds.
     */
    private PlayerBinder binder;

    /**
     * Main-thread ServiceHandler created in onCreate; every message posted to it ends up in
     * dispatchMessage.
     */
    private Handler handler;

    /**
     * Application context, used for toasts, the network check and string lookups.
     */
    private Context context;

    /**
     * * MediaPlayer对象
     */
    public static MediaPlayer mediaPlayer;

    /**
     * * 播放模式：单曲循环
     */
    public static final int MODE_SINGLE_LOOP = 0;
    /**
     * * 播放模式：列表循环
     */
    public static final int MODE_LIST_LOOP = 1;
    /**
     * * 播放模式：随机播放
     */
    public static final int MODE_RANDOM = 2;
    /**
     * * 播放模式：顺序播放
     */
    public static final int MODE_SEQUENTIAL = 3;

    /**
     * Static, so it outlives a single service instance until onDestroy clears it; setMusicList
     * stores each caller's list under its list id, and a later list with the same id replaces the
     * earlier one.
     */
    public static SparseArray<ArrayList<MusicInfo>> musicListCache = new SparseArray<ArrayList<MusicInfo>>();

    /**
     * * 默认播放方式：列表循环
     */
    public static int defaultPlayMode = MODE_LIST_LOOP;

    /**
     * Indexed by the MODE_ constants, so setPlayMode needs a mode from 0 to 3.
     */
    public static final String[] PLAY_MODE_NAMES = {"单曲循环", "列表循环", "随机播放", "顺序播放"};

    private ListenBarLogic listenBarLogic;

    /**
     * Read once in onCreate, so a later login change is not seen until the service is created
     * again.
     */
    private String userId;

    /**
     * * 音乐列表角标
     */
    private int currentIndex;
    /**
     * * 播放模式
     */
    private int playMode;
    /**
     * * 是否正在播放
     */
    private boolean isPlaying;

    /**
     * Set when advancing reaches or wraps past the last track; playNext checks it for list id -4,
     * and setMusicList resets it.
     */
    private boolean playlistEnded;

    /**
     * * 音乐列表ID
     */
    private int musicListId;

    /**
     * Position in milliseconds to start from, applied in onPrepared after start; set by playMusic
     * and seekTo.
     */
    private int seekPosition;

    /**
     * The working playlist, kept as one object and refilled in place, so the list returned by
     * getMusicList stays the live one.
     */
    private ArrayList<MusicInfo> musicList;

    /**
     * Runs before onCreate, so only fields that need no Context are set here; the player itself is
     * created in onCreate.
     */
    public XueQuPlayerService() {
        super();
        musicList = new ArrayList<MusicInfo>();
        binder = new PlayerBinder();
        playlistEnded = false;
        isPlaying = false;
        playMode = MODE_LIST_LOOP;
    }

    @Override
    public void onCreate() {
        // Created before the player so any message its listeners post has a target.
        handler = new ServiceHandler(this);
        context = getApplicationContext();
        listenBarLogic = ListenBarLogic.getInstance(context);
        initMediaPlayer();
        userId = AccountLogic.getLoginUserId(context);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // 释放播放器。
        if (mediaPlayer != null) {
            // Frees the player; nulling the static field makes the null checks in the senders and
            // seekTo skip it afterwards.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Both lists are emptied, so a later instance starts with no cached lists.
        musicListCache.clear();
        musicList.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * * 分发Handler消息
     *
     * @param msg
     */
    private void dispatchMessage(Message msg) {
        // Runs on the main thread through ServiceHandler; unknown codes are ignored.
        switch (msg.what) {
            case MSG_UPDATE_PROGRESS:
                sendProgressUpdate();
                break;

            case MSG_UPDATE_CURRENT_MUSIC:
                sendCurrentMusicUpdate();
                break;

            case MSG_UPDATE_DURATION:
                sendDurationUpdate();
                break;

            case MSG_UPDATE_MUSIC_LIST:
                sendMusicListUpdate();
                break;

            case MSG_REQUEST_MUSIC_LIST:
                sendRequestMusicList();
                break;

            default:
                break;
        }
    }

    /**
     * * 广播返回播放进度
     */
    private void sendProgressUpdate() {
        // 播放时每隔500毫秒更新播放进度
        if (mediaPlayer != null && isPlaying) {
            // Position in milliseconds, sent under the key ACTION_UPDATE_PROGRESS.
            int position = mediaPlayer.getCurrentPosition();
            Intent intent = new Intent();
            intent.setAction(ACTION_UPDATE_PROGRESS);
            intent.putExtra(ACTION_UPDATE_PROGRESS, position);
            sendBroadcast(intent);
            // Re-posting itself keeps a 500 ms loop going only while isPlaying; once stop, an
            // error or a failed load clears the flag, the next tick sends nothing and the loop
            // ends until playMusic posts it again.
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
        }
    }

    /**
     * * 广播返回当前歌曲时长
     */
    private void sendDurationUpdate() {
        if (mediaPlayer != null) {
            // Duration in milliseconds; onPrepared triggers this once the player has a prepared
            // source.
            int duration = mediaPlayer.getDuration();
            Intent intent = new Intent();
            intent.setAction(ACTION_UPDATE_DURATION);
            intent.putExtra(ACTION_UPDATE_DURATION, duration);
            sendBroadcast(intent);
        }
    }

    /**
     * * 广播更新音乐列表
     */
    private void sendMusicListUpdate() {
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATE_MUSIC_LIST);
        // The ArrayList goes in through the Serializable overload, so each MusicInfo must be
        // serializable for the broadcast to go out.
        intent.putExtra(ACTION_UPDATE_MUSIC_LIST, musicList);
        sendBroadcast(intent);
    }

    /**
     * * 广播重新请求音乐列表
     */
    private void sendRequestMusicList() {
        Intent intent = new Intent();
        intent.setAction(ACTION_REQUEST_MUSIC_LIST);
        // Carries the current list id; playNext posts this for list id -4 after that list has
        // ended.
        intent.putExtra(ACTION_REQUEST_MUSIC_LIST, musicListId);
        sendBroadcast(intent);
    }

    /**
     * * 更新当前播放
     */
    private void sendCurrentMusicUpdate() {
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATE_CURRENT_MUSIC);
        // Only the index is sent; the track object itself does not travel with this broadcast.
        intent.putExtra(ACTION_UPDATE_CURRENT_MUSIC, currentIndex);
        sendBroadcast(intent);
    }

    /**
     * * 初始化播放器
     */
    private void initMediaPlayer() {
        // Stored in the static field, so a new service instance replaces the previous player
        // reference.
        mediaPlayer = new MediaPlayer();//创建播放器
        // 设置音频流的类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Fired when prepareAsync from playMusic finishes; playback starts here, not in playMusic.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 播放
                mediaPlayer.start();
                // Seeking right after start applies the requested start position; next, previous
                // and completion all pass 0.
                mediaPlayer.seekTo(seekPosition);
                handler.sendEmptyMessage(MSG_UPDATE_DURATION);
                // Any failure reading the current track, such as an index past the end after the
                // list changed, is swallowed, so playback goes on without a recent-play record.
                try {
                    MusicInfo currentMusic = musicList
                            .get(currentIndex);
                    Log.d(TAG, "play music[musicId:" + currentMusic.getMusicId()
                            + ",path:" + currentMusic.getFilePath() + "]");
                    addRecentPlay(currentMusic.getMusicId());
                } catch (Exception e) {
                }
            }
        });
        // Decides what follows a finished track: single loop restarts the same index from 0, and
        // every other mode, including unknown values, goes through playNext.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                switch (playMode) {
                    case MODE_SINGLE_LOOP:
                        playMusic(currentIndex, 0);
                        break;
                    case MODE_LIST_LOOP:
                        playNext();
                        break;
                    case MODE_RANDOM:
                        playNext();
                        break;
                    case MODE_SEQUENTIAL:
                        playNext();
                        break;
                    default:
                        playNext();
                        break;
                }
            }
        });
        // Returning false lets MediaPlayer call the completion listener next, so a failed track is
        // followed by the same play-mode step as a finished one.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isPlaying = false;
                return false;
            }
        });
    }

    /**
     * Returns an index in 0..size-1, possibly the current one; e.g. size 5 gives 5 * random in
     * [0,5), cut to 0..4. An empty list gives 0, which playMusic ignores because it checks the
     * size first.
     */
    private int randomIndex() {
        int max = musicList.size();
        double number = max * Math.random();
        return (int) number;
    }

    /**
     * Handed to bound clients by onBind; its methods call straight into the service on the
     * caller's thread and share its fields.
     */
    public class PlayerBinder extends Binder {

        /**
         * * 服务端提供的播放音乐方法
         */
        public void play(int musicIndex, int playSeek) {
            // musicIndex must lie inside the current list; playSeek is the start position in
            // milliseconds.
            playMusic(musicIndex, playSeek);
        }

        public void stop() {
            // Only stops the player; the next playMusic resets it before loading again.
            stopMusic();
        }

        public void next() {
            playNext();
        }

        public void previous() {
            playPrevious();
        }

        public void setPlayMode(int mode) {
            // mode must be 0..3 because it indexes PLAY_MODE_NAMES; the toast shows that mode's
            // name.
            playMode = mode;
            String msg = PLAY_MODE_NAMES[playMode];
            CustomToast.showToast(getApplicationContext(), msg, false);
        }

        public void togglePlayMode() {
            // Cycles through the four modes, e.g. 3 (sequential) becomes (3+1)%4 = 0 (single
            // loop).
            playMode = (playMode + 1) % 4;
            setPlayMode(playMode);
        }

        public int getPlayMode() {
            return playMode;
        }

        /**
         * True from the moment a load starts, before the player has begun; isMediaPlaying asks the
         * player itself.
         */
        public boolean isServicePlaying() {
            return isPlaying;
        }

        public boolean isMediaPlaying() {
            return mediaPlayer.isPlaying();
        }

        public void refreshState() {
            // Broadcasts directly rather than through the handler, so receivers get the current
            // index and duration at once.
            sendCurrentMusicUpdate();
            sendDurationUpdate();
        }


        /**
         * While playing it only moves the position. When not playing, needSeek true seeks the idle
         * player, and false reloads the current track so playback starts at seek through playMusic
         * and onPrepared.
         */
        public void seekTo(int seek, boolean needSeek) {
            if (mediaPlayer != null) {
                seekPosition = seek;
                if (isPlaying) {
                    mediaPlayer.seekTo(seekPosition);
                } else {
                    if (needSeek) {
                        mediaPlayer.seekTo(seekPosition);
                    } else {
                        playMusic(currentIndex, seekPosition);
                    }
                }
            }
        }

        public void setMusicList(int listId, ArrayList<MusicInfo> data) {
            // Null or empty lists are ignored, leaving the current list, id and playlistEnded as
            // they were.
            if (data != null && !data.isEmpty()) {
                musicListId = listId;
                playlistEnded = false;
                // Refilled in place so holders of getMusicList see the new tracks; the cache keeps
                // the caller's own list object.
                musicList.clear();
                musicList.addAll(data);
                handler.sendEmptyMessage(MSG_UPDATE_MUSIC_LIST);
                musicListCache.put(listId, data);
            }
        }

        public ArrayList<MusicInfo> getMusicList() {
            // Returns the live list, not a copy; applyLoadedMusic replaces entries in it.
            return musicList;
        }

    }

    /**
     * * 播放音乐
     *
     * @param musicIndex 播放音乐的序号
     * @param playSeek   INT 播放位置
     */
    private void playMusic(int musicIndex, int playSeek) {
        // With an empty list nothing is loaded; a musicIndex outside 0..size-1 makes get throw.
        if (musicList.size() > 0) {
            MusicInfo currentMusic = musicList.get(musicIndex);
            if (currentMusic != null) {
                // Index and seek are recorded before loading so onPrepared and the current-music
                // broadcast see the new track.
                currentIndex = musicIndex;
                seekPosition = playSeek;
                handler.sendEmptyMessage(MSG_UPDATE_CURRENT_MUSIC);
                String contentUrl = currentMusic.getMp3Url();
                // Remote URLs need a connection: without one the player is reset, a toast is
                // shown, and no detail query or history sync runs.
                if (StringUtil.isHttpUrl(contentUrl) && !EnvironmentUtil.isNetworkConnected(context)) {
                    CustomToast.showToast(context, context.getString(R.string.network_not_connected), false);
                    mediaPlayer.reset();
                    isPlaying = false;
                } else {
                    // Reset puts the player back to idle, which setDataSource requires after a
                    // previous track or a stop.
                    mediaPlayer.reset();
                    try {
                        //使用MediaPlayer播放的接口
                        mediaPlayer.setDataSource(contentUrl);
                        mediaPlayer.prepareAsync();
                        // The progress message is handled later on the main thread, by which time
                        // isPlaying has been set, so the 500 ms loop starts.
                        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                        isPlaying = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        isPlaying = false;
                    }
                    AppContextLike.setCurPlayMusicId(currentMusic.getMusicId());
                    // Details and lyrics load in the background and are merged into the list by
                    // applyLoadedMusic.
                    queryMusicDetail(currentMusic.getMusicId());
                    CommonApi.getInstance().syncHistroy(TAG, XueQuModule.XQTB
                            , currentMusic.getMusicId() + "", userId, null);
                }
            }
        }
    }

    /**
     * * 保存音乐
     *
     * @param currentMusic
     */
    private void saveMusic(MusicInfo currentMusic) {
        // The task is built with this track only, so it saves just the track unless its own list
        // field is set.
        new SaveMusicTask(currentMusic).execute();
    }

    /**
     * * 添加到最近播放
     *
     * @param musicId
     */
    private void addRecentPlay(Long musicId) {
        new AddRecentPlayMusicTask().execute(musicId);
    }

    /**
     * * 查询歌曲详情
     *
     * @param musicId
     */
    private void queryMusicDetail(Long musicId) {
        new QueryMusicDetailTask().execute(musicId);
    }

    /**
     * * 停止音乐
     */
    private void stopMusic() {
        mediaPlayer.stop();
        // Clearing the flag ends the progress loop at its next tick.
        isPlaying = false;
    }

    /**
     * * 跳转到下一首
     */
    private void playNext() {
        // For list id -4, once its end was reached, a new list is requested by broadcast instead
        // of advancing; setMusicList then clears the flag.
        if (musicListId == -4 && playlistEnded) {
            handler.sendEmptyMessage(MSG_REQUEST_MUSIC_LIST);
        } else {
            // Example with 5 tracks at index 4: the loop modes wrap to 0 and set playlistEnded,
            // sequential stays put, sets it and shows a toast, and random picks any index.
            switch (playMode) {
                // Single loop only repeats on completion; a manual next still advances as list
                // loop does.
                case MODE_SINGLE_LOOP:
                    if (currentIndex + 1 == musicList.size()) {
                        playlistEnded = true;
                        playMusic(0, 0);
                    } else {
                        playlistEnded = false;
                        playMusic(currentIndex + 1, 0);
                    }
                    break;

                case MODE_LIST_LOOP:
                    if (currentIndex + 1 == musicList.size()) {
                        playlistEnded = true;
                        playMusic(0, 0);
                    } else {
                        playlistEnded = false;
                        playMusic(currentIndex + 1, 0);
                    }
                    break;

                case MODE_RANDOM:
                    playMusic(randomIndex(), 0);
                    break;

                case MODE_SEQUENTIAL:
                    if (currentIndex + 1 == musicList.size()) {
                        playlistEnded = true;
                        Toast.makeText(this, "没有更多歌曲了", Toast.LENGTH_SHORT).show();
                    } else {
                        playlistEnded = false;
                        playMusic(currentIndex + 1, 0);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * * 跳转到上一首
     */
    private void playPrevious() {

        // Example with 5 tracks at index 0: the loop modes go to index 4 and sequential only shows
        // a toast. A mode outside 0..3 has no case and does nothing.
        switch (playMode) {
            case MODE_SINGLE_LOOP:
                if (currentIndex - 1 < 0) {
                    playMusic(musicList.size() - 1, 0);
                } else {
                    playMusic(currentIndex - 1, 0);
                }
                break;

            case MODE_LIST_LOOP:
                if (currentIndex - 1 < 0) {
                    playMusic(musicList.size() - 1, 0);
                } else {
                    playMusic(currentIndex - 1, 0);
                }
                break;

            case MODE_RANDOM:
                playMusic(randomIndex(), 0);
                break;

            case MODE_SEQUENTIAL:
                if (currentIndex - 1 < 0) {
                    Toast.makeText(this, "No previous song.", Toast.LENGTH_SHORT).show();
                } else {
                    playMusic(currentIndex - 1, 0);
                }
                break;
        }
    }

    /**
     * * 主线程Handler，弱引用，防止内存泄露
     */
    private static class ServiceHandler extends Handler {
        /**
         * Weak, so pending messages do not keep a destroyed service alive; messages that arrive
         * after it is collected are dropped.
         */
        WeakReference<XueQuPlayerService> serviceRef;

        /**
         * The no-argument Handler constructor binds to the calling thread's looper, which is the
         * main thread because onCreate creates it.
         */
        public ServiceHandler(XueQuPlayerService service) {
            serviceRef = new WeakReference<XueQuPlayerService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            XueQuPlayerService service;
            if (serviceRef != null) {
                service = serviceRef.get();
                if (service != null) {
                    service.dispatchMessage(msg);
                }
            }
        }
    }

    /**
     * * 异步保存音乐Task
     *
     */
    private class SaveMusicTask extends AsyncTask<Long, Void, Boolean> {

        private MusicInfo music;

        /**
         * Shadows the service's musicList; the constructor leaves it null, and then the playlist
         * save in saveMusicInfo is skipped.
         */
        private ArrayList<MusicInfo> musicList;

        public SaveMusicTask(MusicInfo music) {
            this.music = music;
        }

        @Override
        protected Boolean doInBackground(Long... params) {
            return saveMusicInfo(params);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            logSaveResult(success);
        }

        /**
         * Runs on the worker thread; the result is that of the last save performed, or false if
         * neither ran.
         */
        protected Boolean saveMusicInfo(Long... params) {
            Boolean success = false;
            if (musicList != null && !musicList.isEmpty()) {
                success = listenBarLogic.savePlayList(musicList, musicListId, userId);
            }
            if (music != null) {
                success = listenBarLogic.saveOrUpdateMusic(music);
            }
            return success;
        }

        protected void logSaveResult(Boolean aVoid) {
            Log.d(TAG, "SaveMusicTask:" + aVoid);
        }

    }

    /**
     * * 异步查询歌曲详情Task
     *
     */
    private class QueryMusicDetailTask extends AsyncTask<Long, Void, MusicInfo> {

        @Override
        protected MusicInfo doInBackground(Long... params) {
            return loadMusicDetail(params);
        }

        @Override
        protected void onPostExecute(MusicInfo musicInfo) {
            applyLoadedMusic(musicInfo);
        }

        /**
         * Runs on a worker thread. A track found locally is marked collected if it is in list -2,
         * and is fetched remotely only when its lyrics text or lyrics URL is empty; a track not
         * found locally is always fetched, and any fetched track is saved.
         */
        protected MusicInfo loadMusicDetail(Long... params) {
            MusicInfo currentMusic = null;
            boolean save = false;
            Long musicId = params[0];
            currentMusic = listenBarLogic.findById(musicId);
            if (currentMusic != null) {
                boolean isColl = listenBarLogic.isPlayListExist(-2, musicId, userId);
                currentMusic.setIsColl(isColl ? 1 : 0);
                if (StringUtil.isEmpty(currentMusic.getLyricsContent())
                        || StringUtil.isEmpty(currentMusic.getLyrics())) {
                    Log.d(TAG, "QueryMusicDetailTask[musicId:" + musicId + "]");
                    currentMusic = listenBarLogic.queryMusicDetail(musicId, userId);
                    save = true;
                }
            } else {
                Log.d(TAG, "QueryMusicDetailTask[musicId:" + musicId + "]");
                currentMusic = listenBarLogic.queryMusicDetail(musicId, userId);
                save = true;
            }
            if (currentMusic != null) {
                String lrcUrl = currentMusic.getLyrics();
                String lrcDefaultContent = currentMusic.getLyricsContent();
                // Lyrics are parsed only when the content is one line and a URL is present;
                // content that already holds line breaks is kept as it is.
                if (!StringUtil.isEmpty(lrcDefaultContent) && !lrcDefaultContent.contains("\n")
                        && !StringUtil.isEmpty(lrcUrl)) {
                    Log.d(TAG, "QueryMusicDetailTask[lrcUrl:" + lrcUrl + "]");
                    HashMap<String, Object> resultMap = listenBarLogic
                            .parseMusicLRC(lrcUrl, currentMusic.getLyricsContent());
                    // The parse result holds the text under lrcContent and the rows under lrcRows;
                    // an empty text leaves the track unchanged.
                    String lrcContent = (String) resultMap.get("lrcContent");
                    ArrayList lrcRows = (ArrayList) resultMap.get("lrcRows");
                    if (!StringUtil.isEmpty(lrcContent)) {
                        // 歌词解析成功后总要保存
                        save = true;
                        currentMusic.setLyricsContent(lrcContent);
                        if (lrcRows != null && lrcRows.size() > 0) {
                            currentMusic.setLrcRows(lrcRows);
                            // The formatted contents are cleared whenever new rows are set, so
                            // they are not kept next to the new rows.
                            currentMusic.setLrcFormatContents(null);
                        }
                    }
                }
                if (save) {
                    // Starts a separate save task from this worker thread.
                    saveMusic(currentMusic);
                }
            }
            return currentMusic;
        }

        /**
         * Runs on the main thread. Keeps the download flag, check state and local path from the
         * list entry with the same id, then stores the result in place of that entry.
         */
        protected void applyLoadedMusic(MusicInfo musicInfo) {
            if (musicInfo != null) {
                try {
                    for (int i = 0; i < musicList.size(); i++) {
                        MusicInfo m = musicList.get(i);
                        if (m.getMusicId().longValue() == musicInfo.getMusicId().longValue()) {
                            musicInfo.setDownloaded(m.isDownloaded());
                            musicInfo.setChecked(m.isChecked());
                            musicInfo.setLocalFilePath(m.getLocalFilePath());
                            musicList.set(i, musicInfo);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // dispatchMessage routes this to sendCurrentMusicUpdate, which broadcasts
                // currentIndex.
                Message msg = Message.obtain();
                msg.what = MSG_UPDATE_CURRENT_MUSIC;
                msg.obj = musicInfo;
                handler.sendMessage(msg);
            }
        }

    }

    /**
     * * 异步添加最近播放Task
     *
     */
    private class AddRecentPlayMusicTask extends AsyncTask<Long, Void, Boolean> {

        /**
         * Kept in a field so onPostExecute can log which track was saved.
         */
        private Long musicId;

        @Override
        protected Boolean doInBackground(Long... params) {
            return saveRecentPlay(params);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            logRecentPlayResult(success);
        }

        protected Boolean saveRecentPlay(Long... params) {
            musicId = params[0];
            // Saves the track into playlist -1 for this user; the result is logged on the main
            // thread.
            Boolean success = listenBarLogic.saveOrUpdatePlayList(-1, musicId, userId);
            return success;
        }

        protected void logRecentPlayResult(Boolean aVoid) {
            Log.d(TAG, "AddRecentPlayMusicTask:musicId:[" + musicId + "]:" + aVoid);
        }

    }

}
