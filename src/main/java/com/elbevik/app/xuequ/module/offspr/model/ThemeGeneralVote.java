/*
 * Serializable data holder for one comment-style record: sender and receiver ids and names,
 * content, creation date, status and category values, a parent comment id and a nested list of
 * CommonComment entries. It has no logic of its own, since every method reads or writes a single
 * field.
 */
package com.elbevik.app.xuequ.module.offspr.model;

import com.elbevik.app.xuequ.module.common.model.CommonComment;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it and makes earlier serialized copies unreadable.
 */
public class ThemeGeneralVote implements Serializable {
    /**
     * Int fields that are never set read as 0 and String fields read as null, so for Id, Status,
     * Category or ParentCommentId a missing value cannot be told apart from an explicit 0.
     */
    private String Content;
    private String CreateDate;
    private int Id;
    private String OrginId;
    private String ReciveUserId;
    private String SendUserId;
    private int Status;
    private int Category;
    private int ParentCommentId;
    private String img;
    private String sendusername;
    private String senduserpic;
    /**
     * Java serialization of this object succeeds only if the list instance and every CommonComment
     * in it are serializable too; otherwise writing throws NotSerializableException.
     */
    private List<CommonComment> SubsetList;
    private int usertype;
    private int vip;
    private int del;
    private String reciveusername;
    private int catesid;
    private int mezan;
    /**
     * Held as a String rather than a number, so any arithmetic on it needs parsing, and the caller
     * must cope with null or non-numeric text.
     */
    private String zannum;
    private String zanuserid;
    private String zantruename;
    private String zanuserpic;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; it
     * is null if never set.
     */
    public List<CommonComment> getSubsetList() {
        return SubsetList;
    }

    /**
     * The parameter is subsetList and the field is SubsetList; the names differ only in case, so
     * the assignment reaches the field without this, and renaming the parameter to match would
     * make it assign to itself.
     */
    public void setSubsetList(List<CommonComment> subsetList) {
        SubsetList = subsetList;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getDel() {
        return del;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public String getReciveusername() {
        return reciveusername;
    }

    public void setReciveusername(String reciveusername) {
        this.reciveusername = reciveusername;
    }

    public int getCatesid() {
        return catesid;
    }

    public void setCatesid(int catesid) {
        this.catesid = catesid;
    }

    public int getMezan() {
        return mezan;
    }

    public void setMezan(int mezan) {
        this.mezan = mezan;
    }

    public String getZannum() {
        return zannum;
    }

    public void setZannum(String zannum) {
        this.zannum = zannum;
    }

    public String getZanuserid() {
        return zanuserid;
    }

    public void setZanuserid(String zanuserid) {
        this.zanuserid = zanuserid;
    }

    public String getZantruename() {
        return zantruename;
    }

    public void setZantruename(String zantruename) {
        this.zantruename = zantruename;
    }

    public String getZanuserpic() {
        return zanuserpic;
    }

    public void setZanuserpic(String zanuserpic) {
        this.zanuserpic = zanuserpic;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getOrginId() {
        return OrginId;
    }

    public void setOrginId(String orginId) {
        OrginId = orginId;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public String getReciveUserId() {
        return ReciveUserId;
    }

    public void setReciveUserId(String reciveUserId) {
        ReciveUserId = reciveUserId;
    }

    public String getSendUserId() {
        return SendUserId;
    }

    public void setSendUserId(String sendUserId) {
        SendUserId = sendUserId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getParentCommentId() {
        return ParentCommentId;
    }

    public void setParentCommentId(int parentCommentId) {
        ParentCommentId = parentCommentId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSendusername() {
        return sendusername;
    }

    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
    }

    public String getSenduserpic() {
        return senduserpic;
    }

    public void setSenduserpic(String senduserpic) {
        this.senduserpic = senduserpic;
    }
}
