/*
 * Completes a third-party sign-in. If the user id or role is missing, oAutorize sends the user
 * back to the login screen; otherwise a background task posts the user's profile and a push token
 * to the free-landing endpoint. On result code 1 the returned account is stored locally and the
 * main screen opens, and any other outcome shows a toast and reopens login. One shared instance is
 * kept, and the task uses its current activity for context, loading state and navigation.
 */
package com.elbevik.app.xuequ.module.frame.manager;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.elbevik.android.app.base.api.ApiManager;
import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.elbevik.app.xuequ.module.account.view.activity.LoginAct;
import com.elbevik.app.xuequ.module.frame.view.activity.MainFrameAct;

import java.util.HashMap;

public class OauthorizeManager {

    private static OauthorizeManager instance = null;
    private BaseAppActivity mActivity;

    private OauthorizeManager(BaseAppActivity activity) {
        this.mActivity = activity;
    }

    /**
     * mActivity is reassigned on every call, so a task that is already running reports to
     * whichever activity asked most recently.
     */
    public static OauthorizeManager getInstance(BaseAppActivity activity) {
        if (instance == null) {
            instance = new OauthorizeManager(activity);
        }
        instance.mActivity = activity;
        return instance;
    }

    public void oAutorize(String oauthType, String userid, String schoolid, String roletype, String email, String sex,
                          String username, String schoolname, String cityname, String countyname, String mobile, String classId, String cityId) {
        // Without a user id or role no request is made, and the caller's loading indicator is
        // hidden here because no task will run to hide it later.
        if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(roletype)) {
            mActivity.hideLoading();
            LoginAct.start(mActivity);
        } else {
            String url = "http://api.example/ios/FreeLanding?os=1";
            Log.d("OauthorizeManager", url);
            OAuthorizeTask authorizeTask = new OAuthorizeTask();
            // This order must match the indexes read in doInBackground: the URL is index 0 and
            // oauthType sits at 11, after mobile, even though it is the first argument of
            // oAutorize.
            authorizeTask.execute(url, userid, schoolid, roletype, email, sex, username, schoolname, cityname, countyname, mobile, oauthType, classId, cityId);
        }
    }

    private class OAuthorizeTask extends AsyncTask<String, Void, Object[]> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object[] doInBackground(String... params) {

            // Slot 0 holds a Boolean success flag. Slot 1 holds the Account on success or a String
            // message on failure, which onPostExecute casts back.
            Object[] objResult = new Object[2];

            String url = (String) params[0];
            String userid = params[1];
            String schoolid = params[2];
            String roletype = params[3];
            String email = params[4];
            String sex = params[5];
            String username = params[6];
            String schoolname = params[7];
            String cityname = params[8];
            String countyname = params[9];
            String mobile = params[10];
            String oauthType = params[11];
            String classId = params[12];
            String cityId = params[13];

            String token = "";
            // The push registration id identifies the device; if the push library throws, the
            // token saved in preferences is used instead.
            try {
                token = JPushInterface.getRegistrationID(mActivity);
            } catch (Exception e1) {
                token = AppSpUtil.getPushToken(mActivity);
            }

            // 请求参数
            HashMap<String, String> formParams = new HashMap<String, String>();
            formParams.put("token", token);// 设备标识
            // classid and cityid are sent only when non-empty, while every other field is put even
            // when it is null or empty.
            if (!StringUtil.isEmpty(classId)) {
                formParams.put("classid", classId);// 用户班级信息
            }
            if (!StringUtil.isEmpty(cityId)) {
                formParams.put("cityid", cityId);
            }
            formParams.put("userid", userid);// 用户信息
            formParams.put("schoolid", schoolid);// 学校ID
            formParams.put("roletype", roletype);// 角色类型
            formParams.put("email", email);
            formParams.put("sex", sex);
            formParams.put("username", username);
            formParams.put("schoolName", schoolname);
            formParams.put("cityname", cityname);
            formParams.put("countyname", countyname);
            formParams.put("mobile", mobile);
            formParams.put("oauthType", oauthType);// 授权方式

            // postObject returns the parsed response directly, so the worker thread blocks until
            // the server replies.
            ApiResponse<Account> response = ApiManager.getInstance().postObject("Oauthorize Manager", url, null, formParams,
                    new TypeToken<ApiResponse<Account>>() {
                    });


            // A null response makes getResultCode throw, which lands in the outer catch and
            // reports the message responseInfo = null.
            try {
                int code = response.getResultCode();
                String msg = response.getResultMessage();
                if (code == 1) {
                    // Storing runs login info, then version code, then last user id. If any step
                    // throws, slot 1 stays null and onPostExecute falls back to its default
                    // failure message.
                    try {
                        Account account = response.getValue();
                        AccountLogic.storeLoginInfo(mActivity, account);
                        AccountLogic.storeLastVersionCode(mActivity);
                        AccountLogic.storeLastLoginUserId(mActivity, account.getUserid());
                    } catch (Exception e) {
                        e.printStackTrace();
                        objResult[0] = false;
                        return objResult;
                    }
                    objResult[0] = true;
                    objResult[1] = response.getValue();
                } else {
                    objResult[0] = false;
                    objResult[1] = msg;
                }
            } catch (Exception e) {
                objResult[0] = false;
                if (response != null) {
                    if (!TextUtils.isEmpty(response.getResultMessage())) {
                        Log.d("OauthorizeManager Msg", response.getResultMessage());
                        objResult[1] = response.getResultMessage();
                    } else {
                        Log.d("OauthorizeManager", response.toString());
                        objResult[1] = response.toString();
                    }
                } else {
                    objResult[1] = "responseInfo = null";
                }
            }

            return objResult;
        }

        @Override
        protected void onPostExecute(Object[] result) {
            mActivity.hideLoading();
            // Runs on the main thread: success opens the main frame, while failure shows the
            // server message, or a fixed default when that is empty, and restarts the login
            // screen.
            if ((boolean) result[0]) {
                // 跳转主页
                MainFrameAct.start(mActivity);
            } else {
                String msg = (String) result[1];
                msg = StringUtil.isEmpty(msg) ? "认证登录失败,请稍候再试！" : msg;
                mActivity.showToast(msg);
                LoginAct.start(mActivity);
            }
        }
    }

}
