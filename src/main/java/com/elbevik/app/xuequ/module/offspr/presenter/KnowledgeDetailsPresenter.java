/*
 * Loads a knowledge item's details through a per-presenter OffsprApi and changes its collection
 * state through the shared CommonApi. Both requests use KnowledgeResponseListener, which routes by
 * request code: REQUEST_CODE_DETAILS for details and the literal 153 for the sync. The ids are
 * passed on each call rather than stored. broadcastCollectChange is a separate public call that
 * sends an app broadcast; the listener does not make it, so a caller must call it to tell other
 * screens about the change.
 */
package com.elbevik.app.xuequ.module.offspr.presenter;

import android.content.Context;
import android.os.Bundle;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverActionEnum;
import com.elbevik.app.xuequ.common.constant.enums.ReceiverModuleEnum;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.module.offspr.manager.OffsprApi;
import com.elbevik.app.xuequ.qzht.model.KnowledgeDetails;
import com.tianying.xuequyouer.activity.R;

/**
 * Description：知识详情 DetailPresenter
 */

public class KnowledgeDetailsPresenter extends BasePresenter<KnowledgeDetailsContract.View> implements
        KnowledgeDetailsContract.Presenter {

    private Context context;
    private OffsprApi api;
    /**
     * CommonApi comes from getInstance(), while OffsprApi is created per presenter with its own
     * AppApiCenter.
     */
    private CommonApi commonApi;

    /**
     * 构造方法
     *
     * @param view 继承View2的实现类
     * @param context 上下文
     */
    public KnowledgeDetailsPresenter(KnowledgeDetailsContract.View view, Context context) {
        super(view);
        this.context = context;
        // Creates a new AppApiCenter for this presenter's OffsprApi.
        api = new OffsprApi(new AppApiCenter());
        commonApi = CommonApi.getInstance();
    }

    /** 创建 */
    @Override
    public void createView() {
    }

    /**
     * 加载知识详情
     *
     * @param knowledgeId 知识id
     * @param userId 用户id
     */
    @Override
    public void loadKnowledgeDetail(String knowledgeId, String userId) {
        // The caller supplies knowledgeId and userId on each call, because this presenter keeps no
        // ids.
        api.getKnowledgeDetail(TAG, knowledgeId, userId,
                new KnowledgeResponseListener<>(CommonConst.REQUEST_CODE_DETAILS));
    }

    /**
     * 同步数据收藏取消
     *
     * @param knowledgeId 知识id
     * @param userId 用户id
     * @param collecttype 收藏类型
     */
    @Override
    public void syncCollection(String knowledgeId, String userId, int collecttype) {
        // The request code 153 is also compared in onError and handleResponse, so all three places
        // must use the same value.
        commonApi.syncCollection(TAG, XueQuModule.QZZS, knowledgeId, userId, collecttype, new KnowledgeResponseListener<>(153));
    }

    /**
     * 广播通知/我的收藏界面更新信息
     *
     * @param id 改变收藏的列表Id
     * @param isCollect 是否收藏
     */
    public void broadcastCollectChange(String id, boolean isCollect) {
        // The bundle carries the keys "id" and "isCollect"; receivers of the notify action in the
        // collect module read these names.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isCollect", isCollect);
        AppUtil.sendBroadcast(context, ReceiverActionEnum.ACTION_NOTIFY, ReceiverModuleEnum.RECV_MUDULE_COLLECT, bundle);
    }

    class KnowledgeResponseListener<T> extends ApiRequestListener {

        private int requestCode;

        public KnowledgeResponseListener(int req) {
            this.requestCode = req;
        }

        @Override
        public void onStart() {
            // Only the details request shows a loading indicator; the sync request shows none,
            // although hideLoading still runs on its callbacks.
            if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                getView().showLoading(context.getString(R.string.load_data_start));
            }
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((ApiResponseInfo<T>) response);
        }

        @Override
        public void onError(int errorType, String errorCode, String message) {
            // Runs for every request code; a request code other than details or 153 gets no toast.
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_DETAILS) {
                getView().showToast(context.getString(R.string.load_data_failure));
            } else if (requestCode == 153) {
                getView().showToast(context.getString(R.string.operation_fail));
            }
        }

        public void handleResponse(ApiResponseInfo<T> response) {
            // Runs before the try, so loading is hidden even if the cast or a view call then
            // throws, and that exception is caught and ignored.
            getView().hideLoading();
            try {
                if (requestCode == CommonConst.REQUEST_CODE_DETAILS) { // 详细信息
                    // The first argument is always true on this path.
                    getView().showKnowledgeDetails(true, (KnowledgeDetails) response.getValue());
                } else if (requestCode == 153) { // 同步数据
                    getView().onCollectionSynced();
                }
            } catch (Exception e) {
            }
        }
    }
}
