/*
 * Wraps home-screen HTTP endpoints. Each method builds either a query-string URL for requestGet or
 * a String-to-String form map for requestPost. It passes that with a TypeToken to the BaseAppApi
 * base class, so the listener receives an ApiResponseInfo parsed to the declared payload type. tag
 * is passed through unchanged on every call.
 */
package com.elbevik.app.xuequ.frame.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.common.constant.enums.PayAppTypeEnum;
import com.elbevik.app.xuequ.common.model.HomeRecomment;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.frame.model.ChildHome;
import com.elbevik.app.xuequ.frame.model.CourseBean;
import com.elbevik.app.xuequ.frame.model.HomeBean;
import com.elbevik.app.xuequ.frame.model.HomeItemBean;
import com.elbevik.app.xuequ.frame.model.TodayTask;

import java.util.HashMap;
import java.util.List;

public class FrameApi extends BaseAppApi {

    public void addUserOperate(String tag, String userId, int moduleType, ApiRequestListener<ApiResponseInfo<String>> listener) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userId", userId);
        // The form map holds only strings, so the int is appended to "" (3 becomes "3").
        maps.put("moduleType", moduleType + "");
        // The parameters travel in the map, not in this URL, even though it ends with "?".
        requestPost(tag, "http://api.service.example/api/home/adduseroperate?", maps, new TypeToken<ApiResponseInfo<String>>() {
        }, listener);
    }

    public void addIslandViewCount(String tag, String userId, int id, ApiRequestListener<ApiResponseInfo<String>> listener) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userId", userId);
        maps.put("id", id + "");
        requestPost(tag, "http://api.service.example/api/island/addviewcount?", maps, new TypeToken<ApiResponseInfo<String>>() {
        }, listener);
    }

    public void getIndexRecommend(String tag, String gradeId, String userId, ApiRequestListener<ApiResponseInfo<List<HomeRecomment>>> listener) {
        // Values are joined as text, so a null gradeId or userId becomes the literal "null" in the
        // query.
        String url = "http://www.portal.example/ios/GetIndexNew?os=1&gradeid=" + gradeId + "&userid=" + userId;
        requestGet(tag, url, new TypeToken<ApiResponseInfo<List<HomeRecomment>>>() {
        }, listener);
    }

    public void getCourseInfo(String tag, Context context, String userId, String gradeId, String classCode, ApiRequestListener<ApiResponseInfo<CourseBean>> listener) {
        // context is used only to read the app version for the ver parameter.
        String url = "http://api.service.example/api/xuequ/getcourseinfo?os=1&userId=" + userId + "&gradeId=" + gradeId + "&classCode=" + classCode + "&ver=" + EnvironmentUtil.getAppVersion(context);
        requestGet(tag, url, new TypeToken<ApiResponseInfo<CourseBean>>() {
        }, listener);
    }

    public void getHomeSetting(String tag, String userId, String gradeId, ApiRequestListener<ApiResponseInfo<HomeBean>> listener) {
        String url = "http://api.service.example/api/home/getsetting?userId=" + userId + "&gradeId=" + gradeId;
        requestGet(tag, url, new TypeToken<ApiResponseInfo<HomeBean>>() {
        }, listener);
    }

    public void checkFirstLogin(String tag, Context context, String userId, ApiRequestListener<ApiResponseInfo<String>> listener) {
        // Before the request is sent, today's date in yyyyMMdd form is stored through
        // AppMmkvUtil.setRefreshPopScore, whatever the response turns out to be.
        AppMmkvUtil.setRefreshPopScore(TimeUtil.getCurrentTime("yyyyMMdd"));
        String url = "http://www.portal.example/ios/IsFristLogin?os=1&userId=" + userId;
        requestGet(tag, url, new TypeToken<ApiResponseInfo<String>>() {
        }, listener);
    }

    public void getModuleByCode(String tag, String userId, String code, ApiRequestListener<ApiResponseInfo<HomeItemBean>> listener) {
        String url = "http://api.service.example/api/xuequ/getmodulebycode?userId=" + userId + "&code=" + code;
        requestGet(tag, url, new TypeToken<ApiResponseInfo<HomeItemBean>>() {
        }, listener);
    }

    public void getChildHomeList(String tag, ApiRequestListener<ApiResponseInfo<List<ChildHome>>> listener) {
        // Takes no user or grade parameters, so every caller gets the same list.
        String url = "http://www.portal.example/ios/GetQZJY?os=1";
        requestGet(tag, url, new TypeToken<ApiResponseInfo<List<ChildHome>>>() {
        }, listener);
    }

    public void getTodayTaskList(String tag, String userId, ApiRequestListener<ApiResponseInfo<List<TodayTask>>> listener) {
        // appType is fixed to PayAppTypeEnum.XQLY's value rather than taken from the caller.
        String url = "http://api.service.example/api/home/gettodaytasklist?userId=" + userId + "&appType=" + PayAppTypeEnum.XQLY.getValue();
        requestGet(tag, url, new TypeToken<ApiResponseInfo<List<TodayTask>>>() {
        }, listener);
    }

    public void receiveTodayTaskScore(String tag, String userId, int moduleType, ApiRequestListener<ApiResponseInfo<String>> listener) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userId", userId);
        // Uses the same userId and moduleType form as addUserOperate, but posts to the task-score
        // endpoint.
        maps.put("moduleType", moduleType + "");
        requestPost(tag, "http://api.service.example/api/home/receivetodaytaskscore?", maps, new TypeToken<ApiResponseInfo<String>>() {
        }, listener);
    }
}
