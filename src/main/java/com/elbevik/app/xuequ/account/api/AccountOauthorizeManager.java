/*
 * Performs a third-party "free landing" login. startFreeLanding checks userid and roletype, then
 * runs OAuthorizeTask. The task posts the user's profile and push token on a background thread and
 * stores the returned Account through AccountLogic. Back on the main thread, it either opens the
 * main frame or shows a warning and returns to LoginAct. getInstance shares one static manager and
 * rebinds its activity on every call, so the task reports to whichever activity was passed last.
 */
package com.elbevik.app.xuequ.account.api;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.reflect.TypeToken;
import com.elbevik.app.library.network.manager.ApiManager;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.account.view.activity.LoginAct;
import com.elbevik.app.xuequ.common.base.BaseAppActivity;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.FrameService;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.util.HashMap;
import java.util.Map;

public class AccountOauthorizeManager {

    /**
     * Created lazily by getInstance and then reused; the constructor stays public, so callers can
     * still build separate instances.
     */
    public static AccountOauthorizeManager instance;

    /**
     * Both phases of OAuthorizeTask read this field when they run, not when the task is created.
     */
    public BaseAppActivity activity;

    @Autowired
    public MessagePushService messagePushService;

    @Autowired
    public FrameService frameService;

    public AccountOauthorizeManager(BaseAppActivity activity) {
        this.activity = activity;
        // Fills messagePushService and frameService; either may still be null afterwards, which
        // the task checks.
        RouterUtil.injectService(this);
    }

    public static AccountOauthorizeManager getInstance(BaseAppActivity activity) {
        if (instance == null) {
            instance = new AccountOauthorizeManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    public void startFreeLanding(String oath_type, String userid, String schoolid, String roletype, String email, String sex, String username, String schoolName, String cityname, String countyname, String mobile, String grade, String dept) {
            // If userid or roletype is null or empty, no request is made: loading is hidden and
            // the login screen opens.
            if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(roletype)) {
                String url = "http://www.learn-portal.example/ios/FreeLanding?os=1";

                Log.d("AccountOauthorize", url);
                // The argument order must match the indexes read in doInBackground: url at 0,
                // userid at 1, and so on through mobile at 10, oath_type at 11, grade at 12 and
                // dept at 13; oath_type moves from first parameter to index 11.
                new OAuthorizeTask().execute(url, userid, schoolid, roletype, email, sex, username, schoolName, cityname, countyname, mobile, oath_type, grade, dept);
            } else {
                activity.hideLoading();
                LoginAct.start(activity, false);
            }
    }

    public class OAuthorizeTask extends AsyncTask<String, Void, Object[]> {

        private OAuthorizeTask() {
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object[] doInBackground(String... params) {
            // Slot 0 holds the success flag; slot 1 holds the Account on success or an error
            // message on failure, and may stay null.
            Object[] resultValues = new Object[2];

            String url = params[0], userid = params[1], schoolid = params[2], roletype = params[3];
            String email = params[4], sex = params[5], username = params[6], schoolName = params[7], cityname = params[8], countyname = params[9], mobile = params[10], oath_type = params[11], grade = params[12], dept = params[13];

            // cid stays empty when no push service is injected; if getRegistrationID throws, the
            // push token stored in MMKV is used instead.
            String cid = "";
            try{
                if(messagePushService!=null){
                    cid = messagePushService.getRegistrationID(activity);
                }
            }catch (Exception e){
                cid = AppMmkvUtil.getPushToken();
            }

            HashMap<String, String> formParams = new HashMap<>();
            formParams.put("token", cid);
            // grade is sent under "classid" and dept under "cityid", and each is added only when
            // non-empty.
            if(!StringUtil.isEmpty(grade)){
                formParams.put("classid", grade);
            }
            if(!StringUtil.isEmpty(dept)){
                formParams.put("cityid", dept);
            }
            formParams.put("userid", userid);
            formParams.put("schoolid", schoolid);
            formParams.put("roletype", roletype);
            formParams.put("email", email);
            formParams.put("sex", sex);
            formParams.put("username", username);
            formParams.put("schoolName", schoolName);
            formParams.put("cityname", cityname);
            formParams.put("countyname", countyname);
            formParams.put("mobile", mobile);
            formParams.put("oauthType", oath_type);
            // postInfo returns the parsed response directly to this worker thread; a null result
            // makes getResultCode below throw, which lands in the outer catch.
            ApiResponseInfo<Account> responseInfo = ApiManager.getInstance().postInfo("Oauthorize Manager", url, null, formParams, new TypeToken<ApiResponseInfo<Account>>() {
            });
            try {
                int resultCode = responseInfo.getResultCode();
                String resultMsg = responseInfo.getResultMessage();
                // Result code 1 means success; a null Account returns false with slot 1 left null,
                // which onPostExecute turns into the default message.
                if (resultCode == 1) {
                    try {
                        final Account value = responseInfo.getValue();
                        if (value == null) {
                            resultValues[0] = false;
                            return resultValues;
                        }
                        // Failures while storing login info are only printed, and the task still
                        // reports success.
                        AccountLogic.storeLoginInfo(activity, value);
                        AccountLogic.storeLastVersionCode(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    resultValues[0] = true;
                    resultValues[1] = responseInfo.getValue();
                } else {
                    resultValues[0] = false;
                    resultValues[1] = resultMsg;
                }
            } catch (Exception e) {
                resultValues[0] = false;
                if (null != responseInfo) {
                    String errorMsg = responseInfo.getResultMessage();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        Log.d("AccountOauthorize Msg", errorMsg);
                        resultValues[1] = responseInfo.getResultMessage();
                    } else {
                        Log.d("AccountOauthorize", responseInfo.toString());
                        resultValues[1] = responseInfo.toString();
                    }
                } else {
                    resultValues[1] = "responseInfo = null";
                }
            }
            return resultValues;
        }

        @Override
        public void onPostExecute(Object[] result) {
            // AsyncTask runs this on the main thread, so the activity can hide its loading state
            // and navigate here.
            activity.hideLoading();
            boolean isSuccess = (boolean) result[0];

            if (isSuccess) {
                // Without a FrameService, success only hides the loading indicator.
                if (frameService != null) {
                    frameService.startMainFrameAct(activity);
                }
            } else {
                // A null or empty message, for example from the null-Account case, is replaced by
                // the default failure text before the toast is shown.
                String errorMsg = (String) result[1], showMsg = errorMsg;
                if (StringUtil.isEmpty(errorMsg)) {
                    showMsg = "认证登录失败,请稍候再试！";
                }
                activity.showToast(CommonToast.ToastType.WARNING, showMsg);
                LoginAct.start(activity, false);
            }
        }
    }
}
