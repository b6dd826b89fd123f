/*
 * Room entity for the listenbar_music_info table, holding one song's server data, its lyrics and
 * its local download state. Songs come either from setters or from a fastjson object through the
 * JSON constructor and parseArray, which mark them as collected. Playback goes through getMp3Url,
 * which prefers a downloaded file. Lyrics are kept both as LrcRow objects and as their JSON text
 * in lrcFormatContents, and getLrcRows, getLrcFormatContents and setLrcFormatContents keep the two
 * in step.
 */
package com.elbevik.app.xuequ.module.listenbar.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elbevik.android.common.util.FileUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.app.xuequ.common.widget.player.lrcview.LrcRow;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 听吧音乐信息类
 */
@SuppressWarnings("serial")
@Entity(tableName = "listenbar_music_info")
public class MusicInfo implements Serializable {
    /**
     * Values stored in IsColl.
     */
    public static final int COLLECT_STATE_1 = 1;//已收藏
    public static final int COLLECT_STATE_0 = 0;//未收藏

    @ColumnInfo(name = "tag_name")
    private String TagName;
    @ColumnInfo(name = "length")
    private String Length;
    @ColumnInfo(name = "status")
    private Integer Status;
    @ColumnInfo(name = "pic")
    private String Pic;
    @ColumnInfo(name = "music_typeId")
    private Long MusicTypeId;
    @ColumnInfo(name = "file_size")
    private String FileSize;
    @ColumnInfo(name = "create_time")
    private String createTime;
    /**
     * Download flag used only while localFilePath is empty; otherwise isDownloaded checks the file
     * itself. Not stored.
     */
    @Ignore
    private boolean isDownloaded;
    @ColumnInfo(name = "tag_id")
    private Long TagId;
    /**
     * Primary key with no auto generation in this class. The JSON constructor does not set it, so
     * such objects carry 0 until setDbId is called.
     */
    @NonNull
    @PrimaryKey
    private long dbId;
    @ColumnInfo(name = "grade")
    private Integer Grade;

    @ColumnInfo(name = "music_id")
    private Long MusicId;
    @ColumnInfo(name = "lyrics")
    private String Lyrics;

    @ColumnInfo(name = "lyrics_content")
    private String LyricsContent;
    @ColumnInfo(name = "music_name")
    private String MusicName;
    @ColumnInfo(name = "file_path")
    private String FilePath;

    /**
     * Parsed lyric rows, not stored. The list starts empty so that getLrcRows can fill it from
     * lrcFormatContents.
     */
    @Ignore
    private ArrayList<LrcRow> lrcRows = new ArrayList<>();
    /**
     * JSON text of lrcRows as stored in the table. Because the field is private, Room reads and
     * writes it through the getter and setter below, and these rebuild it from lrcRows.
     */
    @ColumnInfo(name = "lrc_format_contents")
    private String lrcFormatContents;

    @ColumnInfo(name = "is_coll")
    private int IsColl;
    @ColumnInfo(name = "update_time")
    private String updateTime;
    /**
     * When non-empty, this decides isDownloaded and is the source that getMp3Url returns.
     */
    @ColumnInfo(name = "local_file_path")
    private String localFilePath;

    /**
     * Selection flag for display only; not stored.
     */
    @Ignore
    private boolean isChecked;

    @ColumnInfo(name = "music_return_url")
    private String musicReturnUrl;

    public MusicInfo() {
        super();
    }

    /**
     * JSON keys differ from the field names: "ids" becomes MusicId and "title" becomes MusicName,
     * and getLongValue turns a missing numeric key into 0. createTime is assigned directly, so a
     * missing "createtime" is filled in later by getCreateTime. IsColl is always 1 for objects
     * built here.
     */
    public MusicInfo(JSONObject jsonObject) {
        setMusicId(jsonObject.getLongValue("ids"));
        setMusicName(jsonObject.getString("title"));
        createTime = jsonObject.getString("createtime");
        setPic(jsonObject.getString("pics"));
        setTagName(jsonObject.getString("tag"));
        setFilePath(jsonObject.getString("filepath"));
        setFileSize(jsonObject.getString("filesize"));
        setMusicTypeId(jsonObject.getLongValue("typeid"));
        setMusicReturnUrl(jsonObject.getString("musicReturnUrl"));
        setIsColl(1);//标记为已收藏
    }

    /**
     * Null or empty input returns an empty list. An element that fails to convert, such as one
     * that is not a JSON object, stops the loop, and the songs converted so far are returned.
     */
    public static ArrayList<MusicInfo> parseArray(JSONArray jsonArray) {
        ArrayList<MusicInfo> musicInfoArrayList = new ArrayList();
        if (jsonArray != null && jsonArray.size() > 0) {
            try {
                for (JSONObject jo : (Iterable<JSONObject>) (Iterable) jsonArray) {
                    musicInfoArrayList.add(new MusicInfo(jo));
                }
            } catch (Exception ignored) {

            }
        }
        return musicInfoArrayList;
    }

    /**
     * Takes effect only while localFilePath is empty; see isDownloaded.
     */
    public void setDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    /**
     * A non-empty localFilePath overrides the flag: the answer is whether that file exists now, so
     * deleting the file makes the song count as not downloaded.
     */
    public boolean isDownloaded() {
        boolean result = isDownloaded;
        if (!StringUtil.isEmpty(localFilePath)) {
            File mp3File = new File(localFilePath);
            result = mp3File.exists();
        }
        return result;
    }

