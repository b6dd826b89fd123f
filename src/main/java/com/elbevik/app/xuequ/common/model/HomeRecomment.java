/*
 * Describes one item as a Room row in home_recomment and also as an Android Parcelable. The
 * Category code selects behaviour: a set of show predicates each compare getCategory() with a
 * fixed number. Sort is the one field Room does not store, yet it still travels through the
 * Parcel. writeToParcel, readFromParcel and the Parcel constructor must handle the same 25 values
 * in the same order. If they drift apart, every value after the mismatch is read into the wrong
 * field.
 */
package com.elbevik.app.xuequ.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Column names often differ from field names (objectId is object_Id, Briefing is Brie_fing, Isfree
 * is Is_free), so raw SQL and migrations must use the ColumnInfo names.
 */
@Entity(tableName = "home_recomment")
public class HomeRecomment implements Parcelable {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    private Long id;
    @ColumnInfo(name = "object_Id")
    private String objectId;
    @ColumnInfo(name = "Category")
    private int Category;
    @ColumnInfo(name = "Title")
    private String Title;
    @ColumnInfo(name = "Pic")
    private String Pic;
    @ColumnInfo(name = "FilePath")
    private String FilePath;
    /**
     * FileSize, TypeId and TypeName are public, so code can read or write them directly as well as
     * through their accessors.
     */
    @ColumnInfo(name = "FileSize")
    public String FileSize;
    @ColumnInfo(name = "Type_Id")
    public String TypeId;
    @ColumnInfo(name = "Type_Name")
    public String TypeName;
    @ColumnInfo(name = "Content")
    private String Content;
    @ColumnInfo(name = "IsTop")
    private String IsTop;
    @ColumnInfo(name = "Model")
    private String Model;
    /**
     * FS, Orders and IsRead are ints, so an unset value reads as 0 and cannot be told apart from a
     * real 0.
     */
    @ColumnInfo(name = "FS")
    private int FS;
    @ColumnInfo(name = "Is_free")
    private String Isfree;
    @ColumnInfo(name = "Score")
    private String Score;
    @ColumnInfo(name = "Url")
    private String Url;
    @ColumnInfo(name = "user_id")
    private String userId;
    @ColumnInfo(name = "Pic2")
    private String Pic2;
    @ColumnInfo(name = "Orders")
    private int Orders;
    @ColumnInfo(name = "Brie_fing")
    private String Briefing;
    @ColumnInfo(name = "Day_Tag")
    private String DayTag;
    @ColumnInfo(name = "Is_Read")
    private int IsRead;
    @ColumnInfo(name = "Share_Url")
    private String ShareUrl;

    @ColumnInfo(name = "Share_Title")
    private String ShareTitle;

    /**
     * Ignore keeps Sort out of the table, so a row loaded from the database always has Sort 0
     * until it is set again. Parcel copies do keep it.
     */
    @Ignore
    private int Sort;

    /**
     * Leaves object fields null and ints 0; setters fill them afterwards.
     */
    public HomeRecomment() {
    }

    public String getBriefing() {
        return Briefing;
    }

    public int getCategory() {
        return Category;
    }

    public String getContent() {
        return Content;
    }

    public String getDayTag() {
        return DayTag;
    }

    public int getFS() {
        return FS;
    }

    public String getFilePath() {
        return FilePath;
    }

    public String getFileSize() {
        return FileSize;
    }

    public Long getId() {
        return id;
    }

    public int getIsRead() {
        return IsRead;
    }

    public String getIsTop() {
        return IsTop;
    }

    public String getIsfree() {
        return Isfree;
    }

