/*
 * Represents one submitted homework post with its author, content, attachments, like data and
 * comments. It is a Room entity for table homework and a Parcelable for passing between Android
 * components. Scalar fields are columns. The attachment, comment and liker lists are marked
 * @Ignore, so they exist only in memory and in Parcels. The Parcel constructor and readFromParcel
 * must read exactly the sequence that writeToParcel writes.
 */
package com.elbevik.app.xuequ.task.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.elbevik.app.xuequ.common.model.CommonComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业
 */
@Entity(tableName = "homework")
public class Homework implements Parcelable {

	/**
	 * The key is never generated, so the value set through setId decides row identity, and two
	 * posts with the same Id map to the same row.
	 */
	@ColumnInfo(name = "_id")
	@PrimaryKey(autoGenerate = false)
	private int Id;
	@ColumnInfo(name = "activity_id")
	private int ActivityId;
	@ColumnInfo(name = "user_dj")
	private int Userdj;              // 等级
	@ColumnInfo(name = "vip")
	private int Vip;
	@ColumnInfo(name = "user_id")
	private String UserId; 	    // 作者ID
	@ColumnInfo(name = "user_name")
	private String UserName;    // 作者名称
	@ColumnInfo(name = "user_avatar")
	private String UserAvatar;	// 作者头像
    @ColumnInfo(name = "content")
	private String Content;		// 内容
	@ColumnInfo(name = "attachment_type")
	private String AttachmentType;
	@ColumnInfo(name = "do_date")
	private String DoDate;		// 作业时间
	@ColumnInfo(name = "has_zan")
	private int HasZan;			// 是否点赞 0 没有， 1有
	@ColumnInfo(name = "zan_number")
	private int ZanNumber;		// 点赞数量
	@ColumnInfo(name = "attachment")
	private String Attachment;
	@ColumnInfo(name = "video_img_url")
	private String voideImgUrl;
	@ColumnInfo(name = "share_url")
	private String shareurl;

	/**
	 * Starts as an empty list, but both Parcel readers replace it with the result of
	 * createStringArrayList. That result is null when null was written.
	 */
	@Ignore
	private List<String> attachments = new ArrayList<>();  // 多张图片集合

	/**
	 * Null after the default constructor, but always a non-null list after reading from a Parcel.
	 */
	@Ignore
	private List<CommonComment> Commentlist; // 评论

	@Ignore
	private List<String> ZanUserId; 	// 点赞ID
	@Ignore
	private List<String> ZanUserName;	// 点赞名称
	@Ignore
	private List<String> ZanUserAvatar;	// 点赞头像

	public Homework() {
	}

    public int getActivityId() {
		return ActivityId;
	}

    public String getAttachment() {
		return Attachment;
	}

    public String getAttachmentType() {
		return AttachmentType;
	}

    public List<String> getAttachments() {
		return attachments;
	}

    public List<CommonComment> getCommentlist() {
		return Commentlist;
	}

    public String getContent() {
		return Content;
	}

    public String getDoDate() {
		return DoDate;
	}

    public int getHasZan() {
		return HasZan;
	}

    public int getId() {
		return Id;
	}

    public String getShareurl() {
		return shareurl;
	}

    public String getUserAvatar() {
		return UserAvatar;
	}

    public String getUserId() {
		return UserId;
	}

    public String getUserName() {
		return UserName;
	}

    public int getUserdj() {
		return Userdj;
	}

    public int getVip() {
		return Vip;
	}

    public String getVoideImgUrl() {
		return voideImgUrl;
	}

    public int getZanNumber() {
		return ZanNumber;
	}

    public List<String> getZanUserAvatar() {
		return ZanUserAvatar;
	}

    public List<String> getZanUserId() {
		return ZanUserId;
	}

    public List<String> getZanUserName() {
		return ZanUserName;
	}

    /**
     * Refills this instance in the same order as the Parcel constructor. It replaces attachments
     * and the three Zan lists outright instead of merging into them.
     */
    public void readFromParcel(Parcel source) {
	    this.Id = source.readInt();
        this.ActivityId = source.readInt();
        this.Userdj = source.readInt();
        this.Vip = source.readInt();
        this.UserId = source.readString();
        this.UserName = source.readString();
        this.UserAvatar = source.readString();
        this.Content = source.readString();
        this.Attachment = source.readString();
        this.AttachmentType = source.readString();
        this.DoDate = source.readString();
        this.HasZan = source.readInt();
        this.ZanNumber = source.readInt();
        this.shareurl = source.readString();
        this.voideImgUrl = source.readString();
        this.attachments = source.createStringArrayList();
        this.ZanUserId = source.createStringArrayList();
        this.ZanUserName = source.createStringArrayList();
        this.ZanUserAvatar = source.createStringArrayList();
		// readList appends into an existing list, so a fresh ArrayList is created first. Without
		// it, readList would throw on null or mix in old comments.
		this.Commentlist = new ArrayList<>();
        // Comments are read with CommonComment's class loader, so CommonComment must be a type
        // Parcel can write as a value, such as Parcelable or Serializable, or writeToParcel fails
        // at runtime.
        source.readList(this.Commentlist, CommonComment.class.getClassLoader());
    }

