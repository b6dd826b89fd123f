/*
 * Models a course book filled from a JSON object, with a derived display title and a checked flag
 * tied to its courseware list. The course is both an Observable and an Observer. changeChecked
 * flips its own flag and broadcasts the new value. update, called by anything this course
 * observes, recomputes the flag from whether every entry in wareList is checked. Nothing here
 * registers observers, so callers must wire them up.
 */
package com.elbevik.app.xuequ.task.model;

import com.alibaba.fastjson.JSONObject;
import com.elbevik.app.xuequ.common.util.AccountLogic;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class Course extends Observable implements Observer {

	private String id; // 课本ID
	private String fenlei; // 分类
	private int gradeid; // 年级
	private String pics;
	private int typeid; // 课本类别
	private String title;// 标题(年级名称+标题中"月"之后的部分)
	private String filepath;
	private String oclassname;

	private int key1;
	private String key2;

	// 页面逻辑相关
	private boolean isChecked; // 是否选中
	/**
	 * Starts empty and stays non-null unless setWareList replaces it with null. update iterates it
	 * directly.
	 */
	private List<Courseware> wareList = new ArrayList<>();

	public Course () {
	}
	
	/**
	 * Fills only id, gradeid, title and key2, with key2 taken from the JSON field "contents". The
	 * title is rewritten right after it is read, so getTitle never returns the raw server text.
	 */
	public Course(JSONObject jo) {
		this.id = jo.getString("id");
		this.gradeid = jo.getIntValue("gradeid");
		this.title = jo.getString("title");
		this.title = convertsTitle(this.title, gradeid + "");
		this.key2 = jo.getString("contents");
	}

	/**
	 * Keeps the part of title after the first "月" and prefixes the grade name from AccountLogic.
	 * For "三月春天" the result is the grade name followed by "春天". Without a "月" the whole title is
	 * dropped, leaving just the grade name. A null title throws NullPointerException.
	 */
	private String convertsTitle(String title, String grade) {
		String str = "";
		int num = title.indexOf("月");
		if (num != -1) {
	    	str = title.substring(num + 1);
	    }
		str = AccountLogic.getGradeName(grade) + str;
		
		return str;
	}

	public void changeChecked() {
		isChecked = !isChecked;
		// setChanged must come before notifyObservers, otherwise Observable sends nothing.
		// Observers receive the new boolean as the argument.
		setChanged();
		notifyObservers(isChecked);
	}

	public String getFenlei() {
		return fenlei;
	}

	public String getFilepath() {
		return filepath;
	}

	public int getGradeid() {
		return gradeid;
	}

	public String getId() {
		return id;
	}

	public int getKey1() {
		return key1;
	}

	public String getKey2() {
		return key2;
	}

	public String getOclassname() {
		return oclassname;
	}

	public String getPics() {
		return pics;
	}

	public String getTitle() {
		return title;
	}

	public int getTypeid() {
		return typeid;
	}

	public List<Courseware> getWareList() {
		return wareList;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Unlike changeChecked, this sets the flag silently and notifies no observer.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setFenlei(String fenlei) {
		this.fenlei = fenlei;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public void setGradeid(int gradeid) {
		this.gradeid = gradeid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKey1(int key1) {
		this.key1 = key1;
	}

	public void setKey2(String key2) {
		this.key2 = key2;
	}

	public void setOclassname(String oclassname) {
		this.oclassname = oclassname;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public void setWareList(List<Courseware> wareList) {
		this.wareList = wareList;
	}

	@Override
	public void update(Observable o, Object arg) {
		// Counts the checked entries. An empty wareList gives 0 == 0, so the course becomes
		// checked.
		int size = 0;

		for (Courseware ware : wareList) {
			if (ware.isChecked()) {
				size++;
			}
		}

		// 所有课件都被选中时，课本才算选中
		boolean tempBool = size == wareList.size();
		// Goes through setChecked rather than changeChecked, so this course's own observers are
		// not told of the change.
		setChecked(tempBool);
	}

}
