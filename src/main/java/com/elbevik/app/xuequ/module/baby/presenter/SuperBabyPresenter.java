/*
 * Pages Courseware from the network for a year and month, hands each page with coursewareList to
 * the inherited onDataResponse, and can refill coursewareList from the courseware table.
 * loadSuperBabyData moves the inherited currentPage before each request, and the listener undoes
 * the move on failure. Responses are converted to a PageResult before being handed on. A cache
 * callback goes with them and stores rows for this user under module type 3.
 */
package com.elbevik.app.xuequ.module.baby.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.common.executor.AsyncExecutor;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.db.AppDatabase;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.module.baby.manager.BabyApi;
import com.elbevik.app.xuequ.module.common.model.PageInfo2;
import com.elbevik.app.xuequ.module.task.dao.CoursewareDao;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SuperBabyPresenter extends BasePresenter<SuperBabyContract.SuperBabyView> implements SuperBabyContract.SuperBabyPresenterActions {

    private Context context;
    private String userId;
    private List<Courseware> coursewareList = new ArrayList<>();
    private CoursewareDao coursewareDao;
    private BabyApi babyApi;


    public SuperBabyPresenter(SuperBabyContract.SuperBabyView view, Context context, String userId) {
        super(view);
        this.context = context;
        this.userId = userId;
        AppDatabase ad = AppDatabase.getDatabase(context);
        this.coursewareDao = ad.coursewareDao();
        this.babyApi = new BabyApi(apiCenter);
    }

    @Override
    public void createView() {
        getView().refreshCoursewareList();
    }

    @Override
    public void loadSuperBabyData(boolean firstPage, int pageSize, int year, int month) {
        // Example: with currentPage at 2, a later-page call requests page 3; a first-page call
        // requests page 1 whatever the counter held.
        if (!firstPage) {
            // Advanced before the request; the error handler rolls it back.
            currentPage++;
        } else {
            currentPage = 1;
        }
        babyApi.getSuperBabyFragData(TAG, currentPage, pageSize, year, month, new SuperBabyResponseListener());
    }

    private class SuperBabyResponseListener extends ApiRequestListener<ApiResponse<PageInfo2<Courseware>>> {

        @Override
        public void onStart() {
            // The loading indicator is shown only when the view is active and already holds rows.
            if (getView().isViewActive()) {
                if (SuperBabyPresenter.this.coursewareList.size() > 0) {
                    getView().showLoading(context.getString(R.string.load_data_start));
                }
            }
        }

        @Override
        public void onError(int errorNo, String strMsg, String rawMsg) {
            getView().hideLoading();
            getView().stopRefreshing();
            // A failed first page empties the list and redraws it. A failed later page steps the
            // counter back: a failure on page 3 leaves it at 2, and the next later-page call asks
            // for page 3 again.
            if (currentPage == 1) {
                SuperBabyPresenter.this.coursewareList.clear();
                getView().refreshCoursewareList();
            } else {
                currentPage--;
            }

        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponse<PageInfo2<Courseware>> response) {
            getView().hideLoading();
            getView().stopRefreshing();
            // Loading is hidden and stopRefreshing runs even when inactive; data is applied only
            // while active.
            if (getView().isViewActive()) {
                try {
                    PageInfo2<Courseware> pageInfo2 = response.getValue();
                    // Page fields are copied one by one from PageInfo2 into the PageResult that
                    // onDataResponse takes.
                    PageResult<Courseware> pageResult = new PageResult<>();
                    pageResult.setList(pageInfo2.getMZTList());
                    pageResult.setTotalPage(pageInfo2.getTotalPage());
                    pageResult.setCurrentPage(pageInfo2.getCurrentPage());
                    pageResult.setTotalItemCount(pageInfo2.getTotalItemCount());
                    SuperBabyPresenter.this.onDataResponse(coursewareList, pageResult, new OnDataCacheListener<List<Courseware>>() {
                        @Override
                        public boolean cache(List<Courseware> data, String searchKey) {
                            return cacheCoursewares(data, searchKey);
                        }

                        // Deletes this user's rows under module type 3, stamps each incoming row
                        // with userId, saves them and returns false.
                        public boolean cacheCoursewares(List<Courseware> data, String searchKey) {
                            coursewareDao.deleteCoursewareList(userId, 3);
                            for (Courseware courseware : data) {
                                courseware.setUserId(userId);
                            }
                            coursewareDao.saveCoursewareList(data);
                            return false;
                        }

                        @Override
                        public void onComplete(boolean saveSuccess) {
                        }
                    });
                    getView().refreshCoursewareList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on the inherited executor. The userId parameter, not the field, selects the rows, and
     * moduleType 3 is the type that cacheCoursewares clears before saving.
     */
    @Override
    public void loadCoursewareFromDb(final String userId, final int moduleType) {
        executor.execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return queryCoursewareFromDb();
            }

            @Override
            protected void onPostExecute(Object data) {
                updateCoursewareList((List<Courseware>) data);
            }

            protected List<Courseware> queryCoursewareFromDb() {
                List<Courseware> lessons = null;
                try {
                    lessons = coursewareDao.queryCoursewareList(userId, moduleType);
                } catch (Exception e) {
                    // Errors are logged at debug level and null is returned.
                    Log.d(TAG, Log.getStackTraceString(e));
                }
                return lessons;
            }

            protected void updateCoursewareList(List<Courseware> data) {
                // A null or empty result leaves the current list untouched; otherwise the list is
                // replaced and redrawn.
                if (data != null && data.size() > 0) {
                    coursewareList.clear();
                    coursewareList.addAll(data);
                    getView().refreshCoursewareList();
                }
            }
        });
    }


    /**
     * Builds a new list of twelve labels on each call, month 1 at index 0 through month 12 at
     * index 11.
     */
    public List<String> getMonthNames() {
        List<String> monthNames = new ArrayList<>();
        monthNames.add("1月刊");
        monthNames.add("2月刊");
        monthNames.add("3月刊");
        monthNames.add("4月刊");
        monthNames.add("5月刊");
        monthNames.add("6月刊");
        monthNames.add("7月刊");
        monthNames.add("8月刊");
        monthNames.add("9月刊");
        monthNames.add("10月刊");
        monthNames.add("11月刊");
        monthNames.add("12月刊");
        return monthNames;
    }

    /**
     * Returns the live list.
     */
    public List<Courseware> getCoursewareList() {
        return coursewareList;
    }
}
