/*
 * Wraps a Homework with an int type for list display and maps that type onto a cache type through
 * a fixed table.
 */
package com.elbevik.app.xuequ.task.model;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * 作业
 */
public class HomeworkItem {

	public static final int TYPE_TEXT_AND_IMAGE = 1;
	public static final int TYPE_TEXT_AND_VOIDE = 2;
	
	/**
	 * Maps types 0 to 4 onto themselves, so getCacheTypeCount returns 5. The map uses boxed
	 * Integer keys, which is why the SparseArray lint warning is suppressed.
	 */
	@SuppressLint("UseSparseArrays")
	private static final Map<Integer, Integer> typeCacheMap = new HashMap<Integer, Integer>();

	static {
		typeCacheMap.put(0, 0);
		typeCacheMap.put(1, 1);
		typeCacheMap.put(2, 2);
		typeCacheMap.put(3, 3);
		typeCacheMap.put(4, 4);
	}
	
	public static int getCacheTypeCount() {
		return typeCacheMap.size();
	}
	
	private Homework homework;
	
	private int type;
	
	public HomeworkItem() {
	}
	
	/**
	 * Returns the type itself for 0 to 4 and falls back to 0 for anything else, so a type of 7
	 * shares cache type 0.
	 */
	public int getCacheType() {
		Integer res = typeCacheMap.get(type);
		return res == null ? 0 : res;
	}
	
	public HomeworkItem(int type) {
		this.type = type;
	}
	
	public Homework getHomework() {
		return homework;
	}

	public int getType() {
		return type;
	}

	public void setHomework(Homework homework) {
		this.homework = homework;
	}

	public void setType(int type) {
		this.type = type;
	}
}
