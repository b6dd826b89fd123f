/*
 * Room entity for the listenbar_menu table, describing one playlist menu: either a server tag or
 * one of four local menus with negative tag ids. defaultPlayerMenu builds one of those local
 * menus, and intLocalMenuList builds all four, marking as current the one whose id equals the
 * given musicTag. currentPlay and showDelete are marked @Ignore and so are not stored.
 */
package com.elbevik.app.xuequ.module.listenbar.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "listenbar_menu")
public class ListenBarMenu implements Serializable {

    /**
     * Primary key column _id; nothing in this class sets it except setId.
     */
    @PrimaryKey
    @ColumnInfo(name = "_id")
    private Long id;
    @ColumnInfo(name = "TagId")
    private Integer TagId;
    @ColumnInfo(name = "TagName")
    private String TagName;
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "createtime")
    private String createtime;
    @ColumnInfo(name = "num")
    private int num;
    @ColumnInfo(name = "targetType")
    private Integer targetType;
    @ColumnInfo(name = "iconResId")
    private Integer iconResId;
    @ColumnInfo(name = "user_id")
    private String userId;
    @ColumnInfo(name = "Pics")
    private String Pics;
    /**
     * Negative ids that defaultPlayerMenu, isShowDelete and needLocal recognise as the local
     * menus.
     */
    public static final int TAG_ID_ZJBF = -1;
    public static final int TAG_ID_SCGQ = -2;
    public static final int TAG_ID_XZGQ = -3;
    public static final int TAG_ID_SBTT = -4;

    @Ignore
    private boolean currentPlay;

    @Ignore
    private boolean showDelete;

    /**
     * Recomputes showDelete from the tag id on every call, so any value set through setShowDelete
     * is overwritten. It is true for three local menus and false for TAG_ID_SBTT and every other
     * tag. TagId must be set first, because the comparison unboxes the Integer.
     */
    public boolean isShowDelete() {
        showDelete = getTagId() == TAG_ID_ZJBF
                || getTagId() == TAG_ID_SCGQ
                || getTagId() == TAG_ID_XZGQ;
        return showDelete;
    }

    /**
     * True only for TAG_ID_ZJBF and TAG_ID_XZGQ; like isShowDelete, it unboxes TagId.
     */
    public boolean needLocal() {
        return getTagId() == TAG_ID_ZJBF || getTagId() == TAG_ID_XZGQ;
    }

    /**
     * An unknown tagId returns an empty menu with no tag id or name. musicTag marks the current
     * list: defaultPlayerMenu(TAG_ID_SCGQ, -2) sets currentPlay, while a musicTag of -4 would not.
     * The TAG_ID_XZGQ branch skips setNum, which leaves the int default of 0.
     */
    public static ListenBarMenu defaultPlayerMenu(int tagId, long musicTag) {
        ListenBarMenu menu = new ListenBarMenu();
        if (tagId == TAG_ID_SBTT) {
            menu.setNum(0);
            menu.setTagName("随便听听");
            menu.setTagId(TAG_ID_SBTT);
            menu.setCurrentPlay(musicTag == menu.getTagId());
        } else if (tagId == TAG_ID_XZGQ) {
            menu.setTagName("下载歌曲");
            menu.setTagId(TAG_ID_XZGQ);
            menu.setCurrentPlay(musicTag == menu.getTagId());
        } else if (tagId == TAG_ID_SCGQ) {
            menu.setNum(0);
            menu.setTagName("收藏歌曲");
            menu.setTagId(TAG_ID_SCGQ);
            menu.setCurrentPlay(musicTag == menu.getTagId());
        } else if (tagId == TAG_ID_ZJBF) {
            menu.setNum(0);
            menu.setTagName("最近播放");
            menu.setTagId(TAG_ID_ZJBF);
            menu.setCurrentPlay(musicTag == menu.getTagId());
        }
        return menu;
    }

    /**
     * The order is fixed as TAG_ID_ZJBF, TAG_ID_SCGQ, TAG_ID_XZGQ, TAG_ID_SBTT. Because the four
     * ids differ, at most one of them is marked current.
     */
    public static List<ListenBarMenu> intLocalMenuList(long musicTag) {
        List<ListenBarMenu> retMenuList = new ArrayList<>();
        retMenuList.add(defaultPlayerMenu(TAG_ID_ZJBF, musicTag));
        retMenuList.add(defaultPlayerMenu(TAG_ID_SCGQ, musicTag));
        retMenuList.add(defaultPlayerMenu(TAG_ID_XZGQ, musicTag));
        retMenuList.add(defaultPlayerMenu(TAG_ID_SBTT, musicTag));
        return retMenuList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTagId() {
        return TagId;
    }

    public void setTagId(Integer tagId) {
        TagId = tagId;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    public boolean isCurrentPlay() {
        return currentPlay;
    }

    public void setCurrentPlay(boolean currentPlay) {
        this.currentPlay = currentPlay;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
