/*
 * Fluent front end for update checks. create builds a new UpdateAgent on each call. Each setter
 * writes its value straight into a field of that agent and returns the same manager, so calls can
 * be chained. check hands control to the agent. The manager keeps no state of its own besides the
 * agent.
 */
package com.elbevik.app.library.network.updgrade;

import android.content.Context;

/**
 * 版本更新入口：UpdateManager.create(context).setUrl(url)...check()
 */
public class UpdateManager {

    private final UpdateAgent agent;

    /**
     * Private so that callers go through create; each manager owns exactly one agent, and settings
     * are not shared between managers.
     */
    private UpdateManager(Context context) {
        agent = new UpdateAgent(context);
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    public UpdateManager setUrl(String url) {
        agent.url = url;
        return this;
    }

    /**
     * 是否只在WiFi下检查
     */
    public UpdateManager setWifiOnly(boolean wifiOnly) {
        agent.wifiOnly = wifiOnly;
        return this;
    }

    /**
     * 是否是用户手动检查：手动检查时没有新版本也会通知OnFailureListener
     */
    public UpdateManager setManual(boolean manual) {
        agent.manual = manual;
        return this;
    }

    /**
     * 下载进度通知的编号
     */
    public UpdateManager setNotifyId(int notifyId) {
        agent.notifyId = notifyId;
        return this;
    }

    public UpdateManager setParser(UpdateAgent.InfoParser parser) {
        agent.parser = parser;
        return this;
    }

    public UpdateManager setOnFailure(UpdateAgent.OnFailureListener listener) {
        agent.onFailureListener = listener;
        return this;
    }

    public UpdateManager setOnPrompt(UpdateAgent.OnPromptListener listener) {
        agent.onPromptListener = listener;
        return this;
    }

    public void check() {
        agent.check();
    }
}
