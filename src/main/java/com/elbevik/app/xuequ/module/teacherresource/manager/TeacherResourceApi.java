/*
 * Builds the share lookup for a resource from a kemu value and an id, and hands it to the shared
 * API center. The center parses the reply into a TeacherResource response and reports through the
 * listener.
 */
package com.elbevik.app.xuequ.module.teacherresource.manager;

import com.google.gson.reflect.TypeToken;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.module.teacherresource.model.TeacherResource;

public class TeacherResourceApi extends BaseApi {

    public TeacherResourceApi(AppApiCenter apiCenter) {
        super(apiCenter);
    }

    public void getShareSource(String tag, String kemu, String id, ApiRequestListener<ApiResponse<TeacherResource>> listener) {
        // Both values are concatenated without URL encoding, so they must already be valid in a
        // query string.
        String url = "http://resources.example/DataWG/GetShare?Kemu=" + kemu + "&id=" + id;
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson can
        // build the nested response.
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<TeacherResource>>() {
        }, listener);
    }

}
