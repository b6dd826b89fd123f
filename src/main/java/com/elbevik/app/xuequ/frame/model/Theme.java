/*
 * Holds one theme record with every value stored as a String, including times, counters and flags.
 * Callers must therefore parse values such as commentnum or votemax themselves. The fields are
 * declared after their accessors, at the end of the class.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;

public class Theme implements Serializable {

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreatetime() {
		return Createtime;
	}

	/**
	 * Capitalised fields such as Createtime, Img and Title are assigned without this in their
	 * setters. This works only because each parameter name differs from its field name in case.
	 */
	public void setCreatetime(String createtime) {
		Createtime = createtime;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		Img = img;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContents() {
		return Contents;
	}

	public void setContents(String contents) {
		Contents = contents;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVotemax() {
		return votemax;
	}

	public void setVotemax(String votemax) {
		this.votemax = votemax;
	}

	public String getShortcontents() {
		return shortcontents;
	}

	public void setShortcontents(String shortcontents) {
		this.shortcontents = shortcontents;
	}

	public String getIsnew() {
		return isnew;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	/**
	 * getUserid and getUserId read two separate fields, Userid and userId, whose names differ only
	 * in case. Setting one never changes the other, so callers must use the accessor that matches
	 * the field the data source filled.
	 */
	public String getUserid() {
		return Userid;
	}

	public void setUserid(String userid) {
		Userid = userid;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	private String id;
	private String Createtime;
	private String stime;// 开始时间
	private String etime;// 结束时间
	private String Img;// 主题图片
	private String Title;// 主题名称
	private String shortcontents;// 手机端含有多张图片的简介
	private String Contents;// PC端简介
	private String state;
	private String commentnum;
	private String votemax;

	private String type;
	private String isnew;
	private String Userid;
	private String UserName;
	private String userId;
	private String num;

}
