/*
 * Serializable bean for a theme's detail that stores every value as a String, counts and times
 * included. Accessors store and return fields unchanged, so any numeric use of num, commentnum or
 * votemax needs parsing. Unset fields read as null.
 */
package com.elbevik.app.xuequ.module.offspr.model;

import java.io.Serializable;

/**
 * 主题详情的实体类
 */
public class Theme implements Serializable {
    private String id;
    private String Title;
    private String Img;
    private String shortcontents;
    private String Contents;
    /**
     * Userid and userId are two separate fields with their own accessors, getUserid and getUserId.
     * Setting one leaves the other untouched, so code must read the one its data source fills.
     */
    private String Userid;
    private String UserName;
    private String Createtime;
    private String state;
    /**
     * stime and etime are plain text that the class never parses. Comparing them gives the right
     * order only if both use the same fixed-width format.
     */
    private String stime;
    private String etime;
    private String type;
    /**
     * votemax, num and commentnum are Strings: Integer.parseInt("12") yields 12, but null or
     * non-numeric text throws NumberFormatException, so check the value before parsing.
     */
    private String votemax;
    private String isnew;
    private String num;
    private String commentnum;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getShortcontents() {
        return shortcontents;
    }

    public void setShortcontents(String shortcontents) {
        this.shortcontents = shortcontents;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCreatetime() {
        return Createtime;
    }

    public void setCreatetime(String createtime) {
        Createtime = createtime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVotemax() {
        return votemax;
    }

    public void setVotemax(String votemax) {
        this.votemax = votemax;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
