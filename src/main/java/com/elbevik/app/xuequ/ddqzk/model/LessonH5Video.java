/*
 * Carries one video lesson's details as a Serializable bean whose fields keep capitalised names,
 * except url, and are read and written only through simple accessors with no validation.
 */
package com.elbevik.app.xuequ.ddqzk.model;

import java.io.Serializable;

public class LessonH5Video implements Serializable{


	/**
	 * Capitalised field names differ in case from each setter's parameter, so a setter such as
	 * setId can assign Id = id without this; url is the exception, where the parameter shadows the
	 * field and this.url is required.
	 */
	private int Id;
	private int WId;
	private String Title;
	/**
	 * Type, Score, IsFree, IsColl and Userbd are stored as raw ints; the bean attaches no meaning
	 * or range to them, and they read 0 until set.
	 */
	private int Type;
	private String Pics;
	private String BackGroundPIC;
	private String Briefing;
	private int Score;
	private int IsFree;
	/**
	 * CreateTime, UseDay and DayTag are kept as strings, so no parsing or format check happens
	 * here.
	 */
	private String CreateTime;
	private String Contents;
	private int Orders;
	private String BDUrl;
	private String AppPics;
	private int IsColl;
	private int Userbd;
	private String ShareUrl;
	private String UseDay;
	private String DayTag;
	private String Explain;
	private String url;
	public String getAppPics() {
		return AppPics;
	}
	public String getBDUrl() {
		return BDUrl;
	}
	public String getBackGroundPIC() {
		return BackGroundPIC;
	}
	public String getBriefing() {
		return Briefing;
	}
	public String getContents() {
		return Contents;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getDayTag() {
		return DayTag;
	}
	public String getExplain() {
		return Explain;
	}
	public int getId() {
		return Id;
	}
	public int getIsColl() {
		return IsColl;
	}
	public int getIsFree() {
		return IsFree;
	}
	public int getOrders() {
		return Orders;
	}
	public String getPics() {
		return Pics;
	}
	public int getScore() {
		return Score;
	}
	public String getShareUrl() {
		return ShareUrl;
	}
	public String getTitle() {
		return Title;
	}
	public int getType() {
		return Type;
	}
	public String getUrl() {
		return url;
	}
	public String getUseDay() {
		return UseDay;
	}
	public int getUserbd() {
		return Userbd;
	}
	public int getWId() {
		return WId;
	}
	public void setAppPics(String appPics) {
		AppPics = appPics;
	}
	public void setBDUrl(String bdUrl) {
		BDUrl = bdUrl;
	}
	public void setBackGroundPIC(String backGroundPIC) {
		BackGroundPIC = backGroundPIC;
	}
	public void setBriefing(String briefing) {
		Briefing = briefing;
	}
	public void setContents(String contents) {
		Contents = contents;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setDayTag(String dayTag) {
		DayTag = dayTag;
	}
	public void setExplain(String explain) {
		Explain = explain;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setIsColl(int isColl) {
		IsColl = isColl;
	}
	public void setIsFree(int isFree) {
		IsFree = isFree;
	}
	public void setOrders(int orders) {
		Orders = orders;
	}
	public void setPics(String pics) {
		Pics = pics;
	}
	public void setScore(int score) {
		Score = score;
	}
	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setType(int type) {
		Type = type;
	}
	/**
	 * Dropping this here would make the assignment write the parameter to itself and leave the
	 * field null.
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUseDay(String useDay) {
		UseDay = useDay;
	}
	public void setUserbd(int userbd) {
		Userbd = userbd;
	}
	public void setWId(int wId) {
		WId = wId;
	}


}
