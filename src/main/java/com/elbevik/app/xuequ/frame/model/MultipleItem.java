/*
 * Does the same job as HomeMultipleItem for a different home layout. It pairs an int type code
 * with a payload for a multi-type adapter, and its has* methods confirm that a payload of the
 * expected class and content is present, returning false on any mismatch or cast failure. Its
 * HOMEITEM_* codes overlap in value with the constants in HomeMultipleItem but stand for different
 * sections. A code therefore has meaning only together with the class that defines it.
 */
package com.elbevik.app.xuequ.frame.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultipleItem<T> implements MultiItemEntity, Serializable {

    public static final int HOMEITEM_LIST_TYPE_BGBANNER = 1;//幻灯
    public static final int HOMEITEM_LIST_TYPE_MOUDLE = 2;//通道
    public static final int HOMEITEM_LIST_TYPE_RECOMMEND = 3;//推荐
    public static final int HOMEITEM_LIST_TYPE_ADVER = 4;//广告

    public static final int HOMEITEM_TYPE_SPICE_ISLAND = 7;//百味岛
    public static final int HOMEITEM_TYPE_MUSIC = 8;//爱听吧
    public static final int HOMEITEM_TYPE_PAST_ACTIVITIES = 9;//往期活动

    public static final int HOMEITEM_TYPE_WISDOMPARK = 10;//智慧园
    public static final int HOMEITEM_TYPE_BOTTOM = 11;//底部
    /**
     * Code 6 is declared last but falls between the list types 1 to 4 and the section types 7 to
     * 11. A new code must not reuse any of these values, because getItemType is the only thing
     * that tells sections apart.
     */
    public static final int HOMEITEM_LIST_TYPE_SPECIAL_CLASS = 6;//专属班级

    private int itemType;
    private T t;

    public MultipleItem(int type, T t) {
        this.itemType = type;
        this.t = t;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public T getT() {
        return t;
    }


    public void setT(T t) {
        this.t = t;
    }

    public boolean hasModuleList() {
        boolean hasModuleList = false;
        if (itemType == HOMEITEM_LIST_TYPE_MOUDLE) {
            try {
                List list = (List) t;
                if (list != null && list.size() > 0) {
                    hasModuleList = true;
                }
            } catch (Exception e) {

            }
        }

        return hasModuleList;
    }

    public boolean hasSpecialClassList() {
        boolean hasSubjectList = false;
        if (itemType == HOMEITEM_LIST_TYPE_SPECIAL_CLASS) {
            try {
                List list = (List) t;
                if (list != null && list.size() > 0) {
                    hasSubjectList = true;
                }
            } catch (Exception e) {

            }
        }

        return hasSubjectList;
    }

    public boolean hasRecommendInfo() {
        boolean hasRecommendIfo = false;
        if (itemType == HOMEITEM_LIST_TYPE_RECOMMEND) {
            try {
                RecommendInfoBean recommendInfo = ((RecommendInfoBean) t);
                if (recommendInfo != null) {
                    HomeItemBean homeItemBean = recommendInfo.getDailySentenceInfo();
                    HomeItemMusicInfoBean musicInfoBean = recommendInfo.getParentChildClass();
                    if (homeItemBean != null || musicInfoBean != null) {
                        hasRecommendIfo = true;
                    }
                }
            } catch (Exception e) {

            }
        }
        return hasRecommendIfo;
    }

    public boolean haAdBanner() {
        boolean haAdv = false;
        if (itemType == HOMEITEM_LIST_TYPE_ADVER) {
            try {
                // The unchecked cast to List<HomeItemMusicInfoBean> only checks that t is a List,
                // so an ad list with any element type passes.
                List<HomeItemMusicInfoBean> list = (List<HomeItemMusicInfoBean>) t;
                if (list != null && list.size() > 0)
                    haAdv = true;
            } catch (Exception e) {

            }
        }
        return haAdv;
    }

    public boolean hasWisdomParkInfo() {
        boolean hasWisdomParkInfo = false;
        if (itemType == HOMEITEM_TYPE_WISDOMPARK) {
            try {
                // There is no separate null check. A null payload throws NullPointerException at
                // getList, and the catch turns that into false, just as it does for a payload that
                // is not a WisdomParkInfoBean.
                ArrayList<HomeItemBean> wisdomParkInfoBean = ((WisdomParkInfoBean) t).getList();
                if (wisdomParkInfoBean != null && wisdomParkInfoBean.size() > 0) {
                    hasWisdomParkInfo = true;
                }
            } catch (Exception e) {

            }
        }

        return hasWisdomParkInfo;
    }

    public boolean haMusicInfo() {
        boolean hasMusicInfo = false;
        if (itemType == HOMEITEM_TYPE_MUSIC) {
            try {
                // Both the MusicInfoBean and a non-empty inner list are required, the same rule as
                // HomeMultipleItem.hasMusicInfo.
                MusicInfoBean musicInfoBean = ((MusicInfoBean) t);
                if (musicInfoBean != null) {
                    List<HomeItemMusicInfoBean> musicInfoBeanList = musicInfoBean.getList();
                    if (musicInfoBeanList != null && musicInfoBeanList.size() > 0) {
                        hasMusicInfo = true;
                    }
                }
            } catch (Exception e) {

            }
        }

        return hasMusicInfo;
    }

}
