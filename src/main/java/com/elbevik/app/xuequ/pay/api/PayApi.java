/*
 * Both calls go through BaseAppApi's request helpers. createOrder POSTs a parameter map built from
 * the PayParamsConfig plus the WeChat app id. queryPayStatus GETs a URL built by appending the
 * user, the pay type and the order number. Each reply is parsed through the TypeToken into
 * ApiResponseInfo<String> and given to the listener under the caller's tag.
 */
package com.elbevik.app.xuequ.pay.api;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.pay.model.PayParamsConfig;

import java.util.HashMap;

/**
 * 支付接口：创建订单、查询订单支付状态
 */
public class PayApi extends BaseAppApi {

    /**
     * 创建订单，Value 为支付方式的订单信息(json)
     */
    public void createOrder(String tag, PayParamsConfig config, String wechatAppId, ApiRequestListener<ApiResponseInfo<String>> listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", config.getUserId());
        params.put("appType", config.getAppType());
        params.put("schoolCode", config.getSchoolCode());
        params.put("payType", config.getPayType());
        params.put("productId", config.getProductId());
        params.put("moduleType", config.getModuleType());
        params.put("appId", wechatAppId);
        requestPost(tag, "https://payapi.example/pay/api/order/create", params, new TypeToken<ApiResponseInfo<String>>() {
        }, listener);
    }

    /**
     * 查询订单支付状态
     */
    public void queryPayStatus(String tag, PayParamsConfig config, String orderNo, ApiRequestListener<ApiResponseInfo<String>> listener) {
        // Values go into the query string exactly as they are, with no encoding step here.
        StringBuilder builder = new StringBuilder();
        builder.append("https://payapi.example/pay/api/order/getstatus")
                .append("?os=1")
                .append("&userId=").append(config.getUserId())
                .append("&payType=").append(config.getPayType())
                .append("&orderNo=").append(orderNo);
        requestGet(tag, builder.toString(), new TypeToken<ApiResponseInfo<String>>() {
        }, listener);
    }
}
