/*
 * Builds GET request URLs for the baby-section endpoints of a school service and passes each one
 * to the shared api center, together with a Gson TypeToken describing the expected response. Every
 * method returns immediately. The parsed ApiResponseInfo, holding a list or a PageInfo2 page,
 * reaches the caller through the supplied listener, and the tag is forwarded unchanged to the api
 * center. Parameters are concatenated into the query string as given, with no encoding, so callers
 * must pass values that are already URL-safe.
 */
package com.elbevik.app.xuequ.module.baby.manager;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.module.baby.model.BabyList;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;
import com.elbevik.app.xuequ.common.model.PageInfo2;
import com.elbevik.app.xuequ.task.model.Course;
import com.elbevik.app.xuequ.task.model.Courseware;

import java.util.List;

public class BabyApi extends BaseApi {

    /**
     * Hands the api center to BaseApi; every request below goes through the inherited apiCenter
     * field.
     */
    public BabyApi(AppApiCenter apiCenter) {
        super(apiCenter);
    }

    /**
     * 获取首页主界面数据
     *
     * @param tag
     * @param userid
     * @param year
     * @param listener
     */
    public void getBabyHomeData(String tag, String userid, int year, ApiRequestListener<ApiResponseInfo<List<BabyMain>>> listener) {
        String url = "http://api.school.example/ios/FamilyQiListByYear?os=1&userid=" + userid + "&year=" + year;
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which lets the
        // response be parsed into ApiResponseInfo<List<BabyMain>> rather than raw maps.
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<List<BabyMain>>>() {}, listener);
    }

    /**
     * 育儿知识列表
     *
     * @param tag
     * @param id
     * @param userId
     * @param listener
     */
    public void getBabyList(String tag, String id, String userId, ApiRequestListener<ApiResponseInfo<List<BabyList>>> listener) {
        String url = "http://api.school.example/ios/FamilyList?os=1&id=" + id + "&userId=" + userId;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<List<BabyList>>>() {}, listener);
    }

    /**
     * 宝宝课堂各个模块数据
     *
     * @param tag
     * @param pageIndex
     * @param pageSize
     * @param year
     * @param month
     * @param listener
     */
    public void getSuperBabyFragData(String tag, int pageIndex, int pageSize,
                                     int year, int month, ApiRequestListener<ApiResponseInfo<PageInfo2<Courseware>>> listener) {
        // Here both the page number (p) and the page size (ps) come from the caller, while typeid
        // is fixed at 3.
        String url = "http://api.school.example/ios/CommentSearch?os=1"
                + "&p=" + pageIndex + "&ps=" + pageSize +
                "&typeid=3&year=" + year + "&month=" + month;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo2<Courseware>>>() {}, listener);
    }

    /**
     * 宝宝课堂 宝宝课程数据（幼教宝典）
     *
     * @param tag
     * @param pageIndex
     * @param month
     * @param listener
     */
    public void getBabyCourseFragData(String tag, int pageIndex, int month, ApiRequestListener<ApiResponseInfo<PageInfo2<Course>>> listener) {
        // Page size is fixed at 12, so each step of pageIndex covers 12 more items.
        String url = "http://api.school.example/ios/Mobilebabymonthlist?os=1"
                + "&p=" + pageIndex + "&ps=12" + "&month=" + month;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo2<Course>>>() {}, listener);
    }

    /**
     * 宝宝课堂 宝宝课程数据（幼教宝典）（按年级）
     * @param tag
     * @param pageIndex
     * @param listener
     */
    public void getBabyCourseFragDataForGroup(String tag, int pageIndex, String id,String userid, ApiRequestListener<ApiResponseInfo<PageInfo2<Courseware>>> listener) {
        // Page size is fixed at 20 for this list, and id and userid are appended exactly as
        // passed.
        String url = "http://api.school.example/ios/MobileWeekStudyList?os=1"
                + "&id=" + id + "&userid=" + userid + "&p=" + pageIndex + "&ps=20";
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo2<Courseware>>>() {}, listener);
    }

}
