/*
 * Holds task participation figures for one grade, pairing grade-level int counts with the
 * per-class breakdown in the field named List. getList returns the stored list itself, so callers'
 * changes show in this object. Nothing here checks that the class figures add up to the grade
 * totals.
 */
package com.elbevik.app.xuequ.task.model;

import java.util.List;

public class GardenTaskList {
	private int GradeCode;
	private String GradeName;
	private int StudentCount;
	private int JoinCount;
	private int Count;
	/**
	 * Inside this class, List used as an expression means this field, while List in a type
	 * position still means java.util.List.
	 */
	private List<GardenTaskListChild> List;

	public int getCount() {
		return Count;
	}

	public int getGradeCode() {
		return GradeCode;
	}

	public String getGradeName() {
		return GradeName;
	}

	public int getJoinCount() {
		return JoinCount;
	}

	public List<GardenTaskListChild> getList() {
		return List;
	}

	public int getStudentCount() {
		return StudentCount;
	}

	public void setCount(int count) {
		Count = count;
	}

	public void setGradeCode(int gradeCode) {
		GradeCode = gradeCode;
	}

	public void setGradeName(String gradeName) {
		GradeName = gradeName;
	}

	public void setJoinCount(int joinCount) {
		JoinCount = joinCount;
	}

	public void setList(List<GardenTaskListChild> list) {
		List = list;
	}

	public void setStudentCount(int studentCount) {
		StudentCount = studentCount;
	}
}
