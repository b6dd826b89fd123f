/*
 * Mutable holder for share SDK settings: an app key, a FileProvider authority, id and secret pairs
 * for the wechat, qq and sina fields, the qq scheme and sina callback, an application id, and
 * three per-platform enable flags. Nothing here validates or derives values; each field is read
 * and written only through its own getter and setter.
 */
package com.elbevik.app.component.share.config;

public class UMShareConfig {
    private String appKey;//友盟appkey

    // FileProvider 的 authority
    private String fileProvider;
    /**
     * The id, secret, scheme and callback fields have no defaults, so their getters return null
     * until set.
     */
    private String wechatAppId;
    private String wechatAppSecret;

    private String qqAppId;
    private String qqAppSecret;
    private String qqAppSchema;

    private String sinaAppKey;
    private String sinaAppSecret;
    private String sinaCallback;
    private String applicationId;

    /**
     * The enable flags start as true but are boxed Booleans, so a setter can store null, and
     * unboxing that value in a condition would throw.
     */
    private Boolean enableWechat=true;
    private Boolean enableQQ=true;
    private Boolean enableSina=true;


    public String getAppKey() {
        return appKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public Boolean getEnableQQ() {
        return enableQQ;
    }

    public Boolean getEnableSina() {
        return enableSina;
    }

    public Boolean getEnableWechat() {
        return enableWechat;
    }

    public String getFileProvider() {
        return fileProvider;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getQqAppSchema() {
        return qqAppSchema;
    }

    public String getQqAppSecret() {
        return qqAppSecret;
    }

    public String getSinaAppKey() {
        return sinaAppKey;
    }

    public String getSinaAppSecret() {
        return sinaAppSecret;
    }

    public String getSinaCallback() {
        return sinaCallback;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public String getWechatAppSecret() {
        return wechatAppSecret;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setEnableQQ(Boolean enableQQ) {
        this.enableQQ = enableQQ;
    }

    public void setEnableSina(Boolean enableSina) {
        this.enableSina = enableSina;
    }

    public void setEnableWechat(Boolean enableWechat) {
        this.enableWechat = enableWechat;
    }

    public void setFileProvider(String fileProvider) {
        this.fileProvider = fileProvider;
    }

    public void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    public void setQqAppSchema(String qqAppSchema) {
        this.qqAppSchema = qqAppSchema;
    }

    public void setQqAppSecret(String qqAppSecret) {
        this.qqAppSecret = qqAppSecret;
    }

    public void setSinaAppKey(String sinaAppKey) {
        this.sinaAppKey = sinaAppKey;
    }

    public void setSinaAppSecret(String sinaAppSecret) {
        this.sinaAppSecret = sinaAppSecret;
    }

    public void setSinaCallback(String sinaCallback) {
        this.sinaCallback = sinaCallback;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }

    public void setWechatAppSecret(String wechatAppSecret) {
        this.wechatAppSecret = wechatAppSecret;
    }
}
