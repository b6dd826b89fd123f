/*
 * Serializable holder for one task entry with an id, a title, a pics string and a selection flag;
 * every accessor reads or writes its field directly, with no checks or derived values.
 */
package com.elbevik.app.xuequ.task.model;

import java.io.Serializable;

public class Task implements Serializable {

	private static final long serialVersionUID = 7342881331363015481L;
	private String id;
	private String title;
	private String pics;
	private boolean isSelect;

	public String getId() {
		return id;
	}

	public String getPics() {
		return pics;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
