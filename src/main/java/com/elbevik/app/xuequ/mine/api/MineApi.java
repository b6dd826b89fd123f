/*
 * Builds GET URLs for account details, payment history and saved collections, then hands each to
 * BaseAppApi.requestGet. Along with the URL it passes a TypeToken naming the expected
 * ApiResponseInfo payload, plus the caller's tag and listener. Each method only assembles the
 * query string, and every URL carries os=1.
 */
package com.elbevik.app.xuequ.mine.api;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.mine.model.Collection;
import com.elbevik.app.xuequ.mine.model.PayRecord;

public class MineApi extends BaseAppApi {

    /**
     * 获取用户信息
     */
    public void getUser(final String tag, String userId, final ApiRequestListener<ApiResponseInfo<Account>> onSyncListener) {
        StringBuilder builder = new StringBuilder();
        // userId is appended exactly as given, with no encoding applied here.
        builder.append("https://www.service.example/ios/GetUser")
                .append("?os=1")
                .append("&userId=").append(userId);
        // The anonymous TypeToken subclass keeps the full generic type ApiResponseInfo<Account> at
        // runtime for Gson, which a plain Class object cannot carry.
        requestGet(tag, builder.toString(), new TypeToken<ApiResponseInfo<Account>>() {
        }, onSyncListener);
    }

    /**
     * 获取用户缴费记录
     */
    public void getPayRecords(final String tag, String userId, int appType, int currentPage, int pageSize, final ApiRequestListener<ApiResponseInfo<PageInfo<PayRecord>>> onSyncListener) {
        StringBuilder builder = new StringBuilder();
        // Paging goes out as pageIndex and pageSize, e.g. currentPage 2 and pageSize 20 give
        // &pageIndex=2&pageSize=20; appType is sent before them.
        builder.append("https://payapi.example/pay/api/order/getlist")
                .append("?os=1")
                .append("&userId=").append(userId)
                .append("&appType=").append(appType)
                .append("&pageIndex=").append(currentPage)
                .append("&pageSize=").append(pageSize);
        requestGet(tag, builder.toString(), new TypeToken<ApiResponseInfo<PageInfo<PayRecord>>>() {
        }, onSyncListener);

    }

    /**
     * 查询收藏列表
     */
    public void getCollections(final String tag, String userId, int typeId, int page, int pageSize, final ApiRequestListener<ApiResponseInfo<PageInfo<Collection>>> onSyncListener) {
        StringBuilder builder = new StringBuilder();
        // This endpoint uses lower-case userid and typeid and short p/ps paging names, e.g. userId
        // "7", typeId 1, page 1, pageSize 10 append &userid=7&typeid=1&p=1&ps=10.
        builder.append("https://www.service.example/ios/CollectionList")
                .append("?os=1")
                .append("&userid=").append(userId)
                .append("&typeid=").append(typeId)
                .append("&p=").append(page)
                .append("&ps=").append(pageSize);
        // Each page holds Collection, the same model that CollectionDataBase stores in
        // xuequ_collection.
        requestGet(tag, builder.toString(), new TypeToken<ApiResponseInfo<PageInfo<Collection>>>() {
        }, onSyncListener);
    }

}
