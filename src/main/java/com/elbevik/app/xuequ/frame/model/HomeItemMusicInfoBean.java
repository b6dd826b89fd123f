/*
 * Holds one audio or course entry for the home screen as a plain bean whose fields are filled
 * through setters and read back through getters. Most getters return the stored value unchanged.
 * getSecTitle, getRecommendTitle and getRecommendContent instead build display text by putting a
 * fixed label before a stored field. RecommendInfoBean holds one of these as its parent-child
 * class and MusicInfoBean holds a list of them, so one instance can feed more than one home card.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;

/**
 * Every field is a String, int or boolean, so default Java serialization covers the whole object.
 * Adding a field of a non-serializable type would make writing an instance throw
 * NotSerializableException.
 */
public class HomeItemMusicInfoBean implements Serializable {

    private int category;
    private String pic;
    private String briefing;
    private int fs;
    private String fileSize;
    private int isfree;
    private String filePath;
    private String typeName;
    private String title;
    private String secTitle;
    private int typeId;
    private int isRead;
    private String objectId;
    private String content;
    private String model;
    private String iconUrl;
    private String url;
    private int sort;
    private int score;
    private String pic2;
    private int orders;
    private String dayTag;

    //是否置顶
    private boolean isTop;

    /**
     * The boolean field isTop uses the accessor pair isTop and setTop rather than getIsTop. Code
     * that maps properties by JavaBeans accessor names therefore sees a property called top.
     */
    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getBriefing() {
        return briefing;
    }

    public void setBriefing(String briefing) {
        this.briefing = briefing;
    }

    public int getFs() {
        return fs;
    }

    public void setFs(int fs) {
        this.fs = fs;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getIsfree() {
        return isfree;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecTitle() {
        // Adds the fixed prefix 爱听吧- to the stored subtitle on every read, while setSecTitle
        // stores the raw value. Passing this result back into setSecTitle would add the prefix
        // twice. A null subtitle yields the prefix followed by the text null, because Java string
        // concatenation turns null into that word.
        return "爱听吧-" + secTitle;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds text from the same title field that getTitle returns bare, putting 今日课程: and a space
     * in front. For title Counting this gives 今日课程: Counting.
     */
    public String getRecommendTitle() {
        return "今日课程: " + title;
    }

    /**
     * Builds text from the content field in the same way, with 学习目标: and a space in front. Neither
     * derived text has a setter.
     */
    public String getRecommendContent() {
        return "学习目标: " + content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public String getDayTag() {
        return dayTag;
    }

    public void setDayTag(String dayTag) {
        this.dayTag = dayTag;
    }
}
