/*
 * Models the menus ("programmes") on the listen-bar home page as Room rows in listenbar_menu, and
 * also builds four built-in local menus that use negative tag ids. defaultPlayerMenu makes one
 * built-in menu and marks it as playing when its tag id equals the caller's current tag id.
 * intLocalMenuList puts the four together in a fixed order. isShowDelete and needLocal decide
 * per-menu behaviour only from TagId, so every menu shown through them must have a non-null TagId.
 */
package com.elbevik.app.xuequ.common.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 听吧-首页，节目列表  本地缓存表
 */
@Entity(tableName = "listenbar_menu")
public class ListenBarMenu implements Serializable {
    /**
     * The four negative ids are the only tag ids that defaultPlayerMenu recognises, and
     * isShowDelete and needLocal compare against them.
     */
    public static final int TAG_ID_ZJBF = -1;//最近播放
    public static final int TAG_ID_SCGQ = -2;//收藏歌曲
    public static final int TAG_ID_XZGQ = -3;//下载歌曲
    public static final int TAG_ID_SBTT = -4;//随便听听
    /**
     * A boxed Long key with no auto-generation, so the caller chooses the id before an insert.
     */
    @PrimaryKey
    @ColumnInfo(name = "_id")
    private Long id;

    @ColumnInfo(name = "num")
    private int num;
    @ColumnInfo(name = "TagId")
    private Integer TagId;
    @ColumnInfo(name = "TagName")
    private String TagName;
    @ColumnInfo(name = "Pics")
    private String Pics;
    @ColumnInfo(name = "targetType")
    private Integer targetType;
    @ColumnInfo(name = "iconResId")
    private Integer iconResId;
    @ColumnInfo(name = "createtime")
    private String createtime;
    @ColumnInfo(name = "status")
    private int status;

    /**
     * Neither flag is stored. currentPlay is set again by defaultPlayerMenu each time the menu is
     * built, and showDelete is recomputed on every isShowDelete call.
     */
    @Ignore
    private boolean currentPlay;//是否当前正在播放。
    @Ignore
    private boolean showDelete;//是否显示删除按钮

    @ColumnInfo(name = "user_id")
    private String userId;//用户id


    /**
     * 默认最近播放，下载管理等
     */
    public static ListenBarMenu defaultPlayerMenu(int tagId, long curPlayTagId) {
        // Any tagId outside the four constants returns a bare menu with null TagId and currentPlay
        // false. getTagId is never called in that case, so no unboxing happens. The XZGQ branch
        // skips setNum, but num is a primitive int and is already 0.
        ListenBarMenu menu = new ListenBarMenu();
        if (tagId == TAG_ID_SBTT) {
            menu.setNum(0);
            menu.setTagName("随便听听");
            menu.setTagId(TAG_ID_SBTT);
            // The Integer from getTagId is unboxed and widened to long before comparing. For
            // example, curPlayTagId -4 with this branch gives currentPlay true, and 0 gives false.
            menu.setCurrentPlay(curPlayTagId == menu.getTagId());
        } else if (tagId == TAG_ID_XZGQ) {
            menu.setTagName("下载歌曲");
            menu.setTagId(TAG_ID_XZGQ);
            menu.setCurrentPlay(curPlayTagId == menu.getTagId());
        } else if (tagId == TAG_ID_SCGQ) {
            menu.setNum(0);
            menu.setTagName("收藏歌曲");
            menu.setTagId(TAG_ID_SCGQ);
            menu.setCurrentPlay(curPlayTagId == menu.getTagId());
        } else if (tagId == TAG_ID_ZJBF) {
            menu.setNum(0);
            menu.setTagName("最近播放");
            menu.setTagId(TAG_ID_ZJBF);
            menu.setCurrentPlay(curPlayTagId == menu.getTagId());
        }
        return menu;
    }

    /**
     * 内置默认几个本地播放的栏目
     */
    public static List<ListenBarMenu> intLocalMenuList(long curPlayTagId) {
        // Returns recent, collected, downloaded, then random, in that order. At most one entry is
        // marked playing, and none is marked when curPlayTagId is not one of -1 to -4.
        List<ListenBarMenu> menuList = new ArrayList<>();

        //最近播放
        menuList.add(defaultPlayerMenu(TAG_ID_ZJBF, curPlayTagId));
        //收藏歌曲
        menuList.add(defaultPlayerMenu(TAG_ID_SCGQ, curPlayTagId));
        //下载管理
        menuList.add(defaultPlayerMenu(TAG_ID_XZGQ, curPlayTagId));
        //随便听听
        menuList.add(defaultPlayerMenu(TAG_ID_SBTT, curPlayTagId));

        return menuList;
    }

    public String getCreatetime() {
        return createtime;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public Long getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getPics() {
        return Pics;
    }

    public int getStatus() {
        return status;
    }

    public Integer getTagId() {
        return TagId;
    }

    public String getTagName() {
        return TagName;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCurrentPlay() {
        return currentPlay;
    }

    public boolean isShowDelete() {
        // Overwrites the field on every call, so a value passed to setShowDelete is never
        // returned. The result is true for -1, -2 and -3 and false for -4 and every other id. A
        // null TagId throws NullPointerException during unboxing.
        showDelete = getTagId() == TAG_ID_ZJBF
                || getTagId() == TAG_ID_SCGQ
                || getTagId() == TAG_ID_XZGQ;
        return showDelete;
    }

    public boolean needLocal() {
        // The literals -1 and -3 equal TAG_ID_ZJBF and TAG_ID_XZGQ. A null TagId throws
        // NullPointerException here as well.
        return getTagId() == -1 || getTagId() == -3;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCurrentPlay(boolean currentPlay) {
        this.currentPlay = currentPlay;
    }

    public void setIconResId(Integer iconResId) {
        this.iconResId = iconResId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTagId(Integer tagId) {
        TagId = tagId;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
