/*
 * Keeps the class list for a class-selection screen, plus the entries already checked when the
 * screen opens. The constructor copies the caller's list in. On createView the checked entries are
 * gathered, and then either the list is fetched through CommonApi.getClassList or the view is told
 * to refresh right away. The response callback, tagged with request code 17, merges the fetched
 * classes into dataList via onDataResponse and then refreshes the adapter. Errors only hide the
 * loading indicator.
 */
package com.elbevik.app.xuequ.common.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.model.KindergartenClass;

import java.util.ArrayList;
import java.util.List;

public class SelectClassActPresenter extends BasePresenter<SelectClassActContract.View> implements SelectClassActContract.Presenter {
    private Context context;
    private String userId;
    /**
     * Holds the same objects as dataList whose isCheck was true at createView; it is filled once
     * there and not on later fetches.
     */
    private List<KindergartenClass> selectList = new ArrayList<>();
    /**
     * The presenter's own copy; getClassList hands out this same instance, so the adapter and the
     * presenter work on one list.
     */
    private ArrayList<KindergartenClass> dataList = new ArrayList<>();

    private CommonApi commonApi;

    public SelectClassActPresenter(SelectClassActContract.View view, Context context, String userId, List<KindergartenClass> dataList) {
        super(view);
        this.context = context;
        this.userId = userId;
        // Copying rather than keeping the caller's reference means later changes to that list are
        // not seen here, though the elements themselves are shared.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.commonApi = CommonApi.getInstance();
    }

    @Override
    public void createView() {
        for (KindergartenClass bean : dataList) {
            if (bean.isCheck()) {
                selectList.add(bean);
            }
        }

        // The path depends only on StringUtil.isEmptyList's answer for dataList: true starts a network load,
        // false shows the list that was passed in.
        if (StringUtil.isEmptyList(dataList)) {
            getClassListInfo();
        } else {
            getView().refreshAdapter();
        }
    }

    /********************************************************业务相关*****************************************************/

    public ArrayList<KindergartenClass> getClassList() {
        return dataList;
    }

    public List<KindergartenClass> getSelectList() {
        return selectList;
    }

    /********************************************************网络请求相关****************************************************/

    @Override
    public void getClassListInfo() {
        // 17 is the request code that onResponse checks before handling the result.
        commonApi.getClassList(TAG, userId, new RequestCallBack(CommonConst.REQUEST_CODE_LIST));
    }

    public class RequestCallBack extends ApiRequestListener<ApiResponseInfo<List<KindergartenClass>>> {
        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            getView().hideLoading();
        }

        @Override
        public void onResponse(ApiResponseInfo<List<KindergartenClass>> response) {
            // Loading is hidden before anything else, so it clears even if reading the response
            // throws below.
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_LIST) {
                try {
                    List<KindergartenClass> list = response.getValue();
                    // The listener does nothing on completion, and its cache method returns false
                    // for every list.
                    onDataResponse(dataList, list, new OnDataCacheListener<List<KindergartenClass>>() {
                        @Override
                        public void onComplete(boolean success) {

                        }

                        @Override
                        public boolean cache(List<KindergartenClass> list, String jsonVal) {
                            return false;
                        }
                    });

                    getView().refreshAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }
    }
}
