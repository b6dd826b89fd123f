/*
 * Holds one content item as loose fields: an id and a timestamp as strings, a title, body text,
 * two picture addresses, a link and a name, plus three int codes. Values are stored and returned
 * unchanged, with no checks.
 */
package com.elbevik.app.xuequ.module.frame.model;

import java.io.Serializable;

public class ChildHome implements Serializable {

	/**
	 * Id is a String here, unlike the int Id in AppStartAd, so compare it with equals rather than
	 * ==.
	 */
	private String Id;
	private String Content;
	private String Userpic;
	private String Url;
	private String Pic;
	private String Name;
	private String Addtime;
	private String Title;
	/**
	 * Category, Type and Iscommend are primitive ints, so an unset value is 0 rather than null.
	 */
	private int Category;
	private int Type;
	private int Iscommend;

	public String getId() {
		return Id;
	}

	public void setId(String value) {
		this.Id = value;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String value) {
		this.Title = value;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String value) {
		this.Content = value;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String value) {
		this.Pic = value;
	}

	public int getCategory() {
		return Category;
	}

	public void setCategory(int value) {
		this.Category = value;
	}

	public int getType() {
		return Type;
	}

	public void setType(int value) {
		this.Type = value;
	}

	public String getAddtime() {
		return Addtime;
	}

	public void setAddtime(String value) {
		this.Addtime = value;
	}

	public String getName() {
		return Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	public String getUserpic() {
		return Userpic;
	}

	public void setUserpic(String value) {
		this.Userpic = value;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String value) {
		this.Url = value;
	}

	public int getIscommend() {
		return Iscommend;
	}

	public void setIscommend(int value) {
		this.Iscommend = value;
	}
}
