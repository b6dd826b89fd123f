/*
 * Cached list item that is both a Room entity stored in edu_list and a Parcelable passed between
 * components. Each field maps to a named column, with _id as the primary key. EduListDao_Impl
 * binds and reads these columns through the getters and setters, so renaming an accessor or a
 * column affects that class too. The parcel order matches the INSERT column order, and the write
 * and read sequences must stay identical.
 */
package com.elbevik.app.xuequ.yeyf.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 照顾列表
 */
@Entity(tableName = "edu_list")
public class EduList implements Parcelable {
    /**
     * Primary key, stored as _id and declared non-null. Inserting another row with the same id
     * replaces the first one under the DAO's conflict rule.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "_id")
    private String id;// 表示id

    @ColumnInfo(name = "type")
    private int type;// 表示类型type;

    @ColumnInfo(name = "title")
    private String title;// 表示标题

    @ColumnInfo(name = "keywords")
    private String keywords;// 表示关键词

    @ColumnInfo(name = "contents")
    private String contents;// 表示内容

    @ColumnInfo(name = "is_commend")
    private int iscommend;

    @ColumnInfo(name = "hits")
    private int hits;// 表示点击量

    /**
     * Field and column names differ here: plnum is stored as plan_num, so SQL must use the column
     * name.
     */
    @ColumnInfo(name = "plan_num")
    private int plnum;// 表示回复数量

    @ColumnInfo(name = "add_time")
    private String addtime;// 表示添加时间

    @ColumnInfo(name = "lai_yuan")
    private String laiyuan;// 表示来源

    @ColumnInfo(name = "pics")
    private String pics;// 表示图片

    /**
     * Column names again differ from the field names: uname is stored as user_name, and utx below
     * is stored as user_avatar.
     */
    @ColumnInfo(name = "user_name")
    private String uname;// 表示姓名

    @ColumnInfo(name = "user_avatar")
    private String utx;// 表示用户头像

    @ColumnInfo(name = "is_coll")
    private int iscoll;// 表示是否已收藏

    /**
     * Owner of the cached row. The DAO's select and delete filter on this value together with
     * type.
     */
    @ColumnInfo(name = "user_id")
    private String userId;// 表示用户ID

    /**
     * No-argument constructor used by the DAO's query code, which then fills every field through
     * the setters.
     */
    public EduList() {
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContents() {
        return contents;
    }

    public int getHits() {
        return hits;
    }

    /**
     * Declared non-null to match the primary key, but the insertion binder still checks it for
     * null before binding.
     */
    @NonNull
    public String getId() {
        return id;
    }

    public int getIscoll() {
        return iscoll;
    }

    public int getIscommend() {
        return iscommend;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLaiyuan() {
        return laiyuan;
    }

    public String getPics() {
        return pics;
    }

    public int getPlnum() {
        return plnum;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUname() {
        return uname;
    }

    public String getUserId() {
        return userId;
    }

    public String getUtx() {
        return utx;
    }

    /**
     * Reloads all fifteen fields in the same order as writeToParcel, starting with id and ending
     * with userId.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.type = source.readInt();
        this.title = source.readString();
        this.keywords = source.readString();
        this.contents = source.readString();
        this.iscommend = source.readInt();
        this.hits = source.readInt();
        this.plnum = source.readInt();
        this.addtime = source.readString();
        this.laiyuan = source.readString();
        this.pics = source.readString();
        this.uname = source.readString();
        this.utx = source.readString();
        this.iscoll = source.readInt();
        this.userId = source.readString();
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setIscoll(int iscoll) {
        this.iscoll = iscoll;
    }

    public void setIscommend(int iscommend) {
        this.iscommend = iscommend;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLaiyuan(String laiyuan) {
        this.laiyuan = laiyuan;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPlnum(int plnum) {
        this.plnum = plnum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUtx(String utx) {
        this.utx = utx;
    }

    /**
     * Writes id first and userId last, mirroring the INSERT column order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.keywords);
        dest.writeString(this.contents);
        dest.writeInt(this.iscommend);
        dest.writeInt(this.hits);
        dest.writeInt(this.plnum);
        dest.writeString(this.addtime);
        dest.writeString(this.laiyuan);
        dest.writeString(this.pics);
        dest.writeString(this.uname);
        dest.writeString(this.utx);
        dest.writeInt(this.iscoll);
        dest.writeString(this.userId);
    }

    /**
     * Called by CREATOR. Strings and ints must be read in the exact sequence they were written;
     * for example, the int iscommend sits between contents and hits.
     */
    public EduList(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.keywords = in.readString();
        this.contents = in.readString();
        this.iscommend = in.readInt();
        this.hits = in.readInt();
        this.plnum = in.readInt();
        this.addtime = in.readString();
        this.laiyuan = in.readString();
        this.pics = in.readString();
        this.uname = in.readString();
        this.utx = in.readString();
        this.iscoll = in.readInt();
        this.userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this static CREATOR to rebuild instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<EduList> CREATOR = new Parcelable.Creator<EduList>() {
        @Override
        public EduList createFromParcel(Parcel source) {
            return new EduList(source);
        }

        @Override
        public EduList[] newArray(int size) {
            return new EduList[size];
        }
    };
}
