/*
 * Carries the data for a header area: banner items, a background image URL, a head image URL, a
 * user name and a red-badge flag. HomeBean copies its banner list and background URL into one
 * shared instance of this class, while the other three fields change only through their own
 * setters.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BgBannerInfoBean implements Serializable {

    //Banner图列表
    private ArrayList<HomeItemBean> bannerList;

    //背景图url
    private String backgroundUrl;

    //头像Url
    private String headUrl;

    private String userName;

    private boolean isShowRedBadge;

    public BgBannerInfoBean() {
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public ArrayList<HomeItemBean> getBannerList() {
        return bannerList;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns false both for a null list and for an empty one, so callers can make this one check
     * instead of testing for null before reading the size.
     */
    public boolean hasBanner() {
        return bannerList != null && bannerList.size() > 0;
    }

    public boolean isShowRedBadge() {
        return isShowRedBadge;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBannerList(ArrayList<HomeItemBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setShowRedBadge(boolean showRedBadge) {
        isShowRedBadge = showRedBadge;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
