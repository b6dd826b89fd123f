/*
 * Drives an account picker. loadAccounts fetches the accounts for a user id into a shared
 * list that the view's adapter reads. loginWithAccount remembers the chosen account, runs a login
 * callback request and, on success, posts a bus event and hands the account to the view. Both
 * requests share one RequestCallBack that switches on an integer request code: 17 for the list and
 * 264 for the login. Every callback first asks whether the view is finished, so responses that
 * arrive late are ignored.
 */
package com.elbevik.app.xuequ.account.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.rxbus.RxBus;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.CommonConstRxBus;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.util.ArrayList;
import java.util.List;

public class AccountSelectPresenter extends BasePresenter<AccountSelectContract.View>
        implements AccountSelectContract.Presenter {

    public Context context;
    public AccountApi accountApi;
    /**
     * This stays the same list instance for the presenter's whole life. The list response clears
     * and refills it instead of replacing it, so an adapter holding getAccountList() sees the new
     * rows.
     */
    public List<Account> accountList = new ArrayList<Account>();
    /**
     * Set just before the login request goes out and read back in onResponse. A second login call
     * before the first one answers overwrites it.
     */
    public Account selectedAccount;

    public AccountSelectPresenter(AccountSelectContract.View view, Context context) {
        super(view);
        this.context = context;
        accountApi = new AccountApi();
    }


    @Override
    public void createView() {
        // The first refresh shows the list as it stands at creation, which is empty until
        // loadAccounts answers.
        getView().refreshAdapter();
    }

    public List<Account> getAccountList() {
        return accountList;
    }

    @Override
    public void loginWithAccount(String userId, String clientId, Account account) {
        selectedAccount = account;
        CommonApi.getInstance().loginCallBack(TAG, context, userId, new RequestCallBack(264));
    }

    @Override
    public void loadAccounts(String userId) {
        accountApi.getUserList(TAG, userId, new RequestCallBack<List<Account>>(CommonConst.REQUEST_CODE_LIST));
    }

    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            if (getView().isViewFinished()) return;

            // Only the list load shows a loading message; a login starts without one.
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                getView().showLoading(context.getString(R.string.load_data_start));
            }
        }

        @Override
        public void onError(int code, String msg, String info) {
            if (getView().isViewFinished()) return;
            getView().hideLoading();

            // A failure with an empty info string only hides loading and shows nothing to the
            // user.
            if (!StringUtil.isEmpty(info)) {
                getView().showToast(CommonToast.ToastType.WARNING, info);
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> results) {
            if (getView().isViewFinished()) return;
            getView().hideLoading();

            if (requestCode == 264) {
                RxBus.getInstance().post(CommonConstRxBus.RXBUS_CODE_REFRESH_HOME, Boolean.TRUE);
                getView().onAccountLoggedIn(selectedAccount);
            } else if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                accountList.clear();
                // This unchecked cast expects code-17 results to carry a List<Account>; a null
                // value makes addAll throw.
                accountList.addAll((List<Account>) results.getValue());
                getView().refreshAdapter();
            }
        }
    }

}
