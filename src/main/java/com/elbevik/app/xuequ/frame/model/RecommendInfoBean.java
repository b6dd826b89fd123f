/*
 * Carries a daily-sentence HomeItemBean and a parent-child HomeItemMusicInfoBean, and either one
 * may be null. The recommendation checks in HomeMultipleItem and MultipleItem accept the object
 * when at least one of them is set.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;

public class RecommendInfoBean implements Serializable {

    private String     name;
    private String dayOfWeek;
    private HomeItemBean dailySentenceInfo;
    private HomeItemMusicInfoBean parentChildClass;

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    /**
     * Puts 今日课程: before the stored name on every read, so a null name reads as that prefix
     * followed by the text null.
     */
    public String getName() {
        return "今日课程: " + name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HomeItemBean getDailySentenceInfo() {
        return dailySentenceInfo;
    }

    public void setDailySentenceInfo(HomeItemBean dailySentenceInfo) {
        this.dailySentenceInfo = dailySentenceInfo;
    }

    public HomeItemMusicInfoBean getParentChildClass() {
        return parentChildClass;
    }

    public void setParentChildClass(HomeItemMusicInfoBean parentChildClass) {
        this.parentChildClass = parentChildClass;
    }
}
