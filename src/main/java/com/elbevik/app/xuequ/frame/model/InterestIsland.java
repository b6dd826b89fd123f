/*
 * Holds one interest-island video entry, with its counters and status flags, as a Serializable
 * bean. Its only logic is getItemtViewCount, which turns the raw view count into display text.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;

public class InterestIsland implements Serializable {
    private int id;
    private String title;
    private String coverUrl;
    private String createDate;
    private String updateDate;
    private String videoUrl;
    private int categoryId;
    private int isVIP;
    private int viewCount;
    private int praiseCount;
    private int commentCount;
    private int status;
    private String content;
    private int isRecommendBxh;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsRecommendBxh() {
        return isRecommendBxh;
    }

    public void setIsRecommendBxh(int isRecommendBxh) {
        this.isRecommendBxh = isRecommendBxh;
    }

    public int getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(int isVIP) {
        this.isVIP = isVIP;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Counts below 10000 are printed as they are, so 9999 gives 9999. From 10000 up, the count is
     * shown in units of ten thousand with one decimal digit, cut off rather than rounded. For
     * example, 123456 gives 12 from 123456/10000 and 3 from 3456/1000, so the text is 12.3万, and
     * 19999 gives 1.9万 rather than 2.0万.
     */
    public String getItemtViewCount() {
        String viewCountStr = "";
        // Negative counts also take this branch and are printed unchanged.
        if (viewCount < 10000) {
            viewCountStr = viewCount + "";
        } else {
            int floatPart = viewCount / 10000;
            // The remainder keeps the part below ten thousand, and dividing by 1000 keeps only its
            // leading digit. For non-negative counts this digit is always between 0 and 9.
            int standPart = viewCount % 10000 / 1000;
            viewCountStr = floatPart + "." + standPart + "万";
        }
        return viewCountStr;
    }

}
