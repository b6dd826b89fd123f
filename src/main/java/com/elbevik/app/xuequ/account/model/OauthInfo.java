/*
 * Serializable result of the token check: the identity fields from the CHK_OAUTH reply plus
 * role-specific records. AccountXxtOauthManager.applyRoleInfo sets only the one record that
 * matches RoleType, and OauthTask.onPostExecute reads it. IDs use Integer wrappers, so a missing
 * value stays null instead of becoming 0.
 */
package com.elbevik.app.xuequ.account.model;

import java.io.Serializable;

/**
 * 服务认证信息
 *
 */
public class OauthInfo implements Serializable{
	//账户ID
	private Integer AccountId;
	//校验编码
	private String CheckCode;
	//城市（区域）ID
	private String CityId;
	//登录名
	private String LoginName;
	//用户角色：1-老师 2-学生 3-家长
	private Integer RoleType;
	//学校ID
	private Integer SchoolId;
	//用户性别
	private String Sex;
	//用户ID
	private Integer UserId;
	//用户姓名
	private String UserName;
	//用户角色：3家长信息
	private ParentInfo parentInfo;
	//用户角色：2-学生信息
	private StudentInfo studentInfo;
	//用户角色：1-老师信息
	private TeacherInfo teacherInfo;

	public Integer getAccountId() {
		return AccountId;
	}
	public String getCheckCode() {
		return CheckCode;
	}
	public String getCityId() {
		return CityId;
	}
	public String getLoginName() {
		return LoginName;
	}
	public ParentInfo getParentInfo() {
		return parentInfo;
	}
	/**
	 * May be null. OauthTask.onPostExecute converts it to an int and compares it with 1, 2 and 3.
	 */
	public Integer getRoleType() {
		return RoleType;
	}
	public Integer getSchoolId() {
		return SchoolId;
	}
	public String getSex() {
		return Sex;
	}
	public StudentInfo getStudentInfo() {
		return studentInfo;
	}
	public TeacherInfo getTeacherInfo() {
		return teacherInfo;
	}
	public Integer getUserId() {
		return UserId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setAccountId(Integer accountId) {
		AccountId = accountId;
	}
	public void setCheckCode(String checkCode) {
		CheckCode = checkCode;
	}
	public void setCityId(String cityId) {
		CityId = cityId;
	}
	public void setLoginName(String loginName) {
		LoginName = loginName;
	}
	/**
	 * The role-record setters are called by applyRoleInfo after the second request; a failed
	 * request leaves the record null.
	 */
	public void setParentInfo(ParentInfo parentInfo) {
		this.parentInfo = parentInfo;
	}
	public void setRoleType(Integer roleType) {
		RoleType = roleType;
	}
	public void setSchoolId(Integer schoolId) {
		SchoolId = schoolId;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public void setStudentInfo(StudentInfo studentInfo) {
		this.studentInfo = studentInfo;
	}
	public void setTeacherInfo(TeacherInfo teacherInfo) {
		this.teacherInfo = teacherInfo;
	}
	public void setUserId(Integer userId) {
		UserId = userId;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
}
