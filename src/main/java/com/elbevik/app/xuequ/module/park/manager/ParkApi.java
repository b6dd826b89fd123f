package com.elbevik.app.xuequ.module.park.manager;

import com.google.gson.reflect.TypeToken;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.module.park.model.Park;
import com.elbevik.app.xuequ.module.park.model.ParkType;

import java.util.List;

/**
 * 说明:学趣乐园列表和类型请求
 */
public class ParkApi extends BaseApi {

    /**
     * Instantiates a new Park api.
     *
     * @param apiCenter the api center
     */
    public ParkApi(AppApiCenter apiCenter) {
        super(apiCenter);
    }

    /**
     * 获取学趣乐园的级别列表
     *
     * @param tag      当前请求的tag，用于在此网络请求取消
     * @param listener
     */
    public void getParkListType(String tag, ApiRequestListener<ApiResponse<List<ParkType>>> listener) {
        // The empty anonymous TypeToken subclass keeps the full generic type at runtime, so the
        // body is parsed as a list of ParkType rather than raw maps.
        String parkTypeUrl = "http://www.xq-service.example/ios/mobileMType?os=1";
        apiCenter.requestGet(tag, parkTypeUrl, new TypeToken<ApiResponse<List<ParkType>>>() {
        }, listener);
    }

    /**
     * 获取学趣乐园列表
     *
     * @param reqTag   当前请求的tag
     * @param userId   用户id
     * @param id       类型id
     * @param page     页数
     * @param grade    级别
     * @param listener
     */
    public void getParkList(String reqTag, String userId, String id, int page, String grade, ApiRequestListener<ApiResponse<PageResult<Park>>> listener) {
        // Page size is fixed at 10. Values are concatenated as given, so a null argument becomes the
        // text "null" in the query.
        String parkListUrl = "http://www.xq-service.example/ios/mobileMList?os=1&userid=" + userId + "&nid=" + id + "&p=" + page + "&ps=10&grade=" + grade;
        apiCenter.requestGet(reqTag, parkListUrl, new TypeToken<ApiResponse<PageResult<Park>>>() {
        }, listener);
    }

    /**
     * Requests unlocking one item for the user. The result payload is a plain string.
     */
    public void getUnLockItem(String reqTag, String userId, String itemId, ApiRequestListener<ApiResponse<String>> listener) {
        // The user parameter here is spelled Userid, unlike the list request. The type comes from
        // the XQLY module value.
        String unlockUrl = "http://www.xq-service.example/ios/UseScore?os=1&Userid=" + userId + "&type=" + XueQuModule.XQLY.getValue() + "&id=" + itemId;
        apiCenter.requestGet(reqTag, unlockUrl, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }
}
