/*
 * Groups a list of HomeItemMusicInfoBean entries with a more link and a jump type. haMusicInfo and
 * hasMusicInfo count it as present only when that list is non-null and non-empty.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;
import java.util.List;

public class MusicInfoBean implements Serializable {

    private String moreUrl;

    private int jumpType;
    private List<HomeItemMusicInfoBean> list;

    public List<HomeItemMusicInfoBean> getList() {
        return list;
    }

    public void setList(List<HomeItemMusicInfoBean> list) {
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
