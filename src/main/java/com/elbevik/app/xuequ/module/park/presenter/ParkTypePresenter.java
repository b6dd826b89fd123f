/*
 * Builds tab pages for park types from one of two sources: loadLocalTypes reads the user's cached
 * types on a background worker, and requestParkTypes fetches them from the network. Both paths end
 * in showParkTypes, which rebuilds the shared titles and fragments lists, one ParkChildFragment
 * per type id, and passes them to the view with the tab to open. Network results get an "all"
 * entry at index 0, are shown first, and are then stamped with the user id and written over the
 * user's cached rows on a background worker. The constructor's selectedTypeId picks the initial
 * tab.
 */
package com.elbevik.app.xuequ.module.park.presenter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.util.Log;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.ddzxk.DdzxkDatabase;
import com.elbevik.app.xuequ.ddzxk.dao.ParkTypeDao;
import com.elbevik.app.xuequ.ddzxk.api.ParkApi;
import com.elbevik.app.xuequ.ddzxk.model.ParkType;
import com.elbevik.app.xuequ.ddzxk.view.fragment.ParkChildFragment;

import java.util.ArrayList;
import java.util.List;

public class ParkTypePresenter extends BasePresenter<ParkTypeContract.ParkTypeView>
        implements ParkTypeContract.ParkTypeActions {

    private String userId;
    /**
     * Values of 0 or less select no tab, so initItem stays -1.
     */
    private int selectedTypeId;
    private ParkApi parkApi;
    private ParkTypeDao parkTypeDao;
    private Context context;
    /**
     * titles and fragments stay index-aligned, one entry per type, and the getters return these
     * live lists.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public ParkTypePresenter(ParkTypeContract.ParkTypeView view, Context context, String userId, int selectedTypeId) {
        super(view);
        this.context = context;
        this.userId = userId;
        this.selectedTypeId = selectedTypeId;
        this.parkApi = new ParkApi();
        this.parkTypeDao = DdzxkDatabase.getInstance(context).getParkTypeDao();
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public void createView() {
    }

    @Override
    public void loadLocalTypes() {
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return loadTypes();
            }

            @Override
            protected void onPostExecute(Object result) {
                onTypesLoaded((List<ParkType>) result);
            }

            protected List<ParkType> loadTypes() {
                List<ParkType> recipes = null;
                try {
                    recipes = parkTypeDao.queryParkTypes(userId);
                } catch (Exception e) {
                    // A query failure is logged and null goes on to showParkTypes.
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return recipes;
            }

            protected void onTypesLoaded(List<ParkType> parkTypes) {
                showParkTypes(parkTypes);
            }
        });
    }

    @Override
    public void requestParkTypes() {
        parkApi.loadParkTypes(TAG, new ParkTypeRequestListener(CommonConst.REQUEST_CODE_LIST_TYPE));
    }

    private void showParkTypes(List<ParkType> parkTypes) {
        int initItem = -1;
        // A null or empty list leaves titles and fragments as they were, but the view still
        // receives showTabs with them and -1.
        if (parkTypes != null && parkTypes.size() > 0) {
            titles.clear();
            fragments.clear();
            for (ParkType parkType : parkTypes) {
                titles.add(parkType.getName());
                // The id is compared as a string. In the network path the index counts the
                // prepended "all" entry, so with server types [id 3, id 5] and selectedTypeId 5
                // the initial tab is 2.
                if (selectedTypeId > 0 && (""+ selectedTypeId).equals(parkType.getId())) {
                    initItem = parkTypes.indexOf(parkType);
                }
                fragments.add(ParkChildFragment.newInstance(parkType.getId()));
            }
        }
        getView().showTabs(fragments, titles, initItem);
    }

    class ParkTypeRequestListener<T> extends ApiRequestListener {
        private int requestCode;

        public ParkTypeRequestListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String errorTitle, String errorMsg) {
            // A failure only hides loading; the tabs and cache stay as they were.
            getView().hideLoading();
        }

        @Override
        public void onResponse(Object value) {
            handleResult((ApiResponseInfo<T>) value);
        }

        public void handleResult(ApiResponseInfo<T> response) {
            getView().hideLoading();
            try {
                if (requestCode == CommonConst.REQUEST_CODE_LIST_TYPE) {
                    final List<ParkType> parkTypes = (List<ParkType>) response.getValue();
                    // A null or empty reply changes neither the tabs nor the cache.
                    if (parkTypes != null && parkTypes.size() > 0) {

                        ParkType type = new ParkType();
                        type.setName("全部");
                        type.setId("all");
                        // Inserted before both display and save, so the "all" entry is also stored
                        // in the cache and returned by the next loadLocalTypes.
                        parkTypes.add(0, type);

                        // The tabs are shown before the user id is stamped and before the
                        // background save runs.
                        showParkTypes(parkTypes);

                        for (ParkType parkType : parkTypes) {
                            parkType.setUserId(userId);
                        }
                        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
                            @Override
                            protected Object doInBackground() {
                                return saveTypes();
                            }

                            protected Boolean saveTypes() {
                                try {
                                    // Delete-then-insert replaces the user's whole cached set; a
                                    // failure in either step is only logged.
                                    parkTypeDao.deleteParkTypes(userId);
                                    parkTypeDao.insertParkTypes(parkTypes);
                                } catch (Exception e) {
                                    Log.d(TAG, Log.getStackTraceString(e));
                                }
                                return null;
                            }
                        });
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