    public void setActivityId(int activityId) {
		ActivityId = activityId;
	}

    public void setAttachment(String attachment) {
		Attachment = attachment;
	}

    public void setAttachmentType(String attachmentType) {
		AttachmentType = attachmentType;
	}

    public void setAttachments(List<String> attachments) {
		this.attachments = attachments;
	}

    public void setCommentlist(List<CommonComment> commentlist) {
		Commentlist = commentlist;
	}

    public void setContent(String content) {
		Content = content;
	}

    public void setDoDate(String doDate) {
		DoDate = doDate;
	}

    public void setHasZan(int hasZan) {
		HasZan = hasZan;
	}

    public void setId(int id) {
		Id = id;
	}

    public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

    public void setUserAvatar(String userAvatar) {
		UserAvatar = userAvatar;
	}

    public void setUserId(String userId) {
		UserId = userId;
	}

    public void setUserName(String userName) {
		UserName = userName;
	}

    public void setUserdj(int userdj) {
		Userdj = userdj;
	}

    public void setVip(int vip) {
		Vip = vip;
	}

    public void setVoideImgUrl(String voideImgUrl) {
		this.voideImgUrl = voideImgUrl;
	}

    public void setZanNumber(int zanNumber) {
		ZanNumber = zanNumber;
	}

    public void setZanUserAvatar(List<String> zanUserAvatar) {
		ZanUserAvatar = zanUserAvatar;
	}

    public void setZanUserId(List<String> zanUserId) {
		ZanUserId = zanUserId;
	}

    public void setZanUserName(List<String> zanUserName) {
		ZanUserName = zanUserName;
	}

    @Override
    public int describeContents() {
	    // No file descriptors are written, so no content flags are reported.
	    return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel format: four ints, seven strings, two ints, two strings, four
        // string lists, then the comment list. Both readers repeat it field for field, so any
        // change must be made in all three places.
        dest.writeInt(this.Id);
        dest.writeInt(this.ActivityId);
        dest.writeInt(this.Userdj);
        dest.writeInt(this.Vip);
        dest.writeString(this.UserId);
        dest.writeString(this.UserName);
        dest.writeString(this.UserAvatar);
        dest.writeString(this.Content);
        dest.writeString(this.Attachment);
        dest.writeString(this.AttachmentType);
        dest.writeString(this.DoDate);
        dest.writeInt(this.HasZan);
        dest.writeInt(this.ZanNumber);
        dest.writeString(this.shareurl);
        dest.writeString(this.voideImgUrl);
        dest.writeStringList(this.attachments);
        dest.writeStringList(this.ZanUserId);
        dest.writeStringList(this.ZanUserName);
        dest.writeStringList(this.ZanUserAvatar);
        // A null Commentlist is written as length -1. It comes back as an empty list, because both
        // readers create the list before readList fills it.
        dest.writeList(this.Commentlist);
    }

    /**
     * Called by CREATOR. It reads in the same sequence as readFromParcel.
     */
    public Homework(Parcel in) {
	    this.Id = in.readInt();
        this.ActivityId = in.readInt();
        this.Userdj = in.readInt();
        this.Vip = in.readInt();
        this.UserId = in.readString();
        this.UserName = in.readString();
        this.UserAvatar = in.readString();
        this.Content = in.readString();
        this.Attachment = in.readString();
        this.AttachmentType = in.readString();
        this.DoDate = in.readString();
        this.HasZan = in.readInt();
        this.ZanNumber = in.readInt();
        this.shareurl = in.readString();
        this.voideImgUrl = in.readString();
        this.attachments = in.createStringArrayList();
        this.ZanUserId = in.createStringArrayList();
        this.ZanUserName = in.createStringArrayList();
        this.ZanUserAvatar = in.createStringArrayList();
		this.Commentlist = new ArrayList<>();
        in.readList(this.Commentlist, CommonComment.class.getClassLoader());
    }

    /**
     * Lets Android rebuild Homework objects and arrays from a Parcel by delegating to the Parcel
     * constructor.
     */
    public static final Creator<Homework> CREATOR = new Creator<Homework>() {
	    @Override
	    public Homework createFromParcel(Parcel source) {
		    return new Homework(source);
	    }

	    @Override
	    public Homework[] newArray(int size) {
		    return new Homework[size];
	    }
    };
}