    /**
     * Downloaded files play from the local path. Otherwise only the part after the last "/" is
     * encoded, with a space as "%20", and earlier slashes stay. Any failure returns
     * FilePath unchanged.
     */
    public String getMp3Url() {
        String result = FilePath;
        try {
            if (isDownloaded()) {
                result = localFilePath;
            } else {
                String strUrl = FilePath;
                // For a name part "a b+c.mp3", the encoder gives "a+b%2Bc.mp3" and the replace
                // turns it into "a%20b%2Bc.mp3", so a literal plus stays encoded.
                String lastName = URLEncoder.encode(FileUtil.getFileName(strUrl), "UTF-8").replace("+", "%20");
                // With no "/" in the URL, lastIndexOf gives -1, so the prefix is empty and the
                // result is just the encoded name.
                String firstUrl = strUrl.substring(0, strUrl.lastIndexOf("/") + 1);
                strUrl = firstUrl + lastName;
                result = strUrl;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Applies the same encoding as the remote branch of getMp3Url to Lyrics, with no local file
     * check. Any exception, such as on a null Lyrics, returns Lyrics unchanged.
     */
    public String getMp3LrcUrl() {
        String result = Lyrics;
        try {
            String strUrl = Lyrics;
            String lastName = URLEncoder.encode(FileUtil.getFileName(strUrl), "UTF-8").replace("+", "%20");
            String firstUrl = strUrl.substring(0, strUrl.lastIndexOf("/") + 1);
            strUrl = firstUrl + lastName;
            result = strUrl;
        } catch (Exception e) {
        }
        return result;
    }

    public Long getMusicId() {
        return MusicId;
    }

    public void setMusicId(Long musicId) {
        MusicId = musicId;
    }

    public String getMusicName() {
        return MusicName;
    }

    public void setMusicName(String musicName) {
        MusicName = musicName;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Long getMusicTypeId() {
        return MusicTypeId;
    }

    public void setMusicTypeId(Long musicTypeId) {
        MusicTypeId = musicTypeId;
    }

    public Integer getGrade() {
        return Grade;
    }

    public void setGrade(Integer grade) {
        Grade = grade;
    }

    public String getLyrics() {
        return Lyrics;
    }

    public void setLyrics(String lyrics) {
        Lyrics = lyrics;
    }

    public String getLyricsContent() {
        return LyricsContent;
    }

    public void setLyricsContent(String lyricsContent) {
        LyricsContent = lyricsContent;
    }

    public String getLength() {
        return Length;
    }

    public void setLength(String length) {
        Length = length;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public Long getTagId() {
        return TagId;
    }

    public void setTagId(Long tagId) {
        TagId = tagId;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public ArrayList<LrcRow> getLrcRows() {
        // Stored JSON text is parsed only while there are no rows, so rows set by setLrcRows are
        // not replaced by older text. A parse error keeps the previous list.
        if ((lrcRows == null || lrcRows.isEmpty()) && !StringUtil.isEmpty(lrcFormatContents)) {
            try {
                lrcRows = (ArrayList<LrcRow>) JSONArray.parseArray(lrcFormatContents, LrcRow.class);
            } catch (Exception e) {

            }
        }
        return lrcRows;
    }

    /**
     * Replacing the rows changes what getLrcFormatContents serializes next. An empty list lets the
     * stored text be parsed again by getLrcRows.
     */
    public void setLrcRows(ArrayList<LrcRow> lrcRows) {
        this.lrcRows = lrcRows;
    }

    /**
     * Serializes the current rows and caches the text. Without rows (a song just loaded, whose
     * stored text getLrcRows has not parsed yet) the stored text is kept. Falls back to
     * LyricsContent only when serialization yields an empty string.
     */
    public String getLrcFormatContents() {
        if ((lrcRows == null || lrcRows.isEmpty()) && !StringUtil.isEmpty(lrcFormatContents)) {
            return lrcFormatContents;
        }
        String jsonStringList="";
        try {
            jsonStringList = JSONArray.toJSONString(lrcRows);
        } catch (Exception e) {

        }
        if (!StringUtil.isEmpty(jsonStringList)) {
            lrcFormatContents = jsonStringList;
        } else {
            lrcFormatContents = LyricsContent;
        }
        return lrcFormatContents;
    }

    /**
     * The argument is kept when lrcRows is empty or serializes to an empty string. Otherwise the
     * rows' JSON replaces it.
     */
    public void setLrcFormatContents(String lrcFormatContents) {
        String jsonStringList="";
        try {
            jsonStringList = JSONArray.toJSONString(lrcRows);
        } catch (Exception e) {

        }
        if (lrcRows != null && !lrcRows.isEmpty() && !StringUtil.isEmpty(jsonStringList)) {
            this.lrcFormatContents = jsonStringList;
        }else{
            this.lrcFormatContents = lrcFormatContents;
        }
    }

    public int getIsColl() {
        return IsColl;
    }

    public void setIsColl(int isColl) {
        IsColl = isColl;
    }

    /**
     * Returns the stored or parsed value; only an item without one gets the current time.
     */
    public String getCreateTime() {
        if (StringUtil.isEmpty(createTime)) {
            createTime = TimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
        }
        return createTime;
    }

    /**
     * Setting null or an empty string makes the next getCreateTime fill in the current time.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getMusicReturnUrl() {
        return musicReturnUrl;
    }

    public void setMusicReturnUrl(String musicReturnUrl) {
        this.musicReturnUrl = musicReturnUrl;
    }

    /**
     * dbId is a primitive, so it is never null whatever the annotation says; its default is 0.
     */
    @NonNull
    public long getDbId() {
        return dbId;
    }

    public void setDbId(@NonNull long dbId) {
        this.dbId = dbId;
    }
}
