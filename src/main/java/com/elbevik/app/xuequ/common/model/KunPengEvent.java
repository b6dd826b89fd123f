/*
 * Tracking event bean holding session, user, module name and description as strings. Nothing is
 * validated or defaulted, so any field stays null until its setter runs.
 */
package com.elbevik.app.xuequ.common.model;

/**
 * 鲲鹏埋点事件
 */
public class KunPengEvent {

    private String sessionId;
    private String userId;
    private String modelName;
    private String description;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
