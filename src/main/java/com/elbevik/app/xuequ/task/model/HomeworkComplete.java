/*
 * Carries the fields of one homework submission: its id, the activity it belongs to, the
 * submitting user, its text and its attachment data. It is Serializable with a fixed
 * serialVersionUID, so stored forms stay readable as long as the fields remain compatible. Unlike
 * Homework, it has no Room or Parcel mapping and no like or comment data. Attachment and
 * AttachmentType are plain strings, and nothing here checks that they agree.
 */
package com.elbevik.app.xuequ.task.model;

import java.io.Serializable;

public class HomeworkComplete implements Serializable{
	private static final long serialVersionUID = -4724955668663029873L;
	private int Id;
    private int ActivityId;
    private String UserId;
    private String Content;
    private String Attachment;
    private String AttachmentType;
    
    
	/**
	 * @return id
	 */
	public int getId() {
		return Id;
	}
	/**
	 * @return activityId
	 */
	public int getActivityId() {
		return ActivityId;
	}
	/**
	 * @return userId
	 */
	public String getUserId() {
		return UserId;
	}
	/**
	 * @return content
	 */
	public String getContent() {
		return Content;
	}
	/**
	 * @return attachment
	 */
	public String getAttachment() {
		return Attachment;
	}
	/**
	 * @return attachmentType
	 */
	public String getAttachmentType() {
		return AttachmentType;
	}
	/**
	 * 
	 * @param id id
	 */
	public void setId(int id) {
		Id = id;
	}
	/**
	 * 
	 * @param activityId activityId
	 */
	public void setActivityId(int activityId) {
		ActivityId = activityId;
	}
	/**
	 * 
	 * @param userId userId
	 */
	public void setUserId(String userId) {
		UserId = userId;
	}
	/**
	 * 
	 * @param content content
	 */
	public void setContent(String content) {
		Content = content;
	}
	/**
	 * 
	 * @param attachment attachment
	 */
	public void setAttachment(String attachment) {
		Attachment = attachment;
	}
	/**
	 * 
	 * @param attachmentType attachmentType
	 */
	public void setAttachmentType(String attachmentType) {
		AttachmentType = attachmentType;
	}
	
    
}
