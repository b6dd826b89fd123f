package com.elbevik.app.xuequ.module.offspr.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.qzht.api.QzhtApi;
import com.elbevik.app.xuequ.qzht.model.Knowledge;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one class's knowledge list (QzhtApi.getKnowledgeList) page by page into getDataList.
 * The first page is loaded when the view is created; the first entry's picture is the page's ad.
 */
public class KnowledgePresenter extends BasePresenter<KnowledgeContract.View> {

    private final String classId;
    private final String userId;
    private final QzhtApi api;
    private final List<Knowledge> dataList = new ArrayList<>();

    public KnowledgePresenter(KnowledgeContract.View view, Context context, String classId, String userId) {
        super(view);
        this.classId = classId;
        this.userId = userId;
        api = new QzhtApi();
    }

    public List<Knowledge> getDataList() {
        return dataList;
    }

    @Override
    public void createView() {
        getKnowledgeList(userId, classId, 10, 1);
    }

    /**
     * type 1 loads the first page again (pull-down), type 2 the next page (pull-up). The page size
     * is the one QzhtApi sends.
     */
    public void getKnowledgeList(String userId, String classId, int pageSize, final int type) {
        if (type == 1) {
            currentPage = 1;
        }
        api.getKnowledgeList(TAG + classId, userId, classId, currentPage, new ApiRequestListener<ApiResponseInfo<PageInfo<Knowledge>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int code, String msg, String data) {
                if (!getView().isReady()) {
                    return;
                }
                getView().finishRefresh();
            }

            @Override
            public void onResponse(ApiResponseInfo<PageInfo<Knowledge>> response) {
                if (!getView().isReady()) {
                    return;
                }
                onDataResponse(dataList, response.getValue(), null);
                getView().showList();
                if (type == 1 && !dataList.isEmpty()) {
                    getView().showAd(dataList.get(0).getPics());
                }
                getView().finishRefresh();
            }
        });
    }
}
