/*
 * Holds one teacher account, including a role id and role name, as a serializable bean of boxed
 * numbers and strings. XmlPullParseUtil.parseTeacherInfo fills it by matching element names to the
 * fields of the same names, so missing elements leave their fields null.
 */
package com.elbevik.app.xuequ.account.model;

import java.io.Serializable;

/**
 * 教师信息
 */
public class TeacherInfo implements Serializable {

    /**
     * The Long ids are boxed, so a missing value stays null rather than defaulting to 0.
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
     * RoleId and RoleName are set from separate elements, and nothing here keeps them consistent
     * with each other.
     */
    private Long RoleId;
    private String RoleName;
    private String CheckCode;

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

    public Long getRoleId() {
        return RoleId;
    }

    public String getRoleName() {
        return RoleName;
    }

    public Long getSchoolId() {
        return SchoolId;
    }

    public String getSex() {
        return Sex;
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
     * The parameter shares the field's name, so the this qualifier is required for the value to be
     * stored.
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

    public void setRoleId(Long roleId) {
        RoleId = roleId;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public void setSchoolId(Long schoolId) {
        SchoolId = schoolId;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setUserId(Long userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

}
