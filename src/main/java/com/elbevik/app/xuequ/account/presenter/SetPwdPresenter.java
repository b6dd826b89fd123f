/*
 * Backs the set-password screen. Each action calls AccountApi or CommonApi with a RequestCallBack
 * tagged by an integer code, and onResponse branches on that code to call the matching view
 * method. An error from any request hides loading and shows one warning toast.
 * loginWithAccount first stores the account in a field, and the 264 reply later hands that
 * stored account to onLoginSuccess. A second call made before the first reply therefore replaces
 * it.
 */
package com.elbevik.app.xuequ.account.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.account.model.AccountLoginExtra;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.enums.LoginAndVercodeTypeEnum;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.util.ArrayList;

public class SetPwdPresenter extends BasePresenter<SetPwdContract.View>
        implements SetPwdContract.Presenter {
    public Context context;
    /**
     * Set only by loginWithAccount, and read when the 264 reply arrives.
     */
    public Account account;
    public AccountApi accountApi;

    public SetPwdPresenter(SetPwdContract.View view, Context context) {
        super(view);
        this.context = context;
        accountApi = new AccountApi();
    }

    @Override
    public void resetPassword(AccountLoginExtra accountLoginExtra) {
        // For code 274, onStart shows submit_data_start instead of load_data_start. Success calls
        // onPasswordResetSuccess without reading the value.
        accountApi.setPassword(TAG, accountLoginExtra.getMobile(), accountLoginExtra.getVerifyCode(),
                accountLoginExtra.getNewPwd(), new RequestCallBack<>(274));
    }


    @Override
    public void findAccountsByExtra(AccountLoginExtra extra, String clientId) {

        // Passes clientId as the fourth argument and an empty string as the fifth. The 261 reply
        // is read as a JSON array of Account.
        accountApi.loginByPassword(TAG, extra.getMobile(), extra.getNewPwd(), clientId, "",
                new RequestCallBack<>(261));
    }


    @Override
    public void createView() {
    }

    @Override
    public void loginWithAccount(String userId, String pushToken, String accessToken, Account account) {
        this.account = account;
        // userId goes in as the third argument. The account stored above is what the 264 reply
        // hands back.
        CommonApi.getInstance().loginCallBack(TAG, context, userId, new RequestCallBack(264));

    }


    @Override
    public void loadAccountByExtra(AccountLoginExtra accountLoginExtra) {

        // Sends the mobile and new password, the DEFAULT login type value and empty strings
        // elsewhere. The 262 reply goes to showAccountInfo.
        accountApi.register(TAG, "", "", accountLoginExtra.getMobile(), accountLoginExtra.getNewPwd(), "",
                "", LoginAndVercodeTypeEnum.DEFAULT.getValue(), new RequestCallBack<>(262));

    }

    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onStart() {
            if (getView().isViewReleased()) {
                return;
            }
            String msg = "";
            if (requestCode == 274) {
                msg = context.getString(R.string.submit_data_start);
            } else {
                msg = context.getString(R.string.load_data_start);
            }
            getView().showLoading(msg);
        }

        @Override
        public void onError(int errorType, String errorCode, String message) {
            if (getView().isViewReleased()) {
                return;
            }
            getView().hideLoading();
            // Every code gets the same toast, which falls back to load_data_failure when message
            // is empty.
            getView().showToast(CommonToast.ToastType.WARNING,
                    TextUtils.isEmpty(message) ? context.getString(R.string.load_data_failure) : message);

        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (getView().isViewReleased()) {
                return;
            }
            getView().hideLoading();
            Account info = null;
            if (requestCode == 262) {
                try {
                    // A failed cast leaves info null, and nothing is shown.
                    info = (Account) response.getValue();
                } catch (Exception e) {
                }
                if (info != null) {
                    getView().showAccountInfo(info);
                }
            } else if (requestCode == 274) {
                getView().onPasswordResetSuccess();
            } else if (requestCode == 261) {
                String value = (String) response.getValue();

                ArrayList<Account> list = null;
                // An empty value or a parse failure leaves list null. The view then gets
                // no_account_info, and showAccountList is not reached.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        list = new ArrayList<>(JSON.parseArray(value, Account.class));
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }
                }

                if (list == null || list.size() <= 0) {
                    getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.no_account_info));
                    return;
                }
                showAccountList(list);
            } else if (requestCode == 264) {
                getView().onLoginSuccess(account);
            }
        }
    }

    /**
     * 根据accounts不同而做相对应的处理
     *
     * @param accounts 账套
     */
    public final void showAccountList(ArrayList<Account> accounts) {
        // StringUtil.isEmptyList decides whether the list is used. One account goes to showSingleAccount.
        // Two or more hide loading and go to showAccountList. Otherwise the view gets the
        // load_data_failure toast. Exceptions are printed and not rethrown.
        try {
            if (!StringUtil.isEmptyList(accounts)) {
                if (accounts.size() == 1) {
                    Account userInfo = accounts.get(0);
                    getView().showSingleAccount(userInfo);
                    return;
                } else {
                    getView().hideLoading();
                    getView().showAccountList(accounts);
                }
            } else {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
