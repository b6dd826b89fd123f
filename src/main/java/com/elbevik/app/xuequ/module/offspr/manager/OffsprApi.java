/*
 * Wraps the parenting section's server calls: knowledge articles, topics with their vote and
 * debate threads, and child activities with their messages. Each method builds a URL starting with
 * os=1, starts the request on the inherited AppApiCenter and returns at once. The typed result
 * reaches the listener later. Paged lists fix the page size at 10 and take only the page number
 * from the caller, but the parameter names differ by endpoint (p/ps or pageindex/pagesize). Two
 * calls post a parameter map; all others are GETs.
 */
package com.elbevik.app.xuequ.module.offspr.manager;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.qzhd.model.ChildActivities;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetails;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetailsList;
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
 * 育儿的网络请求
 */
public class OffsprApi extends BaseApi {

    public OffsprApi(AppApiCenter apiCenter) {
        super(apiCenter);
    }

    /**
     * 获取育儿知识列表
     *
     * @param userId
     * @param classId
     * @param requestListener
     */
    public void getKnowledgeList(String tag, String userId, String classId, int pagerIndex, ApiRequestListener<ApiResponseInfo<PageInfo<Knowledge>>> requestListener) {
        String url = "https://www.appserver.example/ios/MobileNewsList";
        // order is fixed at 1 and classId is passed through as text, so page 3 ends with
        // ...&p=3&ps=10&order=1.
        url += "?os=1&userId=" + userId + "&classId=" + classId + "&p=" + pagerIndex + "&ps=10&order=1";
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<Knowledge>>>() {
        }, requestListener);
    }


    //  获取主题列表（表决和讨论）
    public void getThemeList(String tag, String type, int pagerIndex, ApiRequestListener<ApiResponseInfo<PageInfo<Theme>>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicList";
        // type is sent as given, so this one call serves both topic kinds named above, told apart
        // only by this value.
        url += "?os=1&type=" + type + "&p=" + pagerIndex + "&ps=" + 10;


        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<Theme>>>() {
        }, requestListener);
    }


    //    获取主题信息
    public void getThemeDetail(String tag, String id, ApiRequestListener<ApiResponseInfo<ThemeInfo>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicInfo";
        url += "?os=1&id=" + id;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<ThemeInfo>>() {
        }, requestListener);

    }

    //    获取主题扩展信息
    public void getThemeExDetail(String tag, String id, String userId, ApiRequestListener<ApiResponseInfo<List<ThemeEXInfo>>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicExInfo";
        // The key is spelled userid here but userId in getKnowledgeList. Keep each spelling as
        // written when editing.
        url += "?os=1&id=" + id + "&userid=" + userId;
        // The response is a plain List rather than a PageInfo, so this call takes no page number.
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<List<ThemeEXInfo>>>() {
        }, requestListener);

    }

    //   主题扩展表决
    public void getVote(String tag, String userid, String topicId, String ids, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicVote";
        // ids is sent as one string exactly as given, because this method does no joining or
        // splitting of several selections.
        url += "?os=1&userid=" + userid + "&tid=" + topicId + "&ids=" + ids;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);

    }

    //   主题详情下的评论列表
    public void getGeneralOrVoteList(String tag, String id, String userId, int pagerIndex, ApiRequestListener<ApiResponseInfo<PageInfo<ThemeGeneralVote>>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicMicroblogList";
        // type is always 1 from this method, whatever kind of topic the id refers to.
        url += "?os=1&id=" + id + "&userid=" + userId + "&p=" + pagerIndex + "&ps=10&type=1";
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<ThemeGeneralVote>>>() {
        }, requestListener);

    }

    //    讨论详情下的评论列表
    public void getPkList(String tag, String id, String userId, int pagerIndex, ApiRequestListener<ApiResponseInfo<PageInfo<ThemePK>>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicDebateList";
        // Pages the same way as getGeneralOrVoteList but sends no type parameter.
        url += "?os=1&id=" + id + "&userid=" + userId + "&p=" + pagerIndex + "&ps=10";
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<ThemePK>>>() {
        }, requestListener);

    }

    //   发送表决和讨论评论
    public void getGeneralOrVoteAddComment(String tag, String topicId, String userId, int typeId, String pid, String contents, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicMicroblogADD";
        url += "?os=1";
        // The fields go in the POST body rather than the query. The endpoint is the same one
        // EduApi.addChildComment targets.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", topicId);
        params.put("userid", userId);
        params.put("pid", pid);
        // String concatenation turns the int into text, so typeId 2 is stored as "2".
        params.put("typeid", typeId + "");
        // trim() strips surrounding whitespace, so "  hi " is sent as "hi". A null contents throws
        // NullPointerException here, before any request starts.
        params.put("contents", contents.trim());
        apiCenter.requestPost(tag, url, params, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);

    }

    //   发送辩论评论
    public void getPkAddComment(String tag, String topicId, String userId, String etype, String contents, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicDebateAdd";
        url += "?os=1";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", topicId);
        params.put("userid", userId);
        params.put("etype", etype);
        // As in getGeneralOrVoteAddComment, contents is trimmed and must not be null. etype is
        // passed through untouched.
        params.put("contents", contents.trim());
        apiCenter.requestPost(tag, url, params, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);

    }

    //删除辩论的评论
    public void getDelPkListComment(String tag, String id, String userId, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicDebateDel";
        // Sends the user id along with the comment id, unlike getDelGeneralOrVoteListComment,
        // which sends only the id.
        url += "?os=1&id=" + id + "&userid=" + userId;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);

    }


    //点赞
    public void getPkListZan(String tag, String id, String userId, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicDebateZan";
        // type is fixed at 2 here. EduApi.getZan calls the same endpoint with a caller-chosen
        // type.
        url += "?os=1&id=" + id + "&userid=" + userId + "&type=2";
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);

    }

    //    删除表决和讨论下的评论列表
    public void getDelGeneralOrVoteListComment(String tag, String id, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        String url = "https://www.appserver.example/ios/GetTopicMicroblogDel";
        url += "?os=1&id=" + id;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);

    }

    //  获取育儿知识详情接口
    public void getKnowledgeDetail(String tag, String id, String userId, ApiRequestListener<ApiResponseInfo<KnowledgeDetails>> requestListener) {
        String url = "https://www.appserver.example/ios/MobileNews";
        // Fetches one article by id together with the user id, so the server can fill in per-user
        // fields of KnowledgeDetails.
        url += "?os=1&id=" + id + "&userid=" + userId;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<KnowledgeDetails>>() {
        }, requestListener);

    }

    //  孩子发现列表
    public void getChildActivityList(String tag, String userId, int pageindex, ApiRequestListener<ApiResponseInfo<PageInfo<ChildActivities>>> requestListener) {
        String url = "https://www.appserver.example/Activity/GetActivityList";
        // type is fixed at 1, and paging uses pageindex/pagesize with a size of 10, so page 0
        // becomes ...&pageindex=0&pagesize=10.
        url += "?os=1&type=1&userId=" + userId + "&pageindex=" + pageindex + "&pagesize=" + 10;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<ChildActivities>>>() {
        }, requestListener);

    }

    //    孩子发现详情
    public void getChildActivityDetails(String tag, String activityid, String userid, ApiRequestListener<ApiResponseInfo<ChildActivitiesDetails>> requestListener) {
        String url = "https://www.appserver.example/Activity/GetActivityById";
        // The capitalized ActivityId key is spelled the same way in getDoCompletionInfoList. Both
        // must stay in step if the name changes.
        url += "?os=1&ActivityId=" + activityid + "&userid=" + userid;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<ChildActivitiesDetails>>() {
        }, requestListener);

    }

    //    孩子发现活动详情下的留言
    public void getDoCompletionInfoList(String tag, String activityid, String userid, int pageindex, ApiRequestListener<ApiResponseInfo<PageInfo<ChildActivitiesDetailsList>>> requestListener) {
        String url = "https://www.appserver.example/Activity/DoCompletionInfoList";
        url += "?os=1&ActivityId=" + activityid + "&userId=" + userid + "&pageindex=" + pageindex + "&pagesize=" + 10;
        // Returns a PageInfo page of messages for the activity, so the caller advances pageindex
        // to load more.
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<ChildActivitiesDetailsList>>>() {
        }, requestListener);

    }

    //    删除孩子发现下的评论
    public void delComment(String tag, String DoCompletionId, ApiRequestListener<ApiResponseInfo<String>> requestListener) {
        // Shares the name delComment with EduApi but removes an activity message by DoCompletionId
        // alone, with no user id.
        String url = "https://www.appserver.example/Activity/DelDoCompletion";
        url += "?os=1&DoCompletionId=" + DoCompletionId;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, requestListener);

    }


}
