/*
 * Serializable bean holding the full detail of one activity: the descriptive fields also found in
 * the ChildActivities entity, plus six attachment path slots, an Html string, an Avatar and a
 * LingQu value. It has no persistence annotations, so Room stores nothing from it. It is filled
 * and read only through its setters and getters, which store and return references without checks.
 * Unset fields stay null, or 0 for the int ones.
 */
package com.elbevik.app.xuequ.module.offspr.model;

import java.io.Serializable;

/**
 * 活动详情
 */
public class ChildActivitiesDetails implements Serializable {

    /**
     * Attachment paths sit in six separate fields rather than a list, so this object carries at
     * most six. Code that walks them must test each slot for null or empty on its own, and a
     * seventh path needs a new field and new accessors.
     */
    private String Filepath1;
    private String Filepath2;
    private String Filepath3;
    private String Filepath4;
    private String Filepath5;
    private String Filepath6;
    /**
     * Html is held as an opaque string that the class neither escapes nor checks, so whatever
     * renders it gets the raw value.
     */
    private String Html;
    private String Avatar;
    private String LingQu;
    private String Id;
    private String Title;
    private String Description;
    private String Content;
    private String PromoterId;
    private String PromoterName;
    /**
     * DoStatus, Score, Cyl and Fwl are ints, while Type, attachmenttype and status below are
     * Strings, unlike the int fields of the same names in ChildActivities. A value such as "2"
     * must be parsed before it can be compared with the entity's 2.
     */
    private int DoStatus;
    private String SchoolCode;
    private String AcceptGrade;
    private String AcceptClass;
    private String AcceptClassName;
    private String Type;
    private String attachmenttype;
    private int Score;
    private String CreateDate;
    private String StratDate;
    private String EndDate;
    /**
     * Because status is a String, a missing value is null here rather than 0 as in
     * ChildActivities, so callers that compare it must check for null first.
     */
    private String status;
    private int Cyl;
    private int Fwl;

    public int getDoStatus() {
        return DoStatus;
    }

    public void setDoStatus(int doStatus) {
        DoStatus = doStatus;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    /**
     * LingQu is stored and returned unchanged; the class does not derive it from any other field.
     */
    public String getLingQu() {
        return LingQu;
    }


    public void setLingQu(String lingQu) {
        LingQu = lingQu;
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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getAttachmenttype() {
        return attachmenttype;
    }

    public void setAttachmenttype(String attachmenttype) {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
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

    /**
     * Each file path getter returns only its own slot; no accessor counts or collects all six.
     */
    public String getFilepath1() {
        return Filepath1;
    }

    public void setFilepath1(String filepath1) {
        Filepath1 = filepath1;
    }

    public String getFilepath2() {
        return Filepath2;
    }

    public void setFilepath2(String filepath2) {
        Filepath2 = filepath2;
    }

    public String getFilepath3() {
        return Filepath3;
    }

    public void setFilepath3(String filepath3) {
        Filepath3 = filepath3;
    }

    public String getFilepath4() {
        return Filepath4;
    }

    public void setFilepath4(String filepath4) {
        Filepath4 = filepath4;
    }

    public String getFilepath5() {
        return Filepath5;
    }

    public void setFilepath5(String filepath5) {
        Filepath5 = filepath5;
    }

    public String getFilepath6() {
        return Filepath6;
    }

    public void setFilepath6(String filepath6) {
        Filepath6 = filepath6;
    }

    public String getHtml() {
        return Html;
    }

    public void setHtml(String html) {
        Html = html;
    }
}
