/*
 * Holds one student account and the parents linked to it as a serializable bean.
 * XmlPullParseUtil.parseStudentInfo fills the scalar fields from elements of the same names.
 * Nothing in that parser adds to parentList, so a parsed student carries an empty parent list
 * until a caller fills it.
 */
package com.elbevik.app.xuequ.account.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生信息
 */
public class StudentInfo implements Serializable {

    private Long StudentId;
    private String StudentSeq;
    private String LoginName;
    private String UserName;
    private String HeadImage;
    private String EMail;
    private String IcNo;
    private String Sex;
    private Long SchoolId;
    private Long ClassId;
    /**
     * Starts as an empty list, so getParentList never returns null unless setParentList is given
     * null.
     */
    private List<ParentInfo> parentList = new ArrayList<>();

    public Long getClassId() {
        return ClassId;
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

    /**
     * Returns the held list itself, so callers that add or remove items change this student's list
     * directly.
     */
    public List<ParentInfo> getParentList() {
        return parentList;
    }

    public Long getSchoolId() {
        return SchoolId;
    }

    public String getSex() {
        return Sex;
    }

    public Long getStudentId() {
        return StudentId;
    }

    public String getStudentSeq() {
        return StudentSeq;
    }

    public String getUserName() {
        return UserName;
    }

    public void setClassId(Long classId) {
        ClassId = classId;
    }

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

    /**
     * Replaces the list reference rather than copying the items, so later changes made through the
     * passed list show up here.
     */
    public void setParentList(List<ParentInfo> parentList) {
        this.parentList = parentList;
    }

    public void setSchoolId(Long schoolId) {
        SchoolId = schoolId;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setStudentId(Long studentId) {
        StudentId = studentId;
    }

    public void setStudentSeq(String studentSeq) {
        StudentSeq = studentSeq;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

}
