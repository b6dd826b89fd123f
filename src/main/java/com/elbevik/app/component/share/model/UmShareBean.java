/*
 * A plain data holder for one share request and the share dialog's channel setup, with no checks
 * on any value. Content fields are read back exactly as set. Only the QQ Zone channel can be
 * switched off after construction. The other three visibility flags and all four icon ids are
 * fixed for every instance.
 */
package com.elbevik.app.component.share.model;

import com.elbevik.app.component.R;
import com.umeng.socialize.media.UMImage;

/**
 * 分享内容: what one share carries (title, text, link, image, video or music, and the share type
 * that picks among them: 1 image, 2 video, 3 music, else web page) and which channel buttons the
 * share dialog shows, with their icons. Every channel is shown unless turned off.
 */
public class UmShareBean {

    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private String video;
    private String music;
    /**
     * Nothing here limits the range. Any value besides 1, 2 or 3, including the default 0, falls
     * to the web-page case.
     */
    private int shareType;
    /**
     * Kept apart from imageUrl, and nothing ties the two together, so a caller may set either one
     * or both.
     */
    private UMImage umImage;

    /**
     * Final and set to true, with no setter, so getIsShowWechat, getIsShowWechatFriends and
     * getIsShowQq always return true.
     */
    private final boolean isShowWechat = true;
    private final boolean isShowWechatFriends = true;
    private final boolean isShowQq = true;
    /**
     * The only visibility flag that is not final, so setShowQqzone(false) is the one way to hide a
     * channel.
     */
    private boolean isShowQqzone = true;

    /**
     * Resource ids from this module's generated R class, so every instance returns the same icons.
     */
    private final int weChatDrawable = R.drawable.share_ic_wechat;
    private final int weChatFriendsDrawable = R.drawable.share_ic_wechat_friends;
    private final int qqDrawable = R.drawable.share_ic_qq;
    private final int qqZoneDrawable = R.drawable.share_ic_qqzone;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public UMImage getUmImage() {
        return umImage;
    }

    public void setUmImage(UMImage umImage) {
        this.umImage = umImage;
    }

    public boolean getIsShowWechat() {
        return isShowWechat;
    }

    public boolean getIsShowWechatFriends() {
        return isShowWechatFriends;
    }

    public boolean getIsShowQq() {
        return isShowQq;
    }

    public boolean getIsShowQqzone() {
        return isShowQqzone;
    }

    public void setShowQqzone(boolean showQqzone) {
        this.isShowQqzone = showQqzone;
    }

    public int getWeChatDrawable() {
        return weChatDrawable;
    }

    public int getWeChatFriendsDrawable() {
        return weChatFriendsDrawable;
    }

    public int getQqDrawable() {
        return qqDrawable;
    }

    public int getQqZoneDrawable() {
        return qqZoneDrawable;
    }
}
