/*
 * Stores one row per music id entry in the Room table listenbar_play_list, tagged with a user id
 * and a listen-bar menu id (targetId) plus create and update time strings. It is a plain
 * Serializable holder that Room fills through its accessors.
 */
package com.elbevik.app.xuequ.common.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "listenbar_play_list")
public class ListenBarPlayList implements Serializable {
    /**
     * A boxed Long primary key marked non-null with no auto-generation. The caller must set it
     * before insert.
     */
    @NonNull
    @PrimaryKey
    private Long id;
    @ColumnInfo(name = "musicId")
    private Long musicId;
    @ColumnInfo(name = "createTime")
    private String createTime;
    @ColumnInfo(name = "updateTime")
    private String updateTime;

    @ColumnInfo(name = "user_id")
    private String userId;//用户id

    /**
     * A primitive int, so a row built without setTargetId is stored with 0 instead of null.
     */
    @ColumnInfo(name = "targetId")
    private int targetId;//听吧栏目ID

    /**
     * Room and Java serialization both need this no-argument constructor.
     */
    public ListenBarPlayList() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public Long getMusicId() {
        return musicId;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
