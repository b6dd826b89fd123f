/*
 * A serializable bean that carries the fields of a WeChat pay order: app credentials, VIP flags
 * and their expiry, a timestamp, a merchant id, a nonce, a package name, a prepay id and a
 * signature. It only stores and returns values, and the field spellings, mixed capitalised and
 * lower-camel, are kept exactly as they are.
 */
package com.elbevik.app.xuequ.pay.model;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, renaming any field changes the default serialized form, so
 * stored or passed copies from older shapes no longer deserialize.
 */
public class WeixinPayOrderInfo implements Serializable {

    private String appId;
    private String AppKey;
    private String AppScert;
    private String EExpDate;
    /**
     * IsVip and VIP are primitive ints, so an order that never sets them reads as 0 rather than
     * null.
     */
    private int IsVip;
    /**
     * Timestamp is kept as a String, so callers convert it themselves if they need a number.
     */
    private String Timestamp;
    private int VIP;
    private String mchId;
    private String nonceStr;
    private String packageName;
    private String prepayId;
    private String sign;
    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return AppKey;
    }

    public String getAppScert() {
        return AppScert;
    }

    public String getEExpDate() {
        return EExpDate;
    }

    public int getIsVip() {
        return IsVip;
    }

    public String getMchId() {
        return mchId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public int getVIP() {
        return VIP;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public void setAppScert(String appScert) {
        AppScert = appScert;
    }

    public void setEExpDate(String EExpDate) {
        this.EExpDate = EExpDate;
    }

    public void setIsVip(int isVip) {
        IsVip = isVip;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        Timestamp = timestamp;
    }

    public void setVIP(int VIP) {
        this.VIP = VIP;
    }
}
