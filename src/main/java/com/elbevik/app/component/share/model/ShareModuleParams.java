/*
 * Plain holder that bundles what a share call needs: the host Activity, the share content bean and
 * the listener to notify. Fields are public and also reachable through getters and setters, and
 * nothing is checked, so any of them may be null until set.
 */
package com.elbevik.app.component.share.model;

import android.app.Activity;

import com.elbevik.app.component.share.listener.OnShareListenter;

/**
 * 分享模块配置参数
 */
public class ShareModuleParams {

    public Activity activity;
    public UmShareBean shareBean;
    public OnShareListenter listener;

    public Activity getActivity() {
        return activity;
    }

    public OnShareListenter getListener() {
        return listener;
    }

    public UmShareBean getShareBean() {
        return shareBean;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(OnShareListenter listener) {
        this.listener = listener;
    }

    public void setShareBean(UmShareBean shareBean) {
        this.shareBean = shareBean;
    }

}
