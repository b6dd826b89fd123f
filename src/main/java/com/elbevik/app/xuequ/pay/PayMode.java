/*
 * Lifecycle of one payment channel, called as isAvailable, prepare, pay, release.
 */
package com.elbevik.app.xuequ.pay;

/**
 * 支付模式接口类。
 *
 */
public interface PayMode {
    /**
     * 准备环境
     */
    void prepare();

    void release();

    /**
     * 是否可用
     */
    boolean isAvailable();

    void pay(String payInfo);
}
