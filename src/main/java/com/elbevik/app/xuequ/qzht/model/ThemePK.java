/*
 * Holds one entry tied to a topic through tid and catesid, with author details, like information
 * and the names of liking users, for transfer through Java serialization. Most values are strings,
 * including flags such as mezan and del, while catesid is an int that defaults to 0. No
 * serialVersionUID is declared, so Java derives one from the class structure and field changes
 * break earlier serialized instances.
 */
package com.elbevik.app.xuequ.qzht.model;

import java.io.Serializable;
import java.util.List;

public class ThemePK implements Serializable {
    private String id;
    private String tid;
    private String contents;
    private String userid;
    private String username;
    private String userpic;
    /**
     * A string here, so callers compare text such as "1", not numbers; it is null until setMezan
     * is called.
     */
    private String mezan;// 是否点过赞 1赞过0未赞
    private String pic;
    private String createtime;
    private String del;
    private String etype;
    private String state;
    /**
     * Numeric while tid is a string; this class does not keep the two in step.
     */
    private int catesid;// 主题ID
    private String truename;
    /**
     * usertype and vip are strings here but ints in ThemeGeneralVote, so code shared between the
     * two must convert.
     */
    private String usertype;// 用户类别 扩展字段
    private String vip;// 用户等级 扩展字段
    private String zannum;// 点赞数量 扩展字段
    private String zanuserpic;// 点赞最多的头像
    /**
     * Serializing works only if the list's runtime class is serializable; the String elements
     * always are.
     */
    private List<String> zanList;// 点赞用户姓名 扩展字段

    public int getCatesid() {
        return catesid;
    }

    public String getContents() {
        return contents;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDel() {
        return del;
    }

    public String getEtype() {
        return etype;
    }

    public String getId() {
        return id;
    }

    public String getMezan() {
        return mezan;
    }

    public String getPic() {
        return pic;
    }

    public String getState() {
        return state;
    }

    public String getTid() {
        return tid;
    }

    public String getTruename() {
        return truename;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getVip() {
        return vip;
    }

    public List<String> getZanList() {
        // Returns the stored list itself, so changes through it affect this object; it is null
        // until setZanList is called.
        return zanList;
    }

    public String getZannum() {
        // The like count as text; parse it before any arithmetic, allowing for null.
        return zannum;
    }

    public String getZanuserpic() {
        return zanuserpic;
    }

    public void setCatesid(int catesid) {
        this.catesid = catesid;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setEtype(String etype) {
        this.etype = etype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMezan(String mezan) {
        this.mezan = mezan;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setZanList(List<String> zanList) {
        // Keeps the caller's list without copying.
        this.zanList = zanList;
    }

    public void setZannum(String zannum) {
        this.zannum = zannum;
    }

    public void setZanuserpic(String zanuserpic) {
        this.zanuserpic = zanuserpic;
    }

}
