/*
 * Describes one generic home-page item, used by HomeBean for banners, modules, ads, the daily
 * sentence and the playing item: id, dates as strings, name, cover and jump URLs, int codes for
 * type, status, module and jump kind, normal and slow audio URLs, and counters and prices. It only
 * stores values through get and set pairs and computes nothing.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;

public class HomeItemBean implements Serializable {

    private String id;
    private String createDate;
    private String updateDate;
    private String name;
    private int type;
    private int rowNum;
    /**
     * As in FamilyActivity, type, moduleType and jumpType each have an enum-prefixed twin stored
     * separately, and nothing here keeps a pair consistent.
     */
    private int enumType;
    private String coverUrl;
    private String jumpUrl;
    private int status;
    private int enumModuleType;
    private int moduleType;
    private int jumpType;
    private int enumJumpType;
    /**
     * startDate and endDate are raw strings, so any range check needs parsing done by the caller.
     */
    private String startDate;
    private String endDate;
    /**
     * soundUrl and slowSoundUrl are set independently; either stays null when never set.
     */
    private String soundUrl;
    private String slowSoundUrl;
    /**
     * The int counters default to 0 when never set, so a zero count cannot be told apart from a
     * missing one.
     */
    private int viewCount;
    /**
     * Prices are float, so decimal amounts such as 0.1 are held only approximately; display
     * formatting and comparison of two prices should allow for that.
     */
    private float price;
    private int voiceCount;//听课人数
    /**
     * Nothing requires originalPrice to be at least price, so any display of a discount must check
     * that itself.
     */
    private float originalPrice;
    private int joinCount;//报名人数

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getEnumJumpType() {
        return enumJumpType;
    }

    public int getEnumModuleType() {
        return enumModuleType;
    }

    public int getEnumType() {
        return enumType;
    }

    public String getId() {
        return id;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getModuleType() {
        return moduleType;
    }

    public String getName() {
        return name;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public float getPrice() {
        return price;
    }

    public int getRowNum() {
        return rowNum;
    }

    public String getSlowSoundUrl() {
        return slowSoundUrl;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getVoiceCount() {
        return voiceCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEnumJumpType(int enumJumpType) {
        this.enumJumpType = enumJumpType;
    }

    public void setEnumModuleType(int enumModuleType) {
        this.enumModuleType = enumModuleType;
    }

    public void setEnumType(int enumType) {
        this.enumType = enumType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setSlowSoundUrl(String slowSoundUrl) {
        this.slowSoundUrl = slowSoundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }
}
