/*
 * Registers a payment provider under the router path /pay/service. Each pay call builds a fresh
 * PayManager, fills a PayParamsConfig from the logged-in account and the arguments, and hands it
 * to the manager together with the result listener. destory releases whichever manager the last
 * pay call created, and init does nothing.
 */
package com.elbevik.app.xuequ.pay.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elbevik.app.xuequ.common.constant.enums.PayAppTypeEnum;
import com.elbevik.app.xuequ.common.listener.PayResultListener;
import com.elbevik.app.xuequ.common.router.provider.PayService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.pay.PayManager;
import com.elbevik.app.xuequ.pay.model.PayParamsConfig;

@Route(path = "/pay/service", name = "支付模块")
public class PayServiceImpl implements PayService {

    /**
     * Overwritten on every pay call, so destory only acts on the most recent manager.
     */
    public PayManager payManager;

    @Override
    public void pay(Context context, String payType, String productId, int moduleType, PayResultListener payResultListener) {
        payManager = new PayManager(context);
        PayParamsConfig config = new PayParamsConfig();
        config.setUserId(AccountLogic.getLoginUserId(context));
        // Empty-string concatenation turns the XQLY enum value into the string the config stores.
        config.setAppType(PayAppTypeEnum.XQLY.getValue() + "");
        config.setSchoolCode(AccountLogic.getSchoolCode(context));
        config.setPayType(payType);
        config.setProductId(productId);
        // The int module type becomes its decimal text, for example 3 becomes "3".
        config.setModuleType(moduleType + "");
        payManager.pay(config, payResultListener);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void destory() {
        // The guard covers destory running before pay has ever been called.
        if (payManager != null) {
            payManager.release();
        }
    }
}
