/*
 * Holds a user's identity data: city, user, school and account ids, names, a role code, sex and a
 * check value, plus optional teacher, student and parent detail objects.
 * XmlPullParseUtil.parseOauthInfo fills the flat fields from tags named exactly like them. It
 * never sets the three detail objects, so they stay null until a caller assigns them.
 */
package com.elbevik.app.xuequ.module.frame.model;

import java.io.Serializable;

public class OauthInfo implements Serializable {
    private String CityId; //城市ID
    /**
     * The ids and the role are boxed Integers, so an unset value is null, and unboxing it into an
     * int throws NullPointerException.
     */
    private Integer UserId; //用户ID
    private String LoginName; //登录名
    private String UserName; //用户名
    private Integer RoleType; //角色类型
    private Integer SchoolId; //学校id
    /**
     * CheckCode is kept as the raw string read from input, with no conversion.
     */
    private String CheckCode; //验证数据
    private String Sex; //性别
    private Integer AccountId; //账号ID

    /**
     * The nested objects are held by reference, so changes made through the object a getter
     * returns also show up here.
     */
    private TeacherInfo teacherInfo;
    private StudentInfo studentInfo;
    private ParentInfo parentInfo;

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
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

    public Integer getRoleType() {
        return RoleType;
    }

    public void setRoleType(Integer roleType) {
        RoleType = roleType;
    }

    public Integer getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(Integer schoolId) {
        SchoolId = schoolId;
    }

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public Integer getAccountId() {
        return AccountId;
    }

    public void setAccountId(Integer accountId) {
        AccountId = accountId;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public StudentInfo getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        this.studentInfo = studentInfo;
    }

    public ParentInfo getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(ParentInfo parentInfo) {
        this.parentInfo = parentInfo;
    }
}
