/*
 * Runs the verification-code and third-party sign-in flow. Each Presenter method sends one request
 * through AccountApi or CommonApi, with a RequestCallBack that carries a numeric code.
 * RequestCallBack.onResponse uses that code to pick the view callback. Replies to codes 278, 273
 * and 261 are treated as account lists and go through showAccountChoices. loginWithAccount stores
 * the chosen Account before it sends the login callback request, and code 264 then hands that
 * stored account to onLoginSuccess.
 */
package com.elbevik.app.xuequ.account.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.account.model.AccountLoginExtra;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.util.ArrayList;

public class VerifyCodeInputPresenter extends BasePresenter<VerifyCodeInputContract.View> implements VerifyCodeInputContract.Presenter {
	public AccountApi accountApi;
	public Context context;
	/**
	 * Only loginWithAccount sets this field, and it does so before its request goes out, so it is
	 * in place when the 264 reply arrives.
	 */
	public Account loginAccount;

	public VerifyCodeInputPresenter(VerifyCodeInputContract.View view, Context context) {
		super(view);
		this.context = context;
		accountApi = new AccountApi();
	}

	@Override
	public void createView() {
	}

	@Override
	public void requestVerifyCode(AccountLoginExtra extra) {
		// On success, code 35 shows a toast and passes any non-empty returned code string to the
		// view.
		accountApi.getVerCode(TAG, extra.getMobile(), extra.getVerifyCodeType(), extra.getLoginType(),
				new RequestCallBack<>(CommonConst.REQUEST_CODE_SEND_SMS));
	}

	@Override
	public void checkVerifyCode(AccountLoginExtra extra) {
		accountApi.validateVerCode(TAG, extra.getMobile(), extra.getVerifyCode(), extra.getVerifyCodeType(),
				new RequestCallBack<>(277));
	}

	@Override
	public void verifyCode(AccountLoginExtra extra) {
		accountApi.loginByCode(TAG, extra.getMobile(), extra.getVerifyCode(),
				new RequestCallBack<>(278));
	}

	@Override
	public void registerThirdParty(AccountLoginExtra extra) {
		// Builds the registration from third-party profile fields, with empty strings in the
		// unused slots. The 262 reply carries the new Account.
		accountApi.register(TAG, "", extra.getName(), extra.getMobile(),
				"", extra.getIconUrl(), extra.getOpenId(), extra.getLoginType(),
				new RequestCallBack<>(262));
	}

    @Override
    public void bindAccount(AccountLoginExtra extra, String deviceId) {
        // The given string goes in as the third argument, with empty strings in the other two
        // slots. Code 261 treats the reply as an account list.
        accountApi.loginByPassword(TAG, extra.getMobile(), "", deviceId, "",
                new RequestCallBack<>(261));
    }

	@Override
	public void loginByThirdParty(AccountLoginExtra extra) {
        // This sends a bindUser request. Its reply is handled as an account list, and its errors
        // go to showLoginError rather than a toast.
        accountApi.bindUser(TAG, extra.getOpenId(), extra.getMobile(), extra.getLoginType(), extra.getVerifyCode(),
                new RequestCallBack<>(273));
	}

    @Override
    public void loginWithAccount(String userId, String pushToken, String password, Account account) {
        this.loginAccount = account;
        // The raw callback leaves the value type unchecked. The 264 branch ignores the reply value
        // and uses loginAccount.
        CommonApi.getInstance().loginCallBack(TAG, context, userId, new RequestCallBack(264));
	}

	// A single account is used directly, several are offered for choice
	public final void showAccountChoices(ArrayList<Account> accountList) {
		try {
			if (!StringUtil.isEmptyList(accountList)) {
				// A single account goes straight to showAccountInfo, and two or more go to
				// showAccountList. A null or empty list only shows the load-failure toast.
				if (accountList.size() == 1) {
					Account itemTemp = accountList.get(0);
					getView().showAccountInfo(itemTemp);
					return;
				} else {
					getView().hideLoading();
                    getView().showAccountList(accountList);
				}
			} else {
				getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

		public int requestCode;

		public RequestCallBack(int requestCode) {
			this.requestCode = requestCode;
		}

		@Override
		public void onStart() {
			// The loading indicator is shown only while the view is attached.
			if (getView().isViewDetached()) {
				return;
			}
			getView().showLoading(context.getString(R.string.load_data_start));
		}

		@Override
		public void onResponse(ApiResponseInfo<T> response) {
			if (getView().isViewDetached()) {
				return;
			}

			// Loading is hidden before the branching, so every successful code clears the
			// indicator.
			getView().hideLoading();
			if (CommonConst.REQUEST_CODE_SEND_SMS == requestCode) {
                getView().showToast(CommonToast.ToastType.SUCCESS, context.getString(R.string.get_code_success));
				String vertifyCode = "";
				try {
					vertifyCode = (String) response.getValue();
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
				// A null or non-string value leaves vertifyCode empty, so only the success toast
				// is shown.
				if(TextUtils.isEmpty(vertifyCode)){
					return;
				}
                getView().showVerifyCode(vertifyCode, requestCode);
			} else if (262 == requestCode) {
				Account account = null;
				try {
					account = (Account) response.getValue();
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
				if (account != null) {
                    getView().showRegisteredAccount(account);
				}
			} else if (278 == requestCode || 273 == requestCode
					|| 261 == requestCode) {
                ArrayList<Account> accounts = null;
                try {
                    // The cast is unchecked. A value that is not a list throws, the error is
                    // logged, accounts stays null, and the no-account toast is shown.
                    accounts = (ArrayList<Account>) response.getValue();
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                if (accounts != null && accounts.size() > 0) {
                    showAccountChoices(accounts);
                } else {
                    getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.no_account_info));
                }
			} else if (264 == requestCode) {
                getView().onLoginSuccess(loginAccount);
			} else if (277 == requestCode) {
                getView().showVerifySuccess();
			}
		}

		@Override
		public void onError(int statusCode, String statusText, String errorMsg) {
			if (getView().isViewDetached()) {
				return;
			}
			getView().hideLoading();
			// A code-fetch error goes to showVerifyCodeError and a 273 error goes to
			// showLoginError. Everything else shows a toast with errorMsg, or the load-failure
			// text when errorMsg is empty.
			if (CommonConst.REQUEST_CODE_SEND_SMS == requestCode) {
                getView().showVerifyCodeError(statusCode, errorMsg);
			} else if (273 == requestCode) {
                getView().showLoginError(statusCode, errorMsg);
			} else {
                getView().showToast(CommonToast.ToastType.WARNING, TextUtils.isEmpty(errorMsg) ? context.getString(R.string.load_data_failure) : errorMsg);
			}
		}

		@Override
		public boolean isShowErrorMsg() {
			// Returns false for every request, and errors reach the user only through onError
			// above.
			return false;
		}
	}
}
