/*
 * A Room entity for table "park_list" that stores one park item per row and is Serializable, so a
 * whole item can travel through Java serialization. Each private field maps to a column whose name
 * is set by @ColumnInfo rather than taken from the field, so renaming a field leaves the stored
 * schema unchanged, while changing a column name changes it. Room reads and writes these fields
 * through the matching getter and setter pairs. Nearly all values, counts included, are kept as
 * strings, and only iscoll and userbd are ints.
 */
package com.elbevik.app.xuequ.module.park.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 说明:学趣乐园
 */
@Entity(tableName = "park_list")
public class Park implements Serializable {
    /**
     * The primary key is this id alone, stored in column "_id". It is non-null, so a row cannot be
     * saved with a null id. Because user_id takes no part in the key, two rows with the same id
     * count as the same row whatever user they carry.
     */
    @NonNull
    @ColumnInfo(name = "_id")
    @PrimaryKey
    private String id;
    @ColumnInfo(name = "nid")
    private String Nid;
    @ColumnInfo(name = "nname")
    private String Nname;
    @ColumnInfo(name = "code")
    private String Code;
    @ColumnInfo(name = "title")
    private String Title;
    @ColumnInfo(name = "pics")
    private String Pics;
    @ColumnInfo(name = "file_path")
    private String Filepath;
    @ColumnInfo(name = "file_size")
    private String Filesize;
    @ColumnInfo(name = "mobile_file_size")
    private String MobileFileSize;
    /**
     * The column name here is "mind", not "mid". Queries must use the column name as written,
     * whatever the field is called.
     */
    @ColumnInfo(name = "mind")
    private String Mid;
    @ColumnInfo(name = "mname")
    private String Mname;
    @ColumnInfo(name = "contents")
    private String Contents;
    /**
     * Download and view counts are strings, as in the other count-like columns. Sorting or adding
     * them in SQL would work on text, not on numbers.
     */
    @ColumnInfo(name = "down_num")
    private String Downnum;
    @ColumnInfo(name = "view_num")
    private String Viewnum;
    @ColumnInfo(name = "add_time")
    private String Addtime;
    @ColumnInfo(name = "is_audit")
    private String Isaudit;
    @ColumnInfo(name = "is_commend")
    private String iscommend;
    @ColumnInfo(name = "status")
    private String Status;
    @ColumnInfo(name = "mtid")
    private String Mtid;
    @ColumnInfo(name = "mtname")
    private String Mtname;
    @ColumnInfo(name = "fl")
    private String fl;
    /**
     * This column name starts with a capital letter, unlike the other snake_case columns, and
     * queries must spell it exactly as "Grade_id".
     */
    @ColumnInfo(name = "Grade_id")
    private String Gradeid;
    @ColumnInfo(name = "is_free")
    private String isfree;
    @ColumnInfo(name = "score")
    private String score;
    /**
     * This int column holds 0 unless it is set. Unlike the String columns, a missing value can
     * never be null here.
     */
    @ColumnInfo(name = "iscoll")
    private int iscoll;
    /**
     * The user id is stored on each row, but the key is id alone. Filtering rows by user has to be
     * done explicitly in queries.
     */
    @ColumnInfo(name = "user_id")
    private String userId;
    /**
     * This is an int column like iscoll, so it defaults to 0 when the value is absent.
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
     * The id must not be set to null before the row is stored, because its column is declared
     * non-null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getNid() {
        return Nid;
    }

    public void setNid(String nid) {
        Nid = nid;
    }

    public String getNname() {
        return Nname;
    }

    public void setNname(String nname) {
        Nname = nname;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public String getFilepath() {
        return Filepath;
    }

    public void setFilepath(String filepath) {
        Filepath = filepath;
    }

    public String getFilesize() {
        return Filesize;
    }

    public void setFilesize(String filesize) {
        Filesize = filesize;
    }

    public String getMid() {
        return Mid;
    }

    public void setMid(String mid) {
        Mid = mid;
    }

    public String getMname() {
        return Mname;
    }

    public void setMname(String mname) {
        Mname = mname;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getDownnum() {
        return Downnum;
    }

    public void setDownnum(String downnum) {
        Downnum = downnum;
    }

    public String getViewnum() {
        return Viewnum;
    }

    public void setViewnum(String viewnum) {
        Viewnum = viewnum;
    }

    public String getAddtime() {
        return Addtime;
    }

    public void setAddtime(String addtime) {
        Addtime = addtime;
    }

    public String getIsaudit() {
        return Isaudit;
    }

    public void setIsaudit(String isaudit) {
        Isaudit = isaudit;
    }

    public String getIscommend() {
        return iscommend;
    }

    public void setIscommend(String iscommend) {
        this.iscommend = iscommend;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMtid() {
        return Mtid;
    }

    public void setMtid(String mtid) {
        Mtid = mtid;
    }

    public String getMtname() {
        return Mtname;
    }

    public void setMtname(String mtname) {
        Mtname = mtname;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getGradeid() {
        return Gradeid;
    }

    public void setGradeid(String gradeid) {
        Gradeid = gradeid;
    }

    public String getMobileFileSize() {
        return MobileFileSize;
    }

    public void setMobileFileSize(String mobileFileSize) {
        MobileFileSize = mobileFileSize;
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

    public int getIscoll() {
        return iscoll;
    }

    public void setIscoll(int iscoll) {
        this.iscoll = iscoll;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
