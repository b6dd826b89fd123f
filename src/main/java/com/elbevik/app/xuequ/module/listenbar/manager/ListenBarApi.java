/*
 * Builds GET request URLs for the listening section's endpoints and hands each one to the shared
 * AppApiCenter from BaseApi, together with the caller's request tag and listener. Every URL
 * carries os=1 and the user id, and the two paged lists also fix the page size at 10. Each call
 * passes an anonymous Gson TypeToken subclass, so the response type keeps its generic arguments
 * despite erasure and the body is parsed into that exact ApiResponse shape.
 */
package com.elbevik.app.xuequ.module.listenbar.manager;

import com.google.gson.reflect.TypeToken;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.module.listenbar.model.CollectMusicInfo;
import com.elbevik.app.xuequ.module.listenbar.model.ListenBarMenu;
import com.elbevik.app.xuequ.module.listenbar.model.MusicInfo;

import java.util.List;

public class ListenBarApi extends BaseApi {

    /**
     * The AppApiCenter passed in is kept by BaseApi as apiCenter, and every request below goes
     * through it.
     */
    public ListenBarApi(AppApiCenter apiCenter) {
        super(apiCenter);
    }

    /**
     * 随便听听列表
     * @param userId
     * @param listener
     */
    public void getRandomListen(String requestTag, String userId, ApiRequestListener<ApiResponse<List<MusicInfo>>> listener) {
        String apiURL = String.format("http://www.listen-api.example/ios/ListenRandom?os=1&userid=%s", userId);
        apiCenter.requestGet(requestTag, apiURL, new TypeToken<ApiResponse<List<MusicInfo>>>() {
        }, listener);
    }

    /**
     * 曲库标签列表列表
     * @param userId
     * @param tagId
     * @param page
     * @param listener
     */
    public void getTagList(String requestTag, String userId, int tagId, int page, ApiRequestListener<ApiResponse<PageResult<MusicInfo>>> listener) {
        // The page size is fixed at 10, and tagId and page go in through %s, so getTagList(tag,
        // "u1", 5, 2) requests tagid=5, p=2 and ps=10.
        String apiURL = String.format("http://www.listen-api.example/ios/ListenList?os=1&userid=%s&tagid=%s&p=%s&ps=%s", userId, tagId, page, 10);
        apiCenter.requestGet(requestTag, apiURL, new TypeToken<ApiResponse<PageResult<MusicInfo>>>() {
        }, listener);
    }

    /**
     * 所有标签列表
     * @param userId
     * @param listener
     */
    public void getListenMenu(String requestTag, String userId, ApiRequestListener<ApiResponse<List<ListenBarMenu>>> listener) {
        String apiURL = String.format("http://www.listen-api.example/ios/ListenTag?os=1&userid=%s",
                userId);
        apiCenter.requestGet(requestTag, apiURL, new TypeToken<ApiResponse<List<ListenBarMenu>>>() {
        }, listener);
    }

    /**
     * 我的收藏列表
     * @param userId
     * @param page
     * @param listener
     */
    public void getCollectionList(String requestTag, String userId, int page, ApiRequestListener<ApiResponse<PageResult<CollectMusicInfo>>> listener) {
        // typeid comes from XueQuModule.XQTB, so only that module's favourites are requested, 10
        // per page, with page as given.
        String apiURL = String.format("http://www.listen-api.example/ios/CollectionList?os=1&userid=%s&typeid=%s&p=%s&ps=%s", userId, XueQuModule.XQTB.getValue(), page, 10);
        apiCenter.requestGet(requestTag, apiURL, new TypeToken<ApiResponse<PageResult<CollectMusicInfo>>>() {
        }, listener);
    }

    /**
     * 获取H5的听吧页面地址
     * @param userId
     * @param listener
     */
    public void getH5ListenUrl(String requestTag, String userId, ApiRequestListener<ApiResponse<String>> listener){
        String apiURL = String.format("http://www.listen-api.example/ios/getListenUrl?os=1&userid=%s", userId);
        // The body is parsed as a plain String wrapped in ApiResponse, not as a list.
        apiCenter.requestGet(requestTag, apiURL, new TypeToken<ApiResponse<String>>() {
        }, listener);
    }

}
