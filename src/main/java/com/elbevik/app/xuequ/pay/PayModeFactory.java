/*
 * Maps the config's pay type string to a PayMode. WECHAT gives WxPayMode, while ALIPAY,
 * CHINA_MOBILE and any other value, null included, give AliPayMode, so the result is never null.
 */
package com.elbevik.app.xuequ.pay;

import android.content.Context;

import com.elbevik.app.xuequ.common.constant.enums.PayTypeEnum;
import com.elbevik.app.xuequ.common.listener.PayResultListener;
import com.elbevik.app.xuequ.pay.model.PayParamsConfig;

/**
 * 支付模式工厂。
 *
 */
public class PayModeFactory {
    public static PayMode create(Context context, String payType, PayParamsConfig config, PayResultListener listener) {
        PayMode payMode = null;

        if (PayTypeEnum.WECHAT.getValue().equals(payType)) {
            payMode = new WxPayMode(context, config, listener);
        } else if (PayTypeEnum.ALIPAY.getValue().equals(payType)) {
            payMode = new AliPayMode(context, config, listener);
        } else if (PayTypeEnum.CHINA_MOBILE.getValue().equals(payType)) {
            // CHINA_MOBILE has no mode of its own here and is sent through Alipay.
            payMode = new AliPayMode(context, config, listener);
        } else {
            // 未知类型默认使用支付宝
            payMode = new AliPayMode(context, config, listener);
        }

        return payMode;
    }
}
