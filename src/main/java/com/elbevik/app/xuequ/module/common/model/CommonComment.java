/*
 * Holds one comment record parsed from a fastjson JSONObject, or filled through its setters, with
 * every field kept as a raw String. Ids, counts, flags, dates and the nested SubsetList are all
 * stored unparsed and unchecked, so any numeric or date use needs the caller to convert. It
 * implements Serializable, so instances can go through Java serialization as long as the fields
 * stay Strings.
 */
package com.elbevik.app.xuequ.module.common.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class CommonComment implements Serializable {
    /**
     * Kept as the unparsed string from the "SubsetList" key; any nested structure inside it is not
     * decoded by this class.
     */
    private String SubsetList;
    private String reciveusername;
    private String catesid;
    private String mezan;
    /**
     * A count held as text, so arithmetic needs a parse by the caller, and that parse fails on
     * null or non-numeric values.
     */
    private String zannum;
    private String zanuserid;
    private String zantruename;
    private String zanuserpic;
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
     * Leaves every field null; used when the record is built through the setters instead of from
     * JSON.
     */
    public CommonComment() {
    }

    /**
     * Copies each key into the field of the same spelling with getString, which yields null for a
     * missing key and the text form for a non-string value. Keys are case-sensitive: "Id" fills
     * Id, but a payload that sends "id" leaves it null. Passing a null object throws
     * NullPointerException on the first lookup.
     */
    public CommonComment(JSONObject jsonObject) {
        SubsetList = jsonObject.getString("SubsetList");
        reciveusername = jsonObject.getString("reciveusername");
        catesid = jsonObject.getString("catesid");
        mezan = jsonObject.getString("mezan");
        zannum = jsonObject.getString("zannum");
        zanuserid = jsonObject.getString("zanuserid");
        zantruename = jsonObject.getString("zantruename");
        zanuserpic = jsonObject.getString("zanuserpic");
        // From here the keys switch to capitalized names such as "Id" and "OrginId", and they must
        // be spelled exactly as written to match the payload.
        Id = jsonObject.getString("Id");
        OrginId = jsonObject.getString("OrginId");
        Category = jsonObject.getString("Category");
        ReciveUserId = jsonObject.getString("ReciveUserId");
        SendUserId = jsonObject.getString("SendUserId");
        Content = jsonObject.getString("Content");
        Status = jsonObject.getString("Status");
        ParentCommentId = jsonObject.getString("ParentCommentId");
        CreateDate = jsonObject.getString("CreateDate");
        img = jsonObject.getString("img");
        sendusername = jsonObject.getString("sendusername");
        senduserpic = jsonObject.getString("senduserpic");
        del = jsonObject.getString("del");
    }

    public String getSubsetList() {
        return SubsetList;
    }

    /**
     * No "this." is needed because the capitalized field name differs from the lowercase
     * parameter; for the lowercase fields, such as reciveusername, the qualifier is what keeps the
     * parameter from assigning to itself.
     */
    public void setSubsetList(String subsetList) {
        SubsetList = subsetList;
    }

    public String getReciveusername() {
        return reciveusername;
    }

    public void setReciveusername(String reciveusername) {
        this.reciveusername = reciveusername;
    }

    public String getCatesid() {
        return catesid;
    }

    public void setCatesid(String catesid) {
        this.catesid = catesid;
    }

    public String getMezan() {
        return mezan;
    }

    public void setMezan(String mezan) {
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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getOrginId() {
        return OrginId;
    }

    public void setOrginId(String orginId) {
        OrginId = orginId;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getParentCommentId() {
        return ParentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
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

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }
}
