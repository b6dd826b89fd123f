/*
 * Holds one lesson search result as a plain Serializable bean, with no Room annotations and no
 * logic, only private fields with a getter and a setter for each. Unlike Park, it keeps id and
 * isfree as ints. It also carries seven fields named key1 through key7, and nothing here gives
 * them a meaning. Unset ints start at 0 and unset strings at null.
 */
package com.elbevik.app.xuequ.ddzxk.model;

import java.io.Serializable;

/**
 * There is no equals or hashCode, so two results with the same id are still different objects when
 * compared or used as map keys.
 */
public class SearchLesson implements Serializable {

    /**
     * An int, where Park and ParkType use String ids, so matching a search result to a stored row
     * means converting one side, for example 12 to "12".
     */
    private int id;//课程id
    private String code;//课程代码
    private String typeid;//课程类型
    private String title;//课程名
    /**
     * key1, key3 and key4 through key7 are ints, while key2 is a String; their getters and setters
     * follow the same types.
     */
    private int key1;
    private String oclassname;//分类名
    private int key3;
    private String pics;//课程图片
    private String score;    //评分
    /**
     * An int in both this class and Park, so the value copies across without conversion.
     */
    private int userbd;    //用户用标清地址标识
    /**
     * An int here, where Park keeps isfree as text; nothing in this class limits it to 0 or 1.
     */
    private int isfree;   //是否免费
    private String bdurl;    //标清地址
    private String fenlei;  //分类
    private String filesize;  //文件大小
    private String filepath;    //视频路径
    private String shareurl;    //分享的地址
    private String key2;
    private int key4;
    private int key5;
    private int key6;
    private int key7;


    public String getBdurl() {
        return bdurl;
    }

    public String getCode() {
        return code;
    }

    public String getFenlei() {
        return fenlei;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFilesize() {
        return filesize;
    }

    public int getId() {
        return id;
    }

    public int getIsfree() {
        return isfree;
    }

    public int getKey1() {
        return key1;
    }

    public String getKey2() {
        return key2;
    }

    public int getKey3() {
        return key3;
    }

    public int getKey4() {
        return key4;
    }

    public int getKey5() {
        return key5;
    }

    public int getKey6() {
        return key6;
    }

    public int getKey7() {
        return key7;
    }

    public String getOclassname() {
        return oclassname;
    }

    public String getPics() {
        return pics;
    }

    public String getScore() {
        return score;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeid() {
        return typeid;
    }

    public int getUserbd() {
        return userbd;
    }

    public void setBdurl(String bdurl) {
        this.bdurl = bdurl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public void setKey1(int key1) {
        this.key1 = key1;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public void setKey3(int key3) {
        this.key3 = key3;
    }

    public void setKey4(int key4) {
        this.key4 = key4;
    }

    public void setKey5(int key5) {
        this.key5 = key5;
    }

    public void setKey6(int key6) {
        this.key6 = key6;
    }

    public void setKey7(int key7) {
        this.key7 = key7;
    }

    public void setOclassname(String oclassname) {
        this.oclassname = oclassname;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setUserbd(int userbd) {
        this.userbd = userbd;
    }
}
