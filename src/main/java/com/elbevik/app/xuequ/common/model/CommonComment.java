/*
 * Holds one comment record as plain strings. It is built in one of two ways: the no-argument
 * constructor followed by setters, or a single pass over a fastjson JSONObject that copies each
 * key into the field of the same spelling. Counts, flags, dates and the nested SubsetList all stay
 * as String, so callers must parse or compare the text themselves. The class is Serializable, so a
 * whole record can go through Java serialization.
 */
package com.elbevik.app.xuequ.common.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class CommonComment implements Serializable {

    /**
     * SubsetList is kept only as text; nothing in this class turns it into further CommonComment
     * objects.
     */
    private String SubsetList;
    private String reciveusername;
    private String catesid;
    private String mezan;
    /**
     * zannum is a String, not a number, so callers must parse it before doing arithmetic on it;
     * null means it was never set or the JSON key was absent.
     */
    private String zannum;
    private String zanuserid;
    private String zantruename;
    private String zanuserpic;
    /**
     * Capitalised names such as Id and Content match their JSON keys letter for letter, and the
     * JSON constructor depends on that exact spelling.
     */
    private String Id;
    private String OrginId;
    private String Category;
    private String ReciveUserId;
    private String SendUserId;
    private String Content;
    private String Status;
    private String ParentCommentId;
    private String CreateDate;
    private String img;
    private String sendusername;
    private String senduserpic;
    private String del;

    /**
     * Leaves every field null until the setters fill them.
     */
    public CommonComment() {

    }

    public String getCategory() {
        return Category;
    }

    public String getCatesid() {
        return catesid;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getDel() {
        return del;
    }

    public String getId() {
        return Id;
    }

    public String getImg() {
        return img;
    }

    public String getMezan() {
        return mezan;
    }

    public String getOrginId() {
        return OrginId;
    }

    public String getParentCommentId() {
        return ParentCommentId;
    }

    public String getReciveUserId() {
        return ReciveUserId;
    }

    public String getReciveusername() {
        return reciveusername;
    }

    public String getSendUserId() {
        return SendUserId;
    }

    public String getSendusername() {
        return sendusername;
    }

    public String getSenduserpic() {
        return senduserpic;
    }

    public String getStatus() {
        return Status;
    }

    public String getSubsetList() {
        return SubsetList;
    }

    public String getZannum() {
        return zannum;
    }

    public String getZantruename() {
        return zantruename;
    }

    public String getZanuserid() {
        return zanuserid;
    }

    public String getZanuserpic() {
        return zanuserpic;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public void setCatesid(String catesid) {
        this.catesid = catesid;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMezan(String mezan) {
        this.mezan = mezan;
    }

    public void setOrginId(String orginId) {
        OrginId = orginId;
    }

    public void setParentCommentId(String parentCommentId) {
        ParentCommentId = parentCommentId;
    }

    public void setReciveUserId(String reciveUserId) {
        ReciveUserId = reciveUserId;
    }

    public void setReciveusername(String reciveusername) {
        this.reciveusername = reciveusername;
    }

    public void setSendUserId(String sendUserId) {
        SendUserId = sendUserId;
    }

    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
    }

    public void setSenduserpic(String senduserpic) {
        this.senduserpic = senduserpic;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setSubsetList(String subsetList) {
        SubsetList = subsetList;
    }

    public void setZannum(String zannum) {
        this.zannum = zannum;
    }

    public void setZantruename(String zantruename) {
        this.zantruename = zantruename;
    }

    public void setZanuserid(String zanuserid) {
        this.zanuserid = zanuserid;
    }

    public void setZanuserpic(String zanuserpic) {
        this.zanuserpic = zanuserpic;
    }

    /**
     * Reads each field with getString under a case-sensitive key. A missing key yields null for
     * that field rather than an error. A null jsonObject throws NullPointerException on the first
     * read. For example, {"Id":"5","content":"hi"} sets Id to "5" but leaves Content null, because
     * the key read is "Content".
     */
    public CommonComment(JSONObject jsonObject) {
        // SubsetList is stored as whatever text getString returns, with no further parsing here.
        this.SubsetList = jsonObject.getString("SubsetList");
        this.reciveusername = jsonObject.getString("reciveusername");
        this.catesid = jsonObject.getString("catesid");
        this.mezan = jsonObject.getString("mezan");
        this.zannum = jsonObject.getString("zannum");
        this.zanuserid = jsonObject.getString("zanuserid");
        this.zantruename = jsonObject.getString("zantruename");
        this.zanuserpic = jsonObject.getString("zanuserpic");
        this.Id = jsonObject.getString("Id");
        this.OrginId = jsonObject.getString("OrginId");
        this.Category = jsonObject.getString("Category");
        this.ReciveUserId = jsonObject.getString("ReciveUserId");
        this.SendUserId = jsonObject.getString("SendUserId");
        this.Content = jsonObject.getString("Content");
        this.Status = jsonObject.getString("Status");
        this.ParentCommentId = jsonObject.getString("ParentCommentId");
        // CreateDate is copied as received, with no date parsing or format check.
        this.CreateDate = jsonObject.getString("CreateDate");
        this.img = jsonObject.getString("img");
        this.sendusername = jsonObject.getString("sendusername");
        this.senduserpic = jsonObject.getString("senduserpic");
        this.del = jsonObject.getString("del");

    }


}
