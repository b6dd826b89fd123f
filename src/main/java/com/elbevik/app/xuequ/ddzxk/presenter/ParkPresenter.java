/*
 * Builds the tab titles and one ParkChildFragment per park category, taking categories first from
 * the local cache and then from the server. Both paths end in applyParkTypes, which rebuilds the
 * titles and fragments lists together and asks the view to select the tab for the preselected
 * category. Server results get a leading "all" category before they are applied. They are then
 * written back to the cache in a background runnable, replacing the user's previous rows.
 */
package com.elbevik.app.xuequ.ddzxk.presenter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AppExecutors;
import com.elbevik.app.library.support.executor.Worker;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.ddzxk.DdzxkDatabase;
import com.elbevik.app.xuequ.ddzxk.api.ParkApi;
import com.elbevik.app.xuequ.ddzxk.dao.ParkTypeDao;
import com.elbevik.app.xuequ.ddzxk.model.ParkType;
import com.elbevik.app.xuequ.ddzxk.view.fragment.ParkChildFragment;

import java.util.ArrayList;
import java.util.List;

public class ParkPresenter extends BasePresenter<ParkContract.View> implements ParkContract.Presenter {

    private Context context;
    private String userId;
    /**
     * Category id to open first. A value of 0 or less means none; otherwise it is compared with
     * the string form of ParkType ids.
     */
    private int selectedTypeId;

    /**
     * titles and fragments are index-aligned, so entry i of each belongs to the same category. The
     * view reads both through the getters.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ParkApi parkApi;
    private ParkTypeDao parkTypeDao;

    public ParkPresenter(ParkContract.View view, Context context, String userId, int selectedTypeId) {
        super(view);

        this.context = context;
        this.userId = userId;
        this.selectedTypeId = selectedTypeId;

        parkApi = new ParkApi();
        parkTypeDao = DdzxkDatabase.getInstance(context).getParkTypeDao();
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    private void applyParkTypes(List<ParkType> tempList) {
        // Stays -1 when no id matches or the list is empty, and -1 is still passed to selectTab.
        int selectedTabPosition = -1;
        // A null or empty list keeps the previous tabs instead of clearing them.
        if (tempList != null && tempList.size() > 0) {
            titles.clear();
            fragments.clear();

            for (ParkType type : tempList) {
                titles.add(type.getName());
                if (selectedTypeId > 0) {
                    // Example: a selectedTypeId of 5 matches the type whose id is "5". Once "all"
                    // is prepended at index 0, that position is at least 1.
                    if (("" + selectedTypeId).equals(type.getId())) {
                        selectedTabPosition = tempList.indexOf(type);
                    }
                }

                fragments.add(ParkChildFragment.newInstance(type.getId()));
            }
        }

        getView().selectTab(selectedTabPosition);
    }

    @Override
    public void loadCachedTypes() {
        AppExecutors.getInstance().executeWorker(new Worker<List<ParkType>>() {

            @Override
            public List<ParkType> doWork() {
                List<ParkType> resultList = null;
                try {
                    resultList = parkTypeDao.queryParkTypes(userId);
                } catch (Exception e) {
                    Log.d(TAG, Log.getStackTraceString(e));
                }

                return resultList;
            }

            @Override
            public void onWorkExecute(List<ParkType> result) {
                if (result != null && result.size() > 0) {
                    applyParkTypes(result);
                }
            }
        });
    }

    @Override
    public void createView() {
        // Selects the first tab before any category data has arrived.
        getView().selectTab(0);
    }

    @Override
    public void fetchTypesFromServer() {
        // request code 16: park type list
        parkApi.loadParkTypes(TAG, new RequestCallBack<>(CommonConst.REQUEST_CODE_LIST_TYPE));
    }

    private class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            // Errors only hide the loading indicator, so any tabs already built from the cache
            // stay in place.
            getView().hideLoading();
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            try {
                switch (requestCode) {
                    case CommonConst.REQUEST_CODE_LIST_TYPE: {
                        List<ParkType> types = (List<ParkType>) response.getValue();
                        // An empty server list leaves both the current tabs and the cache
                        // untouched.
                        if (types == null || types.size() <= 0) {
                            return;
                        }

                        // A synthetic "all" category is inserted at position 0. ParkChildPresenter
                        // sends an empty type for this id, so this tab lists parks from every
                        // category.
                        ParkType model = new ParkType();
                        model.setName("全部");
                        model.setId("all");
                        types.add(0, model);

                        applyParkTypes(types);
                        // userId is set only after the tabs are built, because it is needed just
                        // for the cached rows.
                        for (ParkType type : types) {
                            type.setUserId(userId);
                        }

                        AppExecutors.getInstance().runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Deleting and then inserting replaces the user's cached
                                    // categories, including the synthetic "all" entry, so
                                    // loadCachedTypes later rebuilds the same tab set.
                                    parkTypeDao.deleteParkTypes(userId);
                                    parkTypeDao.insertParkTypes(types);
                                } catch (Exception e) {
                                    Log.d(TAG, Log.getStackTraceString(e));
                                }
                            }
                        });

                        break;
                    }
                }
            } catch (Exception e) {
                // A failed cast or view call is only logged.
                Log.d(TAG, Log.getStackTraceString(e));
            }
        }
    }
}
