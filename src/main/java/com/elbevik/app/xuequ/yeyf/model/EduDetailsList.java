/*
 * Data holder for one comment entry on a detail page: author info, like state, nested replies and
 * counters, passed between components as a Parcelable. Three getters format the value for display
 * instead of returning the raw field: getOrders, getUserdj and getUserName. Commentlist and the
 * three like lists are parcelled as lists, and the write and read sequences must match field for
 * field.
 */
package com.elbevik.app.xuequ.yeyf.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbevik.app.xuequ.common.model.CommonComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 照顾详情评论列表
 */
public class EduDetailsList implements Parcelable {
    private int Userdj;// 表示用户等级
    private int Vip;// 表示是否为VIP
    private String UserAvatar;// 表示用户头像
    private String UserName;// 表示用户名称
    /**
     * The three Zan lists are set independently; nothing here keeps their lengths equal to one
     * another or to ZanNumber.
     */
    private List<String> ZanUserName;// 表示点赞用户名称
    private List<String> ZanUserId;// 表示点赞id
    private List<String> ZanUserAvatar;// 表示点赞用户头像
    private int ZanNumber;// 表示点赞人数
    private int HasZan;// 表示是否已点赞
    private List<CommonComment> Commentlist;// 表示评论列表
    private int Id;// 表示评论id
    private int EId;// 表示文章id;
    private String UserId;// 表示用户id
    private String DoDate;// 表示评论时间
    private String Contents;// 表示评论内容
    private int Orders;// 表示评论楼数
    private int Zan;// 表示评论点赞数
    private int CommentNum;// 表示回复数量

    public EduDetailsList(){

    }

    public int getCommentNum() {
        return CommentNum;
    }

    public List<CommonComment> getCommentlist() {
        return Commentlist;
    }

    public String getContents() {
        return Contents;
    }

    public String getDoDate() {
        return DoDate;
    }

    public int getEId() {
        return EId;
    }

    public int getHasZan() {
        return HasZan;
    }

    public int getId() {
        return Id;
    }

    /**
     * Returns text, not the int. Orders gets the floor suffix appended, so 3 becomes "3楼", while
     * setOrders still takes the raw int.
     */
    public String getOrders() {
        return Orders + "楼";
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * Trims surrounding whitespace, so " abc " becomes "abc". UserName must be set first, because
     * calling trim on null throws NullPointerException.
     */
    public String getUserName() {
        return UserName.trim();
    }

    /**
     * Prefixes the level, so a Userdj of 2 reads "LV2"; if the field was never set, it reads
     * "LV0".
     */
    public String getUserdj() {
        return "LV" + Userdj;
    }

    public int getVip() {
        return Vip;
    }

    public int getZan() {
        return Zan;
    }

    public int getZanNumber() {
        return ZanNumber;
    }

    public List<String> getZanUserAvatar() {
        return ZanUserAvatar;
    }

    public List<String> getZanUserId() {
        return ZanUserId;
    }

    public List<String> getZanUserName() {
        return ZanUserName;
    }

    /**
     * Refills this instance in the same order as the Parcel constructor. Commentlist is replaced
     * with a new ArrayList before readList fills it, so any previous list object is dropped rather
     * than cleared.
     */
    public void readFromParcel(Parcel source) {
        this.Userdj = source.readInt();
        this.Vip = source.readInt();
        this.UserAvatar = source.readString();
        this.UserName = source.readString();
        // createStringArrayList returns null when a null list was written and a fresh ArrayList
        // otherwise, matching writeStringList.
        this.ZanUserName = source.createStringArrayList();
        this.ZanUserId = source.createStringArrayList();
        this.ZanUserAvatar = source.createStringArrayList();
        this.ZanNumber = source.readInt();
        this.HasZan = source.readInt();
        this.Commentlist = new ArrayList<>();
        // readList appends into the empty list just created and uses CommonComment's class loader
        // to rebuild each element.
        source.readList(this.Commentlist, CommonComment.class.getClassLoader());
        this.Id = source.readInt();
        this.EId = source.readInt();
        this.UserId = source.readString();
        this.DoDate = source.readString();
        this.Contents = source.readString();
        this.Orders = source.readInt();
        this.Zan = source.readInt();
        this.CommentNum = source.readInt();

    }

    public void setCommentNum(int commentNum) {
        CommentNum = commentNum;
    }

    public void setCommentlist(List<CommonComment> commentlist) {
        Commentlist = commentlist;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public void setDoDate(String doDate) {
        DoDate = doDate;
    }

    public void setEId(int EId) {
        this.EId = EId;
    }

    public void setHasZan(int hasZan) {
        HasZan = hasZan;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserdj(int userdj) {
        Userdj = userdj;
    }

    public void setVip(int vip) {
        Vip = vip;
    }

    public void setZan(int zan) {
        Zan = zan;
    }

    public void setZanNumber(int zanNumber) {
        ZanNumber = zanNumber;
    }

    public void setZanUserAvatar(List<String> zanUserAvatar) {
        ZanUserAvatar = zanUserAvatar;
    }

    public void setZanUserId(List<String> zanUserId) {
        ZanUserId = zanUserId;
    }

    public void setZanUserName(List<String> zanUserName) {
        ZanUserName = zanUserName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Userdj);
        dest.writeInt(this.Vip);
        dest.writeString(this.UserAvatar);
        dest.writeString(this.UserName);
        dest.writeStringList(this.ZanUserName);
        dest.writeStringList(this.ZanUserId);
        dest.writeStringList(this.ZanUserAvatar);
        dest.writeInt(this.ZanNumber);
        dest.writeInt(this.HasZan);
        // writeList stores each element through writeValue. A null Commentlist is read back as an
        // empty list, not as null.
        dest.writeList(this.Commentlist);
        dest.writeInt(this.Id);
        dest.writeInt(this.EId);
        dest.writeString(this.UserId);
        dest.writeString(this.DoDate);
        dest.writeString(this.Contents);
        dest.writeInt(this.Orders);
        dest.writeInt(this.Zan);
        dest.writeInt(this.CommentNum);
    }

    /**
     * Called by CREATOR. The read order must follow writeToParcel exactly, including the list
     * reads that sit between HasZan and Id.
     */
    public EduDetailsList(Parcel in) {
        this.Userdj = in.readInt();
        this.Vip = in.readInt();
        this.UserAvatar = in.readString();
        this.UserName = in.readString();
        this.ZanUserName = in.createStringArrayList();
        this.ZanUserId = in.createStringArrayList();
        this.ZanUserAvatar = in.createStringArrayList();
        this.ZanNumber = in.readInt();
        this.HasZan = in.readInt();
        this.Commentlist = new ArrayList<CommonComment>();
        in.readList(this.Commentlist, CommonComment.class.getClassLoader());
        this.Id = in.readInt();
        this.EId = in.readInt();
        this.UserId = in.readString();
        this.DoDate = in.readString();
        this.Contents = in.readString();
        this.Orders = in.readInt();
        this.Zan = in.readInt();
        this.CommentNum = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means that nothing in the parcelled content is a file descriptor.
        return 0;
    }

    /**
     * Static CREATOR that Android uses to rebuild this type, and arrays of it, from a parcel.
     */
    public static final Parcelable.Creator<EduDetailsList> CREATOR = new Parcelable.Creator<EduDetailsList>() {
        @Override
        public EduDetailsList createFromParcel(Parcel source) {
            return new EduDetailsList(source);
        }

        @Override
        public EduDetailsList[] newArray(int size) {
            return new EduDetailsList[size];
        }
    };
}
