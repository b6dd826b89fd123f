/*
 * Serializable holder for one theme post, with title, image, summary and body text, author, a
 * start and end time, a type and counters. Every field is a String, and each accessor just reads
 * or writes one field with no checks or conversion.
 */
package com.elbevik.app.xuequ.module.offspr.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list changes the derived one and earlier
 * serialized copies no longer read back.
 */
public class ThemeInfo implements Serializable {
    /**
     * Field names mix lowercase ones such as id with capitalized ones such as Title; setters for
     * the capitalized ones assign without this because their parameters differ only in case.
     */
    private String id;//ID
    private String Title;//标题
    private String Img;//图片
    private String shortcontents;//简介
    private String Contents;//内容
    private String Userid;//作者id
    private String UserName;//作者
    private String Createtime;//创建时间
    private String state;//状态
    /**
     * stime and etime are kept as text, so ordering or comparing them needs parsing into a date
     * first.
     */
    private String stime;//开始时间
    private String etime;//结束时间

    private String type;//类型
    /**
     * These counts and flags are Strings too; code that sums, compares or tests them must parse
     * them and cope with null or non-numeric text.
     */
    private String votemax;//票数
    private String isnew;//是否新帖
    private String num;//被赞次数
    private String commentnum;//评论次数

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
}
