/*
 * Plain mutable record of one download. Each field has a matching getter and setter, and nothing
 * is checked or derived, so the values mean only what the code that fills them puts in.
 */
package com.elbevik.app.xuequ.common.download;

/**
 * 一条下载记录（xUtils DbUtils 存储，id 为主键）：下载地址、保存路径、所属对象（targetId/targetType/userId）与进度
 */
public class XueQuDownloadInfo {
    /**
     * Record key: a long that stays 0 until it is set.
     */
    private long id;
    private String downloadUrl;
    private String fileName;
    private String fileSavePath;
    private String targetId;
    private int targetType;
    private String userId;
    /**
     * autoResume and autoRename are only stored here; nothing in this class acts on either flag.
     */
    private boolean autoResume;
    private boolean autoRename;
    /**
     * Whether the file has finished. It is read through getDownloaded, while the other two flags
     * use is- accessors.
     */
    private boolean downloaded;
    /**
     * progress and fileLength are independent longs with no relation enforced between them.
     * fileLength may still be 0, so a ratio computed from them must handle division by zero.
     */
    private long progress;
    private long fileLength;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public boolean getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
}
