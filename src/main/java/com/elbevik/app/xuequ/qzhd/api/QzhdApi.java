/*
 * Builds the request address for each child-activity call and passes it to the inherited GET or
 * POST helper, which parses the reply into the ApiResponseInfo shape given by the TypeToken and
 * delivers it to the caller's listener. The tag is passed to the helper unchanged. List calls send
 * the page number as pageindex with a fixed page size of 15. The query values are joined into the
 * address exactly as the caller passes them.
 */
package com.elbevik.app.xuequ.qzhd.api;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.qzhd.model.ChildActivities;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetails;
import com.elbevik.app.xuequ.qzhd.model.ChildActivitiesDetailsList;

import java.util.HashMap;

public class QzhdApi extends BaseAppApi {

    /**
     * Fetches one page of activities for a school and parent; page goes straight into pageindex,
     * and pagesize is fixed at 15.
     */
    public void getActivityList(String tag, String schoolCode, String parentID, int page, ApiRequestListener<ApiResponseInfo<PageInfo<ChildActivities>>> listener) {
        String url = "http://taskapi.example/api/parenttask/gettasklist?type=1&schoolCode=" + schoolCode + "&userId=" + parentID + "&pageindex=" + page + "&pagesize=15";

        // The anonymous TypeToken subclass keeps the full generic type PageInfo<ChildActivities>,
        // which Gson needs because erasure would otherwise lose the element type.
        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<ChildActivities>>>() {
        }, listener);
    }

    /**
     * Same paging as getActivityList, but for the completion entries of one activity as seen by
     * userId.
     */
    public void getCompletionList(String tag, String activityId, String userId, int page, ApiRequestListener<ApiResponseInfo<PageInfo<ChildActivitiesDetailsList>>> listener) {
        String url = "http://www.activityhost.example/Activity/DoCompletionInfoList?os=1&ActivityId=" + activityId + "&userId=" + userId + "&pageindex=" + page + "&pagesize=15";

        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<ChildActivitiesDetailsList>>>() {
        }, listener);
    }

    public void getActivityDetails(String tag, String activityId, String userId, ApiRequestListener<ApiResponseInfo<ChildActivitiesDetails>> listener) {
        String url = "https://www.activityhost.example/Activity/GetActivityById?os=1&ActivityId=" + activityId + "&userid=" + userId;

        super.requestGet(tag, url, new TypeToken<ApiResponseInfo<ChildActivitiesDetails>>() {
        }, listener);
    }

    /**
     * Only call here that uses POST; the completion id travels in the parameter map under
     * DoCompletionId rather than in the address.
     */
    public void deleteCompletion(String tag, String completionId, ApiRequestListener<ApiResponseInfo<String>> listener) {
        String url = "http://taskapi.example/api/parenttask/deleteusercompletion";
        HashMap<String, String> params = new HashMap<>();
        params.put("DoCompletionId", completionId);
        super.requestPost(tag, url, params, new TypeToken<ApiResponseInfo<String>>() {
        }, listener);
    }
}
