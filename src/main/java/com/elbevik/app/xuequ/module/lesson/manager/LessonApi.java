/*
 * Builds GET request URLs for lesson endpoints and passes each one to the apiCenter inherited from
 * BaseApi, together with a Gson description of the expected response. Every public method follows
 * the same path: it URL-encodes the string arguments with encode, joins them with the numeric ones
 * into a fixed query string, captures the full generic response type in a TypeToken, and then
 * calls apiCenter.requestGet with the caller's tag and listener. No state is kept between calls
 * apart from apiCenter.
 */
package com.elbevik.app.xuequ.module.lesson.manager;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.model.PageInfo2;
import com.elbevik.app.xuequ.module.lesson.model.Lesson;
import com.elbevik.app.xuequ.module.lesson.model.LessonList;
import com.elbevik.app.xuequ.common.model.LessonRecommend;
import com.elbevik.app.xuequ.ddzxk.model.SearchLesson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressWarnings("all")
public class LessonApi extends BaseApi {

    public LessonApi(AppApiCenter center) {
        super(center);
    }

    /**
     * Percent-encodes one query value as UTF-8, so "a b&c" becomes "a+b%26c" and cannot split the
     * query string. Null is returned unchanged, and string concatenation then writes it into the
     * URL as the text null. If UTF-8 were reported unsupported, the raw value would be used
     * without encoding.
     */
    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public void getLessonMonth(String tag, String userid, int month, String grade, int p,
                               ApiRequestListener<ApiResponseInfo<PageInfo2<Lesson>>> listener) {
        // Numeric arguments are appended without encoding, and the page size is fixed at 10 here.
        String url = "http://www.lessons.example/ios/Mobilebabymonthlist?os=1&userid=" + encode(userid) + "&month=" + month + "&gradeid=" + encode(grade) + "&p=" + p + "&ps=10";
        // The empty braces create an anonymous subclass, which is how TypeToken keeps the nested
        // generic type that erasure would otherwise drop; without them Gson could not build
        // PageInfo2 of Lesson.
        TypeToken<ApiResponseInfo<PageInfo2<Lesson>>> type = new TypeToken<ApiResponseInfo<PageInfo2<Lesson>>>() {
        };
        apiCenter.requestGet(tag, url, type, listener);
    }

    public void getLessonList(String tag, String id, String userid, int p,
                              ApiRequestListener<ApiResponseInfo<PageInfo2<LessonList>>> listener) {
        // Same pattern as the monthly list, but with 20 items per page.
        String url = "http://www.lessons.example/ios/MobileWeekStudyList?os=1&id=" + encode(id) + "&userid=" + encode(userid) + "&p=" + p + "&ps=20";
        TypeToken<ApiResponseInfo<PageInfo2<LessonList>>> type = new TypeToken<ApiResponseInfo<PageInfo2<LessonList>>>() {
        };
        apiCenter.requestGet(tag, url, type, listener);
    }

    public void unLockPerLesson(String tag, String userid, int type, String id, ApiRequestListener<ApiResponseInfo<String>> listener) {
        // The user parameter here is spelled Userid with a capital U, unlike on the other
        // endpoints.
        String url = "http://www.lessons.example/ios/UseScore?os=1&Userid=" + encode(userid) + "&type=" + type + "&id=" + encode(id);
        TypeToken<ApiResponseInfo<String>> t = new TypeToken<ApiResponseInfo<String>>() {
        };
        apiCenter.requestGet(tag, url, t, listener);
    }

    public void getNoticeList(String tag, String id, final ApiRequestListener<ApiResponseInfo<LessonRecommend>> listener) {
        String url = "http://www.lessons.example/ios/MobileQiInfo?os=1&id=" + encode(id);
        TypeToken<ApiResponseInfo<LessonRecommend>> type = new TypeToken<ApiResponseInfo<LessonRecommend>>() {
        };
        apiCenter.requestGet(tag, url, type, listener);
    }

    public void searchLessonList(String tag, int p, String Key, String userid,
                               ApiRequestListener<ApiResponseInfo<PageInfo2<SearchLesson>>> listener) {
        // This endpoint uses capitalised parameter names (P, Ps, Key, Typeid), sends no os flag
        // and fixes Typeid at 4; Key carries the encoded search text.
        String url = "http://www.lessons.example/ios/CommentSearch?P=" + p + "&Ps=10&Key=" + encode(Key) + "&Typeid=4&userid=" + encode(userid);
        TypeToken<ApiResponseInfo<PageInfo2<SearchLesson>>> type = new TypeToken<ApiResponseInfo<PageInfo2<SearchLesson>>>() {
        };
        apiCenter.requestGet(tag, url, type, listener);
    }
}
