/*
 * Carries a set of URL strings that other code reads through getters. There is no validation, and
 * the only constructor is the implicit no-argument one, so every field stays null until its setter
 * is called.
 */
package com.elbevik.app.xuequ.common.model;

import java.io.Serializable;

public class ConfigInfo implements Serializable {

    /**
     * Every value is an unchecked String; an empty or null URL is stored as given.
     */
    private String loginEducationUrl;
    private String userVIPUrl;
    private String inviteUserUrl;
    private String redeemCodeUrl;
    private String complaintsUrl;
    private String logoutUrl;
    /**
     * Unlike the other fields this one is capitalised, but its getter and setter still use the
     * usual ParentTaskStatisticsUrl property name.
     */
    private String ParentTaskStatisticsUrl; // 亲子任务统计

    public String getComplaintsUrl() {
        return complaintsUrl;
    }

    public String getInviteUserUrl() {
        return inviteUserUrl;
    }

    public String getLoginEducationUrl() {
        return loginEducationUrl;
    }

    public String getLogoutUrl() {
        return logoutUrl;
    }

    public String getParentTaskStatisticsUrl() {
        return ParentTaskStatisticsUrl;
    }

    public String getRedeemCodeUrl() {
        return redeemCodeUrl;
    }

    public String getUserVIPUrl() {
        return userVIPUrl;
    }

    public void setComplaintsUrl(String complaintsUrl) {
        this.complaintsUrl = complaintsUrl;
    }

    public void setInviteUserUrl(String inviteUserUrl) {
        this.inviteUserUrl = inviteUserUrl;
    }

    public void setLoginEducationUrl(String loginEducationUrl) {
        this.loginEducationUrl = loginEducationUrl;
    }

    public void setLogoutUrl(String logoutUrl) {
        this.logoutUrl = logoutUrl;
    }

    public void setParentTaskStatisticsUrl(String parentTaskStatisticsUrl) {
        ParentTaskStatisticsUrl = parentTaskStatisticsUrl;
    }

    public void setRedeemCodeUrl(String redeemCodeUrl) {
        this.redeemCodeUrl = redeemCodeUrl;
    }

    public void setUserVIPUrl(String userVIPUrl) {
        this.userVIPUrl = userVIPUrl;
    }
}
