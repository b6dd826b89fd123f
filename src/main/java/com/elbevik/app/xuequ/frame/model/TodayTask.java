/*
 * Holds one daily task and maps its status code to a badge flag and to button text. The
 * TASK_TYPE_* constants are compared against status, not against the separate type field.
 */
package com.elbevik.app.xuequ.frame.model;

import java.io.Serializable;

public class TodayTask implements Serializable {

    //任务类型 0去完成；1领取；2已领取
    public static final int TASK_TYPE_GO_FINSIH = 0;
    public static final int TASK_TYPE_RECEIVE = 1;
    public static final int TASK_TYPE_RECEIVED = 2;

    /**
     * type is stored and returned, but none of the methods here read it.
     */
    private int type;
    private String name;
    private int score;
    private int status;
    private int jumpType;
    private String jumpUrl;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns a String with a leading plus sign, so score 5 gives +5, while setScore takes an int.
     */
    public String getScore() {
        return "+" + score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Statuses 0 and 1, where the task still needs finishing or claiming, show the badge. Status 2
     * and any unlisted code do not.
     */
    public boolean hasRedBadge() {
        boolean hasRedBadge = false;

        if (status == TASK_TYPE_GO_FINSIH
                || status == TASK_TYPE_RECEIVE)
            hasRedBadge = true;

        return hasRedBadge;
    }

    /**
     * Any status outside 0 to 2 yields an empty string, so the caller gets blank text rather than
     * an error.
     */
    public String getStatusText() {
        String text = "";
        int currentStatus = getStatus();
        if (currentStatus == TASK_TYPE_GO_FINSIH) {
            text = "去完成";
        } else if (currentStatus == TASK_TYPE_RECEIVE) {
            text = "领取";
        } else if (currentStatus == TASK_TYPE_RECEIVED) {
            text = "已领取";
        }
        return text;
    }

    public boolean isGoFinishStatus() {
        return status == TASK_TYPE_GO_FINSIH;
    }

    public boolean isReceive() {
        return status == TASK_TYPE_RECEIVE;
    }

    public boolean isReceived() {
        return status == TASK_TYPE_RECEIVED;
    }
}
