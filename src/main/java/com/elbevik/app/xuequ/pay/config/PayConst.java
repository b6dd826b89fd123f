/*
 * Collects shared integer state flags and the string result codes that payment code compares
 * against to decide how a payment ended.
 */
package com.elbevik.app.xuequ.pay.config;

public class PayConst {
    /**
     * 一般状态
     */
    public static final int STATE_DEFAULT = 0;//一般
    public static final int STATE_ENABLED = 1;//可用

    /**
     * 支付结果状态
     */
    public static final String RESULT_SUCCESS = "9000";//支付成功
    public static final String RESULT_PROCESSING = "8000";//正在处理中
    public static final String RESULT_FAILURE = "4000";//支付失败
    public static final String RESULT_REPEAT = "5000";//重复请求
    public static final String RESULT_CANCEL = "6001";//用户中途取消
    public static final String RESULT_NETWORK_ERROR = "6002";//网络连接出错
    public static final String RESULT_UNKNOWN = "6004";//支付结果未知

}
