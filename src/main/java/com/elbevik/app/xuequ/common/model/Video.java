/*
 * Describes one playable video item, with its title, addresses, progress and a set of flags for
 * the player screen, and moves it between Android components as a Parcel. getUrl chooses between
 * the main address and the bdurl address each time it is read. writeToParcel, the Parcel
 * constructor and readFromParcel each walk the eighteen fields in one fixed order, so the three
 * must change together. PlayerBizConfig relies on the CREATOR here to rebuild its list of Video
 * items.
 */
package com.elbevik.app.xuequ.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elbevik.app.library.support.util.StringUtil;

public class Video implements Parcelable {

    /**
     * These five display flags start as true, but the only declared constructor reads every field
     * from a Parcel, so the initial true is overwritten each time an instance is built that way.
     */
    private boolean isShowShare = true;
    private boolean isShowCollect = true;
    private boolean isShowTopView = true;
    private boolean isShowBottomView = true;
    private boolean isShowJump = true;

    /**
     * 标题
     */
    private String title;

    /**
     * 视频主地址
     */
    private String url;

    private String vid;

    /**
     * 是否开始播放
     */
    private boolean isstart;

    /**
     * 是否点赞收藏
     */
    private boolean isStored;

    /**
     * 是否需要学习加分
     */
    private boolean needAddScore;

    /**
     * usebd = true 且 bdurl 非空时, getUrl 返回 bdurl
     */
    private boolean usebd;

    /**
     * 备用地址
     */
    private String bdurl;

    /**
     * 分享地址
     */
    private String shareurl;

    /**
     * 封面或者缩略图
     */
    private String imgUrl;

    /**
     * 播放进度
     */
    private int progress;

    /**
     * 是否是老师资源
     */
    private boolean fromTeacherResource;

    /**
     * 本地文件标记
     */
    private boolean isAssetsFile;

    public String getBdurl() {
        return bdurl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getProgress() {
        return progress;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * When usebd is set and StringUtil.isEmpty(bdurl) returns false, bdurl is copied into the url field
     * before it is returned, so the switch lasts: later calls return the copied value even after
     * setUsebd(false), and writeToParcel then writes it as url.
     */
    public String getUrl() {
        if (usebd && !StringUtil.isEmpty(bdurl)) {
            url = bdurl;
        }
        return url;
    }

    public String getVid() {
        return vid;
    }

    public boolean isAssetsFile() {
        return isAssetsFile;
    }

    public boolean isFromTeacherResource() {
        return fromTeacherResource;
    }

    public boolean isIsstart() {
        return isstart;
    }

    public boolean isNeedAddScore() {
        return needAddScore;
    }

    public boolean isShowBottomView() {
        return isShowBottomView;
    }

    public boolean isShowCollect() {
        return isShowCollect;
    }

    public boolean isShowJump() {
        return isShowJump;
    }

    public boolean isShowShare() {
        return isShowShare;
    }

    public boolean isShowTopView() {
        return isShowTopView;
    }

    public boolean isStored() {
        return isStored;
    }

    public boolean isUsebd() {
        return usebd;
    }

    /**
     * Reloads an existing instance in the same order as writeToParcel and overwrites all eighteen
     * fields, the display flags included, with whatever the parcel holds.
     */
    public void readFromParcel(Parcel source) {
        title = source.readString();
        url = source.readString();
        vid = source.readString();
        isstart = source.readByte() != 0;
        isStored = source.readByte() != 0;
        needAddScore = source.readByte() != 0;
        usebd = source.readByte() != 0;
        bdurl = source.readString();
        shareurl = source.readString();
        imgUrl = source.readString();
        progress = source.readInt();
        fromTeacherResource = source.readByte() != 0;
        isShowShare = source.readByte() != 0;
        isShowCollect = source.readByte() != 0;
        isShowTopView = source.readByte() != 0;
        isShowBottomView = source.readByte() != 0;
        isShowJump = source.readByte() != 0;
        isAssetsFile = source.readByte() != 0;
    }

    public void setAssetsFile(boolean assetsFile) {
        isAssetsFile = assetsFile;
    }

    public void setBdurl(String bdurl) {
        this.bdurl = bdurl;
    }

    public void setFromTeacherResource(boolean fromTeacherResource) {
        this.fromTeacherResource = fromTeacherResource;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsstart(boolean isstart) {
        this.isstart = isstart;
    }

    public void setNeedAddScore(boolean needAddScore) {
        this.needAddScore = needAddScore;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setShowBottomView(boolean showBottomView) {
        isShowBottomView = showBottomView;
    }

    public void setShowCollect(boolean showCollect) {
        isShowCollect = showCollect;
    }

    public void setShowJump(boolean showJump) {
        isShowJump = showJump;
    }

    public void setShowShare(boolean showShare) {
        isShowShare = showShare;
    }

    public void setShowTopView(boolean showTopView) {
        isShowTopView = showTopView;
    }

    public void setStored(boolean stored) {
        isStored = stored;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the main address only; getUrl can still replace it with bdurl while usebd is on.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsebd(boolean usebd) {
        this.usebd = usebd;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, so a null title or address comes back as null; each
        // boolean goes as one byte, 1 for true and 0 for false, and is read back as true for any
        // nonzero byte.
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.vid);
        dest.writeByte(this.isstart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStored ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needAddScore ? (byte) 1 : (byte) 0);
        dest.writeByte(this.usebd ? (byte) 1 : (byte) 0);
        dest.writeString(this.bdurl);
        dest.writeString(this.shareurl);
        dest.writeString(this.imgUrl);
        // progress is the only int in the sequence, placed between imgUrl and fromTeacherResource;
        // moving it here alone would shift every later read onto the wrong field.
        dest.writeInt(this.progress);
        dest.writeByte(this.fromTeacherResource ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowCollect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowTopView ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowBottomView ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowJump ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAssetsFile ? (byte) 1 : (byte) 0);
    }


    /**
     * Used by Android and by PlayerBizConfig's createTypedArrayList to rebuild each Video;
     * newArray returns an array whose slots are all null.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        public Video[] newArray(int size) {
            return new Video[size];
        }
    };


    public Video() {
    }

    /**
     * The field initializers run first and each read below then replaces them, e.g. a parcel
     * holding byte 0 for isShowShare leaves it false despite its true default.
     */
    public Video(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.vid = in.readString();
        this.isstart = in.readByte() != 0;
        this.isStored = in.readByte() != 0;
        this.needAddScore = in.readByte() != 0;
        this.usebd = in.readByte() != 0;
        this.bdurl = in.readString();
        this.shareurl = in.readString();
        this.imgUrl = in.readString();
        this.progress = in.readInt();
        this.fromTeacherResource = in.readByte() != 0;
        this.isShowShare = in.readByte() != 0;
        this.isShowCollect = in.readByte() != 0;
        this.isShowTopView = in.readByte() != 0;
        this.isShowBottomView = in.readByte() != 0;
        this.isShowJump = in.readByte() != 0;
        this.isAssetsFile = in.readByte() != 0;
    }

}
