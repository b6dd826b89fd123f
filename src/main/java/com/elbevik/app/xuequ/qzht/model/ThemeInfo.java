/*
 * Holds the details of one topic as mutable string fields for transfer through Java serialization.
 * It carries the same fields as Theme except the separate userId. Its type comment describes vote
 * kinds rather than single or multiple choice. No constructor or serialVersionUID is declared, so
 * the default constructor leaves every field null. Java derives the UID from the class structure,
 * so field changes break earlier serialized instances.
 */
package com.elbevik.app.xuequ.qzht.model;

import java.io.Serializable;

public class ThemeInfo implements Serializable {
    private String id;// 编号
    private String type;// 种类，0普通投票1组合投票
    private String Title;// 主题标题
    /**
     * Mixed-case fields such as Title and Userid are reached only through accessors like getTitle
     * and getUserid.
     */
    private String Userid;// 创建用户
    private String UserName;// 创建用户名
    private String Createtime;// 创建时间
    private String Contents;// 主题描述
    private String Img;// 主题图片
    /**
     * stime and etime are unparsed strings; nothing here checks their format or order.
     */
    private String stime;// 开始日期
    private String etime;// 截止日期
    private String state;// 更新状态，认证前0，已认证1
    private String shortcontents;// 短描述
    /**
     * num, votemax and commentnum are strings, so callers must parse them and handle null or
     * non-numeric values.
     */
    private String num;// 投票人数
    private String votemax;// 每人最多投几票
    private String commentnum;// 评论数量
    /**
     * Stored as text; no value is interpreted in this class.
     */
    private String isnew;// 是否有新版块

    public String getCommentnum() {
        return commentnum;
    }

    public String getContents() {
        return Contents;
    }

    public String getCreatetime() {
        return Createtime;
    }

    public String getEtime() {
        return etime;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return Img;
    }

    public String getIsnew() {
        return isnew;
    }

    public String getNum() {
        return num;
    }

    public String getShortcontents() {
        return shortcontents;
    }

    public String getState() {
        return state;
    }

    public String getStime() {
        return stime;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * Returns the raw text; nothing here limits it to the documented 0 and 1.
     */
    public String getType() {
        return type;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserid() {
        return Userid;
    }

    public String getVotemax() {
        return votemax;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setCreatetime(String createtime) {
        Createtime = createtime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        Img = img;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setShortcontents(String shortcontents) {
        this.shortcontents = shortcontents;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public void setVotemax(String votemax) {
        this.votemax = votemax;
    }

}
