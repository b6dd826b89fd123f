/*
 * Drives the login screen. Each public action makes one API call with a RequestCallBack tagged by
 * an integer request code, and that callback's onStart, onError and onResponse branch on the code
 * to show loading, toasts or results on the view. A separate carrier one-tap path in
 * oneKeyLogin builds a TokenListener, stores two timestamps and asks authnHelper for a
 * token. A token result is validated through loginWithChinaMobileToken, which feeds the validation
 * reply back into the same listener. createView must run before oneKeyLogin, because it
 * builds authnHelper and resultDialog. Dialog text is passed to handler in the message obj,
 * falling back to the shared resultDesc field when the message carries none.
 */
package com.elbevik.app.xuequ.account.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.account.util.chinamobile.tokenValidate.Request;
import com.elbevik.app.xuequ.account.util.chinamobile.tokenValidate.RequestCallback;
import com.elbevik.app.xuequ.account.util.chinamobile.util.ResultDialog;
import com.elbevik.app.xuequ.account.util.chinamobile.util.SharePersist;
import com.elbevik.app.xuequ.account.util.chinamobile.util.StringFormat;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.model.ConfigInfo;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginContract.View>
        implements LoginContract.Presenter {

    /**
     * Message codes that handler acts on: the formatted code shows resultDesc after passing it
     * through StringFormat.format, and the plain code shows resultDesc unchanged. Any other what value
     * is ignored.
     */
    public static final int MSG_SHOW_FORMATTED_RESULT = 0X111;
    public static final int MSG_SHOW_RESULT = 0X222;
    public AccountApi accountApi;
    public Context context;
    public AuthnHelper authnHelper;
    public ResultDialog resultDialog;

    /**
     * The token listener writes token, resultDesc and msisdn. handler shows the text carried by
     * the message, and reads resultDesc only for a message that carries no text.
     */
    public String token;
    public String resultDesc;
    public String msisdn;
    /**
     * resultCode is compared with these two codes using equals. Any other code only gets the
     * resultDesc dialog, if the reply has one.
     */
    public final String successCode = "103000";
    public final String unavailableCode = "105001";    // 该功能不可用
    /**
     * openId 是从retcode=103000时才会返回
     */
    public String openId;
    /**
     * A new listener is created on each oneKeyLogin call. It is handed both to authnHelper
     * and to loginWithChinaMobileToken, so token-validation replies arrive in the same onGetTokenComplete method as
     * the first result.
     */
    public TokenListener tokenListener;

    /**
     * Both cases call resultDialog, so createView must already have run when a message is handled.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String text = msg.obj instanceof String ? (String) msg.obj : resultDesc;
            switch (msg.what) {
                case MSG_SHOW_FORMATTED_RESULT: {
                    resultDialog.showResult(StringFormat.format(text));
                    break;
                }
                case MSG_SHOW_RESULT: {
                    resultDialog.showResult(text);
                    break;
                }
            }
        }

    };

    /**
     * Stores the context and creates the API client only. authnHelper and resultDialog stay null
     * until createView.
     */
    public LoginPresenter(LoginContract.View view, Context context) {
        super(view);
        this.context = context;
        accountApi = new AccountApi();
    }

    @Override
    public void thirdLogin(String openId, int type) {
        // Code 272 shares the account-list branch in onResponse with 273. Its errors go to
        // onThirdLoginFailed.
        accountApi.getUserListByOpenId(TAG, openId, type, new RequestCallBack<>(272));
    }

    @Override
    public void oneKeyLogin() {

        AppExecutors.getInstance().runInBackground(new Runnable() {
            public void run() {
                // Replaces any listener left from an earlier call.
                tokenListener = new TokenListener() {
                    @Override
                    public void onGetTokenComplete(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            try {
                                // getString throws JSONException when resultCode is missing, so
                                // the catch below ends handling for such a reply.
                                String resultCode = jsonObject.getString("resultCode");
                                // 记录本地获取认证页耗时和获取预取号结果耗时
                                long getPrePhoneTimes = SharePersist.getInstance().getLong(context, "getPrePhoneTimes");
                                long phoneTimes = SharePersist.getInstance().getLong(context, "phonetimes");
                                if (getPrePhoneTimes == 0) {
                                    jsonObject.put("phonetimes", "" + (System.currentTimeMillis() - phoneTimes));
                                } else if (phoneTimes == 0) {
                                    jsonObject.put("getPrePhoneTimes", "" + (System.currentTimeMillis() - getPrePhoneTimes));
                                }

                            // resultDesc is shown whenever the reply carries it, success included,
                            // before the code checks below.
                            if (jsonObject.has("resultDesc")) {
                                resultDesc = jsonObject.optString("resultDesc");
                                handler.sendMessage(handler.obtainMessage(MSG_SHOW_FORMATTED_RESULT, resultDesc));
                            }
                            if (resultCode.equals(successCode)) {
                                // A reply with a token starts validation. The validation reply
                                // returns to this same listener, where, if its code also matches
                                // successCode and it carries msisdn but no token, the msisdn
                                // branch handles it.
                                if (jsonObject.has("token")) {
                                    // optString gives an empty string when openId is absent, so
                                    // openId is never null after this line.
                                    openId = jsonObject.optString("openId");
                                    token = jsonObject.optString("token");
                                    HashMap<String, String> map = new HashMap<>(2);
                                    map.put("token", token);
                                    MobclickAgent.onEvent(context, "user_token", map);
                                    loginWithChinaMobileToken(
                                            context.getString(R.string.china_mobile_app_code),
                                            context.getString(R.string.china_mobile_app_key),
                                            token, tokenListener);

                                } else if (jsonObject.has("msisdn")) {
                                    msisdn = jsonObject.optString("msisdn");
                                    // Passes the openId stored by the earlier token reply, because
                                    // this branch runs on the later validation reply.
                                    getView().onOneKeyLoginToken(getOpenId());
                                }
                                MobclickAgent.onEvent(context, "getResult", jsonObject.toString());
                            } else if (resultCode.equals(unavailableCode)) {
                                // The fixed text is shown after 500 ms, not through handleMessage.
                                // It is skipped if the view has finished by then.
                                final String unavailableDesc = "暂无法使用此功能，请尝试其他登录方式";
                                resultDesc = unavailableDesc;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getView().isViewFinishing()) {
                                            return;
                                        }
                                        resultDialog.showResult(StringFormat.format(unavailableDesc));
                                    }
                                }, 500);
                            }

                        } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // The same keys the listener compares are given 0 and the current time here,
                // before the token request is made.
                SharePersist.getInstance().putLong(context, "getPrePhoneTimes", 0L);
                SharePersist.getInstance().putLong(context, "phonetimes", System.currentTimeMillis());

                // Needs authnHelper from createView. Passes the app code and key from resources,
                // null as the third argument, and the listener built above.
                authnHelper.getTokenExp(context.getString(R.string.china_mobile_app_code), context.getString(R.string.china_mobile_app_key), null, tokenListener);
            }
        });

    }

    /**
     * Bundles appkey, appid and token for Request.getInstance(context).tokenValidate. The reply first goes to
     * tokenListener, so it passes through the same result-code handling. Then the token and msisdn
     * are reported as analytics events.
     */
    public void loginWithChinaMobileToken(final String appId, final String appKey, final String accessToken, final TokenListener tokenListener) {
        Bundle authPageInBuntent = new Bundle();

        authPageInBuntent.putString("appkey", appKey);
        authPageInBuntent.putString("appid", appId);
        authPageInBuntent.putString("token", accessToken);

        Request.getInstance(context).tokenValidate(authPageInBuntent, new RequestCallback() {
            @Override
            public void onResponse(String s, String s1, JSONObject jsonObject) {

                Log.i("Token校验结果：", jsonObject.toString());
                tokenListener.onGetTokenComplete(jsonObject);

                // optString returns an empty string when msisdn is absent, so the event is still
                // sent.
                String userPhone = jsonObject.optString("msisdn");
                HashMap<String, String> map = new HashMap<>(2);
                map.put("token", accessToken);
                map.put("msisdn", userPhone);
                MobclickAgent.onEvent(context, "user_phone", map);
                MobclickAgent.onEvent(context, "tokenValidateResult", jsonObject.toString());

            }
        });
    }

    @Override
    public void createView() {
        // Must run before oneKeyLogin and before any handler message, because both use these
        // two fields.
        authnHelper  = AuthnHelper.getInstance(context);
        resultDialog = new ResultDialog(context);
    }

    @Override
    public void getConfigInfo() {
        // Code 281 routes a ConfigInfo reply to onConfigInfoLoaded. On error it shows a toast that
        // falls back to load_data_failure.
        CommonApi.getInstance().getConfigInfo(TAG, context, AccountLogic.getLoginUserId(context), new RequestCallBack<>(281));
    }

    @Override
    public void bindMobile(String openId, String mobile, int loginType, String code) {
        // Code 273 shares the account-list handling with 272, but its errors go to onBindMobileFailed.
        accountApi.bindUser(TAG, openId, mobile, loginType, code, new RequestCallBack<>(273));
    }

    @Override
    public void checkMobile(String mobile) {
        // Code 71 calls onCheckMobileSuccess on any reply without reading its value. Errors go to
        // onCheckMobileFailed.
        accountApi.checkMobileLogin(TAG, mobile, new RequestCallBack<>(CommonConst.REQUEST_CODE_CHECK_MOBILE));
    }

    @Override
    public void thirdRegister(String mobile, String openId, int loginType) {
        // Only mobile and loginType, with openId, carry data; the other text arguments are empty
        // strings. Code 262 passes an Account value to onThirdRegisterSuccess.
        accountApi.register(TAG, "", "", mobile, "", "", openId, loginType, new RequestCallBack<>(262));
    }

    @Override
    public void bindPushToken(String userId, String pushToken, String loginFrom, Account account, boolean isHm) {
        // The two-argument constructor keeps account in the callback. On success the 264 branch
        // returns that same object through onRegisterSuccess.
        CommonApi.getInstance().loginCallBack(TAG, context, userId, new RequestCallBack(264, account));
    }

    @Override
    public void login(String loginName, String password, String clientId, String clientVer) {
        // Code 261 expects the reply value to be a JSON text that parses into a list of Account.
        accountApi.loginByPassword(TAG, loginName, password, clientId, clientVer, new RequestCallBack<>(261));
    }


    /**
     * One class serves every request here. requestCode picks the branch in onError and onResponse.
     * account is set only by the two-argument constructor, which code 264 uses.
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;
        public Account account;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        public RequestCallBack(int requestCode, Account account) {
            this.requestCode = requestCode;
            this.account = account;
        }


        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onStart() {
            // Every callback checks isViewFinishing first, so nothing is drawn on a view that has
            // finished.
            if (getView().isViewFinishing()) {
                return;
            }
            getView().showLoading(context.getString(R.string.load_data_start));
        }

        @Override
        public void onError(int errorType, String errorCode, String message) {
            if (getView().isViewFinishing()) {
                return;
            }
            getView().hideLoading();
            // Codes 261, 262 and 281 fall back to a resource string when message is empty. Code
            // 264 always uses login_fail. Codes 272, 273 and 71 pass errorType and message to
            // their own view methods. Any other code only hides loading.
            if (requestCode == 261) {
                getView().showToast(CommonToast.ToastType.WARNING,
                        TextUtils.isEmpty(message) ? context.getString(R.string.login_fail) : message);
            } else if (requestCode == 272) {
                getView().onThirdLoginFailed(errorType, message);
            } else if (requestCode == 264) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.login_fail));
            } else if (requestCode == 273) {
                getView().onBindMobileFailed(errorType, message);
            } else if (requestCode == 262) {
                getView().showToast(CommonToast.ToastType.WARNING,
                        TextUtils.isEmpty(message) ? context.getString(R.string.load_data_failure) : message);
            } else if (requestCode == CommonConst.REQUEST_CODE_CHECK_MOBILE) {
                getView().onCheckMobileFailed(errorType, message);
            } else if (requestCode == 281) {
                getView().showToast(CommonToast.ToastType.WARNING,
                        TextUtils.isEmpty(message) ? context.getString(R.string.load_data_failure) : message);
            }

        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (getView().isViewFinishing()) {
                return;
            }
            getView().hideLoading();
            Account info = null;
            ArrayList<Account> accounts = null;
            if (requestCode == 261) {
                // The value is cast to String. When StringUtil.isEmpty rejects it, list stays null, and
                // showAccountList shows the login_fail toast.
                String value = (String) response.getValue();

                ArrayList<Account> list = null;
                if (!StringUtil.isEmpty((value))) {
                    list = new ArrayList<>(JSON.parseArray(value, Account.class));
                }
                showAccountList(list);
            } else if (requestCode == 272 || requestCode == 273) {
                try {
                    // The unchecked cast does not check element types. A failed cast is logged and
                    // leaves accounts null, so the view gets no_account_info.
                    accounts = (ArrayList<Account>) response.getValue();
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                if (accounts == null || accounts.size() == 0) {
                    getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.no_account_info));
                    return;
                }
                showAccountList(accounts);
            } else if (requestCode == 264) {
                // Uses the Account stored by the constructor, not the response value.
                getView().onRegisterSuccess(this.account);
            } else if (requestCode == 262) {
                try {
                    // A value that is not an Account is logged and leaves info null, so the view
                    // is not told anything.
                    info = (Account) response.getValue();
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                if (info != null) {
                    getView().onThirdRegisterSuccess(info);
                }
            } else if (requestCode == CommonConst.REQUEST_CODE_CHECK_MOBILE) {
                getView().onCheckMobileSuccess();
            } else if (requestCode == 281) {
                ConfigInfo configInfo = null;
                try {
                    // A failed cast leaves configInfo null, and the config is not shown.
                    configInfo = (ConfigInfo) response.getValue();
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                if (configInfo != null) {
                    getView().onConfigInfoLoaded(configInfo);
                }
            }


        }
    }

    /**
     * 根据accounts不同而做相对应的处理
     *
     * @param accounts 账号实体
     */
    public final void showAccountList(ArrayList<Account> accounts) {
        // StringUtil.isEmptyList decides whether the list is used. One entry goes straight to
        // onLoginSuccess. Two or more hide loading and go to onMultiAccounts. Otherwise the
        // view gets the login_fail toast. Exceptions are printed and not rethrown.
        try {
            if (!StringUtil.isEmptyList(accounts)) {
                if (accounts.size() == 1) {
                    Account userInfo = accounts.get(0);
                    getView().onLoginSuccess(userInfo);
                    return;
                } else {
                    getView().hideLoading();
                    getView().onMultiAccounts(accounts);
                }
            } else {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.login_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the values last stored by the token listener. Each stays null until a reply sets it.
     */
    public String getMobile() {
        return msisdn;
    }
    public String getOpenId() {
        return openId;
    }
}
