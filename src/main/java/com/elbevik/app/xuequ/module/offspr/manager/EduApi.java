/*
 * Builds the request URLs for the education section's list, detail, comment, collection, like and
 * sub-comment calls, and hands each one to the AppApiCenter inherited from BaseApi. No method
 * returns anything. The parsed response arrives later through the given listener, and tag is
 * passed through unchanged. Most calls are GETs whose parameters go into the query string.
 * addComment is the one POST: it sends its fields as a parameter map, while os=1 stays in the URL.
 */
package com.elbevik.app.xuequ.module.offspr.manager;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.yeyf.model.EduDetails;
import com.elbevik.app.xuequ.yeyf.model.EduDetailsList;
import com.elbevik.app.xuequ.yeyf.model.EduList;

import java.util.HashMap;

public class EduApi extends BaseApi {
    public EduApi(AppApiCenter apiCenter) {
        super(apiCenter);
    }

    /**
     * type is sent under the classId parameter. The page size is fixed at 10 through ps, so
     * the caller only advances p.
     */
    public void getMobileEduList(String tag, int type, String userid, int p, ApiRequestListener<ApiResponseInfo<PageInfo<EduList>>> requestListener) {
        String url = "https://www.appserver.example/IOS/MobileEduList";
        // Integers are joined by string concatenation, so type 3 on page 2 yields
        // ...&classId=3&userId=...&p=2&ps=10. A null userid would be written as the text null.
        url += "?os=1&classId=" + type + "&userId=" + userid + "&p=" + p + "&ps=" + 10;
        // The anonymous TypeToken subclass keeps the full generic type, ApiResponseInfo of
        // PageInfo of EduList, available at runtime. Gson can then parse the body into the nested
        // types, which type erasure would otherwise lose.
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<EduList>>>() {
        }, requestListener);
    }

    public void getEduDetails(String tag, String id, String userId, ApiRequestListener<ApiResponseInfo<EduDetails>> requestListener) {
        String url = "https://www.appserver.example/IOS/MobileEdu";
        url += "?os=1&id=" + id + "&userId=" + userId;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<EduDetails>>() {
        }, requestListener);

    }

    /**
     * Pages an item's comments using the pageindex/pagesize names, not the p/ps pair of
     * getMobileEduList. The page size is fixed at 10 and the caller supplies only the index.
     */
    public void getEduCommentList(String tag, String eid, String userId, int pageindex, ApiRequestListener<ApiResponseInfo<PageInfo<EduDetailsList>>> requestListener) {
        String url = "https://www.appserver.example/ios/MobileEduCommentList";
        url += "?os=1&eid=" + eid + "&userId=" + userId + "&pageindex=" + pageindex + "&pagesize=" + 10;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<EduDetailsList>>>() {
        }, requestListener);
    }


    /**
     * The item id goes under the ids key. isCollection is sent exactly as passed, because this
     * method neither checks nor toggles it.
     */
    public void setCollect(String tag, String userId, String id, int typeId, int isCollection, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        String url = "https://www.appserver.example/ios/Collection";
        url += "?os=1&userId=" + userId + "&ids=" + id + "&typeId=" + typeId + "&isCollection=" + isCollection;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);

    }


    public void addComment(String tag, String eid, String userId, String contents, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        String url = "https://www.appserver.example/ios/MobileEduAddComment";
        url += "?os=1";
        // Unlike the GET calls, eid, userId and contents travel in the request body map rather
        // than the query. HashMap accepts null, so a null contents is stored as a null value.
        HashMap<String, String> params = new HashMap<>();
        params.put("eid", eid);
        params.put("userId", userId);
        params.put("contents", contents);
        apiCenter.requestPost(tag, url, params, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);

    }

    /**
     * Identifies the comment by id and its parent item by eid, and sends no user id.
     */
    public void delComment(String tag, String commentId, String eid, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        String url = "https://www.appserver.example/ios/MobileEduDelComment";
        url += "?os=1&id=" + commentId + "&eid=" + eid;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);
    }

    /**
     * Hits the same endpoint as OffsprApi.getPkListZan, but here the caller picks type and the
     * user is sent under userId rather than userid.
     */
    public void getZan(String tag, String id, String userId, String type, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicDebateZan";
        url += "?os=1&id=" + id + "&userId=" + userId + "&type=" + type;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);
    }


    public void addChildComment(String tag, String userid, String contents, String tid, String pid, String typeId, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        // 子评论的方法是一样的，倒是传入参数不同
        //这里写死childid TODO
        String url = "https://www.appserver.example/ios/GetTopicMicroblogADD";
        url += "?os=1&id=16842960&userId=" + userid + "&type=16843169";
        HashMap map = new HashMap();
        map.put("userId", userid);
        map.put("contents", contents);
        map.put("tid", tid);
        map.put("pid", pid);
        map.put("typeId", typeId);
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);

    }

    /**
     * Uses the same delete endpoint and single id parameter as
     * OffsprApi.getDelGeneralOrVoteListComment.
     */
    public void delChildComment(String tag, String id, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicMicroblogDel";
        url += "?os=1&id=" + id;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);


    }


}
