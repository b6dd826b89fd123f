/*
 * Single-constant enum; its one constant returns, from getValue, the module name for WeChat pay.
 */
package com.elbevik.app.xuequ.pay.config;

/**
 * 支付消息接收器的模块
 */
public enum PayReciverModuleEnum {

    /** 微信支付 */
    WXPAY_RECIVER {
        @Override
        public String getValue() {
            return "module.wxpay";
        }
    };

    public abstract String getValue();
}
