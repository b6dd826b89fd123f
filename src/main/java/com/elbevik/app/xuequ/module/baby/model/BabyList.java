/*
 * One video of a monthly issue's list (FamilyList), also cached in table baby_list by user_id and baby_id.
 * isfree "0" marks a video that must be unlocked with points.
 */
package com.elbevik.app.xuequ.module.baby.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room maps each field to a column of baby_list. id alone is the primary key, so one video id can
 * be stored only once, even across different user_id values.
 */
@Entity(tableName = "baby_list")
public class BabyList {
    /**
     * Initialised so the non-null key field is never null before setId runs.
     */
    @NonNull
    @PrimaryKey
    private String id = "";
    @ColumnInfo(name = "qi_name")
    private String qiname;
    @ColumnInfo(name = "t_name")
    private String tname;
    @ColumnInfo(name = "fu_name")
    private String funame;
    @ColumnInfo(name = "fu_id")
    private String fuid;
    private String fl;
    @ColumnInfo(name = "baby_id")
    private String babyId;
    @ColumnInfo(name = "user_id")
    private String userId;
    private String qi;
    @ColumnInfo(name = "t_id")
    private String tid;
    private String title;
    private String contents;
    private String pics;
    @ColumnInfo(name = "swf_path")
    private String swfpath;
    @ColumnInfo(name = "mp4_path")
    private String mp4path;
    @ColumnInfo(name = "file_size")
    private String filesize;
    /**
     * Kept as text, like score and sort, so checks on these fields compare strings, not numbers.
     */
    private String isfree;
    private String score;
    private String sort;
    @ColumnInfo(name = "is_show")
    private String isshow;
    @ColumnInfo(name = "add_time")
    private String addtime;
    @ColumnInfo(name = "grade_id")
    private String gradeid;
    /**
     * Stored as an integer column, unlike most other flags here, which are text.
     */
    @ColumnInfo(name = "is_coll")
    private int iscoll;
    /**
     * Also an integer column, read and written as an int.
     */
    @ColumnInfo(name = "user_bd")
    private int userbd;
    @ColumnInfo(name = "bd_url")
    private String bdurl;
    @ColumnInfo(name = "share_url")
    private String shareurl;

    public String getId() {
        return id;
    }

    /**
     * The annotation marks the key as one that must not be null, matching the field.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getQiname() {
        return qiname;
    }

    public void setQiname(String qiname) {
        this.qiname = qiname;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getFuname() {
        return funame;
    }

    public void setFuname(String funame) {
        this.funame = funame;
    }

    public String getFuid() {
        return fuid;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQi() {
        return qi;
    }

    public void setQi(String qi) {
        this.qi = qi;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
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

    public String getSwfpath() {
        return swfpath;
    }

    public void setSwfpath(String swfpath) {
        this.swfpath = swfpath;
    }

    public String getMp4path() {
        return mp4path;
    }

    /** The video's address: its mp4 file. */
    public String getUrl() {
        return mp4path;
    }

    public void setMp4path(String mp4path) {
        this.mp4path = mp4path;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getIsfree() {
        return isfree;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public int getIscoll() {
        return iscoll;
    }

    public void setIscoll(int iscoll) {
        this.iscoll = iscoll;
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
}
