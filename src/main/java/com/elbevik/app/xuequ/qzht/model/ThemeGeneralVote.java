/*
 * Holds one comment on a topic or on a topic's microblog analysis, with sender, receiver, like
 * details and nested replies, for transfer through Java serialization. Identifiers and flags are
 * ints that default to 0. Names, dates, pictures and zannum are strings that default to null.
 * Replies sit in SubsetList as CommonComment objects, and the list is stored and returned by
 * reference. isShowVip is the only derived value and is computed from usertype.
 */
package com.elbevik.app.xuequ.qzht.model;

import com.elbevik.app.xuequ.common.model.CommonComment;

import java.io.Serializable;
import java.util.List;

public class ThemeGeneralVote implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes such
     * as adding a field. Changing this number makes every earlier serialized instance unreadable.
     */
    private static final long serialVersionUID = -868172134723129770L;

    /**
     * Defaults to 0 until setId is called; this class does not tell 0 apart from a set value.
     */
    private int Id;
    // 主题ID
    private int catesid;

    /** 所属业务类别（1:主题评论，2:主题微博解析评论） */
    private int Category;

    /** 源ID */
    private String OrginId;

    // 内容
    private String Content;
    // 发起人
    private String SendUserId;
    // 发起人姓名
    private String sendusername;
    // 发起人头像
    private String senduserpic;

    // 接收人
    private String ReciveUserId;
    // 接收人姓名
    private String reciveusername;
    // 发送日期
    private String CreateDate;
    // 状态 0 获取1 未读 2已读
    private int Status;
    // 显示点赞人
    private String zanuserid;
    // 点赞人姓名
    private String zantruename;
    // 点赞人头像
    private String zanuserpic;
    /**
     * An int here, unlike ThemePK where the same name is a string; a new instance reads 0.
     */
    private int mezan;// 是否点过赞
    // 点赞数量 扩展字段
    private String zannum;
    // 是否删除
    private int del;
    // 回复父ID
    private int ParentCommentId;
    /**
     * Serializing this object works only if the list's runtime class and every CommonComment in it
     * are serializable. A null list serializes without trouble.
     */
    private List<CommonComment> SubsetList;

    // 用户类型
    private int usertype;
    // 用户等级 扩展字段
    private int vip;

    // 图片
    private String img;

    public ThemeGeneralVote() {
        super();
    }

    public int getCategory() {
        // Category defaults to 0, which is neither of the documented values 1 and 2, until
        // setCategory is called.
        return Category;
    }

    public int getCatesid() {
        return catesid;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    /**
     * del is an int flag defaulting to 0; this class gives no meaning to its values.
     */
    public int getDel() {
        return del;
    }

    /**
     * 获取主键
     *
     * @return Id 主键
     */
    public int getId() {
        return Id;
    }

    public String getImg() {
        return img;
    }

    public int getMezan() {
        return mezan;
    }

    /**
     * 获取源ID
     *
     * @return OrginId 源ID
     */
    public String getOrginId() {
        return OrginId;
    }

    /**
     * 获取回复父ID
     *
     * @return ParentCommentId 回复父ID
     */
    public int getParentCommentId() {
        // 0 until set; nothing here checks that it refers to an existing comment.
        return ParentCommentId;
    }

    /**
     * 获取接收人
     *
     * @return ReciveUserId 接收人
     */
    public String getReciveUserId() {
        return ReciveUserId;
    }

    public String getReciveusername() {
        return reciveusername;
    }

    /**
     * 获取发起人
     *
     * @return SendUserId 发起人
     */
    public String getSendUserId() {
        return SendUserId;
    }

    /**
     * 获取发起人姓名
     *
     * @return sendusername 发起人姓名
     */
    public String getSendusername() {
        return sendusername;
    }

    /**
     * 获取发起人头像
     *
     * @return senduserpic 发起人头像
     */
    public String getSenduserpic() {
        return senduserpic;
    }

    /**
     * 获取状态 0 获取1 未读 2已读
     *
     * @return Status 状态 0 获取1 未读 2已读
     */
    public int getStatus() {
        // A new instance reads 0 here, the first documented state.
        return Status;
    }

    public List<CommonComment> getSubsetList() {
        // Returns the stored list itself, not a copy, so changes made through it show up in this
        // object. It is null until setSubsetList is called.
        return SubsetList;
    }

    /**
     * 获取用户类型
     *
     * @return usertype 用户类型
     */
    public int getUsertype() {
        return usertype;
    }

    public int getVip() {
        return vip;
    }

    public String getZannum() {
        // The like count as text; parse it before any arithmetic, allowing for null.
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

    public boolean isShowVip() {
        // True only for usertype 1 or 3; for example, 2 or the default 0 gives false. vip is not
        // consulted.
        return getUsertype() == 1 || getUsertype() == 3;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public void setCatesid(int catesid) {
        this.catesid = catesid;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public void setDel(int del) {
        this.del = del;
    }

    /**
     * 设置主键
     *
     * @param Id 主键
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMezan(int mezan) {
        this.mezan = mezan;
    }

    /**
     * 设置源ID
     *
     * @param OrginId 源ID
     */
    public void setOrginId(String OrginId) {
        this.OrginId = OrginId;
    }

    /**
     * 设置回复父ID
     *
     * @param ParentCommentId 回复父ID
     */
    public void setParentCommentId(int ParentCommentId) {
        this.ParentCommentId = ParentCommentId;
    }

    /**
     * 设置接收人
     *
     * @param ReciveUserId 接收人
     */
    public void setReciveUserId(String ReciveUserId) {
        this.ReciveUserId = ReciveUserId;
    }

    public void setReciveusername(String reciveusername) {
        this.reciveusername = reciveusername;
    }

    /**
     * 设置发起人
     *
     * @param SendUserId 发起人
     */
    public void setSendUserId(String SendUserId) {
        this.SendUserId = SendUserId;
    }

    /**
     * 设置发起人姓名
     *
     * @param sendusername 发起人姓名
     */
    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
    }

    /**
     * 设置发起人头像
     *
     * @param senduserpic 发起人头像
     */
    public void setSenduserpic(String senduserpic) {
        this.senduserpic = senduserpic;
    }

    /**
     * 设置状态 0 获取1 未读 2已读
     *
     * @param Status 状态 0 获取1 未读 2已读
     */
    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setSubsetList(List<CommonComment> subsetList) {
        // Keeps the caller's list without copying, so later changes by the caller are visible
        // here.
        SubsetList = subsetList;
    }

    /**
     * 设置用户类型
     *
     * @param usertype 用户类型
     */
    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public void setVip(int vip) {
        this.vip = vip;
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

}
