/*
 * Room entity mapping one row of the child_activities table to a mutable bean that also extends
 * ResponseBase and is Serializable, so the same object can be stored locally and passed between
 * components. Each private field has a getter and setter, and Room reads and writes the row
 * through them, matching accessors to fields by name. Each @ColumnInfo fixes the SQL column name
 * apart from the Java field name. No serialVersionUID is declared, so the JVM derives one from the
 * class's shape, and adding, removing or retyping a field makes instances serialized by an earlier
 * build fail to deserialize.
 */
package com.elbevik.app.xuequ.module.offspr.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.elbevik.android.app.base.response.ResponseBase;

import java.io.Serializable;

/**
 * 亲子活动列表实体类
 */

@Entity(tableName = "child_activities")
public class ChildActivities extends ResponseBase implements Serializable {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "_id")
    private String Id;//活动ID

    @ColumnInfo(name = "title")
    private String Title;//标题

    /**
     * Room creates primitive int columns such as this one as NOT NULL, and they start at 0 in a
     * new object, so a stored 0 cannot be told apart from a value that was never set.
     */
    @ColumnInfo(name = "complete_num")
    private int CompletNum;//完成数量

    @ColumnInfo(name = "do_status")
    private int DoStatus;

    @ColumnInfo(name = "img_url")
    private String Imgurl;//图片路径

    @ColumnInfo(name = "description")
    private String Description;//描述

    @ColumnInfo(name = "content")
    private String Content;//内容

    @ColumnInfo(name = "promoter_id")
    private String PromoterId;//发起人ID

    @ColumnInfo(name = "promoter_name")
    private String PromoterName;//发起人姓名

    @ColumnInfo(name = "school_code")
    private String SchoolCode;//学校编号

    @ColumnInfo(name = "accept_grade")
    private String AcceptGrade;//接受年级

    @ColumnInfo(name = "accept_class")
    private String AcceptClass;//接受班级

    @ColumnInfo(name = "accept_className")
    private String AcceptClassName;//班级

    /**
     * Type, attachmenttype and status are ints in this entity but Strings in
     * ChildActivitiesDetails. Copying between the two needs an explicit conversion such as
     * Integer.parseInt, which throws NumberFormatException on text that is not a number.
     */
    @ColumnInfo(name = "type")
    private int Type;// 活动类型

    @ColumnInfo(name = "attachment_type")
    private int attachmenttype;// 附件类型

    @ColumnInfo(name = "score")
    private int Score;//分数

    /**
     * The date columns are stored as text, so any SQL ORDER BY or comparison on them compares
     * characters, not instants. The result follows time only if every value uses the same
     * zero-padded, most-significant-first format.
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
    private int Cyl;//参与量

    @ColumnInfo(name = "fwl")
    private int Fwl;//访问量

    @ColumnInfo(name = "avatar")
    private String Avatar;//发布人头像

    @ColumnInfo(name = "user_id")
    private String userId;

    /**
     * Accessors are plain field reads and writes with no validation, so Room and any other caller
     * see exactly what was last stored. Renaming an accessor without its field breaks Room's name
     * matching.
     */
    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getCompletNum() {
        return CompletNum;
    }

    public void setCompletNum(int completNum) {
        CompletNum = completNum;
    }

    public int getDoStatus() {
        return DoStatus;
    }

    public void setDoStatus(int doStatus) {
        DoStatus = doStatus;
    }

    public String getImgurl() {
        return Imgurl;
    }

    public void setImgurl(String imgurl) {
        Imgurl = imgurl;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getPromoterId() {
        return PromoterId;
    }

    public void setPromoterId(String promoterId) {
        PromoterId = promoterId;
    }

    public String getPromoterName() {
        return PromoterName;
    }

    public void setPromoterName(String promoterName) {
        PromoterName = promoterName;
    }

    public String getSchoolCode() {
        return SchoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        SchoolCode = schoolCode;
    }

    public String getAcceptGrade() {
        return AcceptGrade;
    }

    public void setAcceptGrade(String acceptGrade) {
        AcceptGrade = acceptGrade;
    }

    public String getAcceptClass() {
        return AcceptClass;
    }

    public void setAcceptClass(String acceptClass) {
        AcceptClass = acceptClass;
    }

    public String getAcceptClassName() {
        return AcceptClassName;
    }

    public void setAcceptClassName(String acceptClassName) {
        AcceptClassName = acceptClassName;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getAttachmenttype() {
        return attachmenttype;
    }

    public void setAttachmenttype(int attachmenttype) {
        this.attachmenttype = attachmenttype;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getStratDate() {
        return StratDate;
    }

    public void setStratDate(String stratDate) {
        StratDate = stratDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCyl() {
        return Cyl;
    }

    public void setCyl(int cyl) {
        Cyl = cyl;
    }

    public int getFwl() {
        return Fwl;
    }

    public void setFwl(int fwl) {
        Fwl = fwl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
