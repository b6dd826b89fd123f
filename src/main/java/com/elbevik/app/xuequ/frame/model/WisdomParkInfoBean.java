/*
 * Groups a list of HomeItemBean entries with a more link and a jump type.
 * MultipleItem.hasWisdomParkInfo counts it as present only when that list is non-null and
 * non-empty.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WisdomParkInfoBean implements Serializable {
    private String moreUrl;
    private int jumpType;
    private ArrayList<HomeItemBean> list;

    public ArrayList<HomeItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<HomeItemBean> list) {
        this.list = list;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }
}
