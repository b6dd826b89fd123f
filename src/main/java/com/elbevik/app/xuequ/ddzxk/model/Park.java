/*
 * Describes one row of the park_list table as a Room entity: each private field is tied to a
 * column by @ColumnInfo and read or written through the getter and setter pair that follows. Every
 * value is kept as a string except userbd and iscoll, which are ints. The class implements
 * Serializable, so a whole row can be written with Java object serialization. No logic runs here;
 * each accessor touches exactly one field.
 */
package com.elbevik.app.xuequ.ddzxk.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "park_list")
public class Park implements Serializable {

    /**
     * _id is the primary key and is marked non-null, so every stored row needs an id, and two rows
     * can never share the same _id.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "_id")
    private String id;
    /**
     * The table holds column names, not field names, so SQL against park_list uses nid, nname and
     * so on rather than the capitalised field names.
     */
    @ColumnInfo(name = "nid")
    private String Nid;
    @ColumnInfo(name = "nname")
    private String Nname;
    @ColumnInfo(name = "mtid")
    private String Mtid;
    @ColumnInfo(name = "mtname")
    private String Mtname;
    /**
     * The field Mid maps to the column named mind, not mid, so queries and migrations must use
     * mind.
     */
    @ColumnInfo(name = "mind")
    private String Mid;
    @ColumnInfo(name = "mname")
    private String Mname;
    @ColumnInfo(name = "title")
    private String Title;
    /**
     * The column name Grade_id keeps its capital letter; SQLite compares column names without
     * regard to case, so grade_id also finds it in SQL.
     */
    @ColumnInfo(name = "Grade_id")
    private String Gradeid;
    @ColumnInfo(name = "add_time")
    private String Addtime;
    @ColumnInfo(name = "pics")
    private String Pics;
    @ColumnInfo(name = "status")
    private String Status;
    @ColumnInfo(name = "view_num")
    private String Viewnum;
    @ColumnInfo(name = "file_path")
    private String Filepath;
    @ColumnInfo(name = "is_audit")
    private String Isaudit;
    @ColumnInfo(name = "down_num")
    private String Downnum;
    /**
     * isfree and iscommend are stored as text here, while SearchLesson keeps its isfree as an int,
     * so moving a value between the two needs a conversion, for example "1" to 1.
     */
    @ColumnInfo(name = "is_free")
    private String isfree;
    @ColumnInfo(name = "is_commend")
    private String iscommend;
    @ColumnInfo(name = "contents")
    private String Contents;
    @ColumnInfo(name = "code")
    private String Code; //课程代码
    @ColumnInfo(name = "fl")
    private String fl;  //分类
    /**
     * Both sizes are kept as raw text; nothing here parses them or fixes a unit.
     */
    @ColumnInfo(name = "file_size")
    private String Filesize;  //文件大小
    @ColumnInfo(name = "mobile_file_size")
    private String MobileFileSize;  //文件大小
    @ColumnInfo(name = "bd_url")
    private String bdurl;    //标清地址
    @ColumnInfo(name = "score")
    private String score;    //评分
    @ColumnInfo(name = "share_url")
    private String shareurl;    //分享的地址
    /**
     * An int column: a Park built in code and never set holds 0 here, and the same is true of
     * iscoll.
     */
    @ColumnInfo(name = "user_bd")
    private int userbd;    //用户用标清地址标识
    @ColumnInfo(name = "iscoll")
    private int iscoll;    //是否收藏
    /**
     * An ordinary column outside the key, so two users cannot each keep a row with the same _id.
     */
    @ColumnInfo(name = "user_id")
    private String userId;

    public String getAddtime() {
        return Addtime;
    }

    public String getBdurl() {
        return bdurl;
    }

    public String getCode() {
        return Code;
    }

    public String getContents() {
        return Contents;
    }

    public String getDownnum() {
        return Downnum;
    }

    public String getFilepath() {
        return Filepath;
    }

    public String getFilesize() {
        return Filesize;
    }

    public String getFl() {
        return fl;
    }

    public String getGradeid() {
        return Gradeid;
    }

    public String getId() {
        return id;
    }

    public String getIsaudit() {
        return Isaudit;
    }

    /**
     * Returns the raw int; nothing here limits it to 0 or 1, so reading it as a flag is left to
     * the caller.
     */
    public int getIscoll() {
        return iscoll;
    }

    public String getIscommend() {
        return iscommend;
    }

    public String getIsfree() {
        return isfree;
    }

    public String getMid() {
        return Mid;
    }

    public String getMname() {
        return Mname;
    }

    public String getMobileFileSize() {
        return MobileFileSize;
    }

    public String getMtid() {
        return Mtid;
    }

    public String getMtname() {
        return Mtname;
    }

    public String getNid() {
        return Nid;
    }

    public String getNname() {
        return Nname;
    }

    public String getPics() {
        return Pics;
    }

    public String getScore() {
        return score;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Same as getIscoll: the raw stored int, 0 when never set.
     */
    public int getUserbd() {
        return userbd;
    }

    public String getViewnum() {
        return Viewnum;
    }

    public void setAddtime(String addtime) {
        Addtime = addtime;
    }

    public void setBdurl(String bdurl) {
        this.bdurl = bdurl;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setDownnum(String downnum) {
        Downnum = downnum;
    }

    public void setFilepath(String filepath) {
        Filepath = filepath;
    }

    public void setFilesize(String filesize) {
        Filesize = filesize;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public void setGradeid(String gradeid) {
        Gradeid = gradeid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsaudit(String isaudit) {
        Isaudit = isaudit;
    }

    public void setIscoll(int iscoll) {
        this.iscoll = iscoll;
    }

    public void setIscommend(String iscommend) {
        this.iscommend = iscommend;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public void setMid(String mid) {
        Mid = mid;
    }

    public void setMname(String mname) {
        Mname = mname;
    }

    public void setMobileFileSize(String mobileFileSize) {
        MobileFileSize = mobileFileSize;
    }

    public void setMtid(String mtid) {
        Mtid = mtid;
    }

    public void setMtname(String mtname) {
        Mtname = mtname;
    }

    public void setNid(String nid) {
        Nid = nid;
    }

    public void setNname(String nname) {
        Nname = nname;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserbd(int userbd) {
        this.userbd = userbd;
    }

    public void setViewnum(String viewnum) {
        Viewnum = viewnum;
    }
}
