/*
 * Holds one listen-bar song, both as a Room row in listenbar_music_info and as the result of
 * parsing server JSON through parseArray and the JSONObject constructor. Lyrics live in two forms:
 * the lrcRows list in memory and its fastjson text in lrcFormatContents. getLrcFormatContents
 * serializes the list for Room to write, and getLrcRows parses the stored text back into the list.
 * getMp3Url picks the local file when isDownloaded says it exists. Otherwise it URL-encodes the
 * last path segment of FilePath (a space as "%20"), and getMp3LrcUrl does the same for Lyrics.
 */
package com.elbevik.app.xuequ.common.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elbevik.app.library.support.util.FileUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.xuequ.common.widget.player.lrcview.LrcRow;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 听吧-音乐信息。
 */
@Entity(tableName = "listenbar_music_info")
public class MusicInfo implements Serializable {
    /**
     * 收藏状态
     */
    public static final int COLLECT_STATE_1 = 1;//是收藏歌曲
    /**
     * The values stored in IsColl. The JSON constructor always sets IsColl to COLLECT_STATE_1.
     */
    public static final int COLLECT_STATE_0 = 0;//否，没有收藏，

    /**
     * The key is the song's id: getDbId gives MusicId once it is set, so each song keeps one row
     * and saving it again replaces that row.
     */
    @PrimaryKey
    @NonNull
    private long dbId;

    @NonNull
    public long getDbId() {
        return MusicId != null ? MusicId : dbId;
    }

    public void setDbId(@NonNull long dbId) {
        this.dbId = dbId;
    }

    @ColumnInfo(name = "music_id")
    private Long MusicId;

    @ColumnInfo(name = "music_name")
    private String MusicName;
    @ColumnInfo(name = "pic")
    private String Pic;
    @ColumnInfo(name = "file_path")
    private String FilePath;
    @ColumnInfo(name = "file_size")
    private String FileSize;
    @ColumnInfo(name = "length")
    private String Length;
    @ColumnInfo(name = "lyrics")
    private String Lyrics;
    @ColumnInfo(name = "lyrics_content")
    private String LyricsContent;
    @ColumnInfo(name = "tag_name")
    private String TagName;
    @ColumnInfo(name = "tag_id")
    private Long TagId;
    @ColumnInfo(name = "status")
    private Integer Status;
    @ColumnInfo(name = "grade")
    private Integer Grade;
    @ColumnInfo(name = "create_time")
    private String createTime;
    @ColumnInfo(name = "update_time")
    private String updateTime;

    /**
     * 0 means not collected and 1 means collected, as the COLLECT_STATE constants define.
     */
    @ColumnInfo(name = "is_coll")
    private int IsColl;//是否收藏,0-无,1-有
    @ColumnInfo(name = "music_typeId")
    private Long MusicTypeId;

    public ArrayList<LrcRow> getLrcRows() {
        // Parses the stored text only while there are no rows (a song just loaded), so rows set
        // by setLrcRows are not replaced by older text; each parse replaces the cached list. A parse
        // exception is swallowed, which leaves the previous list, the empty list from the initializer
        // at first. Callers receive the field itself, so changes they make alter what
        // getLrcFormatContents serializes.
        if ((lrcRows == null || lrcRows.isEmpty()) && !StringUtil.isEmpty(lrcFormatContents)) {
            try {
                lrcRows = (ArrayList<LrcRow>) JSON.parseArray(lrcFormatContents, LrcRow.class);
            } catch (Exception e) {

            }
        }
        return lrcRows;
    }

    public void setLrcRows(ArrayList<LrcRow> lrcRows) {
        this.lrcRows = lrcRows;
    }

    @ColumnInfo(name = "lrc_format_contents")
    private String lrcFormatContents;//歌词格式化后的 内容
    /**
     * Not stored. It starts as an empty list, so getLrcRows returns a non-null list unless
     * setLrcRows or a parse puts null in it.
     */
    @Ignore
    private ArrayList<LrcRow> lrcRows=new ArrayList<>();

    // 用 fastjson 把 lrcRows 转成字符串保存
    public String getLrcFormatContents() {
        // Built from lrcRows whenever there are rows, so Room writes the current rows rather than
        // the last text assigned. Without rows (a song just loaded, whose stored text getLrcRows
        // has not parsed yet) the stored text is kept. Only when StringUtil.isEmpty returns true for
        // the serialized string does LyricsContent become the stored value instead.
        if ((lrcRows == null || lrcRows.isEmpty()) && !StringUtil.isEmpty(lrcFormatContents)) {
            return lrcFormatContents;
        }
        String lrcStr = "";
        try {
            lrcStr = JSON.toJSONString(lrcRows);
        } catch (Exception e) {
        }
        if (!StringUtil.isEmpty(lrcStr)) {
            lrcFormatContents = lrcStr;
        } else {
            lrcFormatContents=LyricsContent;
        }
        return lrcFormatContents;
    }

    /**
     * When set, isDownloaded checks this path on disk, and getMp3Url returns it for downloaded
     * songs.
     */
    @ColumnInfo(name = "local_file_path")
    private String localFilePath;
    /**
     * The flag is only the fallback answer of isDownloaded, used when StringUtil.isEmpty returns true
     * for localFilePath.
     */
    @Ignore
    private boolean isDownloaded;//是否下载了，未存数据库
    @Ignore
    private boolean isChecked;//批量删除等确认选择。

    @ColumnInfo(name = "music_return_url")
    private String musicReturnUrl;

    public MusicInfo() {
    }

