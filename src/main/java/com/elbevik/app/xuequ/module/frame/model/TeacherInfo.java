/*
 * Holds one teacher's account data: ids as boxed Longs, names, a head image, an email, an identity
 * number, sex, a role id and role name, and a check value. XmlPullParseUtil.parseTeacherInfo fills
 * each field from a tag with the same name and converts the three id fields through
 * StringUtil.toLong.
 */
package com.elbevik.app.xuequ.module.frame.model;

import java.io.Serializable;

public class TeacherInfo implements Serializable {
    /**
     * An id absent from the input stays null, so unboxing it into a long throws
     * NullPointerException.
     */
    private Long UserId; //用户Id
    private String LoginName; //登录名
    private String UserName; //用户名
    private String HeadImage; //用户头像
    private String EMail; //用户Email
    /**
     * IcNo stays text, so no characters are lost to number conversion.
     */
    private String IcNo; //用户身份证号
    private String Sex; //用户性别
    private Long SchoolId; //学校Id
    /**
     * RoleId and RoleName are stored separately, and nothing here keeps them consistent with each
     * other.
     */
    private Long RoleId; //角色编号
    private String RoleName; //角色名
    private String CheckCode; //验证数据

    public Long getUserId() {
        return UserId;
    }

    public void setUserId(Long userId) {
        UserId = userId;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public Long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(Long schoolId) {
        SchoolId = schoolId;
    }

    public String getIcNo() {
        return IcNo;
    }

    public void setIcNo(String icNo) {
        IcNo = icNo;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public Long getRoleId() {
        return RoleId;
    }

    public void setRoleId(Long roleId) {
        RoleId = roleId;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }
}
