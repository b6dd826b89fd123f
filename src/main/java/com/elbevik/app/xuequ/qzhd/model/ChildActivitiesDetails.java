/*
 * Carries the full detail of one child activity as a plain Serializable bean, with more fields
 * than ChildActivities: six file path slots, Html and LingQu. Values pass through setters and
 * getters with no checks or conversion, so each getter returns exactly what was last set, or null
 * or 0 if nothing was set. Unlike ChildActivities, Type, attachmenttype and status are Strings
 * here, so code copying between the two classes has to convert them.
 */
package com.elbevik.app.xuequ.qzhd.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it and makes earlier serialized instances fail with
 * InvalidClassException.
 */
public class ChildActivitiesDetails implements Serializable {
    private String Avatar;
    private String Description;
    private String Title;
    private String EndDate;
    private String StratDate;
    private String Id;
    private String PromoterId;
    private String PromoterName;
    private String SchoolCode;
    private String AcceptGrade;
    private String AcceptClass;
    private String AcceptClassName;
    /**
     * Attachments use six separate slots rather than a list, so a seventh file has nowhere to go
     * without adding a field, a getter and a setter.
     */
    private String Filepath1;
    private String Filepath2;
    private String Filepath3;
    private String Filepath4;
    private String Filepath5;
    private String Filepath6;
    private String Content;
    /**
     * Type is text here, so it compares as text: "1" and "01" are unequal.
     */
    private String Type;
    /**
     * Score, Cyl and Fwl default to 0 when never set, which cannot be told apart from an explicit
     * 0.
     */
    private int Score;
    private int Cyl;
    private int Fwl;
    private String CreateDate;
    /**
     * Because this is a String, it must be compared as text with equals rather than ==.
     */
    private String attachmenttype;//附件类型(0 图片，1 视频)
    private String Html;
    private String LingQu;
    /**
     * status is a String while DoStatus is an int, so these two status-like values are read and
     * compared differently.
     */
    private String status;
    private int DoStatus;

    public String getAcceptClass() {
        return AcceptClass;
    }

    public String getAcceptClassName() {
        return AcceptClassName;
    }

    public String getAcceptGrade() {
        return AcceptGrade;
    }

    public String getAttachmenttype() {
        return attachmenttype;
    }

    public String getAvatar() {
        return Avatar;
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

    /**
     * getFilepath1 through getFilepath6 return null for any slot that was never set, so callers
     * check each slot.
     */
    public String getFilepath1() {
        return Filepath1;
    }

    public String getFilepath2() {
        return Filepath2;
    }

    public String getFilepath3() {
        return Filepath3;
    }

    public String getFilepath4() {
        return Filepath4;
    }

    public String getFilepath5() {
        return Filepath5;
    }

    public String getFilepath6() {
        return Filepath6;
    }

    public int getFwl() {
        return Fwl;
    }

    public String getHtml() {
        return Html;
    }

    public String getId() {
        return Id;
    }

    public String getLingQu() {
        return LingQu;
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

    public String getStatus() {
        return status;
    }

    public String getStratDate() {
        return StratDate;
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return Type;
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

    public void setAttachmenttype(String attachmenttype) {
        this.attachmenttype = attachmenttype;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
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

    public void setFilepath1(String filepath1) {
        Filepath1 = filepath1;
    }

    public void setFilepath2(String filepath2) {
        Filepath2 = filepath2;
    }

    public void setFilepath3(String filepath3) {
        Filepath3 = filepath3;
    }

    public void setFilepath4(String filepath4) {
        Filepath4 = filepath4;
    }

    public void setFilepath5(String filepath5) {
        Filepath5 = filepath5;
    }

    public void setFilepath6(String filepath6) {
        Filepath6 = filepath6;
    }

    public void setFwl(int fwl) {
        Fwl = fwl;
    }

    public void setHtml(String html) {
        Html = html;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLingQu(String lingQu) {
        LingQu = lingQu;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStratDate(String stratDate) {
        StratDate = stratDate;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Stores the text unchanged; nothing restricts it to known values.
     */
    public void setType(String type) {
        Type = type;
    }
}
