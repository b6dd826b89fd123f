/*
 * Loads BabyMain rows for a user and id from the network, falls back to the local database when
 * the network returns nothing, and shows the collected list. A network response with rows is
 * appended to babyMains and drawn. The rows are then written back to the database on an
 * AsyncExecutor. An empty response or an error calls loadLocalData instead. The database is keyed
 * by the userId and id passed to the constructor, while loadBabyHome sends the values passed to
 * it.
 */
package com.elbevik.app.xuequ.module.baby.presenter;

import android.content.Context;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.dao.BabyDao;
import com.elbevik.app.xuequ.module.baby.manager.BabyApi;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;

import java.util.ArrayList;
import java.util.List;

public class BabyHomePresenter extends BasePresenter<BabyHomeContract.BabyHomeView> implements BabyHomeContract.BabyHomePresenterActions {

    private ArrayList<BabyMain> babyMains = new ArrayList<>();
    private BabyDao babyDao;
    private BabyApi babyApi;
    private String userId;
    private int id;
    private Context context;

    public BabyHomePresenter(BabyHomeContract.BabyHomeView view, Context context, String userId, int id) {
        super(view);
        this.userId = userId;
        this.id = id;
        // The DAO is fetched once here and used from background workers for every read and write.
        AppDatabase ad = AppDatabase.getDatabase(context);
        this.babyDao = ad.babyDao();
        this.babyApi = new BabyApi(new AppApiCenter());
    }

    @Override
    public void createView() {

    }

    @Override
    public void loadBabyHome(String userId, int id) {
        babyApi.getBabyHomeData(TAG, userId, id, new BabyHomeResponseListener());
    }

    /**
     * Reads cached rows on the executor and appends them to babyMains; it does not clear the list,
     * and redraws the view when cached rows were appended.
     */
    @Override
    public void loadLocalData() {
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return queryLocalBabyMains();
            }

            @Override
            protected void onPostExecute(Object data) {
                onLocalBabyMainsLoaded((List<BabyMain>) data);
            }

            // Returns null when the query throws; the stack trace is printed.
            protected List<BabyMain> queryLocalBabyMains() {
                List<BabyMain> babyMains = null;
                try {
                    babyMains = babyDao.queryBabyMains(userId, id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return babyMains;
            }

            protected void onLocalBabyMainsLoaded(List<BabyMain> data) {
                super.onPostExecute(data);
                if (!StringUtil.isEmpty(data)) {
                    babyMains.addAll(data);
                    getView().showBabyMains(babyMains);
                }
            }
        });
    }

    /**
     * Network rows are appended without clearing babyMains, and the view is redrawn at once. When
     * the response has no rows, cached rows are loaded and drawn later by loadLocalData.
     */
    private void onLocalDataLoaded(List<BabyMain> data) {
        if (!StringUtil.isEmpty(data)) {
            babyMains.addAll(data);
            saveLocalData();
        } else {
            loadLocalData();
        }
        getView().showBabyMains(babyMains);
    }

    /**
     * Writes the whole babyMains list, not only the new rows, so every row currently held is
     * stored.
     */
    private void saveLocalData() {
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return saveBabyMains();
            }

            protected Void saveBabyMains() {
                // Each row is stamped with the constructor's userId and with id as its year, the
                // same pair the delete and later queries use.
                for (BabyMain babyMain : babyMains) {
                    babyMain.setUserId(userId);
                    babyMain.setYear(id);
                }

                // Old rows for the pair are deleted before the insert; the insert still runs when
                // the delete throws.
                try {
                    babyDao.deleteBabyMains(userId, id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    babyDao.insertBabyMains(babyMains);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Used only by loadBabyHome; onStart does nothing, so this request shows no loading indicator.
     */
    private class BabyHomeResponseListener extends ApiRequestListener<ApiResponseInfo<List<BabyMain>>> {

        @Override
        public void onStart() {

        }

        @Override
        public void onError(int errorNo, String strMsg, String rawMsg) {
            // The current list is shown immediately; cached rows arrive later and are drawn when
            // they are appended.
            loadLocalData();
            getView().showBabyMains(babyMains);
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponseInfo<List<BabyMain>> response) {
            // Any exception here, including one from onLocalDataLoaded, is printed and swallowed.
            try {
                List<BabyMain> babyList = response.getValue();
                onLocalDataLoaded(babyList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live list that the view is given.
     */
    public ArrayList<BabyMain> getBabyMains(){
        return babyMains;
    }
}
