/*
 * Single-constant enum; its one constant returns, from getAction, the action string for WeChat pay
 * results.
 */
package com.elbevik.app.xuequ.pay.config;

/**
 * 支付消息接收器的 action
 */
public enum PayReceiverActionEnum {

    /** 微信支付结果 */
    ACTION_WXPAY {
        @Override
        public String getAction() {
            return "com.elbevik.app.xuequ.action.WxPayAction";
        }
    };

    public abstract String getAction();
}
