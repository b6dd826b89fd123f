/*
 * Builds the GET request for a user's listening address and hands it, with the tag and listener,
 * to the inherited requestGet, which takes a TypeToken naming the reply as an ApiResponseInfo
 * wrapping a String.
 */
package com.elbevik.app.xuequ.ddzxk.api;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.base.BaseAppApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 听力吧API
 */

public class ListenBarApi extends BaseAppApi {

    /**
     * 获取听力的地址
     */
    public void loadListenUrl(String tag, String userId, ApiRequestListener<ApiResponseInfo<String>> listener) {
        // userId is URL-encoded before concatenation; a null userId goes out as the text null,
        // because encodeParam passes it through String.valueOf.
        String url = "http://www.app.example/ios/getListenUrl?os=1&userid=" + encodeParam(userId);
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, listener);
    }

    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
