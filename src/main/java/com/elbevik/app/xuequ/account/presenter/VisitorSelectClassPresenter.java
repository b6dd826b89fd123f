/*
 * Signs a visitor in with two chained requests. createVisitor initializes the visitor from the
 * device id and grade code under code 259. A non-empty account list then triggers loginWithUserId for
 * the first account's user id under code 71. That login reply passes the returned Account to
 * showSelectedAccount. messagePushService is filled in by RouterUtil.injectService in the
 * constructor, and errors for either code end in the same submit-failure toast.
 */
package com.elbevik.app.xuequ.account.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.router.RouterUtil;
import com.elbevik.app.xuequ.common.router.provider.MessagePushService;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.util.List;

public class VisitorSelectClassPresenter extends BasePresenter<VisitorSelectClassContract.View> implements VisitorSelectClassContract.presenter {
	public AccountApi accountApi;
	public Context context;

    @Autowired
	public MessagePushService messagePushService;

	public VisitorSelectClassPresenter(VisitorSelectClassContract.View view, Context context) {
		super(view);
		this.context = context;
		accountApi = new AccountApi();
		// Injection runs in the constructor, so the field is filled before any request can return.
		RouterUtil.injectService(this);
	}

	@Override
	public void createView() {
	}

	@Override
	public void createVisitor(String gradeCode) {
		accountApi.initializeVisitor(TAG, AppMmkvUtil.getDeviceId(), gradeCode, new RequestCallBack<>(CommonConst.REQUEST_CODE_CREATE_VISITOR));
	}

    @Override
    public void loginWithUserId(String userId, String registrationID) {
        CommonApi.getInstance().loginCallBack(TAG, context, userId, new RequestCallBack(71));
	}

	public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

		public int requestCode;

		public RequestCallBack(int requestCode) {
			this.requestCode = requestCode;
		}

		@Override
		public void onStart() {
			if (getView().isViewDetached()) {
				return;
			}
			// Only code 259 shows the loading indicator, and it stays up through the chained 71
			// request until that request answers or fails, or until no account is returned.
			if (CommonConst.REQUEST_CODE_CREATE_VISITOR == requestCode) {
				getView().showLoading(context.getString(R.string.submit_data_start));
			}
		}

		@Override
		public void onResponse(ApiResponseInfo<T> response) {
			if (getView().isViewDetached()) {
				return;
			}

			if (CommonConst.REQUEST_CODE_CREATE_VISITOR == requestCode) {
				// This cast sits outside any try block, so a value that is not a list throws out
				// of onResponse.
				List<Account> accountList = (List<Account>) response.getValue();
                String registrationID = "";
				try {
                    if (messagePushService != null) {
                        messagePushService.getRegistrationID(context);
                    }
				} catch (Exception e) {
					// registrationID stays empty unless the service call throws, in which case the
					// stored push token is used.
					registrationID = AppMmkvUtil.getPushToken();
				}
				if (accountList != null && accountList.size() > 0) {
					// Only the first account in the list is used for the login.
					loginWithUserId(accountList.get(0).getUserid(), registrationID);
				} else {
					getView().hideLoading();
				}
			} else if (71 == requestCode) {
				// This hides the indicator that was shown for code 259.
				getView().hideLoading();
				try {
					Account account = (Account) response.getValue();
					if (account != null) {
	                    getView().showSelectedAccount(account);
					}
				} catch (Exception e) {
					Log.d(TAG, Log.getStackTraceString(e));
				}
			}
		}

		@Override
		public void onError(int statusCode, String statusText, String errorMsg) {
			if (getView().isViewDetached()) {
				return;
			}
			// Both codes share this path: hide loading, then show one generic submit-failure
			// toast.
			getView().hideLoading();
			getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.submit_failure));
		}
	}
}
