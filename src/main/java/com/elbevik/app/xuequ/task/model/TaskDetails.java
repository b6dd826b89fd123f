/*
 * Room entity for the task_details table that also travels between Android components as a
 * Parcelable. Scalar fields map one to one onto columns through @ColumnInfo, while the attachment
 * list is kept out of the table and only carried in the parcel. writeToParcel, the Parcel
 * constructor and readFromParcel all walk the fields in one fixed order, so any field added or
 * moved must change all three together. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.elbevik.app.xuequ.task.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情实体
 */
@Entity(tableName = "task_details")
public class TaskDetails implements Parcelable {
    /**
     * String values for attachmenttype, which is a String column; they are separate from the int
     * Type field here and from TaskAttachmentInfo's int Type, so compare them with equals, not by
     * reference.
     */
    public static final String ATTACHMENT_TYPE_IMAGE = "0";
    public static final String ATTACHMENT_TYPE_VIDEO = "1";
    public static final String ATTACHMENT_TYPE_COURSEWARE = "2";
    /**
     * Primary key with autoGenerate off, so Room never assigns it: the caller must set a unique
     * pk_id before inserting, and a second insert with the same value clashes with the existing
     * row.
     */
    @ColumnInfo(name = "pk_id")
    @PrimaryKey(autoGenerate = false)
    private Long pk_id;
    /**
     * Stored in column _id, separate from pk_id; since it is not the key, several rows may share
     * the same task Id.
     */
    @ColumnInfo(name = "_id")
    private int Id;//任务ID
    @ColumnInfo(name = "img_url")
    private String Imgurl;
    @ColumnInfo(name = "title")
    private String Title;//标题
    @ColumnInfo(name = "description")
    private String Description;//描述
    @ColumnInfo(name = "content")
    private String Content;//内容
    @ColumnInfo(name = "promoter_id")
    private String PromoterId;//发起人Id
    @ColumnInfo(name = "promoter_name")
    private String PromoterName;//发起人姓名
    @ColumnInfo(name = "avatar")
    private String Avatar;//发起人头像
    @ColumnInfo(name = "school_code")
    private String SchoolCode;//学校代码
    @ColumnInfo(name = "accept_grade")
    private String AcceptGrade;//接收年级
    @ColumnInfo(name = "accept_class")
    private String AcceptClass;//接收班级
    /**
     * The class name is stored under column attachment_name, so SQL against this table must use
     * that name to reach AcceptClassName.
     */
    @ColumnInfo(name = "attachment_name")
    private String AcceptClassName;//班级名称
    @ColumnInfo(name = "type")
    private int Type;//任务类型
    @ColumnInfo(name = "attachment_type")
    private String attachmenttype;
    @ColumnInfo(name = "score")
    private int Score;
    @ColumnInfo(name = "create_date")
    private String CreateDate;//创建时间
    @ColumnInfo(name = "start_date")
    private String StratDate;//开始时间
    @ColumnInfo(name = "end_date")
    private String EndDate;//结束时间
    @ColumnInfo(name = "status")
    private int status;
    @ColumnInfo(name = "complete_num")
    private int CompletNum;//完成任务人数
    @ColumnInfo(name = "do_status")
    private int DoStatus;//是否完成该任务
    @ColumnInfo(name = "user_id")
    private String userId;//用户ID
    @ColumnInfo(name = "class_id")
    private String classId;//班级ID
    @ColumnInfo(name = "type_id")
    private int typeId;//扩展ID
    @Ignore
    private List<TaskAttachmentInfo> attachmentlist = new ArrayList<>();

    /**
     * Leaves every column field at its Java default (null or 0); only attachmentlist starts
     * non-null, as an empty list.
     */
    public TaskDetails(){}

    public String getAcceptClass() {
        return AcceptClass;
    }

    public String getAcceptClassName() {
        return AcceptClassName;
    }

    public String getAcceptGrade() {
        return AcceptGrade;
    }

    /**
     * Returns the list object itself, not a copy, so adding to it changes this entity and what
     * writeToParcel will send.
     */
    public List<TaskAttachmentInfo> getAttachmentlist() {
        return attachmentlist;
    }

