/*
 * Models one family activity: id and name, cover image, start, end, create and update dates, a
 * status string, sort key, row number, paired int codes for type, module type and jump type, a
 * jump URL, a list of user avatar URLs and a this-week flag. Every field is a plain value reached
 * through a get and set pair, and no method checks or converts what it stores.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;
import java.util.List;

public class FamilyActivity implements Serializable {

    private String id;
    private String name;
    private String whereFromList;
    private String coverUrl;
    private int type;
    /**
     * status and sort are Strings here, while HomeItemBean keeps status as an int, so values
     * cannot be copied between the two without conversion.
     */
    private String status;
    /**
     * Dates are kept as raw strings, so ordering or comparing them depends on their text format,
     * which this class does not define.
     */
    private String startDate;
    private String endDate;
    private String desscription;
    private String updateDate;
    private String createDate;
    private String sort;
    /**
     * Each of type, moduleType and jumpType has an enum-prefixed twin; the two are stored
     * independently and neither is derived from the other, so callers must read whichever one the
     * data source fills.
     */
    private int enumModuleType;
    private int moduleType;
    private int enumJumpType;
    private int jumpType;
    private String jumpUrl;
    private int rowNum;
    private int enumType;
    /**
     * Stays null until set, so readers should check it before iterating or counting avatars.
     */
    private List<String> userAvatarList;
    /**
     * The field is named isThisWeek, but its accessors are isThisWeek and setThisWeek, the usual
     * bean pattern for a boolean property named thisWeek.
     */
    private boolean isThisWeek;// 是否为本周

    private int viewCount;//浏览次数



    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDesscription() {
        return desscription;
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

    public int getRowNum() {
        return rowNum;
    }

    public String getSort() {
        return sort;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public List<String> getUserAvatarList() {
        return userAvatarList;
    }

    public boolean isThisWeek() {
        return isThisWeek;
    }

    public String getWhereFromList() {
        return whereFromList;
    }

    public String getViewCount() {
        return "999+人已浏览";
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDesscription(String desscription) {
        this.desscription = desscription;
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

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThisWeek(boolean thisWeek) {
        isThisWeek = thisWeek;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserAvatarList(List<String> userAvatarList) {
        this.userAvatarList = userAvatarList;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setWhereFromList(String whereFromList) {
        this.whereFromList = whereFromList;
    }
}
