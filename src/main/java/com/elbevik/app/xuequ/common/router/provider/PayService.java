/*
 * Payment entry for other modules through ARouter; the outcome of pay reaches the caller through
 * the PayResultListener it is given.
 */
package com.elbevik.app.xuequ.common.router.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elbevik.app.xuequ.common.listener.PayResultListener;

/**
 * 支付相关
 */
public interface PayService extends IProvider {

    void pay(Context context, String scene, String orderId, int payType, PayResultListener listener);

    void destory();
}