    public String getAttachmenttype() {
        return attachmenttype;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getClassId() {
        return classId;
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

    public String getDescription() {
        return Description;
    }

    public int getDoStatus() {
        return DoStatus;
    }

    public String getEndDate() {
        return EndDate;
    }

    public int getId() {
        return Id;
    }

    public String getImgurl() {
        return Imgurl;
    }

    public Long getPk_id() {
        return pk_id;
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

    public int getTypeId() {
        return typeId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Fills this existing instance from a parcel in the same order as the Parcel constructor,
     * overwriting every field and replacing the attachment list; the parcel's read position must
     * be at the start of data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        // readValue pairs with writeValue, which tags the value's type, so a null pk_id survives
        // the round trip; a plain long read could not represent null.
        this.pk_id = (Long) source.readValue(Long.class.getClassLoader());
        this.Id = source.readInt();
        this.Imgurl = source.readString();
        this.Title = source.readString();
        this.Description = source.readString();
        this.Content = source.readString();
        this.PromoterId = source.readString();
        this.PromoterName = source.readString();
        this.Avatar = source.readString();
        this.SchoolCode = source.readString();
        this.AcceptGrade = source.readString();
        this.AcceptClass = source.readString();
        this.AcceptClassName = source.readString();
        // Type is read as an int in the slot right after AcceptClassName; reading it with
        // readString here would shift every later field.
        this.Type = source.readInt();
        this.attachmenttype = source.readString();
        this.Score = source.readInt();
        this.CreateDate = source.readString();
        this.StratDate = source.readString();
        this.EndDate = source.readString();
        this.status = source.readInt();
        this.CompletNum = source.readInt();
        this.DoStatus = source.readInt();
        this.userId = source.readString();
        this.classId = source.readString();
        this.typeId = source.readInt();
        // A fresh list is needed because readList appends into the list it is given; reusing the
        // old list would mix previous attachments with the parcel's ones.
        this.attachmentlist = new ArrayList<TaskAttachmentInfo>();
        source.readList(this.attachmentlist, TaskAttachmentInfo.class.getClassLoader());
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

    /**
     * Stores the caller's list itself, so later changes by the caller show up here; passing null
     * makes getAttachmentlist return null.
     */
    public void setAttachmentlist(List<TaskAttachmentInfo> attachmentlist) {
        this.attachmentlist = attachmentlist;
    }

    public void setAttachmenttype(String attachmenttype) {
        this.attachmenttype = attachmenttype;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public void setClassId(String classId) {
        this.classId = classId;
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

    public void setDescription(String description) {
        Description = description;
    }

    public void setDoStatus(int doStatus) {
        DoStatus = doStatus;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImgurl(String imgurl) {
        Imgurl = imgurl;
    }

    public void setPk_id(Long pk_id) {
        this.pk_id = pk_id;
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

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.pk_id);
        dest.writeInt(this.Id);
        dest.writeString(this.Imgurl);
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Content);
        dest.writeString(this.PromoterId);
        dest.writeString(this.PromoterName);
        dest.writeString(this.Avatar);
        dest.writeString(this.SchoolCode);
        dest.writeString(this.AcceptGrade);
        dest.writeString(this.AcceptClass);
        dest.writeString(this.AcceptClassName);
        dest.writeInt(this.Type);
        dest.writeString(this.attachmenttype);
        dest.writeInt(this.Score);
        dest.writeString(this.CreateDate);
        dest.writeString(this.StratDate);
        dest.writeString(this.EndDate);
        dest.writeInt(this.status);
        dest.writeInt(this.CompletNum);
        dest.writeInt(this.DoStatus);
        dest.writeString(this.userId);
        dest.writeString(this.classId);
        dest.writeInt(this.typeId);
        // writeList stores each TaskAttachmentInfo through Java serialization, since it is
        // Serializable rather than Parcelable; the reading side supplies that class's loader so
        // the items can be rebuilt.
        dest.writeList(this.attachmentlist);
    }

    /**
     * Mirror of readFromParcel for new instances; the two read sequences are duplicated and must
     * stay identical to writeToParcel.
     */
    public TaskDetails(Parcel in) {
        this.pk_id = (Long) in.readValue(Long.class.getClassLoader());
        this.Id = in.readInt();
        this.Imgurl = in.readString();
        this.Title = in.readString();
        this.Description = in.readString();
        this.Content = in.readString();
        this.PromoterId = in.readString();
        this.PromoterName = in.readString();
        this.Avatar = in.readString();
        this.SchoolCode = in.readString();
        this.AcceptGrade = in.readString();
        this.AcceptClass = in.readString();
        this.AcceptClassName = in.readString();
        this.Type = in.readInt();
        this.attachmenttype = in.readString();
        this.Score = in.readInt();
        this.CreateDate = in.readString();
        this.StratDate = in.readString();
        this.EndDate = in.readString();
        this.status = in.readInt();
        this.CompletNum = in.readInt();
        this.DoStatus = in.readInt();
        this.userId = in.readString();
        this.classId = in.readString();
        this.typeId = in.readInt();
        // readList appends, so the list must exist and be empty here; an empty parceled list
        // leaves it empty rather than null.
        this.attachmentlist = new ArrayList<TaskAttachmentInfo>();
        in.readList(this.attachmentlist, TaskAttachmentInfo.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract: createFromParcel builds through the Parcel constructor,
     * and newArray returns an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<TaskDetails> CREATOR = new Parcelable.Creator<TaskDetails>() {
        @Override
        public TaskDetails createFromParcel(Parcel source) {
            return new TaskDetails(source);
        }

        @Override
        public TaskDetails[] newArray(int size) {
            return new TaskDetails[size];
        }
    };
}
