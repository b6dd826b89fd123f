/*
 * Serializable bean for one entry on an activity. It carries the poster's id, name and avatar, the
 * content and attachment, the Zan fields and a nested list of CommonComment items. It only holds
 * data: every accessor reads or writes one field, nothing is computed, and no field is kept
 * consistent with another.
 */
package com.elbevik.app.xuequ.module.offspr.model;

import com.elbevik.app.xuequ.module.common.model.CommonComment;

import java.io.Serializable;
import java.util.List;

/**
 * 活动评论内容
 */
public class ChildActivitiesDetailsList implements Serializable {

    private String Id;

    /**
     * ActivityId is a String, like the String Id of ChildActivities and ChildActivitiesDetails, so
     * it can be compared with those ids by string equality and needs no conversion.
     */
    private String ActivityId;

    private String UserId;

    private String UserName;

    private String UserAvatar;

    /**
     * ZanUserName, ZanUserId and ZanUserAvatar are three independent lists. Nothing here keeps
     * them the same length or order, so code that reads them by a shared index must bound that
     * index by each list's size. All three are null until set.
     */
    private List<String> ZanUserName;

    private List<String> ZanUserId;

    private List<String> ZanUserAvatar;

    private String DoDate;

    private String AttachmentType;

    private String Content;

    private String Attachment;

    //显示的顺序
    private int Orders;

    private int Zan;

    /**
     * ZanNumber is stored apart from the lists above and is not recomputed from their sizes, so
     * the two can disagree if only one is updated.
     */
    private int ZanNumber;

    private int Plnum;

    private int HasZan;

    private int Userdj;

    private int Vip;

    /**
     * Commentlist starts null, and the getter returns the stored list itself, so changes made
     * through it are seen by every holder of this object.
     */
    private List<CommonComment> Commentlist;

    public int getUserdj() {
        return Userdj;
    }

    public void setUserdj(int userdj) {
        Userdj = userdj;
    }

    public int getVip() {
        return Vip;
    }

    public void setVip(int vip) {
        Vip = vip;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public List<String> getZanUserName() {
        return ZanUserName;
    }

    public void setZanUserName(List<String> zanUserName) {
        ZanUserName = zanUserName;
    }

    public List<String> getZanUserId() {
        return ZanUserId;
    }

    public void setZanUserId(List<String> zanUserId) {
        ZanUserId = zanUserId;
    }

    public List<String> getZanUserAvatar() {
        return ZanUserAvatar;
    }

    public void setZanUserAvatar(List<String> zanUserAvatar) {
        ZanUserAvatar = zanUserAvatar;
    }

    public int getZanNumber() {
        return ZanNumber;
    }

    public void setZanNumber(int zanNumber) {
        ZanNumber = zanNumber;
    }

    public int getHasZan() {
        return HasZan;
    }

    public void setHasZan(int hasZan) {
        HasZan = hasZan;
    }

    public List<CommonComment> getCommentlist() {
        return Commentlist;
    }

    public void setCommentlist(List<CommonComment> commentlist) {
        Commentlist = commentlist;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getDoDate() {
        return DoDate;
    }

    public void setDoDate(String doDate) {
        DoDate = doDate;
    }

    public String getAttachmentType() {
        return AttachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        AttachmentType = attachmentType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public int getZan() {
        return Zan;
    }

    public void setZan(int zan) {
        Zan = zan;
    }

    public int getPlnum() {
        return Plnum;
    }

    public void setPlnum(int plnum) {
        Plnum = plnum;
    }
}
