/*
 * Holds the detail view of a knowledge item as twelve string fields and passes it through
 * Parcelable. Unlike Knowledge, its parcel layout puts iscoll first, then id through pics2, and it
 * has no userId. A parcel written by one class therefore cannot be read by the other.
 * writeToParcel, the Parcel constructor used by CREATOR and readFromParcel must all keep this one
 * order. getIscoll exposes iscoll only as a boolean, while setIscoll takes the raw string.
 */
package com.elbevik.app.xuequ.qzht.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KnowledgeDetails implements Parcelable {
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
	 * Stored as the raw string so it survives the parcel unchanged; only getIscoll turns it into a
	 * boolean.
	 */
	private String iscoll;// 扩展 是否收藏

	public KnowledgeDetails() {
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

	/**
	 * Returns true only when iscoll is exactly "0"; "1", any other text and null all give false.
	 * Because equals is called on the literal, a null iscoll does not throw.
	 */
	public boolean getIscoll() {
		if("0".equals(iscoll))
			return true;
		else
			return false;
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

	/**
	 * Reads iscoll before id, matching writeToParcel, and overwrites every field of this instance.
	 */
	public void readFromParcel(Parcel source) {
		iscoll = source.readString();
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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// iscoll goes first here, so every reader must consume it first.
		dest.writeString(iscoll);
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
	}
	
	/**
	 * Android rebuilds instances through this field; createFromParcel goes through the Parcel
	 * constructor, not readFromParcel.
	 */
	public static final Parcelable.Creator<KnowledgeDetails> CREATOR = new Parcelable.Creator<KnowledgeDetails>() {  
		  
        @Override  
        public KnowledgeDetails createFromParcel(Parcel parcel) {  
            return new KnowledgeDetails(parcel);  
        }  
  
        @Override  
        public KnowledgeDetails[] newArray(int size) {  
            return new KnowledgeDetails[size];  
        }  
    };  
  
    /**
     * Same field order as writeToParcel and readFromParcel.
     */
    public KnowledgeDetails(Parcel parcel) { 
    	iscoll = parcel.readString();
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
    }
}
