/*
 * Represents one participant entry, or floor, under a child activity: who posted it, its text and
 * attachment, its likes, and its comment list, all kept as Serializable state. Most accessors pass
 * values straight through. getOrders, getUserdj and getUserName format their results instead. That
 * is why their getters return Strings while setOrders and setUserdj take ints.
 */
package com.elbevik.app.xuequ.qzhd.model;

import com.elbevik.app.xuequ.common.model.CommonComment;

import java.io.Serializable;
import java.util.List;

public class ChildActivitiesDetailsList implements Serializable {

    /**
     * AttachmentType holds one of these two strings, so callers compare it with equals against
     * them; any other value, including null, matches neither.
     */
    public static final String ATTACHMENT_TYPE_IMAGE = "0";
    public static final String ATTACHMENT_TYPE_VIDEO = "1";

    /**
     * The fixed serialVersionUID keeps already serialized instances readable after changes Java
     * serialization tolerates, such as adding a field.
     */
    private static final long serialVersionUID = 1707365990902395239L;

    private String UserAvatar;
    private String UserName;
    private String DoDate;
    private String Content;
    private String Attachment;
    private String AttachmentType;  //附件类型，见 ATTACHMENT_TYPE_IMAGE / ATTACHMENT_TYPE_VIDEO
    private int ZanNumber;
    private int HasZan;
    private String Id;
    /**
     * Each like property is its own list, and the setters and getters store and return those same
     * list objects.
     */
    private List<String> ZanUserAvatar;
    private List<String> ZanUserName;
    private List<String> ZanUserId;
    private String UserId;
    private int Userdj;         //发布人用户等级
    private String ActivityId;
    private int Vip;
    private int Plnum;
    private int Zan;
    private int Orders;         //楼层
    private List<CommonComment> Commentlist;

    public String getActivityId() {
        return ActivityId;
    }

    public String getAttachment() {
        return Attachment;
    }

    public String getAttachmentType() {
        return AttachmentType;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up in this object.
     */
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

    public String getId() {
        return Id;
    }

    /**
     * Appends the floor suffix to the stored number, so Orders 3 yields "3楼" and an unset Orders
     * gives "0楼".
     */
    public String getOrders() {
        return Orders + "楼";
    }

    public int getPlnum() {
        return Plnum;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * Trims surrounding whitespace on each call, so " abc " becomes "abc". UserName must be set
     * first, since calling trim on null throws NullPointerException.
     */
    public String getUserName() {
        return UserName.trim();
    }

    /**
     * Prefixes the level with "LV", so Userdj 5 yields "LV5" and an unset level gives "LV0".
     */
    public String getUserdj() {
        return "LV" + Userdj;
    }

    public int getVip() {
        return Vip;
    }

    public int getZan() {
        return Zan;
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

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public void setAttachment(String attachment) {
        Attachment = attachment;
    }

    public void setAttachmentType(String attachmentType) {
        AttachmentType = attachmentType;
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

    public void setId(String id) {
        Id = id;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setPlnum(int plnum) {
        Plnum = plnum;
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

    public void setZan(int zan) {
        Zan = zan;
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
}
