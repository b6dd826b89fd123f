/*
 * Describes a parent account together with one linked student's account in a single flat object.
 * The plain fields belong to the parent and the Stu-prefixed fields to the student.
 * XmlPullParseUtil.parseParentInfo fills each field from a tag of the same name and converts the
 * id fields through StringUtil.toLong. Getters return what was stored and supply no defaults.
 */
package com.elbevik.app.xuequ.module.frame.model;

import java.io.Serializable;

public class ParentInfo implements Serializable {
    /**
     * All ids are boxed Long, so an id absent from the input stays null, and unboxing such a value
     * into a long throws NullPointerException.
     */
    private Long UserId; //家长用户Id
    private String LoginName; //家长登录名
    private String UserName; //家长用户名
    private String HeadImage; //家长头像
    /**
     * EMail keeps its capital M in the field, getter and setter names, matching the tag name the
     * parser looks for.
     */
    private String EMail; //家长Email
    private Long SchoolId; //家长所属学校Id
    /**
     * IcNo and StuIcNo are kept as text, so no digits or letters are lost to number conversion.
     */
    private String IcNo; //家长身份证号
    private String Sex; //家长性别
    private String CheckCode; //验证数据
    /**
     * The student fields hold a single student, so one ParentInfo links a parent to one child
     * only; StudentInfo goes the other way and keeps a list of parents.
     */
    private Long StuUserId; //学生用户Id
    private String StuLoginName; //学生用户登录名
    private String StuUserName; //学生用户名
    private Long StuSchoolId; //学生所在学校Id
    private Long StuClassId; //学生所在班级Id
    private String StuIcNo; //学生身份证号
    private String StuSex; //学生性别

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

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public Long getStuUserId() {
        return StuUserId;
    }

    public void setStuUserId(Long stuUserId) {
        StuUserId = stuUserId;
    }

    public String getStuLoginName() {
        return StuLoginName;
    }

    public void setStuLoginName(String stuLoginName) {
        StuLoginName = stuLoginName;
    }

    public String getStuUserName() {
        return StuUserName;
    }

    public void setStuUserName(String stuUserName) {
        StuUserName = stuUserName;
    }

    public Long getStuSchoolId() {
        return StuSchoolId;
    }

    public void setStuSchoolId(Long stuSchoolId) {
        StuSchoolId = stuSchoolId;
    }

    public Long getStuClassId() {
        return StuClassId;
    }

    public void setStuClassId(Long stuClassId) {
        StuClassId = stuClassId;
    }

    public String getStuIcNo() {
        return StuIcNo;
    }

    public void setStuIcNo(String stuIcNo) {
        StuIcNo = stuIcNo;
    }

    public String getStuSex() {
        return StuSex;
    }

    public void setStuSex(String stuSex) {
        StuSex = stuSex;
    }
}