    public String getModel() {
        return Model;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getOrders() {
        return Orders;
    }

    public String getPic() {
        return Pic;
    }

    public String getPic2() {
        return Pic2;
    }

    public String getScore() {
        return Score;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public int getSort() {
        return Sort;
    }

    public String getTitle() {
        return Title;
    }

    public String getTypeId() {
        return TypeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getUrl() {
        return Url;
    }

    public String getUserId() {
        return userId;
    }

    public void setBriefing(String briefing) {
        Briefing = briefing;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDayTag(String dayTag) {
        DayTag = dayTag;
    }

    public void setFS(int FS) {
        this.FS = FS;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public void setIsTop(String isTop) {
        IsTop = isTop;
    }

    public void setIsfree(String isfree) {
        Isfree = isfree;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public void setPic2(String pic2) {
        Pic2 = pic2;
    }

    public void setScore(String score) {
        Score = score;
    }

    public void setShareTitle(String shareTitle) {
        ShareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 是否显示诗词启蒙
     *
     * @return
     */
    public boolean shoPoetryEnlightenment() {
        // Category 24 is the only value that returns true; an unset Category of 0 matches none of
        // these predicates.
        return getCategory() == 24;
    }

    /**
     * 是否显示广告弹窗
     *
     * @return
     */
    public boolean showADDialog() {
        // Returns true for 6, 9, 12 and 20. Because 20 also satisfies showDialog21DayActivity, an
        // item with category 20 passes both checks.
        return getCategory() == 6 || getCategory() == 9
                || getCategory() == 12 || getCategory() == 20;
    }

    /**
     * 是否显示宝贝
     *
     * @return
     */
    public boolean showBaby() {
        return getCategory() == 4;
    }

    /**
     * 是否显示banner
     *
     * @return
     */
    public boolean showBanner() {
        return getCategory() == 1;
    }

    /**
     * 是否显示背景
     *
     * @return
     */
    public boolean showBg() {
        return getCategory() == 17;
    }

    public boolean showDialog21DayActivity() {
        // Returns true only for category 20, which is also one of the values accepted by
        // showADDialog.
        return getCategory() == 20;
    }

    /**
     * 是否显示快乐语文
     *
     * @return
     */
    public boolean showHappyChinese() {
        return getCategory() == 21;
    }

    /**
     * 是否显示音乐
     *
     * @return
     */
    public boolean showMusic() {
        return getCategory() == 16;
    }

    /**
     * 是否显示营运包
     *
     * @return
     */
    public boolean showOperatePackage() {
        return getCategory() == 22;
    }


    public boolean showPage21DayActivity() {
        // Returns true only for category 19. It is a separate code from the dialog check above, so
        // one item never satisfies both.
        return getCategory() == 19;
    }


    /**
     * 是否显示任务小红点
     *
     * @return
     */
    public boolean showTaskRedCnt() {
        return getCategory() == 5;
    }

    /**
     * 是否显示词语日签
     *
     * @return
     */
    public boolean showWordDaily() {
        return getCategory() == 23;
    }

    /**
     * 是否显示学区乐园
     *
     * @return
     */
    public boolean showXQLY() {
        return getCategory() == 15;
    }

    /**
     * Overwrites this instance's fields from the Parcel in the same order that writeToParcel uses.
     * It must stay in step with both writeToParcel and the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        // readValue returns the object that writeValue stored, either a Long or null, so the cast
        // holds and a null id survives the round trip.
        id = (Long) source.readValue(Long.class.getClassLoader());
        objectId = source.readString();
        Category = source.readInt();
        Title = source.readString();
        Pic = source.readString();
        FilePath = source.readString();
        FileSize = source.readString();
        TypeId = source.readString();
        TypeName = source.readString();
        Content = source.readString();
        IsTop = source.readString();
        Model = source.readString();
        FS = source.readInt();
        Isfree = source.readString();
        Score = source.readString();
        Url = source.readString();
        userId = source.readString();
        Pic2 = source.readString();
        Orders = source.readInt();
        Briefing = source.readString();
        DayTag = source.readString();
        IsRead = source.readInt();
        ShareUrl = source.readString();
        ShareTitle = source.readString();
        Sort = source.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used rather than writeLong because id is a boxed Long that may be null;
        // writeLong would unbox it and throw.
        dest.writeValue(this.id);
        dest.writeString(this.objectId);
        dest.writeInt(this.Category);
        dest.writeString(this.Title);
        dest.writeString(this.Pic);
        dest.writeString(this.FilePath);
        dest.writeString(this.FileSize);
        dest.writeString(this.TypeId);
        dest.writeString(this.TypeName);
        dest.writeString(this.Content);
        dest.writeString(this.IsTop);
        dest.writeString(this.Model);
        dest.writeInt(this.FS);
        dest.writeString(this.Isfree);
        dest.writeString(this.Score);
        dest.writeString(this.Url);
        dest.writeString(this.userId);
        dest.writeString(this.Pic2);
        dest.writeInt(this.Orders);
        dest.writeString(this.Briefing);
        dest.writeString(this.DayTag);
        dest.writeInt(this.IsRead);
        dest.writeString(this.ShareUrl);
        dest.writeString(this.ShareTitle);
        // Sort is written last; a new field added anywhere in this list needs the same position in
        // both read paths.
        dest.writeInt(this.Sort);
    }

    /**
     * Mirrors readFromParcel field for field. CREATOR uses it to rebuild an instance.
     */
    public HomeRecomment(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.objectId = in.readString();
        this.Category = in.readInt();
        this.Title = in.readString();
        this.Pic = in.readString();
        this.FilePath = in.readString();
        this.FileSize = in.readString();
        this.TypeId = in.readString();
        this.TypeName = in.readString();
        this.Content = in.readString();
        this.IsTop = in.readString();
        this.Model = in.readString();
        this.FS = in.readInt();
        this.Isfree = in.readString();
        this.Score = in.readString();
        this.Url = in.readString();
        this.userId = in.readString();
        this.Pic2 = in.readString();
        this.Orders = in.readInt();
        this.Briefing = in.readString();
        this.DayTag = in.readString();
        this.IsRead = in.readInt();
        this.ShareUrl = in.readString();
        this.ShareTitle = in.readString();
        this.Sort = in.readInt();
    }

    /**
     * CREATOR lets Parcel rebuild instances: createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<HomeRecomment> CREATOR = new Parcelable.Creator<HomeRecomment>() {
        @Override
        public HomeRecomment createFromParcel(Parcel source) {
            return new HomeRecomment(source);
        }

        @Override
        public HomeRecomment[] newArray(int size) {
            return new HomeRecomment[size];
        }
    };
}
