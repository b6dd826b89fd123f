/*
 * Holds one parent account together with the student bound to it, as a flat serializable bean of
 * boxed numbers and strings with plain getters and setters. XmlPullParseUtil.parseParentInfo fills
 * it by matching each XML element name to the field of the same name, so an element missing from
 * the input leaves its field null.
 */
package com.elbevik.app.xuequ.account.model;

import java.io.Serializable;

/**
 * 家长信息
 */
public class ParentInfo implements Serializable {

    /**
     * Boxed Long rather than long, so null marks an id the parsed XML did not supply instead of it
     * being read as 0.
     */
    private Long UserId;
    private String LoginName;
    private String UserName;
    private String HeadImage;
    private String EMail;
    private Long SchoolId;
    private String IcNo;
    private String Sex;
    /**
     * Set from the CheckCode element and kept as text, with no checking here.
     */
    private String CheckCode;
    /**
     * StuUserId through StuSex describe the linked student and sit beside the parent's own fields,
     * so one instance describes exactly one parent-student pair.
     */
    private Long StuUserId;
    private String StuLoginName;
    private String StuUserName;
    private Long StuSchoolId;
    private Long StuClassId;
    private String StuIcNo;
    private String StuSex;

    public String getCheckCode() {
        return CheckCode;
    }

    public String getEMail() {
        return EMail;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public String getIcNo() {
        return IcNo;
    }

    public String getLoginName() {
        return LoginName;
    }

    public Long getSchoolId() {
        return SchoolId;
    }

    public String getSex() {
        return Sex;
    }

    public Long getStuClassId() {
        return StuClassId;
    }

    public String getStuIcNo() {
        return StuIcNo;
    }

    public String getStuLoginName() {
        return StuLoginName;
    }

    public Long getStuSchoolId() {
        return StuSchoolId;
    }

    public String getStuSex() {
        return StuSex;
    }

    public Long getStuUserId() {
        return StuUserId;
    }

    public String getStuUserName() {
        return StuUserName;
    }

    public Long getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach EMail; the other setters avoid this by using a lower-case parameter name.
     */
    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public void setIcNo(String icNo) {
        IcNo = icNo;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public void setSchoolId(Long schoolId) {
        SchoolId = schoolId;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setStuClassId(Long stuClassId) {
        StuClassId = stuClassId;
    }

    public void setStuIcNo(String stuIcNo) {
        StuIcNo = stuIcNo;
    }

    public void setStuLoginName(String stuLoginName) {
        StuLoginName = stuLoginName;
    }

    public void setStuSchoolId(Long stuSchoolId) {
        StuSchoolId = stuSchoolId;
    }

    public void setStuSex(String stuSex) {
        StuSex = stuSex;
    }

    public void setStuUserId(Long stuUserId) {
        StuUserId = stuUserId;
    }

    public void setStuUserName(String stuUserName) {
        StuUserName = stuUserName;
    }

    public void setUserId(Long userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

}
