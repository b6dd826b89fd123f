/*
 * Holds one submitted homework entry for an activity. Each entry records the author, content,
 * attachment, like data and comments, and is loaded as a page of results by
 * TaskApi.getTaskDetailList. The class is also a Room entity for the homework table, keyed by the
 * server's own Id, and it is Serializable. The capitalised field names mirror the keys in the
 * server's response. Every list-valued field is marked @Ignore, because Room cannot store a List
 * column without a type converter, so likes, avatars, comments and attachments exist only in
 * memory.
 */
package com.elbevik.app.xuequ.module.task.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.elbevik.android.app.base.response.ResponseBase;
import com.elbevik.app.xuequ.module.common.model.CommonComment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc： 作业 数据对象
 */
@Entity(tableName = "homework")
public class Homework extends ResponseBase implements Serializable {
    /**
     * A fixed UID keeps serialized instances readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6200124372172110806L;

    /**
     * The server's Id is used directly as the primary key, with autoGenerate false. Storing two
     * entries with the same Id therefore collides on one row.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = false)
    private int Id;
    @ColumnInfo(name = "activity_id")
    private int ActivityId;
    /**
     * Userdj and Vip are stored as raw integers; this class applies no range or meaning to them.
     */
    @ColumnInfo(name = "user_dj")
    private int Userdj;
    @ColumnInfo(name = "vip")
    private int Vip;
    @ColumnInfo(name = "user_id")
    private String UserId;
    @ColumnInfo(name = "user_name")
    private String UserName;
    @ColumnInfo(name = "user_avatar")
    private String UserAvatar;
    @ColumnInfo(name = "content")
    private String Content;
    @ColumnInfo(name = "attachment")
    private String Attachment;
    @ColumnInfo(name = "attachment_type")
    private String AttachmentType;
    @ColumnInfo(name = "do_date")
    private String DoDate;
    /**
     * HasZan is an int flag, not a boolean, and it is stored next to the ZanNumber count.
     */
    @ColumnInfo(name = "has_zan")
    private int HasZan;
    @ColumnInfo(name = "zan_number")
    private int ZanNumber;
    /**
     * ZanUserId, ZanUserName and ZanUserAvatar are separate parallel lists. Nothing here keeps
     * their lengths or order in step.
     */
    @Ignore
    private List<String> ZanUserId;
    @Ignore
    private List<String> ZanUserName;
    /**
     * The field keeps its spelling voideImgUrl, which the getter and setter names follow; it is
     * stored in the "video_img_url" column.
     */
    @ColumnInfo(name = "video_img_url")
    private String voideImgUrl;
    /**
     * This is the only list that starts empty, so callers may add to it directly. The other lists
     * stay null until a setter or the parser fills them.
     */
    @Ignore
    private List<String> attachments = new ArrayList<>();
    @ColumnInfo(name = "share_url")
    private String shareurl;
    @Ignore
    private List<String> ZanUserAvatar;
    /**
     * Comments are held in memory only, so a Homework loaded back from the database has a null
     * Commentlist.
     */
    @Ignore
    private List<CommonComment> Commentlist;

    public int getId() {
        return Id;
    }

    public void setId(int value) {
        this.Id = value;
    }

    public int getActivityId() {
        return ActivityId;
    }

    public void setActivityId(int value) {
        this.ActivityId = value;
    }

    public int getUserdj() {
        return Userdj;
    }

    public void setUserdj(int value) {
        this.Userdj = value;
    }

    public int getVip() {
        return Vip;
    }

    public void setVip(int value) {
        this.Vip = value;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String value) {
        this.UserId = value;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String value) {
        this.UserAvatar = value;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String value) {
        this.Attachment = value;
    }

    public String getAttachmentType() {
        return AttachmentType;
    }

    public void setAttachmentType(String value) {
        this.AttachmentType = value;
    }

    public String getDoDate() {
        return DoDate;
    }

    public void setDoDate(String value) {
        this.DoDate = value;
    }

    public int getHasZan() {
        return HasZan;
    }

    public void setHasZan(int value) {
        this.HasZan = value;
    }

    public int getZanNumber() {
        return ZanNumber;
    }

    public void setZanNumber(int value) {
        this.ZanNumber = value;
    }

    public List<String> getZanUserId() {
        return ZanUserId;
    }

    public void setZanUserId(List<String> value) {
        this.ZanUserId = value;
    }

    public List<String> getZanUserName() {
        return ZanUserName;
    }

    public void setZanUserName(List<String> value) {
        this.ZanUserName = value;
    }

    public String getVoideImgUrl() {
        return voideImgUrl;
    }

    public void setVoideImgUrl(String voideImgUrl) {
        this.voideImgUrl = voideImgUrl;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public List<String> getZanUserAvatar() {
        return ZanUserAvatar;
    }

    public void setZanUserAvatar(List<String> ZanUserAvatar) {
        this.ZanUserAvatar = ZanUserAvatar;
    }

    public List<CommonComment> getCommentlist() {
        return Commentlist;
    }

    public void setCommentlist(List<CommonComment> commentlist) {
        Commentlist = commentlist;
    }
}
