/*
 * Represents one collected item both as a row of the xuequ_collection table and as a Parcelable
 * that can be passed between Android components. Each stored field maps to a snake_case column
 * whose name the DAO's SQL and cursor lookups depend on. pk_id is the primary key that INSERT OR
 * REPLACE matches on. The isCheck flag lives only in memory and in parcels, never in the table.
 * The parcel writer and both parcel readers must handle the fields in exactly the same order.
 */
package com.elbevik.app.xuequ.mine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * <p>功能描述: 收藏model</p>
 */
@Entity(tableName = "xuequ_collection")
public class Collection implements Parcelable {

    /**
     * Primary key: inserting a Collection whose pk_id equals a stored one replaces that row.
     * Because it is a Long, the DAO binds NULL when it is unset and reads NULL back as null.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "pk_id")
    private Long pk_id;

    @ColumnInfo(name = "id")
    private String id;

    @ColumnInfo(name = "ids")
    private String ids;

    /**
     * Together with typeid, this is the pair the DAO queries and deletes by.
     */
    @ColumnInfo(name = "user_id")
    private String userid;

    /**
     * Stored as an integer column; being an int, it cannot be null and stays 0 when never set.
     */
    @ColumnInfo(name = "type_id")
    private int typeid;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "pics")
    private String pics;

    @ColumnInfo(name = "tag")
    private String tag;

    @ColumnInfo(name = "file_path")
    private String filepath;

    @ColumnInfo(name = "file_size")
    private String filesize;

    @ColumnInfo(name = "is_commend")
    private int iscommend;

    @ColumnInfo(name = "date_time")
    private String datetime;

    @ColumnInfo(name = "create_time")
    private String createtime;

    @ColumnInfo(name = "user_bd")
    private int userbd;

    @ColumnInfo(name = "bd_url")
    private String bdurl;

    @ColumnInfo(name = "share_url")
    private String shareurl;

    @ColumnInfo(name = "music_return_url")
    private String musicReturnUrl;

    /**
     * Excluded from the table, so an instance read back from the database always has isCheck
     * false; it does travel through a Parcel.
     */
    @Ignore
    private boolean isCheck;

    /**
     * Used by the DAO query, which creates an empty instance and fills it through the setters.
     */
    public Collection(){

    }

    public String getBdurl() {
        return bdurl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getId() {
        return id;
    }

    public String getIds() {
        return ids;
    }

    public int getIscommend() {
        return iscommend;
    }

    public String getMusicReturnUrl() {
        return musicReturnUrl;
    }

    public String getPics() {
        return pics;
    }

    public Long getPk_id() {
        return pk_id;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeid() {
        return typeid;
    }

    public int getUserbd() {
        return userbd;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBdurl(String bdurl) {
        this.bdurl = bdurl;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setIscommend(int iscommend) {
        this.iscommend = iscommend;
    }

    public void setMusicReturnUrl(String musicReturnUrl) {
        this.musicReturnUrl = musicReturnUrl;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPk_id(Long pk_id) {
        this.pk_id = pk_id;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setUserbd(int userbd) {
        this.userbd = userbd;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Rebuilds an instance through the Parcel constructor; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel source) {
            return new Collection(source);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for pk_id so that a null Long survives the trip, while the int fields
        // use writeInt. This sequence, ending with isCheck as one byte, is the order both readers
        // follow.
        dest.writeValue(this.pk_id);
        dest.writeString(this.id);
        dest.writeString(this.ids);
        dest.writeString(this.userid);
        dest.writeInt(this.typeid);
        dest.writeString(this.title);
        dest.writeString(this.pics);
        dest.writeString(this.tag);
        dest.writeString(this.filepath);
        dest.writeString(this.filesize);
        dest.writeInt(this.iscommend);
        dest.writeString(this.datetime);
        dest.writeString(this.createtime);
        dest.writeInt(this.userbd);
        dest.writeString(this.bdurl);
        dest.writeString(this.shareurl);
        dest.writeString(this.musicReturnUrl);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Reading one out of order would shift
     * every later field, for example swapping id and ids. isCheck comes back true for any nonzero
     * byte.
     */
    public Collection(Parcel in) {
        this.pk_id = (Long) in.readValue(Long.class.getClassLoader());
        this.id = in.readString();
        this.ids = in.readString();
        this.userid = in.readString();
        this.typeid = in.readInt();
        this.title = in.readString();
        this.pics = in.readString();
        this.tag = in.readString();
        this.filepath = in.readString();
        this.filesize = in.readString();
        this.iscommend = in.readInt();
        this.datetime = in.readString();
        this.createtime = in.readString();
        this.userbd = in.readInt();
        this.bdurl = in.readString();
        this.shareurl = in.readString();
        this.musicReturnUrl = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are flattened into the parcel.
        return 0;
    }

    /**
     * Performs the same reads as the Parcel constructor but into an existing instance, so any
     * change to the field order must be made in all three places.
     */
    public void readFromParcel(Parcel source)
    {
        this.pk_id = (Long) source.readValue(Long.class.getClassLoader());
        this.id = source.readString();
        this.ids = source.readString();
        this.userid = source.readString();
        this.typeid = source.readInt();
        this.title = source.readString();
        this.pics = source.readString();
        this.tag = source.readString();
        this.filepath = source.readString();
        this.filesize = source.readString();
        this.iscommend = source.readInt();
        this.datetime = source.readString();
        this.createtime = source.readString();
        this.userbd = source.readInt();
        this.bdurl = source.readString();
        this.shareurl = source.readString();
        this.musicReturnUrl = source.readString();
        this.isCheck = source.readByte()!=0;
    }
}
