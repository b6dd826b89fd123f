/*
 * Describes one row of the Room table lesson_list, and the same class is the item type of the
 * paged response requested by LessonApi.getLessonList. Each private field maps to a column whose
 * name is set by ColumnInfo and often differs from the field name; for example, MobileFileSize is
 * stored as Mobile_File_Size. Room reads and writes the fields through the matching getters and
 * setters. Most string fields start as empty strings rather than null, and a fixed
 * serialVersionUID keeps the serialization ID stable when fields are added.
 */
package com.elbevik.app.xuequ.module.lesson.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Entity(tableName = "lesson_list")
public class LessonList implements Serializable {

    /**
     * Fixed at 1 so that adding a field does not change the stream ID. Older serialized instances
     * still load, but the new fields come back as null or 0 rather than "", because
     * deserialization skips this class's field initialisers.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key of the table. It must not be null, so it starts as "", and two rows with the
     * same id refer to the same key.
     */
    @NonNull
    @PrimaryKey
    private String id = "";
    /**
     * lessonId and userId are separate columns next to id; nothing in this class ties them to it.
     */
    @ColumnInfo(name = "lesson_id")
    private String lessonId = "";
    /**
     * Column names mix cases, as in user_Id. Renaming any ColumnInfo name changes the stored
     * schema, which Room accepts only with a migration or a rebuilt database.
     */
    @ColumnInfo(name = "user_Id")
    private String userId = "";
    @ColumnInfo(name = "grade_id")
    private int gradeid;
    /**
     * jzdd and shareurl have no initialiser, so unlike the other strings they are null until set.
     */
    @ColumnInfo(name = "jz_dd")
    private String jzdd;//教制对照
    @ColumnInfo(name = "o_class_name")
    private String oclassname = "";//老的课类别
    @ColumnInfo(name = "t_class_name")
    private String tclassname = "";//三级课类别
    @ColumnInfo(name = "s_class_name")
    private String sclassname = "";//四级课类别
    @ColumnInfo(name = "k_class_name")
    private String kclassname = "";//新的课类别
    @ColumnInfo(name = "title")
    private String title = "";//标题
    @ColumnInfo(name = "pics")
    private String pics = "";//图片
    @ColumnInfo(name = "add_time")
    private String addtime = "";//添加时间
    @ColumnInfo(name = "Mobile_File_Size")
    private String MobileFileSize = "";//文件大小
    @ColumnInfo(name = "File_path")
    private String Filepath = "";//文档地址
    /**
     * The free flag is a String here, while LessonH5Video holds it as an int, so checks on this
     * class must compare text such as "1" with equals.
     */
    @ColumnInfo(name = "is_free")
    private String isfree = "";//0代表付费 1代表免费
    /**
     * score is also text, so any arithmetic on it needs the caller to parse it first.
     */
    @ColumnInfo(name = "score")
    private String score = "";//兑换
    @ColumnInfo(name = "short_content")
    private String shortcontent = "";
    @ColumnInfo(name = "contents")
    private String contents = "";//课程介绍
    @ColumnInfo(name = "is_commend")
    private String iscommend = "";//推送
    @ColumnInfo(name = "down_num")
    private String downnum = "";//下载数量
    @ColumnInfo(name = "view_num")
    private String viewnum = "";
    @ColumnInfo(name = "bd_url")
    private String bdurl = "";//购课卡地址
    /**
     * Ints default to 0, so by the comments here a new instance reads as not collected and not
     * bound until the fields are set.
     */
    @ColumnInfo(name = "is_coll")
    private int iscoll;//是否收藏 》0 未收藏 1已收藏
    @ColumnInfo(name = "user_bd")
    private int userbd;//0 未绑定

    @ColumnInfo(name = "share_url")
    private String shareurl;

    /**
     * This getter sits apart from its setter further down; the accessor pairs are not kept in
     * field order.
     */
    public String getOclassname() {
        return oclassname;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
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

    public void setOclassname(String oclassname) {
        this.oclassname = oclassname;
    }

    public String getDownnum() {
        return downnum;
    }

    public void setDownnum(String downnum) {
        this.downnum = downnum;
    }

    public String getViewnum() {
        return viewnum;
    }

    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public String getSclassname() {
        return sclassname;
    }

    public void setSclassname(String sclassname) {
        this.sclassname = sclassname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJzdd() {
        return jzdd;
    }

    public void setJzdd(String jzdd) {
        this.jzdd = jzdd;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKclassname() {
        return kclassname;
    }

    public void setKclassname(String kclassname) {
        this.kclassname = kclassname;
    }

    public String getTclassname() {
        return tclassname;
    }

    public void setTclassname(String tclassname) {
        this.tclassname = tclassname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getMobileFileSize() {
        return MobileFileSize;
    }

    public void setMobileFileSize(String mobileFileSize) {
        MobileFileSize = mobileFileSize;
    }

    public String getFilepath() {
        return Filepath;
    }

    public void setFilepath(String filepath) {
        Filepath = filepath;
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

    public String getShortcontent() {
        return shortcontent;
    }

    public void setShortcontent(String shortcontent) {
        this.shortcontent = shortcontent;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getIscommend() {
        return iscommend;
    }

    public void setIscommend(String iscommend) {
        this.iscommend = iscommend;
    }

    public int getGradeid() {
        return gradeid;
    }

    public void setGradeid(int gradeid) {
        this.gradeid = gradeid;
    }

    public int getIscoll() {
        return iscoll;
    }

    public void setIscoll(int iscoll) {
        this.iscoll = iscoll;
    }
}
