/*
 * Serializable task record with a task's title, text, promoter, school and class targets, score,
 * status and attachment list, where the dates are java.sql.Date and Type and status are Strings
 * rather than the ints and String dates of TaskDetails. Nothing converts between the two models
 * here; every accessor copies a value or reference straight through.
 */
package com.elbevik.app.xuequ.task.model;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class TaskInfo implements Serializable{

	/**
	 * Fixed version id; Java serialization rejects a stream whose id differs, so changing it makes
	 * earlier serialized TaskInfo objects unreadable.
	 */
	private static final long serialVersionUID = 6528854645656547181L;
	private int Id;
	private String Title;
	private String Description;
	private String Content;
	private String PromoterId;//发起人Id
	private String PromoterName;//发起人姓名
	private String SchoolCode;//学校代码
	private String AcceptGrade;//接收年级
	private String AcceptClass;//接收班级
	private String AcceptClassName;//班级名称
	private String Type;//任务类型
	/**
	 * Starts empty rather than null; serializing a TaskInfo also serializes this list and each
	 * TaskAttachmentInfo in it, which works because both ArrayList and TaskAttachmentInfo are
	 * Serializable.
	 */
	private List<TaskAttachmentInfo> attachmentlist = new ArrayList<TaskAttachmentInfo>();
	private String attachmenttype;
	private int Score;
	/**
	 * java.sql.Date is Serializable, so these dates go into the stream with the rest of the
	 * object; they stay null until a setter runs.
	 */
	private Date CreateDate;//创建时间
	private Date StratDate;//开始时间
	private Date EndDate;//结束时间
	private String status;
	public String getAcceptClass() {
		return AcceptClass;
	}
	public String getAcceptClassName() {
		return AcceptClassName;
	}
	public String getAcceptGrade() {
		return AcceptGrade;
	}
	/**
	 * Returns the live list, not a copy, so callers that add to it change this TaskInfo.
	 */
	public List<TaskAttachmentInfo> getAttachmentlist() {
		return attachmentlist;
	}
	public String getAttachmenttype() {
		return attachmenttype;
	}
	public String getContent() {
		return Content;
	}
	public Date getCreateDate() {
		return CreateDate;
	}
	public String getDescription() {
		return Description;
	}
	public Date getEndDate() {
		return EndDate;
	}
	public int getId() {
		return Id;
	}
	public String getPromoterId() {
		return PromoterId;
	}
	public String getPromoterName() {
		return PromoterName;
	}
	public String getSchoolCode() {
		return SchoolCode;
	}
	public int getScore() {
		return Score;
	}
	public String getStatus() {
		return status;
	}
	public Date getStratDate() {
		return StratDate;
	}
	public String getTitle() {
		return Title;
	}
	public String getType() {
		return Type;
	}
	public void setAcceptClass(String acceptClass) {
		AcceptClass = acceptClass;
	}
	public void setAcceptClassName(String acceptClassName) {
		AcceptClassName = acceptClassName;
	}
	public void setAcceptGrade(String acceptGrade) {
		AcceptGrade = acceptGrade;
	}
	/**
	 * Keeps the caller's list object; a list type that is not Serializable would make serializing
	 * this TaskInfo fail.
	 */
	public void setAttachmentlist(List<TaskAttachmentInfo> attachmentlist) {
		this.attachmentlist = attachmentlist;
	}
	public void setAttachmenttype(String attachmenttype) {
		this.attachmenttype = attachmenttype;
	}
	public void setContent(String content) {
		Content = content;
	}
	public void setCreateDate(Date createDate) {
		CreateDate = createDate;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setEndDate(Date endDate) {
		EndDate = endDate;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setPromoterId(String promoterId) {
		PromoterId = promoterId;
	}
	public void setPromoterName(String promoterName) {
		PromoterName = promoterName;
	}
	public void setSchoolCode(String schoolCode) {
		SchoolCode = schoolCode;
	}
	public void setScore(int score) {
		Score = score;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStratDate(Date stratDate) {
		StratDate = stratDate;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setType(String type) {
		Type = type;
	}
	
}
