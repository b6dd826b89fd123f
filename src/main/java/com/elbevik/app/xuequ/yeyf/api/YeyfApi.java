/*
 * 育儿有方API: the article list, one article's details and its comment list, built on the
 * addresses of YeyfConfig and handed to the inherited GET helper, which parses the reply into the
 * ApiResponseInfo shape given by the TypeToken. The query values are joined as the caller passes
 * them.
 */
package com.elbevik.app.xuequ.yeyf.api;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.yeyf.config.YeyfConfig;
import com.elbevik.app.xuequ.yeyf.model.EduDetails;
import com.elbevik.app.xuequ.yeyf.model.EduDetailsList;
import com.elbevik.app.xuequ.yeyf.model.EduList;

public class YeyfApi extends BaseAppApi {

    /**
     * One page of articles of a column; the column goes out as classId, 10 to a page.
     */
    public void getEduList(String tag, int type, String userId, int page, ApiRequestListener<ApiResponseInfo<PageInfo<EduList>>> listener) {
        String url = YeyfConfig.eduListUrl + "&classId=" + type + "&userId=" + userId + "&p=" + page + "&ps=10";
        requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<EduList>>>() {
        }, listener);
    }

    public void getEduDetails(String tag, String id, String userId, ApiRequestListener<ApiResponseInfo<EduDetails>> listener) {
        String url = YeyfConfig.mobileEduUrl + "&id=" + id + "&userId=" + userId;
        requestGet(tag, url, new TypeToken<ApiResponseInfo<EduDetails>>() {
        }, listener);
    }

    /**
     * The comment list pages with pageindex and pagesize, not p and ps.
     */
    public void getEduCommentList(String tag, String eid, String userId, int pageindex, ApiRequestListener<ApiResponseInfo<PageInfo<EduDetailsList>>> listener) {
        String url = YeyfConfig.commentListUrl + "&eid=" + eid + "&userId=" + userId + "&pageindex=" + pageindex + "&pagesize=10";
        requestGet(tag, url, new TypeToken<ApiResponseInfo<PageInfo<EduDetailsList>>>() {
        }, listener);
    }
}
