/*
 * Groups a numeric status (ret, code), a message, and lesson fields such as url, id, filename,
 * gradeid and gotoSignal into one Serializable holder. It is filled only through setters and does
 * no checks on any value.
 */
package com.elbevik.app.xuequ.common.model;

import java.io.Serializable;

public class LessonH5 implements Serializable {

    /**
     * The int fields ret, code, animated and time default to 0, so a value that was never set
     * cannot be told apart from an explicit 0.
     */
    private int ret;
    private int code;

    /**
     * msg is stored exactly as given; nothing here ties it to ret or code.
     */
    private String msg;
    private int animated;
    /**
     * url is an unchecked String; it may be null or empty.
     */
    private String url;
    private int time;
    private String wid;
    private String userId;
    private String id;
    private String filename;
    private String gradeid;
    /**
     * gotoSignal is kept as text, with no parsing or validation here.
     */
    private String gotoSignal;

    public int getAnimated() {
        return animated;
    }

    public int getCode() {
        return code;
    }

    public String getFilename() {
        return filename;
    }

    public String getGotoSignal() {
        return gotoSignal;
    }

    public String getGradeid() {
        return gradeid;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    public int getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getWid() {
        return wid;
    }

    public void setAnimated(int animated) {
        this.animated = animated;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setGotoSignal(String gotoSignal) {
        this.gotoSignal = gotoSignal;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
