/*
 * Reports a login detail to the server each time the app comes to the foreground. The constructor
 * fetches the shared CommonApi instance. It also hands the Tinker base class the name of
 * AppContextLike, which receives the application lifecycle calls. onCreate registers an
 * AppFrontBackHelper listener whose onFront callback makes the request; onBack does nothing.
 */
package com.elbevik.app.xuequ.common;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.util.AppFrontBackHelper;
import com.tencent.tinker.loader.app.TinkerApplication;

public class AppContext extends TinkerApplication {


    private CommonApi commonApi;

    public AppContext() {
        // Tinker builds the AppContextLike class named here and forwards the application lifecycle
        // to it; the flags value is passed through unchanged.
        super(15, AppContextLike.class.getName());
        try {
            commonApi = CommonApi.getInstance();
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                // The request is tagged "AppContext", and its start, response and error callbacks
                // are all left empty, so the result of each report is discarded.
                commonApi.addLoginDetail("AppContext", AppContext.this,
                        new ApiRequestListener<ApiResponseInfo<String>>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onResponse(ApiResponseInfo<String> info) {
                            }

                            @Override
                            public void onError(int errorCode, String errorDetail, String msgCn) {

                            }
                        });
            }

            @Override
            public void onBack() {
            }
        });
    }
}
