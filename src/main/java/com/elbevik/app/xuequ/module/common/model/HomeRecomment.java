/*
 * Room entity for the home_recomment table, where each row is one home-screen item keyed by a
 * caller-supplied Long id. The int Category decides how the item is shown: the show* predicates
 * compare it against CommonConst constants and report which display case applies. Every column
 * name is fixed through ColumnInfo, so renaming a Java field keeps the schema, but editing a
 * column name changes the table layout that Room checks. FileSize, TypeId and TypeName are public,
 * while the rest are private and reached through getter/setter pairs.
 */
package com.elbevik.app.xuequ.module.common.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.elbevik.app.xuequ.common.constant.CommonConst;

import java.io.Serializable;

@Entity(tableName = "home_recomment")
public class HomeRecomment implements Serializable {

    /**
     * Plain int equality against one constant; an item whose Category was never set holds 0 and
     * matches only a constant equal to 0.
     */
    public boolean showBaby() {
        return getCategory() == CommonConst.CATEGORY_SHOW_BABY;
    }

    public boolean showBanner() {
        return getCategory() == CommonConst.CATEGORY_SHOW_BANNER;
    }

    public boolean showTaskRedCnt() {
        return getCategory() == CommonConst.CATEGORY_SHOW_TASK_UNREAD;
    }

    /**
     * True for any of three ad categories, so a new ad variant needs its constant added to this
     * chain to open the dialog.
     */
    public boolean showADDialog() {
        return getCategory() == CommonConst.CATEGORY_SHOW_AD || getCategory() == CommonConst.CATEGORY_SHOW_AD_URL || getCategory() == CommonConst.CATEGORY_SHOW_AD_TB;
    }

    public boolean showXQLY() {
        return getCategory() == CommonConst.CATEGORY_SHOW_XQLY;
    }

    public boolean showMusic() {
        return getCategory() == CommonConst.CATEGORY_SHOW_MUSIC;
    }

    public boolean show21DayActivity() {
        return getCategory() == CommonConst.CATEGORY_21DAY_ACTIVITY;
    }

    public boolean showBg() {
        return getCategory() == CommonConst.CATEGORY_SHOW_BG;
    }

    /**
     * Without autoGenerate the id must be set before insert; a default Long is null, which the
     * NonNull column cannot store.
     */
    @PrimaryKey()
    @NonNull
    @ColumnInfo(name = "id")
    private Long id;

    @ColumnInfo(name = "object_Id")
    private String objectId;

    @ColumnInfo(name = "Title")
    private String Title;

    @ColumnInfo(name = "Url")
    private String Url;

    /**
     * Stored as an int; each show* method reads it through getCategory, so changing its type
     * affects all of them.
     */
    @ColumnInfo(name = "Category")

    private int Category;

    @ColumnInfo(name = "Pic")
    private String Pic;

    @ColumnInfo(name = "FilePath")
    private String FilePath;

    /**
     * Public as well as exposed through getters, so callers can write it directly and bypass
     * setFileSize.
     */
    @ColumnInfo(name = "FileSize")
    public String FileSize;

    @ColumnInfo(name = "Content")
    private String Content;

    @ColumnInfo(name = "IsTop")
    private String IsTop;

    @ColumnInfo(name = "Model")
    private String Model;

    /**
     * Stored as an int rather than text; an unset value reads back as 0.
     */
    @ColumnInfo(name = "FS")
    private int FS;

    /**
     * The column name "Is_free" differs from the field name, so queries must use the column
     * spelling.
     */
    @ColumnInfo(name = "Is_free")
    private String Isfree;

    @ColumnInfo(name = "Score")
    private String Score;

    @ColumnInfo(name = "user_id")
    private String userId;

    @ColumnInfo(name = "Pic2")
    private String Pic2;

    /**
     * Int flag; an unset item reads as 0.
     */
    @ColumnInfo(name = "Is_Read")
    private int IsRead;

    @ColumnInfo(name = "Type_Id")
    public String TypeId;

    @ColumnInfo(name = "Type_Name")
    public String TypeName;

    @ColumnInfo(name = "Orders")
    private int Orders;

    /**
     * The column name keeps its underscore spelling "Brie_fing"; changing it alters the schema
     * Room validates.
     */
    @ColumnInfo(name = "Brie_fing")
    private String Briefing;

    @ColumnInfo(name = "Day_Tag")
    private String DayTag;

    @ColumnInfo(name = "Share_Url")
    private String ShareUrl;

    @ColumnInfo(name = "Share_Title")
    private String ShareTitle;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getIsTop() {
        return IsTop;
    }

    public void setIsTop(String isTop) {
        IsTop = isTop;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public int getFS() {
        return FS;
    }

    public void setFS(int FS) {
        this.FS = FS;
    }

    public String getIsfree() {
        return Isfree;
    }

    public void setIsfree(String isfree) {
        Isfree = isfree;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPic2(String Pic2) {
        this.Pic2 = Pic2;
    }

    public String getPic2() {
        return Pic2;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int IsRead) {
        this.IsRead = IsRead;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public String getBriefing() {
        return Briefing;
    }

    public void setBriefing(String briefing) {
        Briefing = briefing;
    }

    public String getDayTag() {
        return DayTag;
    }

    public void setDayTag(String dayTag) {
        DayTag = dayTag;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }
}
