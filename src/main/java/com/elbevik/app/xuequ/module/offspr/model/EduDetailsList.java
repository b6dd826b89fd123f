/*
 * Serializable bean for one entry under an education item, shaped like ChildActivitiesDetailsList
 * but keyed by int ids, with its text in Contents and a separate CommentNum. Each accessor reads
 * or writes a single field with no checks. Unset ints read as 0, and unset lists and strings read
 * as null.
 */
package com.elbevik.app.xuequ.module.offspr.model;

import com.elbevik.app.xuequ.module.common.model.CommonComment;

import java.io.Serializable;
import java.util.List;

/**
 * 教育内容详情列表
 */
public class EduDetailsList implements Serializable{

    /**
     * Id and EId are ints, unlike the String Id of EduList. Comparing either with that id needs a
     * conversion such as Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private int Id;

    private int EId;

    private String UserId;

    private String UserName;

    private String UserAvatar;

    /**
     * The three Zan lists are separate, with no size or order linked between them. Index them
     * together only after checking each size, and expect null until they are set.
     */
    private List<String> ZanUserName;

    private List<String> ZanUserId;

    private List<String> ZanUserAvatar;

    private String DoDate;

    private String Contents;

    //顺序
    private int Orders;

    /**
     * CommentNum and ZanNumber are plain stored counts, not derived from Commentlist or from the
     * lists above, so each holds whatever its setter last wrote.
     */
    private int CommentNum;

    private int Zan;

    private int ZanNumber;

    private int HasZan;

    private int Userdj;

    private int Vip;

    private List<CommonComment> Commentlist;

    public int getUserdj() {
        return Userdj;
    }

    public void setUserdj(int userdj) {
        Userdj = userdj;
    }

    public int getVip() {
        return Vip;
    }

    public void setVip(int vip) {
        Vip = vip;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public List<String> getZanUserName() {
        return ZanUserName;
    }

    public void setZanUserName(List<String> zanUserName) {
        ZanUserName = zanUserName;
    }

    public List<String> getZanUserId() {
        return ZanUserId;
    }

    public void setZanUserId(List<String> zanUserId) {
        ZanUserId = zanUserId;
    }

    public List<String> getZanUserAvatar() {
        return ZanUserAvatar;
    }

    public void setZanUserAvatar(List<String> zanUserAvatar) {
        ZanUserAvatar = zanUserAvatar;
    }

    public int getZanNumber() {
        return ZanNumber;
    }

    public void setZanNumber(int zanNumber) {
        ZanNumber = zanNumber;
    }

    public int getHasZan() {
        return HasZan;
    }

    public void setHasZan(int hasZan) {
        HasZan = hasZan;
    }

    public List<CommonComment> getCommentlist() {
        return Commentlist;
    }

    public void setCommentlist(List<CommonComment> commentlist) {
        Commentlist = commentlist;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getEId() {
        return EId;
    }

    /**
     * The parameter has the same name as the field, so the assignment needs this. to reach the
     * field; without it the setter would assign the parameter to itself.
     */
    public void setEId(int EId) {
        this.EId = EId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getDoDate() {
        return DoDate;
    }

    public void setDoDate(String doDate) {
        DoDate = doDate;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public int getZan() {
        return Zan;
    }

    public void setZan(int zan) {
        Zan = zan;
    }

    public int getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(int commentNum) {
        CommentNum = commentNum;
    }
}
