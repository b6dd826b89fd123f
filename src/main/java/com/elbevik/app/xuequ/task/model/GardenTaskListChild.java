/*
 * Holds one class's entry under a grade: code, name and student count. JoinCount and Count are
 * strings, unlike the int counts in GardenTaskList, so callers must parse them before doing
 * arithmetic. A null or non-numeric value fails at that point.
 */
package com.elbevik.app.xuequ.task.model;

public class GardenTaskListChild {
	private String ClassCode;
	private String ClassName;
	private int StudentCount;
	private String JoinCount;
	private String Count;

	public String getClassCode() {
		return ClassCode;
	}

	public String getClassName() {
		return ClassName;
	}

	public String getCount() {
		return Count;
	}

	public String getJoinCount() {
		return JoinCount;
	}

	public int getStudentCount() {
		return StudentCount;
	}

	public void setClassCode(String classCode) {
		ClassCode = classCode;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public void setCount(String count) {
		Count = count;
	}

	public void setJoinCount(String joinCount) {
		JoinCount = joinCount;
	}

	public void setStudentCount(int studentCount) {
		StudentCount = studentCount;
	}
}
