/*
 * Holds a lesson record as a plain Serializable bean: every field is private and reached only
 * through a matching getter and setter, with no checks or derived values.
 */
package com.elbevik.app.xuequ.ddqzk.model;

import java.io.Serializable;

public class LessonH5 implements Serializable{
	
	/**
	 * Numeric fields start at 0 and string fields at null until a setter runs; no setter
	 * validates, trims or converts its argument, so callers see exactly what was stored.
	 */
	private int ret;
	private String id;
	private String gradeid;
	private String userId;
	private String wid;
	private String msg;
	private int code;
	private int animated;
	private String url;
	private String filename;
	private int time;
	private String gotoSignal;
	/**
	 * Getters return the stored references directly, so a null string set earlier reaches the
	 * caller as null.
	 */
	public int getAnimated() {
		return animated;
	}
	public int getCode() {
		return code;
	}
	public String getFilename() {
		return filename;
	}
	public String getGotoSignal() {
		return gotoSignal;
	}
	public String getGradeid() {
		return gradeid;
	}
	public String getId() {
		return id;
	}
	public String getMsg() {
		return msg;
	}
	public int getRet() {
		return ret;
	}
	public int getTime() {
		return time;
	}
	public String getUrl() {
		return url;
	}
	public String getUserId() {
		return userId;
	}
	public String getWid() {
		return wid;
	}
	public void setAnimated(int animated) {
		this.animated = animated;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public void setGotoSignal(String gotoSignal) {
		this.gotoSignal = gotoSignal;
	}
	public void setGradeid(String gradeid) {
		this.gradeid = gradeid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setRet(int ret) {
		this.ret = ret;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setWid(String wid) {
		this.wid = wid;
	}


}
