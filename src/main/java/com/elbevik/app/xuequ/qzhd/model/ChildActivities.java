/*
 * Holds one child activity record both as a Room row in child_activities and as a Parcelable for
 * passing between Android components. Room works through the no-argument constructor and the
 * getter/setter pairs, while Android rebuilds parcelled copies through CREATOR, which calls the
 * Parcel constructor. writeToParcel, the Parcel constructor and readFromParcel all walk the same
 * 24 fields in one fixed order. That shared order is the contract that makes a parcel round-trip
 * return the same values.
 */
package com.elbevik.app.xuequ.qzhd.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "child_activities")
public class ChildActivities implements Parcelable {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "_id")
    private String Id;
    @ColumnInfo(name = "avatar")
    private String Avatar;
    @ColumnInfo(name = "complete_num")
    private int CompletNum;
    @ColumnInfo(name = "do_status")
    private int DoStatus;
    @ColumnInfo(name = "img_url")
    private String Imgurl;
    @ColumnInfo(name = "title")
    private String Title;
    @ColumnInfo(name = "description")
    private String Description;
    @ColumnInfo(name = "content")
    private String Content;
    @ColumnInfo(name = "promoter_id")
    private String PromoterId;
    @ColumnInfo(name = "promoter_name")
    private String PromoterName;
    @ColumnInfo(name = "school_code")
    private String SchoolCode;
    @ColumnInfo(name = "accept_grade")
    private String AcceptGrade;
    @ColumnInfo(name = "accept_class")
    private String AcceptClass;
    @ColumnInfo(name = "accept_className")
    private String AcceptClassName;
    @ColumnInfo(name = "type")
    private int Type;
    @ColumnInfo(name = "attachment_type")
    private int attachmenttype;//附件类型：0 图片，1 视频
    @ColumnInfo(name = "score")
    private int Score;
    /**
     * The three dates are stored as plain Strings, so Room does no date conversion and their
     * format is whatever the caller set.
     */
    @ColumnInfo(name = "creat_date")
    private String CreateDate;
    @ColumnInfo(name = "start_date")
    private String StratDate;
    @ColumnInfo(name = "end_date")
    private String EndDate;
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "cyl")
    private int Cyl;
    @ColumnInfo(name = "fwl")
    private int Fwl;
    /**
     * userId is the last value in the parcel, so a field added after it must be appended at the
     * same spot in all three parcel methods.
     */
    @ColumnInfo(name = "user_id")
    private String userId;

    /**
     * Leaves every String null and every int 0; Room can fill the instance through the setters
     * afterwards.
     */
    public ChildActivities() {
    }

    public String getAcceptClass() {
        return AcceptClass;
    }

    public String getAcceptClassName() {
        return AcceptClassName;
    }

    public String getAcceptGrade() {
        return AcceptGrade;
    }

    public int getAttachmenttype() {
        return attachmenttype;
    }

    public String getAvatar() {
        return Avatar;
    }

    public int getCompletNum() {
        return CompletNum;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public int getCyl() {
        return Cyl;
    }

    public String getDescription() {
        return Description;
    }

    public int getDoStatus() {
        return DoStatus;
    }

    public String getEndDate() {
        return EndDate;
    }

    public int getFwl() {
        return Fwl;
    }

    public String getId() {
        return Id;
    }

    public String getImgurl() {
        return Imgurl;
    }

    public String getPromoterId() {
        return PromoterId;
    }

    public String getPromoterName() {
        return PromoterName;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public int getScore() {
        return Score;
    }

    public int getStatus() {
        return status;
    }

    public String getStratDate() {
        return StratDate;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Refills this existing instance in the same order as the Parcel constructor, so both must be
     * edited together with writeToParcel. Reading a String where an int was written, or the
     * reverse, shifts every later field.
     */
    public void readFromParcel(Parcel in) {
        Id = in.readString();
        Avatar = in.readString();
        CompletNum = in.readInt();
        DoStatus = in.readInt();
        Imgurl = in.readString();
        Title = in.readString();
        Description = in.readString();
        Content = in.readString();
        PromoterId = in.readString();
        PromoterName = in.readString();
        SchoolCode = in.readString();
        AcceptGrade = in.readString();
        AcceptClass = in.readString();
        AcceptClassName = in.readString();
        Type = in.readInt();
        attachmenttype = in.readInt();
        Score = in.readInt();
        CreateDate = in.readString();
        StratDate = in.readString();
        EndDate = in.readString();
        status = in.readInt();
        Cyl = in.readInt();
        Fwl = in.readInt();
        userId = in.readString();
    }

    public void setAcceptClass(String acceptClass) {
        AcceptClass = acceptClass;
    }

    public void setAcceptClassName(String acceptClassName) {
        AcceptClassName = acceptClassName;
    }

    public void setAcceptGrade(String acceptGrade) {
        AcceptGrade = acceptGrade;
    }

    public void setAttachmenttype(int attachmenttype) {
        this.attachmenttype = attachmenttype;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setCompletNum(int completNum) {
        CompletNum = completNum;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setCyl(int cyl) {
        Cyl = cyl;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDoStatus(int doStatus) {
        DoStatus = doStatus;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setFwl(int fwl) {
        Fwl = fwl;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImgurl(String imgurl) {
        Imgurl = imgurl;
    }

    public void setPromoterId(String promoterId) {
        PromoterId = promoterId;
    }

    public void setPromoterName(String promoterName) {
        PromoterName = promoterName;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public void setScore(int score) {
        Score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStratDate(String stratDate) {
        StratDate = stratDate;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 0 means the parcel carries no file descriptors; every field is a String or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Strings and ints in exactly the order the readers consume them; flags is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.Avatar);
        dest.writeInt(this.CompletNum);
        dest.writeInt(this.DoStatus);
        dest.writeString(this.Imgurl);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Content);
        dest.writeString(this.PromoterId);
        dest.writeString(this.PromoterName);
        dest.writeString(this.SchoolCode);
        dest.writeString(this.AcceptGrade);
        dest.writeString(this.AcceptClass);
        dest.writeString(this.AcceptClassName);
        // Type, attachmenttype and Score are ints sitting between runs of Strings, so a mismatched
        // read type here misaligns everything after it.
        dest.writeInt(this.Type);
        dest.writeInt(this.attachmenttype);
        dest.writeInt(this.Score);
        dest.writeString(this.CreateDate);
        dest.writeString(this.StratDate);
        dest.writeString(this.EndDate);
        dest.writeInt(this.status);
        dest.writeInt(this.Cyl);
        dest.writeInt(this.Fwl);
        dest.writeString(this.userId);
    }

    /**
     * Used by CREATOR to build a fresh copy. An object written with Id "a" and Score 5 reads back
     * with Id "a" and Score 5 only because the order here matches writeToParcel step for step.
     */
    public ChildActivities(Parcel in) {
        this.Id = in.readString();
        this.Avatar = in.readString();
        this.CompletNum = in.readInt();
        this.DoStatus = in.readInt();
        this.Imgurl = in.readString();
        this.Title = in.readString();
        this.Description = in.readString();
        this.Content = in.readString();
        this.PromoterId = in.readString();
        this.PromoterName = in.readString();
        this.SchoolCode = in.readString();
        this.AcceptGrade = in.readString();
        this.AcceptClass = in.readString();
        this.AcceptClassName = in.readString();
        this.Type = in.readInt();
        this.attachmenttype = in.readInt();
        this.Score = in.readInt();
        this.CreateDate = in.readString();
        this.StratDate = in.readString();
        this.EndDate = in.readString();
        this.status = in.readInt();
        this.Cyl = in.readInt();
        this.Fwl = in.readInt();
        this.userId = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild ChildActivities objects and
     * arrays from a parcel, so it must stay public static final under that name.
     */
    public static final Creator<ChildActivities> CREATOR = new Creator<ChildActivities>() {
        @Override
        public ChildActivities createFromParcel(Parcel source) {
            return new ChildActivities(source);
        }

        @Override
        public ChildActivities[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the caller then fills.
            return new ChildActivities[size];
        }
    };
}
