/*
 * Wraps the server endpoints for topics, votes, debates, microblog posts and knowledge articles.
 * Each method builds a Gson TypeToken for the expected ApiResponseInfo payload and builds the
 * request address. It then hands both, with the tag and the listener, to requestGet or requestPost
 * from BaseAppApi. Most calls put every parameter in the query string; addDebate and addMicroblog
 * send form fields by POST, with the contents trimmed. No state is kept between calls.
 */
package com.elbevik.app.xuequ.qzht.api;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.qzht.model.Knowledge;
import com.elbevik.app.xuequ.qzht.model.KnowledgeDetails;
import com.elbevik.app.xuequ.qzht.model.Theme;
import com.elbevik.app.xuequ.qzht.model.ThemeEXInfo;
import com.elbevik.app.xuequ.qzht.model.ThemeGeneralVote;
import com.elbevik.app.xuequ.qzht.model.ThemeInfo;
import com.elbevik.app.xuequ.qzht.model.ThemePK;

import java.util.HashMap;
import java.util.List;

/**
 * 亲子会堂API
 */
public class QzhtApi extends BaseAppApi {

    /**
     * The anonymous TypeToken subclass keeps the full generic type despite erasure, so Gson can
     * parse the nested PageInfo<Theme>.
     */
    public void getThemeList(String tag, String type, int currentPage, ApiRequestListener<ApiResponseInfo<PageInfo<Theme>>> onSyncListener) {
        TypeToken<ApiResponseInfo<PageInfo<Theme>>> typeToken = new TypeToken<ApiResponseInfo<PageInfo<Theme>>>() {
        };
        String requestAction = "http://api.example/ios/GetTopicList?";
        // Values are appended without URL encoding, so they must not contain "&", "=" or spaces.
        // Paging is p=currentPage with a fixed page size of 15, so page 2 gives "&p=2&ps=15".
        String params = "os=1&type=" + type + "&p=" + currentPage + "&ps=15";
        requestGet(tag, requestAction + params, typeToken, onSyncListener);
    }

    public void getThemeInfo(String tag, String id, ApiRequestListener<ApiResponseInfo<ThemeInfo>> onSyncListener) {
        TypeToken<ApiResponseInfo<ThemeInfo>> type = new TypeToken<ApiResponseInfo<ThemeInfo>>() {
        };
        String requestAction = "http://api.example/ios/GetTopicInfo?";
        String params = "os=1&id=" + id;
        requestGet(tag, requestAction + params, type, onSyncListener);
    }

    public void getThemeExInfo(String tag, String id, String userId, ApiRequestListener<ApiResponseInfo<List<ThemeEXInfo>>>
            onSyncListener) {
        TypeToken<ApiResponseInfo<List<ThemeEXInfo>>> type = new TypeToken<ApiResponseInfo<List<ThemeEXInfo>>>() {
        };
        String requestAction = "http://api.example/ios/GetTopicExInfo?";
        String params = "os=1&id=" + id + "&userid=" + userId;
        requestGet(tag, requestAction + params, type, onSyncListener);
    }

    public void voteTheme(String tag, String userId, String tid, String ids, ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        TypeToken<ApiResponseInfo<String>> type = new TypeToken<ApiResponseInfo<String>>() {
        };
        String requestAction = "http://api.example/ios/GetTopicVote?";
        // ids is sent as one string, so the caller formats any list of chosen options before the
        // call.
        String params = "os=1&userid=" + userId + "&tid=" + tid + "&ids=" + ids;
        requestGet(tag, requestAction + params, type, onSyncListener);
    }

    public void getDebateList(String tag, String id, String userId, int currentPage, ApiRequestListener<ApiResponseInfo<PageInfo<ThemePK>>>
            onSyncListener) {
        TypeToken<ApiResponseInfo<PageInfo<ThemePK>>> type = new TypeToken<ApiResponseInfo<PageInfo<ThemePK>>>() {
        };
        String requestAction = "http://api.example/ios/GetTopicDebateList?";
        // This uses the same paging as the topic list: the caller's page number and 15 entries per
        // page.
        String params = "os=1&id=" + id + "&userid=" + userId + "&p=" + currentPage + "&ps=15";
        requestGet(tag, requestAction + params, type, onSyncListener);
    }

