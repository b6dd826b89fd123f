/*
 * Fetches the current account's pay records page by page from MineApi and feeds each page into
 * payRecords, which the view reads through getPayRecordList. The inner RequestCallBack routes
 * network callbacks by request code. It toggles the loading and refresh indicators and shows an
 * error view when a page load fails.
 */
package com.elbevik.app.xuequ.mine.presenter;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.PayAppTypeEnum;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.mine.api.MineApi;
import com.elbevik.app.xuequ.mine.model.PayRecord;

import java.util.ArrayList;
import java.util.List;

public class PayRecordPresenter extends BasePresenter<PayRecordContract.View> implements PayRecordContract.Presenter {

    public Account account;
    public MineApi mineApi;
    /**
     * Filled page by page through onDataResponse; getPayRecordList returns this same list object.
     */
    public List<PayRecord> payRecords = new ArrayList<>();

    public PayRecordPresenter(PayRecordContract.View view, Account account) {
        super(view);
        this.account = account;
        this.mineApi = new MineApi();
    }

    public List<PayRecord> getPayRecordList() {
        return payRecords;
    }

    @Override
    public void createView() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void loadPayRecords(boolean isRefresh, String contentCode) {
        if (isRefresh) {
            currentPage = 1;
        }
        // Requests the page in currentPage for the account's user id, filtered to the XQLY app
        // type, with code 17 routing the result.
        mineApi.getPayRecords(TAG, account.getUserid(), PayAppTypeEnum.XQLY.getValue(), currentPage, 15, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST));
    }

    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {
        /**
         * Chooses the switch branch in the callbacks; only 17 is handled, and any other code falls
         * to default.
         */
        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onError(int statusCode, String detailMessage, String errorMessage) {
            if (getView().isViewFinished()) {
                return;
            }
            getView().hideLoading();
            switch (requestCode) {
                case CommonConst.REQUEST_CODE_LIST:
                    // On a failed page load, both the refresh indicator and the error view are
                    // updated.
                    getView().stopRefresh();
                    getView().showEmptyView();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onStart() {
            if (getView().isViewFinished()) {
                return;
            }
            getView().showLoading();
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (getView().isViewFinished()) {
                return;
            }
            getView().hideLoading();
            switch (requestCode) {
                case CommonConst.REQUEST_CODE_LIST://请求数据
                    PageInfo<PayRecord> pageInfo = (PageInfo<PayRecord>) response.getValue();
                    // Unlike the collection presenter, no cache listener is passed, so the page is
                    // only merged into payRecords.
                    onDataResponse(payRecords, pageInfo, null);
                    // The adapter is refreshed before the refresh indicator stops, so the new rows
                    // are in place when it disappears.
                    getView().refreshAdapter();
                    getView().stopRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
