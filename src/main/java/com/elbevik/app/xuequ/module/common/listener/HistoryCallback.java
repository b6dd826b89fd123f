package com.elbevik.app.xuequ.module.common.listener;

/**
 * Callback of sync history data
 */
public abstract class HistoryCallback {

    public abstract void onHistoryLoaded(String count);

    public boolean isEnabled() {
        return true;
    }
}
