/*
 * Plain record of a downloaded file: its id, its local path and a deletion flag, with a getter and
 * setter for each and no logic of its own.
 */
package com.elbevik.app.xuequ.module.downloadmanager.model;

/**
 * 删除失败、留待以后删除的已下载文件（xUtils DbUtils 存储，id 为主键）
 */
public class DownloadedFile {
    private long id;
    private String localFilePath;
    /**
     * false until setNeedDelete(true) is called.
     */
    private boolean needDelete;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public boolean isNeedDelete() {
        return needDelete;
    }

    public void setNeedDelete(boolean needDelete) {
        this.needDelete = needDelete;
    }
}
