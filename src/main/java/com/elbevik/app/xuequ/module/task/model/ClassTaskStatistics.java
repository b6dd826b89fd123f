/*
 * Holds one student's row in an activity's completion statistics, as returned by
 * TaskApi.getStatisticsList, with the user's id, avatar, name and completion status.
 */
package com.elbevik.app.xuequ.module.task.model;

import java.io.Serializable;

public class ClassTaskStatistics implements Serializable{
    private String UserId;
    private String UserAvatar;
    private String UserName;
    /**
     * The completion status is kept as the text the server sends; no conversion or range check is
     * done here.
     */
    private String DoStatus;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String value) {
        this.UserId = value;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String value) {
        this.UserAvatar = value;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }

    public String getDoStatus() {
        return DoStatus;
    }

    public void setDoStatus(String value) {
        this.DoStatus = value;
    }
}
