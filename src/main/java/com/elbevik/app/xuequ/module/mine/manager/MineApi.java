/*
 * Builds GET request URLs for the current user's favorites endpoints and passes each to the shared
 * api center. A TypeToken tells the api center what type to parse the response into before it
 * reaches the listener. Listing and deleting use the same requestGet path and differ only in query
 * parameters and result type.
 */
package com.elbevik.app.xuequ.module.mine.manager;

import com.google.gson.reflect.TypeToken;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.module.mine.model.Collection;

/**
 * 个人中心异步访问
 */

public class MineApi extends BaseApi {

    public MineApi(AppApiCenter middle) {
        super(middle);
    }

    /*----------------------我的收藏-------------------*/

    /**
     * 获取我的收藏列表
     */
    public void syncCollection(String tag, String userId, int typeId, int page, int pageSize, ApiRequestListener<ApiResponse<PageResult<Collection>>> listener) {
        // Values are joined into the query string as they are, so page and pageSize go straight to
        // the p and ps parameters.
        String urlPath = "http://www.content-host.example/ios/CollectionList?os=1&userid=" + userId + "&typeid=" + typeId + "&p=" + page + "&ps=" + pageSize;
        // The empty anonymous subclass keeps the full nested generic type available at runtime, so
        // Gson can build ApiResponse<PageResult<Collection>> and not a raw map.
        apiCenter.requestGet(tag, urlPath, new TypeToken<ApiResponse<PageResult<Collection>>>() {
        }, listener);
    }

    /**
     * 删除我的收藏
     */
    public void syncDelCollection(String tag, String userId, int typeId, String ids, ApiRequestListener<ApiResponse<String>> listener) {
        // ids is sent as one string exactly as the caller built it, and iscollection is always 2
        // for this request.
        String urlPath = "http://www.content-host.example/ios/Collection?os=1&ids=" + ids + "&userid=" + userId + "&typeid=" + typeId + "&iscollection=2";
        apiCenter.requestGet(tag, urlPath, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }
}
