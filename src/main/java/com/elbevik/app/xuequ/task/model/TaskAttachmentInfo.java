/*
 * Serializable record for one task attachment, holding ids, a numeric Type, Kj_Id and Kj_Title,
 * media strings, bdurl, shareurl, the userbd flag and ViewStatus; accessors only copy values, and
 * TaskDetails and TaskInfo keep lists of these.
 */
package com.elbevik.app.xuequ.task.model;

import java.io.Serializable;

public class TaskAttachmentInfo implements Serializable{
	/**
	 * Fixed version id; Java serialization rejects a stream whose id differs, so changing it makes
	 * earlier serialized attachments unreadable.
	 */
	private static final long serialVersionUID = 3498784504300123122L;
	private int ActivityId;
	private int Id;
	private int Type;
	private String Kj_Id;
	private String Kj_Title;
	private String Video;
	private String Pic;
	private String bdurl;
	private int userbd;//课件是否绑定
	private String shareurl;
	private int ViewStatus;
	
	
	public int getActivityId() {
		return ActivityId;
	}
	public String getBdurl() {
		return bdurl;
	}
	public int getId() {
		return Id;
	}
	public String getKj_Id() {
		return Kj_Id;
	}
	public String getKj_Title() {
		return Kj_Title;
	}
	public String getPic() {
		return Pic;
	}
	public String getShareurl() {
		return shareurl;
	}
	public int getType() {
		return Type;
	}
	public int getUserbd() {
		return userbd;
	}
	public String getVideo() {
		return Video;
	}
	public int getViewStatus() {
		return ViewStatus;
	}
	public void setActivityId(int activityId) {
		// The field name differs from the parameter only by case, so no this prefix is needed;
		// renaming the parameter to ActivityId would turn this into a self-assignment.
		ActivityId = activityId;
	}
	public void setBdurl(String bdurl) {
		this.bdurl = bdurl;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setKj_Id(String kj_Id) {
		Kj_Id = kj_Id;
	}
	public void setKj_Title(String kj_Title) {
		Kj_Title = kj_Title;
	}
	public void setPic(String pic) {
		Pic = pic;
	}
	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}
	public void setType(int type) {
		Type = type;
	}
	public void setUserbd(int userbd) {
		this.userbd = userbd;
	}
	public void setVideo(String video) {
		Video = video;
	}
	public void setViewStatus(int viewStatus) {
		ViewStatus = viewStatus;
	}
	
	
}
