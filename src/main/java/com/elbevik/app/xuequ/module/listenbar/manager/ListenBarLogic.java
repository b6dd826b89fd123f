/*
 * Keeps the listening section's local state in the Room database and fetches song details and
 * lyrics over the network. One shared instance, built from the first Context passed to
 * getInstance, holds the DAO and the ApiManager that all methods use. A playlist row links a user,
 * a target list id and a music id, and the save methods first look for an existing row with that
 * triple. Song rows and menu rows are written through the same DAO. The two network methods are
 * synchronized and hand the fetched result straight back to the caller.
 */
package com.elbevik.app.xuequ.module.listenbar.manager;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.manager.ApiManager;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.widget.player.lrcview.DefaultLrcParser;
import com.elbevik.app.xuequ.common.widget.player.lrcview.LrcRow;
import com.elbevik.app.xuequ.module.listenbar.dao.ListenBarDao;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.ListenBarPlayList;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.common.model.PlayListNum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListenBarLogic {

    /**
     * Also serves as the request tag for both network calls, so those calls are grouped under this
     * class's simple name.
     */
    final String TAG = getClass().getSimpleName();
    private ListenBarDao listenBarDao;
    private ApiManager apiManager;

    private ListenBarLogic(Context context) {
        listenBarDao = AppDatabase.getDatabase(context).listenBarDao();
        apiManager = ApiManager.getInstance();
    }

    private static ListenBarLogic instance = null;

    /**
     * Only the first call's context reaches the database lookup; once the instance exists, later
     * contexts are ignored.
     */
    public static ListenBarLogic getInstance(Context context) {
        if (instance == null) {
            instance = new ListenBarLogic(context);
        }
        return instance;
    }

    /**
     * True when the DAO finds a playlist row for this user, target list and music id.
     */
    public boolean isPlayListExist(int targetId, long musicId, String userId) {
        ListenBarPlayList listenBarPlayList = listenBarDao.queryPlayListItem(userId, targetId, musicId);
        return listenBarPlayList != null;
    }

    /**
     * Blocks on apiManager.getObject and returns the parsed MusicInfo, or null when no response
     * object comes back. The lock on this instance also stops it from overlapping parseMusicLRC.
     */
    public synchronized MusicInfo queryMusicDetail(Long id, String requestUserId) {
        MusicInfo musicInfo = null;
        String requestTag = TAG, apiURL;
        Map<String, String> extraParams = null;
        apiURL = String.format("http://www.listen-api.example/ios/ListenDetail?os=1&id=%s&userid=%s", id, requestUserId);
        Log.d(TAG, "apiURL=" + apiURL);
        ApiResponseInfo<MusicInfo> bean = apiManager.<MusicInfo>getObject(requestTag, apiURL, extraParams, new TypeToken<ApiResponseInfo<MusicInfo>>() {
        });
        if (bean != null) {
            musicInfo = bean.getValue();
        }
        return musicInfo;
    }

    /**
     * Returns a map in which the "lrcContent" key always holds the text to show, and the "lrcRows"
     * key appears only when remote text was fetched and parsed. With an empty lrcUrl no request is
     * made, so the map holds only the lrcContent passed in. A parse error still replaces
     * lrcContent with the remote text but leaves out "lrcRows".
     */
    public synchronized HashMap<String, Object> parseMusicLRC(String lrcUrl, String lrcContent) {
        HashMap<String, Object> retMap = new HashMap<>();
        String requestTag = TAG, apiURL;
        Map<String, String> extraParams = null;
        apiURL = lrcUrl;
        String remoteContent = "";
        ApiResponseInfo<String> bean = null;
        if (!StringUtil.isEmpty(apiURL)) {
            bean = apiManager.<String>getObject(requestTag, apiURL, extraParams, new TypeToken<ApiResponseInfo<String>>() {
            });
        }
        if (bean != null) {
            remoteContent = bean.getValue();
        }

        // 只有取到远程歌词时才解析并替换传入的内容
        if (!StringUtil.isEmpty(remoteContent)) {
            lrcContent = remoteContent;
            try {
                List<LrcRow> lrcRows = DefaultLrcParser.getIstance().getLrcRows(remoteContent);
                retMap.put("lrcRows", lrcRows);
            } catch (Exception e) {
            }
        }
        retMap.put("lrcContent", lrcContent);
        return retMap;
    }

    /**
     * 根据用户&播放列表所属类型查询列表
     *
     * @param targetId
     * @returns
     */

    public List<MusicInfo> queryPlayListByTargetId(int targetId, String userId, Integer limit) {
        // Rows are ordered by the updateTime column. The timestamps written below have fixed-width
        // fields, so sorting their text gives the same order as sorting by time.
        return listenBarDao.queryPlayListMusicsOrdered(targetId, userId, "updateTime", limit);
    }

    /**
     * 保存播放列表项，已存在时只刷新更新时间
     *
     * @param targetId
     * @param fk_id
     * @param userId
     * @returns
     */
    public boolean saveOrUpdatePlayList(int targetId, Long fk_id, String userId) {
        // An existing row only gets a new updateTime, so a replayed song moves in updateTime order
        // and keeps its createTime. A null fk_id or userId writes nothing. The result is true in
        // every path, including a caught failure.
        try {
            if (fk_id != null && userId != null) {
                //check if exist in db
                ListenBarPlayList playList = listenBarDao.queryPlayListItem(userId, targetId, fk_id);
                String timeLast = TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss:SSS");
                if (playList != null) {
                    //update
                    playList.setUpdateTime(timeLast);
                } else {
                    playList = new ListenBarPlayList();
                    playList.setUserId(userId);
                    playList.setUpdateTime(timeLast);
                    playList.setCreateTime(timeLast);
                    playList.setMusicId(fk_id);
                    playList.setTargetId(targetId);
                }
                // The same insert call writes both the refreshed row and a newly built one.
                listenBarDao.insertPlayListItem(playList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * save playlist
     *
     * @param musicInfoList
     * @param targetId
     * @param userId
     * @return
     */
    public boolean savePlayList(ArrayList<MusicInfo> musicInfoList, int targetId, String userId) {
        try {
            if (musicInfoList != null && !musicInfoList.isEmpty()) {
                try {
                    List<MusicInfo> existMusics;
                    try {
                        // Joins the ids with commas and splits the text back into strings for the
                        // id query. For ids 7 and 9 the text is "7,9,", and split drops the
                        // trailing empty piece, giving ["7","9"].
                        StringBuffer strIDs = new StringBuffer();
                        for (MusicInfo musicInfo : musicInfoList) {
                            strIDs.append(musicInfo.getMusicId()).append(",");
                        }
                        String[] queryIDs = strIDs.toString().split(",");
                        // Rows already stored for these ids are read before the insert below and
                        // written back afterwards with updateMusicInfos. If this lookup throws,
                        // the insert still runs and nothing is written back.
                        existMusics = listenBarDao.queryLocalMusicsByIds(queryIDs);
                    } catch (Exception e) {
                        existMusics = null;
                    }
                    listenBarDao.insertMusicInfos(musicInfoList);
                    try {
                        if (existMusics != null && existMusics.size() > 0)
                            listenBarDao.updateMusicInfos(existMusics);
                    } catch (Exception e) {

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Second phase: adds a playlist row only for songs not yet linked to this user and
            // target. Unlike saveOrUpdatePlayList, it leaves existing rows as they are, and new
            // rows get a createTime but no updateTime. All new rows share one timestamp and go in
            // with a single insert, and the method returns true in every path.
            if (musicInfoList != null && !musicInfoList.isEmpty()) {
                List<ListenBarPlayList> savePlaylist = new ArrayList<>();
                ListenBarPlayList saveItem;
                String timeLast = TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss:SSS");
                for (MusicInfo musicInfo : musicInfoList) {
                    ListenBarPlayList playList = listenBarDao.queryPlayListItem(userId, targetId, musicInfo.getMusicId());
                    //if not exists
                    if (playList == null) {
                        saveItem = new ListenBarPlayList();
                        saveItem.setUserId(userId);
                        saveItem.setCreateTime(timeLast);
                        saveItem.setMusicId(musicInfo.getMusicId());
                        saveItem.setTargetId(targetId);
                        savePlaylist.add(saveItem);
                    }
                }
                if (savePlaylist.size() > 0) {
                    listenBarDao.insertPlayListItems(savePlaylist);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public MusicInfo findById(long musicID) {
        return listenBarDao.queryMusicInfo(musicID);
    }

    /**
     * 通过ID更新音乐总信息
     *
     * @param musicInfo
     * @returns
     */
    public boolean saveOrUpdateMusic(MusicInfo musicInfo) {
        try {
            if (musicInfo != null) {
                listenBarDao.insertMusicInfo(musicInfo);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更新下载后的路径储存
     * @param musicId
     * @param path
     */
    public boolean updateLocalPath(long musicId, String path) {
        try {
            // The song's stored row gets the local path and update time; a song not stored throws
            // here and false is returned.
            MusicInfo musicInfo = listenBarDao.queryMusicInfo(musicId);
            musicInfo.setMusicId(musicId);
            musicInfo.setLocalFilePath(path);
            // This timestamp has no milliseconds, unlike the playlist timestamps above.
            musicInfo.setUpdateTime(TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            listenBarDao.updateMusicInfo(musicInfo);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 根据用户&播放列表所属类型删除列表
     *
     * @param type
     * @returns
     */
    public boolean deleteMusicByTargetId(int type, String[] musicKeys, String userId) {
        // True when the DAO reports that at least one row was removed.
        return listenBarDao.deletePlayListItems(type, musicKeys, userId) > 0;
    }

    public boolean deleteMusicByTargetId(int type, Long musicKey, String userId) {
        return listenBarDao.deletePlayListItem(type, musicKey, userId) > 0;
    }

    /**
     * An empty or null userId reads every stored menu instead of one user's. Any exception returns
     * null.
     */
    public List<ListenBarMenu> queryPlayerMenus(String userId) {
        List<ListenBarMenu> retMenus = null;
        try {
            if (!StringUtil.isEmpty(userId)) {
                retMenus = listenBarDao.queryMenusByUser(userId);
            } else {
                retMenus = listenBarDao.queryAllMenus();
            }
        } catch (Exception e) {
        }
        return retMenus;
    }

    public boolean savePlayMenus(List<ListenBarMenu> menuList, String userId) {
        try {
            if (menuList != null && !menuList.isEmpty()) {
                // The user's menus are deleted before the new list is inserted, so the stored set
                // is replaced rather than merged. A null or empty list keeps the old menus, and
                // the method returns true in every path.
                listenBarDao.deleteMenusByUser(userId);
                listenBarDao.insertMenus(menuList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public List<PlayListNum> queryPlayListNum(String userId) {
        return listenBarDao.queryPlayListNums(userId);
    }
}
