/*
 * Plain serializable bean for one favorites entry: nine private fields, each with a getter and a
 * setter that read or write it unchanged, with no validation, defaults or conversion. Every field
 * type here (Long, String) is itself serializable, so a whole entry can be written out or passed
 * as a Serializable extra.
 */
package com.elbevik.app.xuequ.module.listenbar.model;

import java.io.Serializable;

/**
 * 听吧-收藏列表的一项（字段名与收藏接口一致，由 ListenBarPlayPresenter 转成 MusicInfo）
 */
public class CollectMusicInfo implements Serializable {
    /**
     * Boxed Long, so it stays null when an entry has no id; unboxing it into a long without a null
     * check would throw.
     */
    private Long ids;
    private String title;
    private String lyrics;
    private String pics;
    private String filepath;
    /**
     * Size and both time fields are kept as text and nothing here parses them, so a caller that
     * needs a number or a date must convert it.
     */
    private String filesize;
    private String datetime;
    private String createtime;
    private String tagNames;

    public Long getIds() {
        return ids;
    }

    public void setIds(Long ids) {
        this.ids = ids;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTagNames() {
        return tagNames;
    }

    public void setTagNames(String tagNames) {
        this.tagNames = tagNames;
    }
}
