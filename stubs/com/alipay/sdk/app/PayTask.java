// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served): there is no Alipay app or
// service here, so every payment answers unpaid, as Alipay reports a payment the user left
// (resultStatus 6001). It never reports a payment as made.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers the result map of a payment that was not made. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "unpaid");
        return result;
    }
}
