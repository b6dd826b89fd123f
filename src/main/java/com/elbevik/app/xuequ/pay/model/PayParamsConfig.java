/*
 * A mutable holder for one payment request: user, school, app type, pay type, product and module,
 * all as strings. The caller fills it with setters, and isWeChat and isAliPay then choose the
 * payment channel by comparing payType against the PayTypeEnum values.
 */
package com.elbevik.app.xuequ.pay.model;

import com.elbevik.app.xuequ.common.constant.enums.PayTypeEnum;

public class PayParamsConfig {

    private String appType;
    private String userId;
    private String schoolCode;
    private String payType;
    private String productId;
    private String moduleType;

    public String getAppType() {
        return appType;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 是否是微信支付
     */
    public boolean isWeChat() {
        // payType is the receiver of equals, so setPayType must get a non-null value first or this
        // throws NullPointerException.
        return payType.equals(PayTypeEnum.WECHAT.getValue());
    }

    /**
     * 是否是支付宝支付
     */
    public boolean isAliPay() {
        // Same precondition as isWeChat; a payType matching neither enum value makes both checks
        // false.
        return payType.equals(PayTypeEnum.ALIPAY.getValue());
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
