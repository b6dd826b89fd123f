/*
 * Describes one courseware item. It serves three roles: a Room row in the course_ware table, a
 * Serializable object that can be passed between components, and a value built from server JSON by
 * its second constructor. pk_id is the stored primary key, while id holds the server's identifier
 * in the "_id" column. The isTop and isChecked flags are marked @Ignore, so Room never stores
 * them; they exist only for the UI state in memory. Course uses isChecked when it works out
 * whether every ware in a course is selected.
 */
package com.elbevik.app.xuequ.module.task.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.alibaba.fastjson.JSONObject;
import com.elbevik.android.app.base.response.ResponseBase;

import java.io.Serializable;

/**
 * @desc： 课件
 */
@Entity(tableName = "course_ware")
public class Courseware extends ResponseBase implements Serializable {
    /**
     * A fixed UID keeps serialized instances readable across builds as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 7342881331363015481L;

    /**
     * autoGenerate is false, so the code that stores a row must assign pk_id itself; Room will not
     * generate a value.
     */
    @ColumnInfo(name = "pk_id")
    @PrimaryKey(autoGenerate = false)
    private Long pk_id;

    /**
     * The server's id is stored in a column named "_id", separate from the pk_id primary key.
     */
    @ColumnInfo(name = "_id")
    private String id;
    @ColumnInfo(name = "title")
    private String title;
    @ColumnInfo(name = "contents")
    private String contents;
    @ColumnInfo(name = "pics")
    private String pics;
    @ColumnInfo(name = "file_path")
    private String filepath;
    @ColumnInfo(name = "oclass_name")
    private String oclassname;
    @ColumnInfo(name = "type_id")
    private int typeid;
    @ColumnInfo(name = "key1")
    private int key1;
    @ColumnInfo(name = "fen_lei")
    private String fenlei;
    @ColumnInfo(name = "key2")
    private String key2;
    /**
     * "content" and "contents" are separate columns backed by separate fields.
     */
    @ColumnInfo(name = "content")
    private String content;
    @ColumnInfo(name = "user_bd")
    private int userbd;
    @ColumnInfo(name = "bd_url")
    private String bdurl;
    @ColumnInfo(name = "share_url")
    private String shareurl;
    @ColumnInfo(name = "user_id")
    private String userId;

    @Ignore
    private boolean isTop;
    @Ignore
    private boolean isChecked;

    public Courseware() {
    }

    /**
     * Maps only some JSON keys, and the names differ from the fields. "Filepath" (capital F) fills
     * filepath, "zanuserpic" fills fenlei, and "contents" fills key2, while the contents field
     * stays null. pk_id, typeid, key1, content, shareurl and userId are not set.
     */
    public Courseware(JSONObject jsonObject) {
        id = jsonObject.getString("id");
        title = jsonObject.getString("title");
        pics = jsonObject.getString("pics");
        filepath=jsonObject.getString("Filepath");
        oclassname = jsonObject.getString("oclassname");
        fenlei = jsonObject.getString("zanuserpic");
        key2 = jsonObject.getString("contents");
        // fastjson's getIntValue yields 0 when the key is missing, so userbd defaults to 0 rather
        // than failing.
        userbd = jsonObject.getIntValue("userbd");
        bdurl = jsonObject.getString("bdurl");
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Long getPk_id() {
        return pk_id;
    }

    public void setPk_id(Long pk_id) {
        this.pk_id = pk_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getOclassname() {
        return oclassname;
    }

    public void setOclassname(String oclassname) {
        this.oclassname = oclassname;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getKey1() {
        return key1;
    }

    public void setKey1(int key1) {
        this.key1 = key1;
    }

    public String getFenlei() {
        return fenlei;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserbd() {
        return userbd;
    }

    public void setUserbd(int userbd) {
        this.userbd = userbd;
    }

    public String getBdurl() {
        return bdurl;
    }

    public void setBdurl(String bdurl) {
        this.bdurl = bdurl;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
