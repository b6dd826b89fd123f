/*
 * Holds one knowledge item as thirteen mutable string fields and carries it between Android
 * components through Parcelable. writeToParcel writes the fields in a fixed order from id to
 * userId. Both the Parcel constructor reached through CREATOR and readFromParcel read them back in
 * that same order. Parcel strings carry no field names, so a field added, removed or reordered
 * must be changed in all three places at once, or values shift into the wrong fields.
 */
package com.elbevik.app.xuequ.qzht.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Knowledge implements Parcelable{
	private String id;
	private String classid;
	private String classname;
	private String title;
	private String contents;
	private String hits;
	private String addtime;
	private String laiyuan;
	private String pics;
	private String iscommend;
	private String pics2;
	/**
	 * Kept as the raw string; nothing in this class reads it as true or false.
	 */
	private String iscoll;// 扩展 是否收藏
	private String userId;

	public Knowledge() {
	}

	public String getAddtime() {
		return addtime;
	}

	public String getClassid() {
		return classid;
	}

	public String getClassname() {
		return classname;
	}

	public String getContents() {
		return contents;
	}

	public String getHits() {
		return hits;
	}

	public String getId() {
		return id;
	}

	public String getIscoll() {
		return iscoll;
	}

	public String getIscommend() {
		return iscommend;
	}

	public String getLaiyuan() {
		return laiyuan;
	}

	public String getPics() {
		return pics;
	}

	public String getPics2() {
		return pics2;
	}

	public String getTitle() {
		return title;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Overwrites every field of an existing instance, starting at the parcel's current position.
	 * It mirrors the Parcel constructor, but CREATOR does not call it.
	 */
	public void readFromParcel(Parcel source) {
		id = source.readString();
		classid = source.readString();
		classname = source.readString();
		title = source.readString();
		contents = source.readString();
		hits = source.readString();
		addtime = source.readString();
		laiyuan = source.readString();
		pics = source.readString();
		iscommend = source.readString();
		pics2 = source.readString();
		iscoll = source.readString();
		userId = source.readString();
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIscoll(String iscoll) {
		this.iscoll = iscoll;
	}

	public void setIscommend(String iscommend) {
		this.iscommend = iscommend;
	}

	public void setLaiyuan(String laiyuan) {
		this.laiyuan = laiyuan;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public void setPics2(String pics2) {
		this.pics2 = pics2;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public int describeContents() {
		// Zero because only strings are written, never file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null fields are allowed: writeString records null and readString returns it, so an unset
		// field comes back as null.
		dest.writeString(id);
		dest.writeString(classid);
		dest.writeString(classname);
		dest.writeString(title);
		dest.writeString(contents);
		dest.writeString(hits);
		dest.writeString(addtime);
		dest.writeString(laiyuan);
		dest.writeString(pics);
		dest.writeString(iscommend);
		dest.writeString(pics2);
		dest.writeString(iscoll);
		dest.writeString(userId);
	}
	
	/**
	 * Android looks up this public static field named CREATOR to rebuild instances. newArray
	 * returns an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<Knowledge> CREATOR = new Parcelable.Creator<Knowledge>() {  
		  
        @Override  
        public Knowledge createFromParcel(Parcel parcel) {  
            return new Knowledge(parcel);  
        }  
  
        @Override  
        public Knowledge[] newArray(int size) {  
            return new Knowledge[size];  
        }  
    };  
  
    /**
     * Must read in exactly the order writeToParcel writes, the same order readFromParcel uses.
     */
    public Knowledge(Parcel parcel) { 
    	id = parcel.readString();
		classid = parcel.readString();
		classname = parcel.readString();
		title = parcel.readString();
		contents = parcel.readString();
		hits = parcel.readString();
		addtime = parcel.readString();
		laiyuan = parcel.readString();
		pics = parcel.readString();
		iscommend = parcel.readString();
		pics2 = parcel.readString();
		iscoll = parcel.readString();
		userId = parcel.readString();
    }

}
