/*
 * Builds GET requests for the park resource list, its category list, score spending and lesson
 * search, each as a query string on a fixed host. Each request is passed to the inherited
 * requestGet with the tag, a Gson TypeToken naming the expected reply shape, and the listener.
 * Every String argument goes through encodeParam before it is appended, while int arguments are
 * appended as plain decimal text.
 */
package com.elbevik.app.xuequ.ddzxk.api;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.model.PageInfo2;
import com.elbevik.app.xuequ.ddzxk.model.Park;
import com.elbevik.app.xuequ.ddzxk.model.ParkType;
import com.elbevik.app.xuequ.ddzxk.model.SearchLesson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Des:乐园API
 */

public class ParkApi extends BaseAppApi {

    /**
     * 乐园资源列表
     */
    public void loadParkList(String tag, String userId, String mid, int page, String grade, ApiRequestListener<ApiResponseInfo<PageInfo<Park>>> listener) {
        // mid is sent under the name nid, and ps is always 15; for userId "a b" and page 2 the
        // query carries userid=a+b and p=2.
        String url = "http://www.app.example/ios/mobileMList?os=1&userid=" + encodeParam(userId) + "&nid=" + encodeParam(mid) + "&p=" + page + "&ps=15&grade=" + encodeParam(grade);
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<Park>>>() {
        }, listener);
    }

    /**
     * 乐园资源分类列表
     */
    public void loadParkTypes(String tag, ApiRequestListener<ApiResponseInfo<List<ParkType>>> listener) {
        String url = "http://www.app.example/ios/mobileMType?os=1";
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<List<ParkType>>>() {
        }, listener);
    }

    /**
     * 以乐园模块类型使用积分
     */
    public void useScore(String tag, String userId, String lockId, ApiRequestListener<ApiResponseInfo<String>> listener) {
        // Spends score on the item lockId under the type value of XueQuModule.XQLY;
        // useScoreWithType sends the same request with a type chosen by the caller.
        String url = "http://www.app.example/ios/UseScore?os=1&Userid=" + encodeParam(userId)
                + "&type=" + XueQuModule.XQLY.getValue() + "&id=" + encodeParam(lockId);
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, listener);
    }

    /**
     * 查询资源
     */
    public void searchLessons(String tag, int page, String key, String userId, ApiRequestListener<ApiResponseInfo<PageInfo2<SearchLesson>>> listener) {
        // Unlike the other requests, this one carries no os parameter and uses capitalised names;
        // Typeid is always 4 and Ps always 15.
        String url = "http://www.app.example/ios/CommentSearch?P=" + page + "&Ps=15&Key=" + encodeParam(key) + "&Typeid=4&userid=" + encodeParam(userId);
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo2<SearchLesson>>>() {
        }, listener);
    }

    public void useScoreWithType(String tag, String userId, int type, String lockId, ApiRequestListener<ApiResponseInfo<String>> listener) {
        String url = "http://www.app.example/ios/UseScore?os=1&Userid=" + encodeParam(userId)
                + "&type=" + type + "&id=" + encodeParam(lockId);
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, listener);
    }

    /**
     * URLEncoder turns spaces into + and reserved characters into percent escapes, so "a b&c"
     * becomes "a+b%26c" and cannot split the query. UTF-8 is a charset every Java platform must
     * support, so the catch only satisfies the checked exception.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
