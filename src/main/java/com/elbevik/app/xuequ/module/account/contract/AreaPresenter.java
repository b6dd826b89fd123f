/*
 * Keeps one in-memory area list for the area screen, filled from two sources. loadCachedAreas runs
 * areaDao.queryAll through an AsyncExecutor worker and appends what it finds to the list.
 * syncAreas asks accountApi for areas; the AreaListener marks the area matching selectedArea as
 * checked and hands the result to the inherited onDataResponse, whose cache callback deletes and
 * then re-saves the rows. Both paths end in refreshList on the view, and destroyView empties the
 * shared list.
 */
package com.elbevik.app.xuequ.module.account.contract;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.dao.AreaDao;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.model.Area;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class AreaPresenter extends BasePresenter<AreaContract.View> implements AreaContract.Presenter {

    /**
     * Shared with the view through getAreas; the cache load appends to it, it is passed to
     * onDataResponse on sync, and destroyView clears it.
     */
    private List<Area> areas = new ArrayList<>();

    private Context context;
    private AccountApi accountApi;
    private AreaDao areaDao;
    /**
     * May be null, in which case bindAreas leaves every checked flag as the server sent it.
     */
    private Area selectedArea;

    public AreaPresenter(AreaContract.View view, Context context, Area selectedArea) {
        super(view);

        this.context = context;
        this.selectedArea = selectedArea;

        accountApi = new AccountApi();
        AppDatabase database = AppDatabase.getDatabase(context);
        areaDao = database.areaDao();
    }

    @Override
    public void createView() {

    }

    @Override
    public void destroyView() {
        super.destroyView();
        // Clearing after the base teardown means a later getAreas call returns an empty list.
        areas.clear();
    }

    public List<Area> getAreas() {
        return areas;
    }

    @Override
    public void loadCachedAreas() {
        // The worker's doInBackground result is passed to onPostExecute, which casts it back to a
        // list and forwards it to onAreasLoaded.
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {

            @Override
            protected Object doInBackground() {
                List<Area> result = queryAreas();
                return result;
            }

            @Override
            protected void onPostExecute(Object result) {
                onAreasLoaded((List<Area>) result);
            }

            protected List<Area> queryAreas() {
                // Stays null when the query throws, and onAreasLoaded treats null the same as an
                // empty table.
                List<Area> result = null;
                try {
                    result = areaDao.queryAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            protected void onAreasLoaded(List<Area> result) {
                super.onPostExecute(result);
                // Appends rather than replaces, and refreshList runs even when nothing was loaded,
                // so the view always redraws.
                if (result != null && result.size() > 0) {
                    areas.addAll(result);
                }
                getView().refreshList();
            }
        });
    }

    @Override
    public void syncAreas() {
        accountApi.getAreas(TAG, new AreaListener());
    }

    class AreaListener extends ApiRequestListener<ApiResponseInfo<List<Area>>> {

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorType, String errorCode, String errorMsg) {
            getView().hideLoading();
            getView().stopRefresh();

            // Toasts only when no areas are held yet, so a failed sync over already loaded areas
            // stays silent apart from stopping the spinner.
            if (areas.size() <= 0)
                getView().showToast(context.getString(R.string.load_data_failure));
        }

        @Override
        public void onResponse(ApiResponseInfo<List<Area>> response) {
            getView().hideLoading();

            // Any exception from reading or binding the result is caught here, so refreshList and
            // stopRefresh still run afterwards.
            try {
                List<Area> resultList = response.getValue();
                bindAreas(resultList);
            } catch (Exception e) {
                e.printStackTrace();
            }

            getView().refreshList();
            getView().stopRefresh();
        }
    }

    private void bindAreas(List<Area> resultList) {
        // Example: with selectedArea id 5 and results with ids 3, 5 and 7, only id 5 ends up
        // checked; 3 and 7 are set unchecked explicitly.
        if (selectedArea != null) {
            for (Area i : resultList) {
                i.setChecked(i.getId() == selectedArea.getId() ? true : false);
            }
        }
        onDataResponse(areas, resultList, new OnDataCacheListener<List<Area>>() {
            @Override
            public boolean cache(List<Area> areas, String cacheKey) {

                return cacheAreas(areas, cacheKey);
            }

            protected boolean cacheAreas(List<Area> areas, String cacheKey) {
                // The delete and the save each catch their own exception, so a failed delete still
                // lets the save run; the method reports false either way.
                try {
                    areaDao.deleteArea(areas);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    areaDao.saveArea(areas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public void onComplete(boolean isRequest) {
                // Redraws the list once onDataResponse reports completion.
                getView().refreshList();
            }
        });
    }
}
