/*
 * Gathers everything one home-screen load needs: background and banner data, a daily sentence,
 * modules, recommended courses, the item now playing, past and current activities, wisdom-park and
 * music sections, special classes, advertising lists, a hover button, interest islands and a
 * parent-child class week id. Most members are plain fields with getters and setters. The
 * exception is the banner header: getBgBannerInfoBean copies the current bannerList and
 * backgroundUrl into one BgBannerInfoBean owned by this object and returns that same instance
 * every time.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeBean implements Serializable {

    //背景图url
    private String backgroundUrl;

    //Banner图列表
    private ArrayList<HomeItemBean> bannerList;

    //每日一句
    private HomeItemBean dailySentenceModel;

    //首页模块信息列表
    private List<HomeItemBean> moduleList;

    //课程信息
    private RecommendInfoBean recommendInfo;

    //大家正在听的信息内容
    private HomeItemBean xqPlayingInfo;
    /**
     * Like every list here, this one has no default and stays null until set; the header bean is
     * the only member created up front.
     */
    private List<HomeItemBean> advertisingPopupWindowList;

    //背景图和banner图
    private BgBannerInfoBean mBgBannerInfoBean = new BgBannerInfoBean();
    //往期活动
    private HomeItemBean pastActivitiesInfo;

    // 智慧园地
    private WisdomParkInfoBean wisdomParkInfo;

    //本周活动内容
    private FamilyActivity activityInfo;
    // 音乐教育
    private MusicInfoBean musicInfo;

    // 特惠课程
    private List<HomeItemBean> specialClassList;
    // 广告页
    private List<HomeItemBean> advertisingList;
    // 广告悬浮框
    private HomeItemBean advertisingHoverButtonInfo;

    // 兴趣岛
    private List<InterestIsland> interestIslandList;
    //当前家长用户对应的的父班级ID
    private int parentChildClassWeekId;

    public FamilyActivity getActivityInfo() {
        return activityInfo;
    }

    public HomeItemBean getAdvertisingHoverButtonInfo() {
        return advertisingHoverButtonInfo;
    }

    public List<HomeItemBean> getAdvertisingList() {
        return advertisingList;
    }

    public List<HomeItemBean> getAdvertisingPopupWindowList() {
        return advertisingPopupWindowList;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public ArrayList<HomeItemBean> getBannerList() {
        return bannerList;
    }

    /**
     * Overwrites only bannerList and backgroundUrl on each call, so calling it after setBannerList
     * or setBackgroundUrl picks up the new values; the list reference is shared, not copied, so
     * changes to the returned bean's list show in this bean's list too. If setmBgBannerInfoBean
     * stored null, this call throws NullPointerException.
     */
    public BgBannerInfoBean getBgBannerInfoBean() {
        mBgBannerInfoBean.setBannerList(bannerList);
        mBgBannerInfoBean.setBackgroundUrl(backgroundUrl);
        return mBgBannerInfoBean;
    }

    public HomeItemBean getDailySentenceModel() {
        return dailySentenceModel;
    }

    public List<InterestIsland> getInterestIslandList() {
        return interestIslandList;
    }

    public List<HomeItemBean> getModuleList() {
        return moduleList;
    }

    public MusicInfoBean getMusicInfo() {
        return musicInfo;
    }

    public int getParentChildClassWeekId() {
        return parentChildClassWeekId;
    }

    public HomeItemBean getPastActivitiesInfo() {
        return pastActivitiesInfo;
    }

    public RecommendInfoBean getRecommendInfo() {
        return recommendInfo;
    }

    public List<HomeItemBean> getSpecialClassList() {
        return specialClassList;
    }

    public WisdomParkInfoBean getWisdomParkInfo() {
        return wisdomParkInfo;
    }

    public HomeItemBean getXqPlayingInfo() {
        return xqPlayingInfo;
    }

    /**
     * Returns the stored instance without refreshing it, so its banner list and background URL can
     * lag behind this bean's fields until getBgBannerInfoBean is called.
     */
    public BgBannerInfoBean getmBgBannerInfoBean() {
        return mBgBannerInfoBean;
    }

    public void setActivityInfo(FamilyActivity activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setAdvertisingHoverButtonInfo(HomeItemBean advertisingHoverButtonInfo) {
        this.advertisingHoverButtonInfo = advertisingHoverButtonInfo;
    }

    public void setAdvertisingList(List<HomeItemBean> advertisingList) {
        this.advertisingList = advertisingList;
    }

    public void setAdvertisingPopupWindowList(List<HomeItemBean> advertisingPopupWindowList) {
        this.advertisingPopupWindowList = advertisingPopupWindowList;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBannerList(ArrayList<HomeItemBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setDailySentenceModel(HomeItemBean dailySentenceModel) {
        this.dailySentenceModel = dailySentenceModel;
    }

    public void setInterestIslandList(List<InterestIsland> interestIslandList) {
        this.interestIslandList = interestIslandList;
    }

    public void setModuleList(List<HomeItemBean> moduleList) {
        this.moduleList = moduleList;
    }

    public void setMusicInfo(MusicInfoBean musicInfo) {
        this.musicInfo = musicInfo;
    }

    public void setParentChildClassWeekId(int parentChildClassWeekId) {
        this.parentChildClassWeekId = parentChildClassWeekId;
    }

    public void setPastActivitiesInfo(HomeItemBean pastActivitiesInfo) {
        this.pastActivitiesInfo = pastActivitiesInfo;
    }

    public void setRecommendInfo(RecommendInfoBean recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public void setSpecialClassList(List<HomeItemBean> specialClassList) {
        this.specialClassList = specialClassList;
    }

    public void setWisdomParkInfo(WisdomParkInfoBean wisdomParkInfo) {
        this.wisdomParkInfo = wisdomParkInfo;
    }

    public void setXqPlayingInfo(HomeItemBean xqPlayingInfo) {
        this.xqPlayingInfo = xqPlayingInfo;
    }

    /**
     * Replaces the shared header bean; the next getBgBannerInfoBean call writes the banner fields
     * into the new one.
     */
    public void setmBgBannerInfoBean(BgBannerInfoBean mBgBannerInfoBean) {
        this.mBgBannerInfoBean = mBgBannerInfoBean;
    }
}
