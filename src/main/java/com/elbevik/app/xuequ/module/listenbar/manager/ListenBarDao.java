/*
 * Keeps the listen bar's local data: music records in listenbar_music_info, per-user playlist
 * membership rows (ListenBarPlayList) that link a musicId to a targetId, and per-user menus
 * (ListenBarMenu). The query methods join these tables, and common_download_info for downloads,
 * then turn the raw rows into MusicInfo objects, either through parseDBModel or through an inline
 * copy of the same mapping. The save methods look up a membership row by userId, targetId and
 * musicId before creating one, so they only add rows that are missing. Every public method catches
 * its own exceptions and reports failure through its return value (null, false, or whatever it had
 * built) instead of throwing.
 */
package com.elbevik.app.xuequ.module.listenbar.manager;

import android.util.Log;
import android.util.SparseIntArray;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.app.xuequ.base.BaseDao;
import com.elbevik.app.xuequ.common.download.XueQuDownloadInfo;
import com.elbevik.app.xuequ.module.listenbar.model.ListenBarMenu;
import com.elbevik.app.xuequ.module.listenbar.model.ListenBarPlayList;
import com.elbevik.app.xuequ.module.listenbar.model.MusicInfo;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;

import java.util.ArrayList;
import java.util.List;

/**
 * All database access goes through getDbHelper(), which comes from BaseDao.
 */
public class ListenBarDao extends BaseDao {

