/*
 * Plain data holder for one detail record, including its HTML body, that can be passed between
 * Android components as a Parcelable. Fields are written in writeToParcel and read back, in the
 * same fixed order, by the Parcel constructor and by readFromParcel. The three must stay in step,
 * or every later field is read from the wrong position. Getters and setters do no conversion.
 */
package com.elbevik.app.xuequ.yeyf.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 照顾详情
 */
public class EduDetails implements Parcelable {
    private String Html;// 表示详情HTML
    private String utx;// 表示用户头像
    private int iscoll;// 表示是否收藏
    private String id;// 表示id
    private int type;// 表示类型type;
    private String title;// 表示标题
    private String keywords;// 表示关键词
    private String contents;// 表示内容
    private int iscommend;
    private int plnum;// 表示评论数量
    private int hits;// 表示点击量
    private String addtime;// 表示添加时间
    private String pics;// 表示图片
    private String uname;// 表示用户名称


    public EduDetails() {
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContents() {
        return contents;
    }

    public int getHits() {
        return hits;
    }

    public String getHtml() {
        return Html;
    }

    public String getId() {
        return id;
    }

    public int getIscoll() {
        return iscoll;
    }

    public int getIscommend() {
        return iscommend;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getPics() {
        return pics;
    }

    public int getPlnum() {
        return plnum;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUname() {
        return uname;
    }

    public String getUtx() {
        return utx;
    }

    /**
     * Refills an existing instance in the same sequence as the Parcel constructor, alternating
     * strings and ints exactly as written: Html and utx as strings, then iscoll as an int.
     */
    public void readFromParcel(Parcel source) {
        this.Html = source.readString();
        this.utx = source.readString();
        this.iscoll = source.readInt();
        this.id = source.readString();
        this.type = source.readInt();
        this.title = source.readString();
        this.keywords = source.readString();
        this.contents = source.readString();
        this.iscommend = source.readInt();
        this.plnum = source.readInt();
        this.hits = source.readInt();
        this.addtime = source.readString();
        this.pics = source.readString();
        this.uname = source.readString();
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    /**
     * Assigns the capitalised field Html. The parameter name differs only in case, so no qualifier
     * is needed.
     */
    public void setHtml(String html) {
        Html = html;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIscoll(int iscoll) {
        this.iscoll = iscoll;
    }

    public void setIscommend(int iscommend) {
        this.iscommend = iscommend;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setPlnum(int plnum) {
        this.plnum = plnum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUtx(String utx) {
        this.utx = utx;
    }

    /**
     * This order defines the parcel layout, with Html first and uname last. The flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Html);
        dest.writeString(this.utx);
        dest.writeInt(this.iscoll);
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.keywords);
        dest.writeString(this.contents);
        dest.writeInt(this.iscommend);
        dest.writeInt(this.plnum);
        dest.writeInt(this.hits);
        dest.writeString(this.addtime);
        dest.writeString(this.pics);
        dest.writeString(this.uname);
    }

    /**
     * Called by CREATOR. Reading a String where an int was written would shift every later field,
     * so this must stay identical in order to writeToParcel.
     */
    public EduDetails(Parcel in) {
        this.Html = in.readString();
        this.utx = in.readString();
        this.iscoll = in.readInt();
        this.id = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.keywords = in.readString();
        this.contents = in.readString();
        this.iscommend = in.readInt();
        this.plnum = in.readInt();
        this.hits = in.readInt();
        this.addtime = in.readString();
        this.pics = in.readString();
        this.uname = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means that nothing in this object's parcelled content is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a parcel,
     * so it must stay public static final.
     */
    public static final Parcelable.Creator<EduDetails> CREATOR = new Parcelable.Creator<EduDetails>() {
        @Override
        public EduDetails createFromParcel(Parcel source) {
            return new EduDetails(source);
        }

        @Override
        public EduDetails[] newArray(int size) {
            return new EduDetails[size];
        }
    };
}
