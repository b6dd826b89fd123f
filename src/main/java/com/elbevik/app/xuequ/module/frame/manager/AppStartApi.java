/*
 * Builds GET URLs for start-up calls by appending caller values to a fixed query string: a
 * start-screen ad sized to the screen, a visitor account keyed by device and grade, and the
 * logged-in user's details. Each URL goes to the shared apiCenter with an anonymous TypeToken
 * subclass that tells it which generic response shape to parse, and the tag and listener are
 * passed through unchanged.
 */
package com.elbevik.app.xuequ.module.frame.manager;

import com.google.gson.reflect.TypeToken;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BaseApi;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.frame.model.AppStartAd;

import java.util.List;

public class AppStartApi extends BaseApi {

    public AppStartApi(AppApiCenter apiCenter) {
        super(apiCenter);
    }

    /**
     * Width and height go into the query as plain decimal integers, so a 1080 by 1920 screen adds
     * Width=1080&Height=1920.
     */
    public void getAppStartAd(String tag, String userType, int width, int height, ApiRequestListener<ApiResponse<AppStartAd>> listener) {
        String url = "http://ad.example/Mobile/M_AD/GetDetail?os=1&appType=StudyInterest&systemType=Android&userType="
                + userType
                + "&Width=" + width
                + "&Height=" + height;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<AppStartAd>>() {
        }, listener);

    }

    /**
     * This call and the login lookup below both parse the reply as a list of accounts, and the
     * presenter reads only the first entry.
     */
    public void createVisitor(String tag, String device, String gradeCode, ApiRequestListener<ApiResponse<List<Account>>> listener) {
        String url = "http://api.example/Mobile/Visitor/Initialize?os=1"
                + "&Device=" + device
                + "&GradeCode=" + gradeCode;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<List<Account>>>() {
        }, listener);

    }

    public void getLoginCallBack(String tag, String userId, String token, ApiRequestListener<ApiResponse<List<Account>>> listener) {
        String url = "http://api.example/ios/GetLoginUserInfo?os=1"
                + "&userid=" + userId
                + "&token=" + token;
        apiCenter.requestGet(tag, url, new TypeToken<ApiResponse<List<Account>>>() {
        }, listener);

    }
}
