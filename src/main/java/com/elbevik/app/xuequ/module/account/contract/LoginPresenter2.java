/*
 * Drives the phone login screen in three steps: validateAccount asks the server to send an SMS
 * code, validateCredentials logs in with that code and gets back a list of accounts, and
 * selectAccount confirms the account the user picked. Each call goes through AccountApi with a
 * LoginListener whose request type decides which loading text, error toast and success handling
 * apply. One returned account goes straight to the view, while several are shown for the user to
 * choose, which leads on to selectAccount. Every callback first checks isViewFinished, so a closed
 * view is never updated.
 */
package com.elbevik.app.xuequ.module.account.contract;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.module.account.manager.AccountApi;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

public class LoginPresenter2 extends BasePresenter<AccountSelectContract.View> implements AccountSelectContract.Presenter {
    private Context context;
    private AccountApi accountApi;

    public LoginPresenter2(AccountSelectContract.View view, Context context) {
        super(view);
        this.context = context;
        // Built from the apiCenter inherited from BasePresenter, so all requests from this
        // presenter share that center and are sent under the presenter's TAG.
        accountApi = new AccountApi(apiCenter);
    }

    @Override
    public void createView() {

    }

    @Override
    public void validateCredentials(String phoneNumber, String verifyCode) {
        // The response payload is a list, because one phone number can own several accounts;
        // onResponse under type 67 decides between logging in directly and showing a chooser.
        accountApi.loginVerificationCode(TAG, phoneNumber, verifyCode, new LoginListener<List<Account>>(67));
    }

    @Override
    public void validateAccount(String phoneNumber) {
        // The payload is a String that onResponse shows as a message when it is not empty.
        accountApi.loginSendSms(TAG, phoneNumber, new LoginListener<String>(51));
    }

    @Override
    public void selectAccount(String identity, String token, String v, Account account) {
        // identity becomes the userId and v becomes the optional area id of the confirm request.
        // The chosen account is stored in the listener and handed to the view on success; the
        // response body itself is not read.
        accountApi.getLoginConfirm(TAG, identity, token, v, new LoginListener<Account>(71, account));
    }


    /**
     * Called only from the type 67 success branch, after loading was already hidden. Exactly one
     * account logs in at once through onAccountLoaded(false, account). Two or more go to
     * showAccounts, for example three accounts show a list of three.
     */
    private void handleAccounts(List<Account> data) {
        try {
            if (!StringUtil.isEmpty(data)) {
                if (data.size() == 1) {
                    Account account = data.get(0);
                    getView().onAccountLoaded(false, account);
                } else {
                    getView().hideLoading();
                    getView().showAccounts(data);
                }
            } else {
                // Reached when StringUtil.isEmpty reports the list empty; the caller already
                // filters out null and size 0.
                getView().showToast(context.getString(R.string.login_fail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Request types: 67 = code login, 51 = send SMS code, 71 = confirm selected account
    class LoginListener<T> extends ApiRequestListener<ApiResponse<T>> {
        /**
         * One of 67, 51 or 71. It is fixed per request, and each callback below branches on it.
         */
        private int requestType;
        /**
         * Set only by the two-argument constructor, which selectAccount uses; for the other
         * request types it stays null.
         */
        private Account account;

        public LoginListener(int requestType, Account account) {
            this.requestType = requestType;
            this.account = account;
        }

        public LoginListener(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onStart() {
            // Type 71 deliberately shows no loading indicator, and any other value also does
            // nothing.
            if (!getView().isViewFinished()) {
                if (requestType == 67) {
                    getView().showLoading(context.getString(R.string.login_loading));
                } else if (requestType == 51) {
                    getView().showLoading(context.getString(R.string.get_code_loading));
                } else if (requestType == 71) {
                }
            }
        }

        @Override
        public void onError(final int errorCode, String message, String errorMsg) {
            if (!getView().isViewFinished()) {
                getView().hideLoading();
                if (requestType == 67) {
                    // The server's errorMsg is preferred, and the local login_fail text is used
                    // only when errorMsg is null or empty.
                    getView().showToast(TextUtils.isEmpty(errorMsg) ? context.getString(R.string.login_fail) : errorMsg);
                } else if (requestType == 51) {
                    getView().showToast(TextUtils.isEmpty(errorMsg) ? context.getString(R.string.get_code_fail) : errorMsg);
                } else if (requestType == 71) {
                    // Confirmation errors always show the generic login_fail text and ignore
                    // errorMsg.
                    getView().showToast(context.getString(R.string.login_fail));
                }
            }
        }

        @Override
        public boolean isShowErrorMsg() {
            // Returns false to the base ApiRequestListener; the toasts in onError are this
            // listener's own error display.
            return false;
        }

        @Override
        public void onResponse(ApiResponse<T> response) {
            if (!getView().isViewFinished()) {
                getView().hideLoading();
                if (requestType == 51) {
                    String data = "";
                    // If the payload is not a String, the cast fails, the error is logged, and
                    // data stays empty, so no message is shown.
                    try {
                        data = (String) response.getValue();
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }
                    if (!TextUtils.isEmpty(data)) {
                        getView().showMessage(data);
                    }
                } else if (requestType == 67) {
                    List<Account> data = null;
                    try {
                        // The cast is unchecked because of erasure, so only a non-List value
                        // throws here. A null value or an empty list both end in the
                        // no_account_info toast.
                        data = (List<Account>) response.getValue();
                    } catch (Exception e) {
                        Log.d(TAG, Log.getStackTraceString(e));
                    }
                    if (data != null && data.size() > 0) {
                        handleAccounts(data);
                    } else {
                        getView().showToast(context.getString(R.string.no_account_info));
                    }
                } else if (requestType == 71) {
                    // Success needs no payload; the account the user picked earlier is passed back
                    // as selected.
                    getView().onAccountSelected(account);
                }
            }
        }
    }


}
