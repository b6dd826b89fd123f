/*
 * Holds one topic as mutable string fields for transfer through Java serialization. Counts, dates
 * and flags stay as the text they were set with, so any numeric or date work happens outside this
 * class. No serialVersionUID is declared, so Java derives one from the class structure. Any change
 * to the fields makes earlier serialized instances unreadable.
 */
package com.elbevik.app.xuequ.qzht.model;

import java.io.Serializable;

public class Theme implements Serializable {
    private String id;// 编号
    /**
     * Nothing here checks the value; setType accepts any string, or null.
     */
    private String type;// 是否单选 默认0.多选1
    private String Title;// 主题标题
    /**
     * Userid and userId are two separate fields with their own accessors, getUserid/setUserid and
     * getUserId/setUserId. Setting one leaves the other untouched.
     */
    private String Userid;// 创建用户
    private String UserName;// 创建用户名
    private String Createtime;// 创建时间
    private String Contents;// 主题描述
    private String Img;// 主题图片
    /**
     * stime and etime are plain strings; nothing here checks their format or that stime comes
     * before etime.
     */
    private String stime;// 开始时间
    private String etime;// 结束时间
    private String state;// 更新状态，认证前0，已认证1
    private String shortcontents;// 短描述
    /**
     * num, votemax and commentnum are strings, so callers must parse them and handle null or
     * non-numeric text.
     */
    private String num;// 投票人数
    private String votemax;// 每人最多投几票
    private String commentnum;// 评论数量
    private String userId;
    private String isnew;

    /**
     * Creates an instance with every field null.
     */
    public Theme() {
        super();
    }

    /**
     * 主题评论数量
     */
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

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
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

    public void setUserId(String userId) {
        this.userId = userId;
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