    /**
     * Returns one user's music for one playlist target, from a join of music rows to playlist rows
     * filtered by userId and targetId. The result can be sorted descending by a column the caller
     * names and capped by limit. It is null when no row matches or when any step throws, so
     * callers never get an empty list from here.
     */
    public ArrayList<MusicInfo> queryPlayListByTargetId(int targetId, String userId, Integer limit, String order) {
        ArrayList<MusicInfo> list = null;
        try {
            StringBuilder selectionSql = new StringBuilder("SELECT t1.* FROM listenbar_music_info t1 LEFT JOIN listenbar_play_list t2 ON t1.musicId = t2.musicId  WHERE userId = ? AND targetId = ?");
            Object[] selectionArgs;
            if (!StringUtil.isEmpty(order)) {
                // The order value is quoted as an identifier, with embedded double quotes doubled.
                // For example, order createTime gives ORDER BY "createTime" DESC, and a value a"b
                // becomes "a""b".
                selectionSql.append(" ORDER BY \"").append(order.replace("\"", "\"\"")).append("\" DESC ");
                String sql;
                // A null or non-positive limit adds no LIMIT clause; limit 20 appends " LIMIT 20".
                // Because limit is an Integer, only digits can reach the SQL text.
                if (limit != null && limit > 0) {
                    sql = selectionSql.toString() + " LIMIT " + limit;
                } else {
                    sql = selectionSql.toString();
                }
                // The arguments must follow placeholder order: userId, then targetId. The order
                // column is quoted as an identifier above.
                selectionArgs = new Object[]{userId, targetId};
                SqlInfo selector = new SqlInfo(sql, selectionArgs);
                List<DbModel> dbModels = getDbHelper().b(selector);
                if (dbModels != null && dbModels.size() > 0) {
                    // Rows are parsed only when at least one came back, which is why an empty
                    // result leaves list null instead of empty.
                    list = parseDBModel(dbModels);
                }
            } else {
                // This branch builds the same query without ORDER BY, so rows come back in
                // whatever order SQLite produces.
                String sql;
                if (limit != null && limit > 0) {
                    sql = selectionSql.toString() + " LIMIT " + limit;
                } else {
                    sql = selectionSql.toString();
                }
                selectionArgs = new Object[]{userId, targetId};
                SqlInfo selector = new SqlInfo(sql, selectionArgs);
                List<DbModel> dbModels = getDbHelper().b(selector);
                if (dbModels != null && dbModels.size() > 0) {
                    list = parseDBModel(dbModels);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one MusicInfo per row by reading each column by name. The id and flag reads each sit
     * in their own try, so one failing column leaves only that field at its default and the others
     * are still filled.
     */
    private ArrayList<MusicInfo> parseDBModel(List<DbModel> dbModels) {
        ArrayList<MusicInfo> list = new ArrayList<MusicInfo>();
        for (DbModel model : dbModels) {
            // These defaults stay in place whenever the matching read below throws: null for the
            // two Long ids, 0 for the int flags.
            Long typeId = null;
            Long tagId = null;
            int isColl = 0;
            int status = 0;
            int grade = 0;

            try {
                typeId = model.f("MusicTypeId");
            } catch (Exception e) {
            }
            try {
                isColl = model.b("IsColl");
            } catch (Exception e) {
            }
            try {
                status = model.b("Status");
            } catch (Exception e) {
            }
            try {
                grade = model.b("Grade");
            } catch (Exception e) {
            }
            try {
                tagId = model.f("TagId");
            } catch (Exception e) {
            }
            // The string columns are read without a guard, unlike the numeric ones above.
            String musicName = model.a("MusicName");
            String filePath = model.a("FilePath");
            String localFilePath = model.a("localFilePath");
            String lrcFormatContents = model.a("lrcFormatContents");
            String pic = model.a("Pic");
            String length = model.a("Length");
            String fileSize = model.a("FileSize");
            String createTime = model.a("createTime");
            String updateTime = model.a("updateTime");
            String tagName = model.a("TagName");
            String lyrics = model.a("Lyrics");
            String lyricsContent = model.a("LyricsContent");
            MusicInfo musicInfo = new MusicInfo();
            // The musicId read is unguarded. If it throws, the whole parse stops, and the caller's
            // catch leaves that caller's result null.
            musicInfo.setMusicId(model.f("musicId"));
            musicInfo.setMusicTypeId(typeId);
            musicInfo.setIsColl(isColl);
            musicInfo.setMusicName(musicName);
            musicInfo.setFilePath(filePath);
            musicInfo.setLocalFilePath(localFilePath);
            musicInfo.setStatus(status);
            musicInfo.setGrade(grade);
            musicInfo.setLrcFormatContents(lrcFormatContents);
            musicInfo.setPic(pic);
            musicInfo.setLength(length);
            musicInfo.setTagId(tagId);
            musicInfo.setFileSize(fileSize);
            musicInfo.setCreateTime(createTime);
            musicInfo.setUpdateTime(updateTime);
            musicInfo.setTagName(tagName);
            musicInfo.setLyrics(lyrics);
            musicInfo.setLyricsContent(lyricsContent);
            list.add(musicInfo);
        }
        return list;
    }

    /**
     * Adds membership rows for every MusicInfo in ls that the user does not yet have under
     * targetId. Existing rows are left exactly as they are, updateTime included. It returns true
     * only when at least one new row was queued and the write did not throw. A null or empty ls,
     * or a list whose entries all exist already, returns false.
     */
    public boolean saveOrUpdateAllPlayList(List<MusicInfo> ls, int targetId, String userId) {
        boolean result = false;
        try {
            if (null != ls && !ls.isEmpty()) {
                List<ListenBarPlayList> list = new ArrayList<ListenBarPlayList>();
                // One timestamp, with milliseconds after a colon, is shared by every row in this
                // batch.
                String now = TimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss:SSS");
                for (MusicInfo mi : ls) {
                    // Every lookup runs before the single write at the end. A musicId that appears
                    // twice in ls is therefore queued once per occurrence.
                    ListenBarPlayList bbPlayList = getDbHelper().findFirst(Selector.from(ListenBarPlayList.class)
                            .where("userId", "=", userId).and("targetId", "=", targetId).and("musicId", "=", mi.getMusicId()));
                    if (bbPlayList == null) {
                        bbPlayList = new ListenBarPlayList();
                        bbPlayList.setUserId(userId);
                        // New rows get only createTime here; updateTime stays unset, unlike in
                        // saveOrUpdatePlayList.
                        bbPlayList.setCreateTime(now);
                        bbPlayList.setMusicId(mi.getMusicId());
                        bbPlayList.setTargetId(targetId);
                        list.add(bbPlayList);
                    }
                }

                if (list.size() > 0) {
                    getDbHelper().c(list);
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 保存听吧歌单到本地
     *
     * @param targetId 所在歌单id
     * @param musicId  音乐id
     * @param userId   用户id
     */
    public boolean saveOrUpdatePlayList(int targetId, Long musicId, String userId) {
        try {
            // A null musicId or userId returns false before any database access.
            if (musicId == null || userId == null) {
                return false;
            }
            ListenBarPlayList list = getDbHelper().findFirst(Selector.from(ListenBarPlayList.class)
                    .where("userId", "=", userId).and("targetId", "=", targetId).and("musicId", "=", musicId));
            String now = TimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss:SSS");
            // An existing row only has its updateTime refreshed. A new row gets createTime and
            // updateTime both set to the same now value.
            if (list != null) {
                list.setUpdateTime(now);
                getDbHelper().a(list, "updateTime");
            } else {
                list = new ListenBarPlayList();
                list.setUserId(userId);
                list.setUpdateTime(now);
                list.setCreateTime(now);
                list.setMusicId(musicId);
                list.setTargetId(targetId);
                getDbHelper().c(list);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断用户收藏时听吧歌单是否有收藏本地
     *
     * @param targetId 所在歌单id
     * @param id       音乐id
     * @param userId   用户id
     */
    public boolean isPlayListExist(int targetId, long id, String userId) {
        // Returns false both when no row matches and when the lookup throws. The catch is silent,
        // so callers cannot tell the two cases apart.
        boolean ex = false;
        try {
            ListenBarPlayList list = getDbHelper().findFirst(
                    Selector.from(ListenBarPlayList.class)
                            .where("targetId", "=", targetId).and("musicId", "=", id)
                            .and("userId", "=", userId));
            ex = list != null;
        } catch (Exception e) {
        }
        return ex;
    }

    /**
     * 删除听吧歌单中的音乐
     *
     * @param musicId  音乐id
     * @param targetId 所在歌单id
     * @param userId   用户id
     */
    public boolean deleteMusicByTargetId(int targetId, Long musicId, String userId) {
        boolean result = false;
        try {
            // A null musicId or userId returns false without touching the database.
            if (musicId == null || userId == null) {
                return false;
            }
            // All three conditions are ANDed. true means only that no exception occurred; deleting
            // zero rows still returns true.
            WhereBuilder whereBuilder = WhereBuilder.b("targetId", "=", targetId).and("userId", "=", userId).and("musicId", "=", musicId);
            getDbHelper().delete(ListenBarPlayList.class, whereBuilder);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除听吧歌单中的音乐
     *
     * @param musicIds 音乐id
     * @param targetId 所在歌单id
     * @param userId   用户id
     */
    public boolean deleteMusicByTargetId(int targetId, String[] musicIds, String userId) {
        try {
            // A null id array or userId returns false.
            if (musicIds == null || userId == null) {
                return false;
            }
            // Deletes every row whose musicId is in musicIds, within this user and target. Unlike
            // the Long overload, an exception here is swallowed without printing. Zero matches
            // still return true.
            WhereBuilder whereBuilder = WhereBuilder.b("targetId", "=", targetId).and("userId", "=", userId).and("musicId", "IN", musicIds);
            getDbHelper().delete(ListenBarPlayList.class, whereBuilder);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 保存听吧歌单的音乐列表
     *
     * @param list 听吧歌单的音乐列表
     */
    public boolean saveOrUpdateMusicList(List<MusicInfo> list) {
        try {
            // A null or empty list returns false and writes nothing.
            if (list == null || list.isEmpty()) {
                return false;
            }
            // 先取出已有本地路径的音乐，保存后再写回本地路径
            List<MusicInfo> local = null;
            try {
                // Builds a comma-joined id string and then splits it. For ids 5 and 9 the string
                // is "5,9,", and split(",") drops the trailing empty piece, giving ["5","9"].
                StringBuffer musicIds = new StringBuffer();
                for (MusicInfo music : list) {
                    musicIds.append(music.getMusicId()).append(",");
                }
                // If this lookup throws, the failure is swallowed and local stays null. The save
                // below still runs, but no paths are restored afterwards.
                local = getDbHelper().findAll(Selector.from(MusicInfo.class)
                        .where("localFilePath", "!=", null)
                        .and("MusicId", "IN", musicIds.toString().split(",")));
            } catch (Exception e) {
            }

            getDbHelper().a(list);

            // Runs only after the main write, handing back the previously fetched rows together
            // with the column name localFilePath. Errors here are swallowed and do not change the
            // result.
            try {
                if (local != null && local.size() > 0) {
                    getDbHelper().a(local, new String[]{"localFilePath"});
                }
            } catch (Exception e) {
            }

            // true once the main write has not thrown, whether or not the restore step worked.
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存听吧歌单的音乐
     *
     * @param musicInfo 音乐信息
     */
    public boolean saveOrUpdateMusic(MusicInfo musicInfo) {
        try {
            // A null record returns false.
            if (musicInfo == null) {
                return false;
            }
            MusicInfo local = getDbHelper().b(MusicInfo.class, musicInfo.getMusicId());
            // When a stored record exists, an empty incoming localFilePath takes the stored value.
            // This way an update does not send a blank path in place of a known one.
            if (local != null) {
                if (StringUtil.isEmpty(musicInfo.getLocalFilePath())) {
                    musicInfo.setLocalFilePath(local.getLocalFilePath());
                }
                // The branches form a ladder over six fields in this order: Lyrics, FilePath, Pic,
                // FileSize, Length, LyricsContent. Each branch needs a non-empty prefix of that
                // order with the rest empty, and it passes LocalFilePath plus that prefix as
                // column names. For example, Lyrics, FilePath and Pic set with the rest empty
                // matches the fourth branch.
                if (!StringUtil.isEmpty(musicInfo.getLyrics())
                        && !StringUtil.isEmpty(musicInfo.getFilePath())
                        && !StringUtil.isEmpty(musicInfo.getPic())
                        && !StringUtil.isEmpty(musicInfo.getFileSize())
                        && !StringUtil.isEmpty(musicInfo.getLength())
                        && !StringUtil.isEmpty(musicInfo.getLyricsContent())) {
                    getDbHelper().a(
                            musicInfo,
                            "LocalFilePath", "Lyrics", "FilePath", "Pic",
                            "FileSize", "Length", "LyricsContent");
                } else if (!StringUtil.isEmpty(musicInfo.getLyrics())
                        && !StringUtil.isEmpty(musicInfo.getFilePath())
                        && !StringUtil.isEmpty(musicInfo.getPic())
                        && !StringUtil.isEmpty(musicInfo.getFileSize())
                        && !StringUtil.isEmpty(musicInfo.getLength())
                        && StringUtil.isEmpty(musicInfo.getLyricsContent())) {
                    getDbHelper().a(musicInfo,
                            "LocalFilePath", "Lyrics", "FilePath", "Pic",
                            "FileSize", "Length");
                } else if (!StringUtil.isEmpty(musicInfo.getLyrics())
                        && !StringUtil.isEmpty(musicInfo.getFilePath())
                        && !StringUtil.isEmpty(musicInfo.getPic())
                        && !StringUtil.isEmpty(musicInfo.getFileSize())
                        && StringUtil.isEmpty(musicInfo.getLength())
                        && StringUtil.isEmpty(musicInfo.getLyricsContent())) {
                    getDbHelper().a(musicInfo,
                            "LocalFilePath", "Lyrics", "FilePath", "Pic",
                            "FileSize");
                } else if (!StringUtil.isEmpty(musicInfo.getLyrics())
                        && !StringUtil.isEmpty(musicInfo.getFilePath())
                        && !StringUtil.isEmpty(musicInfo.getPic())
                        && StringUtil.isEmpty(musicInfo.getFileSize())
                        && StringUtil.isEmpty(musicInfo.getLength())
                        && StringUtil.isEmpty(musicInfo.getLyricsContent())) {
                    getDbHelper().a(musicInfo,
                            "LocalFilePath", "Lyrics", "FilePath", "Pic");
                } else if (!StringUtil.isEmpty(musicInfo.getLyrics())
                        && !StringUtil.isEmpty(musicInfo.getFilePath())
                        && StringUtil.isEmpty(musicInfo.getPic())
                        && StringUtil.isEmpty(musicInfo.getFileSize())
                        && StringUtil.isEmpty(musicInfo.getLength())
                        && StringUtil.isEmpty(musicInfo.getLyricsContent())) {
                    getDbHelper().a(musicInfo,
                            "LocalFilePath", "Lyrics", "FilePath");
                } else if (!StringUtil.isEmpty(musicInfo.getLyrics())
                        && StringUtil.isEmpty(musicInfo.getFilePath())
                        && StringUtil.isEmpty(musicInfo.getPic())
                        && StringUtil.isEmpty(musicInfo.getFileSize())
                        && StringUtil.isEmpty(musicInfo.getLength())
                        && StringUtil.isEmpty(musicInfo.getLyricsContent())) {
                    getDbHelper().a(musicInfo,
                            "LocalFilePath", "Lyrics");
                } else {
                    // Reached when a record is stored but the fields fit no prefix, for example
                    // Lyrics empty, or Pic empty while FileSize is set. Nothing is written and
                    // false is returned.
                    return false;
                }
            } else {
                // A record with no stored counterpart is passed whole, whichever of its fields are
                // empty.
                getDbHelper().c(musicInfo);
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a bare MusicInfo carrying only musicId, the new path and a fresh timestamp, and names
     * only the localFilePath and updateTime columns in the call. The timestamp has no
     * milliseconds, unlike the playlist rows. result starts true and turns false only in the
     * catch.
     */
    public boolean updateLocalPath(long musicId, String localFilePath) {
        boolean result = true;
        try {
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.setMusicId(musicId);
            musicInfo.setLocalFilePath(localFilePath);
            String now = TimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
            musicInfo.setUpdateTime(now);
            getDbHelper().a(musicInfo, "localFilePath", "updateTime");
            // Debug log of the values just written; the failure path below logs under the same
            // tag.
            Log.d("musicInfo update------------------", "localFilePath: " + localFilePath + "\n" +
                    "updateTime: " + now);
        } catch (Exception e) {
            Log.d("musicInfo update------------------", "failure!");
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Returns null both when no record has this musicId and when the lookup throws. The stack
     * trace is printed only in the latter case.
     */
    public MusicInfo findById(long musicId) {
        MusicInfo local = null;
        try {
            local = getDbHelper().b(MusicInfo.class, musicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return local;
    }

    /**
     * Replaces a user's menus. The delete by userId runs first, so the list takes the place of the
     * old menus instead of adding to them. A null or empty list returns false before the delete,
     * which leaves the stored menus untouched.
     */
    public boolean savePlayMenus(List<ListenBarMenu> list, String userId) {
        boolean result = false;
        try {
            if (null != list && !list.isEmpty()) {
                // 删除数据
                getDbHelper().delete(ListenBarMenu.class, WhereBuilder.b("userId", "=", userId));
                // 插入数据
                getDbHelper().c(list);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * An empty or null userId drops the filter and returns every user's menus. Errors are
     * swallowed and give null.
     */
    public List<ListenBarMenu> queryPlayerMenus(String userId) {
        List<ListenBarMenu> list = null;
        try {
            Selector selector;
            if (!StringUtil.isEmpty(userId)) {
                selector = Selector.from(ListenBarMenu.class).where("userId", "=", userId);
            } else {
                selector = Selector.from(ListenBarMenu.class);
            }
            list = getDbHelper().findAll(selector);
        } catch (Exception e) {
        }

        return list;
    }

    /**
     * Maps targetId to the number of this user's membership rows, read from the targetId column
     * and the count alias in each result row. A row with targetId 4 and count 12 becomes the entry
     * 4 -> 12. The map is empty when there are no rows; if the loop throws partway, it keeps the
     * entries already put.
     */
    public SparseIntArray queryPlayListNum(String userId) {
        SparseIntArray array = new SparseIntArray();
        try {
            List<DbModel> dbModels = getDbHelper().b(Selector.from(ListenBarPlayList.class).where("userId", "=", userId).b("targetId")
                    .a(new String[]{"targetId", "count(targetId) as count"}));
            if (dbModels != null && dbModels.size() > 0) {
                for (DbModel model : dbModels) {
                    int targetId = model.b("targetId");
                    int count = model.b("count");
                    array.put(targetId, count);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Lists music linked to this user's download rows of one targetType, split by the downloaded
     * flag, which is passed as 1 or 0. Rows are ordered by the music row's updateTime, ascending.
     * The result is null when tableExist is false, when StringUtil.isEmpty reports no rows, or
     * when any step throws.
     */
    public ArrayList<MusicInfo> queryDownloadMusicInfo(int targetType, String userId, boolean downloaded) {
        ArrayList<MusicInfo> list = null;
        try {
            boolean tableExist = getDbHelper().f(XueQuDownloadInfo.class);
            if (tableExist) {
                String sql = "select t2.* from common_download_info t1 left join listenbar_music_info t2 on t1.targetid=t2.musicid  where targettype=? and userid=? and downloaded=? order by t2.updateTime";
                SqlInfo selector = new SqlInfo(sql, targetType, userId, downloaded ? 1 : 0);
                List<DbModel> dbModels = getDbHelper().b(selector);
                if (!StringUtil.isEmpty(dbModels)) {
                    list = parseDBModel(dbModels);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Lists music rows that have download rows of targettype 1, optionally narrowed to one state.
     * The WHERE on t2 drops music rows with no download match, since their t2 columns are NULL.
     * Each selected column is aliased so that the names match the reads below.
     */
    public ArrayList<MusicInfo> queryDownloadMusicInfo(Integer state) {
        ArrayList<MusicInfo> list = null;
        try {
            boolean tableExist = getDbHelper().f(XueQuDownloadInfo.class);
            if (tableExist) {
                SqlInfo selector;
                String sql1 = "SELECT " +
                        "t1.musicId musicId, " +
                        "MusicTypeId, " +
                        "IsColl, " +
                        "MusicName, " +
                        "FilePath, " +
                        "LocalFilePath, " +
                        "Status, " +
                        "Grade, " +
                        "lrcFormatContents, " +
                        "Pic, " +
                        "Length, " +
                        "TagId, " +
                        "FileSize, " +
                        "t1.createTime createTime, " +
                        "t1.updateTime updateTime, " +
                        "TagName, " +
                        "Lyrics, " +
                        "LyricsContent " +
                        "FROM listenbar_music_info t1 LEFT JOIN common_download_info t2 ON t1.musicId = t2.targetId WHERE t2.targettype=1 ";
                // A null state adds no state condition, so music in every download state is
                // returned.
                if (state != null) {
                    sql1 += " AND t2.state = ? ";
                    selector = new SqlInfo(sql1, state);
                } else {
                    selector = new SqlInfo(sql1);
                }
                List<DbModel> dbModels = getDbHelper().b(selector);
                if (dbModels != null && dbModels.size() > 0) {
                    // The list is created only when rows exist; otherwise the method returns null.
                    list = new ArrayList<MusicInfo>();
                    for (DbModel model : dbModels) {
                        Long musicId = null;
                        Long typeId = null;
                        Long tagId = null;
                        int isColl = 0;
                        int status = 0;
                        int grade = 0;

                        // These six reads share one try, unlike in parseDBModel. If one throws,
                        // every later read in the block keeps its default: a failure on IsColl
                        // leaves status and grade at 0 and tagId null. Here musicId is guarded
                        // too.
                        try {
                            musicId = model.f("musicId");
                            typeId = model.f("MusicTypeId");
                            isColl = model.b("IsColl");
                            status = model.b("Status");
                            grade = model.b("Grade");
                            tagId = model.f("TagId");
                        } catch (Exception e) {
                        }
                        String musicName = model.a("MusicName");
                        String filePath = model.a("FilePath");
                        // This query reads LocalFilePath, matching the alias in sql1, where
                        // parseDBModel reads localFilePath.
                        String localFilePath = model.a("LocalFilePath");
                        String lrcFormatContents = model.a("lrcFormatContents");
                        String pic = model.a("Pic");
                        String length = model.a("Length");
                        String fileSize = model.a("FileSize");
                        String createTime = model.a("createTime");
                        String updateTime = model.a("updateTime");
                        String tagName = model.a("TagName");
                        String lyrics = model.a("Lyrics");
                        String lyricsContent = model.a("LyricsContent");
                        MusicInfo music = new MusicInfo();
                        music.setMusicId(musicId);
                        music.setMusicTypeId(typeId);
                        music.setIsColl(isColl);
                        music.setMusicName(musicName);
                        music.setFilePath(filePath);
                        music.setLocalFilePath(localFilePath);
                        music.setStatus(status);
                        music.setGrade(grade);
                        music.setLrcFormatContents(lrcFormatContents);
                        music.setPic(pic);
                        music.setLength(length);
                        music.setTagId(tagId);
                        music.setFileSize(fileSize);
                        music.setCreateTime(createTime);
                        music.setUpdateTime(updateTime);
                        music.setTagName(tagName);
                        music.setLyrics(lyrics);
                        music.setLyricsContent(lyricsContent);
                        list.add(music);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