    public void addDebate(String tag, String id, String userId, String etype, String contents, ApiRequestListener<ApiResponseInfo<String>>
            onSyncListener) {
        TypeToken<ApiResponseInfo<String>> type = new TypeToken<ApiResponseInfo<String>>() {
        };
        // The os flag stays in the address, while the other fields go in the POST body.
        String requestAction = "http://api.example/ios/GetTopicDebateAdd?os=1";
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", id);
        params.put("userid", userId);
        params.put("etype", etype);
        // contents must be non-null; trim removes leading and trailing whitespace before sending.
        params.put("contents", contents.trim());
        requestPost(tag, requestAction, params, type, onSyncListener);
    }

    public void praiseDebate(String tag, String id, String userId, ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        TypeToken<ApiResponseInfo<String>> type = new TypeToken<ApiResponseInfo<String>>() {
        };
        String requestAction = "http://api.example/ios/GetTopicDebateZan?";
        // The request always sends type=2, whatever the caller passes.
        String params = "os=1&id=" + id + "&userid=" + userId + "&type=2";
        requestGet(tag, requestAction + params, type, onSyncListener);
    }

    public void getMicroblogList(String tag, String id, String userId, int currentPage, ApiRequestListener<ApiResponseInfo<PageInfo<ThemeGeneralVote>>>
            onSyncListener) {
        TypeToken<ApiResponseInfo<PageInfo<ThemeGeneralVote>>> type = new TypeToken<ApiResponseInfo<PageInfo<ThemeGeneralVote>>>() {
        };
        String requestAction = "http://api.example/ios/GetTopicMicroblogList?";
        // The microblog list always requests type=1 in addition to the paging fields.
        String params = "os=1&id=" + id + "&userid=" + userId + "&p=" + currentPage + "&ps=15" + "&type=1";
        requestGet(tag, requestAction + params, type, onSyncListener);
    }

    public void addMicroblog(String tag, String id, String userId, int type, String pid, String contents, ApiRequestListener<ApiResponseInfo<String>>
            onSyncListener) {
        TypeToken<ApiResponseInfo<String>> typeToken = new TypeToken<ApiResponseInfo<String>>() {
        };
        String requestAction = "http://api.example/ios/GetTopicMicroblogADD?os=1";
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", id);
        params.put("userid", userId);
        params.put("pid", pid);
        // The int type is sent as its decimal string under typeid, for example 3 becomes "3"; pid
        // is sent as given.
        params.put("typeid", type + "");
        params.put("contents", contents.trim());
        requestPost(tag, requestAction, params, typeToken, onSyncListener);
    }

    public void getKnowledgeList(String tag, String userId, String classId, int currentPage, ApiRequestListener<ApiResponseInfo<PageInfo<Knowledge>>>
            onSyncListener) {
        TypeToken<ApiResponseInfo<PageInfo<Knowledge>>> type = new TypeToken<ApiResponseInfo<PageInfo<Knowledge>>>() {
        };
        String requestAction = "http://api.example/ios/MobileNewsList?";
        // This endpoint takes the user as "userId", while the others send "userid", and it always
        // adds order=1.
        String params = "os=1&userId=" + userId + "&classId=" + classId + "&p=" + currentPage + "&ps=15" + "&order=1";
        requestGet(tag, requestAction + params, type, onSyncListener);
    }

    public void getKnowledgeDetails(String tag, String id, String userId, ApiRequestListener<ApiResponseInfo<KnowledgeDetails>> onSyncListener) {
        TypeToken<ApiResponseInfo<KnowledgeDetails>> type = new TypeToken<ApiResponseInfo<KnowledgeDetails>>() {
        };
        String requestAction = "http://api.example/ios/MobileNews?";
        // Article details are requested by id together with the current user's id.
        String params = "os=1&id=" + id + "&userid=" + userId;
        requestGet(tag, requestAction + params, type, onSyncListener);
    }

    public void deleteTopicDebate(String tag, String id, String userId, ApiRequestListener<ApiResponseInfo<String>> onSyncListener) {
        TypeToken<ApiResponseInfo<String>> type = new TypeToken<ApiResponseInfo<String>>() {
        };
        // Deletion goes through a GET request, with the id and the user id in the query string.
        String requestAction = "http://api.example/ios/GetTopicDebateDel?";
        String params = "os=1&id=" + id + "&userid=" + userId;
        requestGet(tag, requestAction + params, type, onSyncListener);
    }

}
