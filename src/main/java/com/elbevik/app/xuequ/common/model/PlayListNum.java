/*
 * Pairs a listen-bar menu id with a count of items. It is a plain holder with no logic and, unlike
 * its neighbours, is not Serializable.
 */
package com.elbevik.app.xuequ.common.model;

public class PlayListNum {
    private int targetId;//听吧目ID
    private int count;//数量
    public int getCount() {
        return count;
    }
    public int getTargetId() {
        return targetId;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

}
