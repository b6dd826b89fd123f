/*
 * Holds one lesson's detail data as plain private fields, each with a getter and setter that store
 * and return the value without checks or conversion. Flags such as IsColl, Userbd and IsFree are
 * ints rather than booleans, so callers compare them against 0 or 1. Being Serializable lets a
 * whole instance be passed wherever Java serialization is used.
 */
package com.elbevik.app.xuequ.module.lesson.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the shape of the class. Adding,
 * removing or retyping a field changes it, and instances serialized before the change will then
 * fail to deserialize.
 */
public class LessonH5Video implements Serializable {
    private String ShareUrl;//分享链接
    private int IsColl;//0为没有收藏
    private int Userbd;//是否绑定购课卡，0表示未绑定，1表示已绑定
    private String BDUrl;//未绑定购课卡跳转 购课卡绑定/用户激活地址 地址
    private int IsFree;//1表示免费，0表示收费
    private int Score;//萌豆数量
    private String Briefing;//简介
    /**
     * Id, WId and Orders are plain ints, so an instance that never had them set reports 0.
     */
    private int Id;
    private int WId;
    private String Title;//名称
    private String AppPics;//宫格图标
    private String Pics;//套课列表图标
    private String BackGroundPIC;//未报名该系列的图片
    private String UseDay;
    private String DayTag;
    private int Type;
    private String Contents;
    /**
     * CreateTime and UseDay are kept as raw strings; nothing here parses or validates them.
     */
    private String CreateTime;
    private String Explain;//备注
    private int Orders;

    /**
     * url is the only field spelled in lower case; its getter and setter follow the same plain
     * pattern as the rest.
     */
    private String url;

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public int getIsColl() {
        return IsColl;
    }

    public void setIsColl(int isColl) {
        IsColl = isColl;
    }

    public int getUserbd() {
        return Userbd;
    }

    public void setUserbd(int userbd) {
        Userbd = userbd;
    }

    public String getBDUrl() {
        return BDUrl;
    }

    /**
     * The BDUrl and WId setters need this. because their parameter has exactly the field's name;
     * the other setters assign directly because their parameter starts in lower case.
     */
    public void setBDUrl(String BDUrl) {
        this.BDUrl = BDUrl;
    }

    public int getIsFree() {
        return IsFree;
    }

    public void setIsFree(int isFree) {
        IsFree = isFree;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getBriefing() {
        return Briefing;
    }

    public void setBriefing(String briefing) {
        Briefing = briefing;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getWId() {
        return WId;
    }

    public void setWId(int WId) {
        this.WId = WId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getAppPics() {
        return AppPics;
    }

    public void setAppPics(String appPics) {
        AppPics = appPics;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public String getBackGroundPIC() {
        return BackGroundPIC;
    }

    public void setBackGroundPIC(String backGroundPIC) {
        BackGroundPIC = backGroundPIC;
    }

    public String getUseDay() {
        return UseDay;
    }

    public void setUseDay(String useDay) {
        UseDay = useDay;
    }

    public String getDayTag() {
        return DayTag;
    }

    public void setDayTag(String dayTag) {
        DayTag = dayTag;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String explain) {
        Explain = explain;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
