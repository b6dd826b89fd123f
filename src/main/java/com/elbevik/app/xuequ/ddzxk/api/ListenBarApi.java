/*
 * Builds the GET requests of the listen bar (the H5 listening address, and the native listen bar's
 * random list, tag lists, tags and collection list) and hands each, with the tag and listener, to
 * the inherited requestGet, which takes a TypeToken naming the reply's ApiResponseInfo type.
 */
package com.elbevik.app.xuequ.ddzxk.api;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.elbevik.app.xuequ.module.listenbar.model.CollectMusicInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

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

    /**
     * 随便听听列表
     */
    public void getRandomListen(String requestTag, String userId, ApiRequestListener<ApiResponseInfo<List<MusicInfo>>> listener) {
        String apiURL = String.format("http://www.listen-api.example/ios/ListenRandom?os=1&userid=%s", userId);
        requestGet(requestTag, apiURL, new TypeToken<ApiResponseInfo<List<MusicInfo>>>() {
        }, listener);
    }

    /**
     * 曲库标签列表列表
     */
    public void getTagList(String requestTag, String userId, int tagId, int page, ApiRequestListener<ApiResponseInfo<PageInfo<MusicInfo>>> listener) {
        String apiURL = String.format("http://www.listen-api.example/ios/ListenList?os=1&userid=%s&tagid=%s&p=%s&ps=%s", userId, tagId, page, 10);
        requestGet(requestTag, apiURL, new TypeToken<ApiResponseInfo<PageInfo<MusicInfo>>>() {
        }, listener);
    }

    /**
     * 所有标签列表
     */
    public void getListenMenu(String requestTag, String userId, ApiRequestListener<ApiResponseInfo<List<ListenBarMenu>>> listener) {
        String apiURL = String.format("http://www.listen-api.example/ios/ListenTag?os=1&userid=%s", userId);
        requestGet(requestTag, apiURL, new TypeToken<ApiResponseInfo<List<ListenBarMenu>>>() {
        }, listener);
    }

    /**
     * 我的收藏列表
     */
    public void getCollectionList(String requestTag, String userId, int page, ApiRequestListener<ApiResponseInfo<PageInfo<CollectMusicInfo>>> listener) {
        String apiURL = String.format("http://www.listen-api.example/ios/CollectionList?os=1&userid=%s&typeid=%s&p=%s&ps=%s", userId, XueQuModule.XQTB.getValue(), page, 10);
        requestGet(requestTag, apiURL, new TypeToken<ApiResponseInfo<PageInfo<CollectMusicInfo>>>() {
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
