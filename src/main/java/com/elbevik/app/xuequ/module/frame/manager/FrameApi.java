/*
 * Wraps home-page and account GET requests. Each method concatenates its arguments into a query
 * string and passes it, with a TypeToken for the expected response shape, to the shared apiCenter,
 * which reports back through the listener under the given tag. Only the first-login check touches
 * local state.
 */
package com.elbevik.app.xuequ.module.frame.manager;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.TimeUtil;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.common.model.HomeRecomment;
import com.elbevik.app.xuequ.module.frame.model.ChildHome;

import java.util.List;

public class FrameApi extends BaseApi {

    public FrameApi(AppApiCenter apiCenter) {
        super(apiCenter);
    }

    /**
     * The refresh marker in shared preferences is set to today's date as an eight-digit year,
     * month, day string before the request is sent. It is therefore written whether or not the
     * request succeeds, and the context is needed only for that write.
     */
    public void getIsFirstLogin(String tag, Context context, String userId, ApiRequestListener<ApiResponse<String>> listener) {
        AppSpUtil.setRefreshPopScore(context, TimeUtil.getNowTime("yyyyMMdd"));
        String url = "http://api.example/ios/IsFristLogin?os=1"
                + "&userId=" + userId;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }

    public void getBabyHomeDataList(String tag, String gradeId, String userId, ApiRequestListener<ApiResponse<List<HomeRecomment>>> listener) {
        String url = "http://api.example/ios/GetIndexNew?os=1"
                + "&gradeid=" + gradeId
                + "&userid=" + userId;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<List<HomeRecomment>>>() {
        }, listener);
    }

    public void getUseInfo(String tag, String userId, ApiRequestListener<ApiResponse<Account>> listener) {
        String url = "http://api.example/ios/GetUser?os=1"
                + "&userId=" + userId;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<Account>>() {
        }, listener);
    }

    /**
     * Takes no user or grade input; the query carries only the fixed os flag.
     */
    public void getQZJYList(String tag, ApiRequestListener<ApiResponse<List<ChildHome>>> listener) {
        String url = "http://api.example/ios/GetQZJY?os=1";
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<List<ChildHome>>>() {
        }, listener);
    }

}
