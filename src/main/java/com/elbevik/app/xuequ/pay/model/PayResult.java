/*
 * Wraps the result map of an Alipay payV2 call. A null map leaves both fields null, and a key
 * missing from the map also gives null.
 */
package com.elbevik.app.xuequ.pay.model;

import java.util.Map;

/**
 * 支付宝支付结果(PayTask.payV2 返回的 resultStatus、result)
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> resultMap) {
        if (resultMap == null) {
            return;
        }
        resultStatus = resultMap.get("resultStatus");
        result = resultMap.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
