/*
 * Fetches one knowledge entry's details and changes its collection state, reporting each result to
 * the view. A detail load goes through QzhtApi with code 21 and shows a loading message when it
 * starts. A collect goes through the shared CommonApi with code 153 under the QZZS module. Every
 * callback hides loading, then picks a toast or view method by request code. These callbacks do
 * not check whether the view is still active.
 */
package com.elbevik.app.xuequ.qzht.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.qzht.R;
import com.elbevik.app.xuequ.qzht.api.QzhtApi;
import com.elbevik.app.xuequ.qzht.model.KnowledgeDetails;

/**
 * @desc 文得宝典详情信息Presenter
 */
public class KnowledgeDetailPresenter extends BasePresenter<KnowledgeDetailContract.View> implements KnowledgeDetailContract.Presenter {

    public QzhtApi api;

    public CommonApi commonApi;

    /**
     * Kept so the callbacks can resolve string resources for the loading and toast text.
     */
    public Context context;

    public KnowledgeDetailPresenter(KnowledgeDetailContract.View view, Context context) {
        super(view);
        this.context = context;
        api = new QzhtApi();
        // A shared instance from getInstance, while QzhtApi is created new for each presenter.
        commonApi = CommonApi.getInstance();
    }

    @Override
    public void createView() {

    }

    @Override
    public void loadKnowledgeDetail(String microId, String usedLogId) {
        // 21: 详情请求
        api.getKnowledgeDetails(TAG, microId, usedLogId, new RequestCallBack<>(CommonConst.REQUEST_CODE_DETAILS));
    }

    @Override
    public void collect(String ieId, String usedLogId, int collectOper) {
        // 153: 收藏请求
        commonApi.syncCollection(TAG, XueQuModule.QZZS, ieId, usedLogId, collectOper, new RequestCallBack<>(153));
    }

    /**
     * 网络请求回调内部类
     */
    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;
        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {

            // Only the detail request shows a loading message. A collect request starts silently.
            switch (requestCode) {
                case CommonConst.REQUEST_CODE_DETAILS:
                    getView().showLoading(context.getString(R.string.load_data_start));
                    break;
            }
        }

        @Override
        public void onError(int errorCode, String errorDetail, String message) {
            // hideLoading runs for every code, including 153, which never showed a loading
            // message.
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            } else if (requestCode == 153) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(ApiResponseInfo<T> response) {

            getView().hideLoading();

            try {
                if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {

                    // The value is cast to KnowledgeDetails and always shown with isDefaultDisplay
                    // set to true.
                    KnowledgeDetails kd = (KnowledgeDetails)response.getValue();

                    getView().showDetail(true, kd);

                } else if (requestCode == 153) {
                    // Collect success carries no payload, so the view decides what to update.
                    getView().onCollectSuccess();
                }
            } catch (Exception e) {
                Log.e(KnowledgeDetailPresenter.class.getSimpleName(), "response handling failed, code " + requestCode, e);
                if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                    getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
                } else if (requestCode == 153) {
                    getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.operation_fail));
                }
            }
        }
    }
}
