/*
 * Exercises payment through the PayService that ARouter finds. pay(...) posts an order to
 * /pay/api/order/create, and the chosen mode's answer comes back to one shared PayResultListener,
 * which records it in heard as a string. Each test starts from a logged-in account whose user id
 * and school code feed the order. AliPayMode is also driven directly through handleStatus to map
 * result codes to listener calls. The last test shows that a missing WeChat or a missing network
 * stops pay before any order is posted.
 */
package com.elbevik.app.xuequ.pay;

import static com.elbevik.app.xuequ.Host.app;
import static com.elbevik.app.xuequ.Host.caller;
import static com.elbevik.app.xuequ.Host.sent;
import static com.elbevik.app.xuequ.Host.toast;
import static com.elbevik.app.xuequ.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elbevik.app.xuequ.common.constant.enums.PayTypeEnum;
import com.elbevik.app.xuequ.common.listener.PayResultListener;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.provider.PayService;
import com.elbevik.app.xuequ.common.util.AccountLogic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** Payment: PayService → PayManager → PayModeFactory → AliPayMode / WxPayMode, the answer reaching the caller's listener. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /** What the listener heard: "success", "cancel:<msg>" or "failed:<msg>". */
    private String heard;

    /**
     * One listener is shared by the whole test class. Each callback overwrites heard, so only the
     * latest answer is visible, and null means no answer arrived.
     */
    private final PayResultListener listener = new PayResultListener() {
        @Override
        public void payCancel(String message) {
            heard = "cancel:" + message;
        }

        @Override
        public void paySuccess() {
            heard = "success";
        }

        @Override
        public void payFailed(String message) {
            heard = "failed:" + message;
        }
    };

    @Before
    public void loggedIn() {
        Account account = new Account();
        account.setUserid("1001");
        // The school code stored here is what the order carries as schoolCode "S01".
        account.setSchoolcode("S01");
        AccountLogic.storeLoginInfo(app(), account);
    }

    static PayService payService() {
        // The service is looked up through ARouter by its interface on every call.
        return ARouter.getInstance().navigation(PayService.class);
    }

    @Test
    public void anAlipayOrderIsCreatedAndTheUnpaidAnswerReachesTheCaller() throws Exception {
        // The fourth argument, 12, is sent as the order's moduleType "12".
        payService().pay(caller(), PayTypeEnum.ALIPAY.getValue(), "vip-year", 12, listener);
        // The listener is called asynchronously. In this setup the payment ends unpaid, so the
        // answer that arrives is payCancel.
        waitFor(() -> heard != null);
        assertEquals("cancel:支付已取消", heard);
        Map<String, Object> order = sent("/pay/api/order/create").get(0);
        assertEquals("vip-year", order.get("productId"));
        // The ALIPAY choice goes out as payType "2". Strings are compared because the recorded
        // body holds string values.
        assertEquals("2", order.get("payType"));
        assertEquals("2", order.get("appType"));
        assertEquals("12", order.get("moduleType"));
        assertEquals("S01", order.get("schoolCode"));
    }

    @Test
    public void alipayResultCodesReachTheListener() {
        // The second constructor argument is left null because only handleStatus is exercised
        // here.
        AliPayMode mode = new AliPayMode(app(), null, listener);
        // Each call replaces heard, so each code is checked right after it: "9000" gives success,
        // "8000" and "6002" fail with their own messages, and "1" also ends in payFailed.
        mode.handleStatus("9000", "");
        assertEquals("success", heard);
        mode.handleStatus("8000", "");
        assertEquals("failed:支付结果处理中", heard);
        mode.handleStatus("6002", "");
        assertEquals("failed:网络连接出错", heard);
        mode.handleStatus("1", "");
        assertEquals("failed:支付失败", heard);
    }

    @Test
    public void nothingIsOrderedWithoutWeChatOrWithoutANetwork() throws Exception {
        // WeChat is not installed in the test environment, so the WeChat choice ends with a toast
        // and no order is sent.
        payService().pay(caller(), PayTypeEnum.WECHAT.getValue(), "vip-year", 12, listener);
        assertEquals("未安装微信", toast());
        // Clearing the active network makes the next Alipay request stop at the network check.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        payService().pay(caller(), PayTypeEnum.ALIPAY.getValue(), "vip-year", 12, listener);
        assertEquals("网络不可用，请检查网络设置", toast());
        // Running posted work and then waiting half a second gives any background order request
        // time to be recorded before the emptiness check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        assertTrue(sent("/pay/api/order/create").isEmpty());
        // Neither refusal calls the listener.
        assertNull(heard);
    }
}
