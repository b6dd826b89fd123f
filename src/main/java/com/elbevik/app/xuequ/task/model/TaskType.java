/*
 * Serializable record of a kj item with kjId, kjName, kjType, kjContent and a type, plus a
 * videoLength, voideUrl, imgUrl and local imgLocalUrl, each reached through a plain getter and
 * setter with no checks.
 */
package com.elbevik.app.xuequ.task.model;

import java.io.Serializable;

public class TaskType implements Serializable{

	
	/**
	 * Fixed version id so serialized TaskType objects stay readable after compatible field
	 * additions; changing it breaks reading older streams.
	 */
	private static final long serialVersionUID = 2014400940862694032L;
	private String kjId;
	private String kjName;
	private int videoLength;//时长
	private String voideUrl;
	private String imgUrl;
	private int type;
	private int kjType;
	private String kjContent;
	/**
	 * Kept beside imgUrl as a separate field; setting one never updates the other.
	 */
	private String imgLocalUrl;//本地路径
	
	
	public String getImgLocalUrl() {
		return imgLocalUrl;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getKjContent() {
		return kjContent;
	}
	public String getKjId() {
		return kjId;
	}
	public String getKjName() {
		return kjName;
	}
	public int getKjType() {
		return kjType;
	}
	public int getType() {
		return type;
	}
	public int getVideoLength() {
		return videoLength;
	}
	public String getVoideUrl() {
		return voideUrl;
	}
	public void setImgLocalUrl(String imgLocalUrl) {
		this.imgLocalUrl = imgLocalUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setKjContent(String kjContent) {
		this.kjContent = kjContent;
	}
	public void setKjId(String kjId) {
		this.kjId = kjId;
	}
	public void setKjName(String kjName) {
		this.kjName = kjName;
	}
	public void setKjType(int kjType) {
		this.kjType = kjType;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setVideoLength(int videoLength) {
		this.videoLength = videoLength;
	}
	public void setVoideUrl(String voideUrl) {
		this.voideUrl = voideUrl;
	}
	
	
}
