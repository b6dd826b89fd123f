/*
 * Fetches one shared teacher resource with a GET built from a subject and an id, parsed into a
 * TeacherResource through BaseAppApi.requestGet.
 */
package com.elbevik.app.xuequ.task.api;

import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.base.BaseAppApi;
import com.elbevik.app.xuequ.task.model.TeacherResource;

/**
 * 功能：共享资料接口类(TeacherResourceApi)
 */
public class TeacherResourceApi extends BaseAppApi {

    public void getShareResource(String requestTag, String subject, String resourceId,
                                 final ApiRequestListener<ApiResponseInfo<TeacherResource>> onSyncListener) {

        // subject is sent under the query key Kemu and resourceId under id, both concatenated
        // exactly as given.
        String apiURL = "http://share.resource-server.example/DataWG/GetShare?Kemu="+subject+"&id="+resourceId;
        TypeToken<ApiResponseInfo<TeacherResource>> type = new TypeToken<ApiResponseInfo<TeacherResource>>() {
        };

        super.requestGet(requestTag, apiURL, type, onSyncListener);
    }

}
