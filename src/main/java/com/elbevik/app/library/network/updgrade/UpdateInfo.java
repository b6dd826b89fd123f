/*
 * Plain data holder for one update check result; until the parser fills them, the fields keep
 * their Java defaults of false, 0 and null.
 */
package com.elbevik.app.library.network.updgrade;

/**
 * 版本信息，由UpdateAgent.InfoParser从检查接口的返回中填写。
 */
public class UpdateInfo {
    /** 是否有新版本 */
    public boolean hasUpdate;
    /** 是否不提示直接下载 */
    public boolean isSilent;
    /** 是否强制更新 */
    public boolean isForce;
    public int versionCode;
    public String versionName;
    public String updateContent;
    /** 安装包下载地址 */
    public String url;
}