    /**
     * A null or empty array gives an empty list. Each element is cast to JSONObject, and the first
     * element that fails the cast or the constructor stops the loop, so the songs parsed before it
     * are still returned.
     */
    public static ArrayList<MusicInfo> parseArray(JSONArray jsonArray) {
        ArrayList<MusicInfo> playLists = new ArrayList<>();
        if (jsonArray != null && jsonArray.size() > 0) {
            try {
                for (Object object : jsonArray) {
                    playLists.add(new MusicInfo((JSONObject) object));
                }
            } catch (Exception e) {
            }
        }
        return playLists;
    }

    public String getCreateTime() {
        // Keeps a stored or parsed createtime. Only a song without one gets the result of
        // TimeUtil.getCurrentTime for this pattern, so Room writes the value from the moment of
        // its first write.
        if (StringUtil.isEmpty(createTime)) {
            createTime = TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        }
        return createTime;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getFileSize() {
        return FileSize;
    }

    public Integer getGrade() {
        return Grade;
    }

    public int getIsColl() {
        return IsColl;
    }

    public String getLength() {
        return Length;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getLyrics() {
        return Lyrics;
    }

    public String getLyricsContent() {
        return LyricsContent;
    }

    public String getMp3LrcUrl() {
        // Keeps the text before and including the last "/" and appends the URL-encoded result of
        // FileUtil.getFileName(Lyrics), a space as "%20" rather than URLEncoder's "+". With no "/",
        // lastIndexOf gives -1, plus 1 is 0, so only the encoded name is returned. A null Lyrics
        // throws inside the try and null is returned.
        String lrcUrl = Lyrics;
        try {
            String lyricsName = FileUtil.getFileName(Lyrics);
            String midStr = URLEncoder.encode(lyricsName, "UTF-8").replace("+", "%20");
            lrcUrl = Lyrics.substring(0, Lyrics.lastIndexOf("/") + 1) + midStr;
        } catch (Exception e) {

        }
        return lrcUrl;
    }

    /**
     * 获取歌曲本地地址或者服务器地址
     * 网络歌曲地址转码后的地址，不然播放器无法加载
     */
    public String getMp3Url() {
        // Returns localFilePath when isDownloaded is true. Otherwise it rebuilds FilePath the same
        // way getMp3LrcUrl rebuilds Lyrics: the prefix up to the last "/" plus the
        // URLEncoder-encoded FileUtil.getFileName(FilePath). Any exception leaves FilePath unchanged as the
        // result.
        String url = FilePath;
        try {
            if (isDownloaded()) {//本地
                url = localFilePath;
            } else {//服务器的
                String musicName = FileUtil.getFileName(FilePath);
                String midStr = URLEncoder.encode(musicName, "UTF-8").replace("+", "%20");
                url = FilePath.substring(0, FilePath.lastIndexOf("/") + 1) + midStr;
            }
        } catch (Exception e) {

        }
        return url;
    }

    public Long getMusicId() {
        return MusicId;
    }

    public String getMusicName() {
        return MusicName;
    }

    public String getMusicReturnUrl() {
        return musicReturnUrl;
    }

    public Long getMusicTypeId() {
        return MusicTypeId;
    }

    public String getPic() {
        return Pic;
    }

    public Integer getStatus() {
        return Status;
    }

    public Long getTagId() {
        return TagId;
    }

    public String getTagName() {
        return TagName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDownloaded() {
        // When StringUtil.isEmpty returns false for the path, the answer comes from whether the file
        // exists right now, and the stored flag is ignored.
        if (!StringUtil.isEmpty(localFilePath)) {
            return new File(localFilePath).exists();
        }
        return isDownloaded;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public void setGrade(Integer grade) {
        Grade = grade;
    }

    public void setIsColl(int isColl) {
        IsColl = isColl;
    }

    public void setLength(String length) {
        Length = length;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setLyrics(String lyrics) {
        Lyrics = lyrics;
    }

    public void setLyricsContent(String lyricsContent) {
        LyricsContent = lyricsContent;
    }

    public void setLrcFormatContents(String lrcFormatContents) {
        // Prefers the serialized current lrcRows over the text passed in, which is usually what
        // Room read from the column. The passed text is kept when lrcRows is empty or
        // StringUtil.isEmpty returns true for the serialized rows.
        String lrcStr = "";
        try {
            lrcStr = JSON.toJSONString(lrcRows);
        } catch (Exception e) {
        }
        if (lrcRows != null && !lrcRows.isEmpty() && !StringUtil.isEmpty(lrcStr)) {
            this.lrcFormatContents = lrcStr;
        } else {
            this.lrcFormatContents = lrcFormatContents;
        }
    }

    public void setMusicId(Long musicId) {
        MusicId = musicId;
    }

    public void setMusicName(String musicName) {
        MusicName = musicName;
    }

    public void setMusicReturnUrl(String musicReturnUrl) {
        this.musicReturnUrl = musicReturnUrl;
    }

    public void setMusicTypeId(Long musicTypeId) {
        MusicTypeId = musicTypeId;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public void setTagId(Long tagId) {
        TagId = tagId;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public MusicInfo(JSONObject object) {
        // getLongValue gives 0 when a key is missing, so ids and typeid never become null here.
        // Lyrics, LyricsContent and localFilePath stay unset, and IsColl is forced to 1.
        this.MusicId = object.getLongValue("ids");//id
        this.MusicName = object.getString("title");//歌曲名
        this.createTime = object.getString("createtime");//创建时间
        this.Pic = object.getString("pics");//封面
        this.TagName = object.getString("tag");//标签名
        this.FilePath = object.getString("filepath");//文件路径
        this.FileSize = object.getString("filesize");//文件大小
        this.MusicTypeId = object.getLongValue("typeid");//类型id
        this.musicReturnUrl = object.getString("musicReturnUrl");
        this.IsColl = 1;
    }
}
