/*
 * Describes one class as the UI shows it: name and URLs, member count, unread-activity count,
 * state code, QQ group and WeChat contact, and two CourseEntity groups of course items. The int
 * counters default to 0 and the object fields to null until set, so readers must check dyList and
 * bpList for null before walking their lists.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;

public class CourseBean implements Serializable {

    private String className;

    private String classUrl;
    /** 加入班级人数 */
    private int classUserCount;
    /** 班级头像示例 */
    private String classConverUrl;
    /** 存在未读动态数 */
    private int hasUnReadActivity;
    /** 班级状态 */
    private int classState;
    /** 班级qq群号 */
    private String qqGroupKey;
    /** 班级微信号 */
    private String wechatId;

    /**
     * dyList and bpList are single CourseEntity objects, not lists; each wraps its own name and a
     * list of CourseInfo items.
     */
    private CourseEntity dyList;

    private CourseEntity bpList;

    /**
     * HomeBean carries a field of the same name; the two are separate, and nothing here keeps them
     * in step.
     */
    private int parentChildClassWeekId;

    public CourseEntity getBpList() {
        return bpList;
    }

    public String getClassConverUrl() {
        return classConverUrl;
    }

    public String getClassName() {
        return className;
    }

    public int getClassState() {
        return classState;
    }

    public String getClassUrl() {
        return classUrl;
    }

    public int getClassUserCount() {
        return classUserCount;
    }

    public CourseEntity getDyList() {
        return dyList;
    }

    public int getHasUnReadActivity() {
        return hasUnReadActivity;
    }

    public int getParentChildClassWeekId() {
        return parentChildClassWeekId;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setBpList(CourseEntity bpList) {
        this.bpList = bpList;
    }

    public void setClassConverUrl(String classConverUrl) {
        this.classConverUrl = classConverUrl;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassState(int classState) {
        this.classState = classState;
    }

    public void setClassUrl(String classUrl) {
        this.classUrl = classUrl;
    }

    public void setClassUserCount(int classUserCount) {
        this.classUserCount = classUserCount;
    }

    public void setDyList(CourseEntity dyList) {
        this.dyList = dyList;
    }

    public void setHasUnReadActivity(int hasUnReadActivity) {
        this.hasUnReadActivity = hasUnReadActivity;
    }

    public void setParentChildClassWeekId(int parentChildClassWeekId) {
        this.parentChildClassWeekId = parentChildClassWeekId;
    }

    public void setQqGroupKey(String qqGroupKey) {
        this.qqGroupKey = qqGroupKey;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }


}
