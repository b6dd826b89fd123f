/*
 * Room entity for the edu_list table that also extends ResponseBase and is Serializable, so one
 * object serves both as a stored row and as a value passed between components. Room fills and
 * reads the private fields through the paired getters and setters, and each @ColumnInfo gives the
 * SQL column its own name.
 */
package com.elbevik.app.xuequ.module.offspr.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.elbevik.android.app.base.response.ResponseBase;

import java.io.Serializable;

/**
 * 教育内容列表
 */

@Entity(tableName = "edu_list")
public class EduList extends ResponseBase implements Serializable {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "_id")
    private String Id;// ID

    @ColumnInfo(name = "type")
    private int Type;

    @ColumnInfo(name = "title")
    private String Title;//标题

    @ColumnInfo(name = "keywords")
    private String Keywords;

    @ColumnInfo(name = "contents")
    private String Contents;//内容

    /**
     * Iscommend and iscoll are stored as ints. The class does not restrict them to 0 and 1, so
     * readers should not assume only two values can appear.
     */
    @ColumnInfo(name = "is_commend")
    private int Iscommend;//是否推荐

    @ColumnInfo(name = "hits")
    private int Hits;//点击数

    /**
     * Several column names differ from their fields; for example, Plnum maps to plan_num and Uname
     * to user_name. Raw SQL in a DAO must use the column names, and renaming a column changes the
     * schema and requires a database migration.
     */
    @ColumnInfo(name = "plan_num")
    private int Plnum;//评论数

    /**
     * Addtime is text, so ordering by add_time in SQL compares strings and follows time only when
     * every value has the same fixed-width format.
     */
    @ColumnInfo(name = "add_time")
    private String Addtime;//添加时间

    @ColumnInfo(name = "lai_yuan")
    private String Laiyuan;//来源

    @ColumnInfo(name = "pics")
    private String Pics;//图片地址

    @ColumnInfo(name = "user_name")
    private String Uname;//发布人姓名

    @ColumnInfo(name = "user_avatar")
    private String Utx;//发布人头像

    @ColumnInfo(name = "is_coll")
    private int iscoll;//是否已收藏

    @ColumnInfo(name = "user_id")
    private String userId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getKeywords() {
        return Keywords;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public int getIscommend() {
        return Iscommend;
    }

    public void setIscommend(int iscommend) {
        Iscommend = iscommend;
    }

    public int getHits() {
        return Hits;
    }

    public void setHits(int hits) {
        Hits = hits;
    }

    public int getPlnum() {
        return Plnum;
    }

    public void setPlnum(int plnum) {
        Plnum = plnum;
    }

    public String getAddtime() {
        return Addtime;
    }

    public void setAddtime(String addtime) {
        Addtime = addtime;
    }

    public String getLaiyuan() {
        return Laiyuan;
    }

    public void setLaiyuan(String laiyuan) {
        Laiyuan = laiyuan;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public String getUname() {
        return Uname;
    }

    public void setUname(String uname) {
        Uname = uname;
    }

    public String getUtx() {
        return Utx;
    }

    public void setUtx(String utx) {
        Utx = utx;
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
}
