/*
 * Wraps one home-screen section as an int type code plus an untyped payload, so a multi-type list
 * adapter can pick a layout from getItemType and read the section data from getT. The ITEM_TYPE_*
 * constants set which payload each type is expected to carry, and each has* method checks that
 * pairing at run time. A has* method returns true only when the type matches, the payload casts to
 * the expected class, and the payload is non-null and, for lists, non-empty. A payload of the
 * wrong class throws ClassCastException inside the try, which is swallowed, so the check reports
 * false instead of failing.
 */
package com.elbevik.app.xuequ.frame.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The item serializes fully only when the payload T is serializable too. A payload of any other
 * class makes writing the item throw NotSerializableException.
 */
public class HomeMultipleItem<T> implements MultiItemEntity, Serializable {

    public static final int ITEM_TYPE_BANNER = 1;//广告轮播图
    public static final int ITEM_TYPE_RECOMMEND = 2;//今日推荐
    public static final int ITEM_TYPE_ADV = 3;//广告
    public static final int ITEM_TYPE_MODULE = 4;//功能模块
    public static final int ITEM_TYPE_MUSIC = 5;//爱听吧
    public static final int ITEM_TYPE_ACTVITY = 6;//活动
    public static final int ITEM_TYPE_DAILY = 7;//每日上心
    public static final int ITEM_TYPE_SPECIAL_CLASS = 8;//专属班级
    public static final int ITEM_TYPE_INTEREST_ISLAND = 9;//兴趣岛
    private int itemType;
    private T t;

    /**
     * Nothing here ties the type to the payload. A mismatch shows up only later, as false from the
     * matching has* method.
     */
    public HomeMultipleItem(int type, T t) {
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
        if (itemType == ITEM_TYPE_MODULE) {
            try {
                // The raw cast only checks that t is a List. Element types are erased, so any
                // non-empty list counts.
                List list = (List) t;
                if (list != null && list.size() > 0) {
                    hasModuleList = true;
                }
            } catch (Exception e) {

            }
        }

        return hasModuleList;
    }


    public boolean hasRecommendInfo() {
        boolean hasRecommendIfo = false;
        if (itemType == ITEM_TYPE_RECOMMEND) {
            try {
                RecommendInfoBean recommendInfo = ((RecommendInfoBean) t);
                if (recommendInfo != null) {
                    HomeItemBean homeItemBean = recommendInfo.getDailySentenceInfo();
                    HomeItemMusicInfoBean musicInfoBean = recommendInfo.getParentChildClass();
                    // Either half is enough: a recommendation with only the daily sentence, or
                    // only the parent-child class, still counts as present.
                    if (homeItemBean != null || musicInfoBean != null) {
                        hasRecommendIfo = true;
                    }
                }
            } catch (Exception e) {

            }
        }
        return hasRecommendIfo;
    }

    public boolean hasAdv() {
        boolean hasAdv = false;
        if (itemType == ITEM_TYPE_ADV) {
            try {
                List list = ((List) t);
                if (list != null && list.size() > 0)
                    hasAdv = true;
            } catch (Exception e) {
            }
        }
        return hasAdv;
    }


    public boolean hasMusicInfo() {
        boolean hasMusicInfo = false;
        if (itemType == ITEM_TYPE_MUSIC) {
            try {
                // Both the wrapper and its inner list must be set. A MusicInfoBean whose list is
                // null or empty counts as absent.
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

    public boolean hasActivity() {
        boolean hasActivity = false;
        if (itemType == ITEM_TYPE_ACTVITY) {
            try {
                // Activity and daily items need only a non-null payload of the right class, and no
                // field inside the payload is inspected.
                FamilyActivity activity = ((FamilyActivity) t);
                if (activity != null)
                    hasActivity = true;
            } catch (Exception e) {
            }
        }
        return hasActivity;
    }

    public boolean hasDaily() {
        boolean hasDaily = false;
        if (itemType == ITEM_TYPE_DAILY) {
            try {
                HomeItemBean homeItemBean = ((HomeItemBean) t);
                if (homeItemBean != null)
                    hasDaily = true;
            } catch (Exception e) {
            }
        }
        return hasDaily;
    }


    public boolean hasSpecialClass() {
        boolean hasSubjectList = false;
        if (itemType == ITEM_TYPE_SPECIAL_CLASS) {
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

    public boolean hasInterestIsland() {
        boolean hasInterestIsland = false;
        if (itemType == ITEM_TYPE_INTEREST_ISLAND) {
            try {
                // The cast to List<InterestIsland> is unchecked, so a list with another element
                // type still passes. Any ClassCastException then appears later, when elements are
                // read.
                List<InterestIsland> list = (List<InterestIsland>) t;
                hasInterestIsland = list != null && list.size() > 0;
            } catch (Exception e) {

            }
        }
        return hasInterestIsland;
    }
}
