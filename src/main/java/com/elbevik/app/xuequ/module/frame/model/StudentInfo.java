/*
 * Holds one student's account and school placement, with ids as boxed Longs, text fields as
 * strings, and a list of linked parents. XmlPullParseUtil.parseStudentInfo fills the scalar fields
 * from tags named like them. It never touches the parent list, so a parsed instance keeps the
 * empty list from the field initializer.
 */
package com.elbevik.app.xuequ.module.frame.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentInfo implements Serializable {
    /**
     * StudentId and StudentSeq are separate values: the first is numeric, and the second is kept
     * as text and never converted.
     */
    private Long StudentId; //学生Id
    private String StudentSeq; //学号
    private String LoginName; //登录名
    private String UserName; //学生用户名
    private String HeadImage; //学生头像
    private String EMail; //学生Email
    private String Sex; //学生性别
    private String IcNo; //身份证号
    private Long SchoolId; //所在学校Id
    private Long ClassId; //所在班级Id

    /**
     * Starts as an empty ArrayList, so getParentList is non-null on a new object. setParentList
     * replaces the reference and accepts null, after which callers must check before iterating.
     */
    private List<ParentInfo> parentList = new ArrayList<>();

    public Long getStudentId() {
        return StudentId;
    }

    public void setStudentId(Long studentId) {
        StudentId = studentId;
    }

    public String getStudentSeq() {
        return StudentSeq;
    }

    public void setStudentSeq(String studentSeq) {
        StudentSeq = studentSeq;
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

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getIcNo() {
        return IcNo;
    }

    public void setIcNo(String icNo) {
        IcNo = icNo;
    }

    public Long getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(Long schoolId) {
        SchoolId = schoolId;
    }

    public Long getClassId() {
        return ClassId;
    }

    public void setClassId(Long classId) {
        ClassId = classId;
    }

    public List<ParentInfo> getParentList() {
        return parentList;
    }

    public void setParentList(List<ParentInfo> parentList) {
        this.parentList = parentList;
    }
}
