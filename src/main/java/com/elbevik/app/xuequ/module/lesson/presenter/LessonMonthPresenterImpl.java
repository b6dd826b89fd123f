/*
 * Presents lessons for one user, year and month. loadLessons reads cached rows on a background
 * thread and adds them to the shared lessons list, and fetchLessonMonth asks the server for a
 * month and merges the page through onDataResponse with a LessonMonthCacheListener. That
 * listener's cache callback snapshots lessons and replaces the cached rows for the constructor's
 * user, year and month. A server response updates the list and view only while the view's isActive
 * reports true.
 */
package com.elbevik.app.xuequ.module.lesson.presenter;

import android.content.Context;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.executor.AsyncExecutor;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.api.AppApiCenter;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.AppDatabase;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.model.PageInfo2;
import com.elbevik.app.xuequ.module.lesson.dao.LessonDao;
import com.elbevik.app.xuequ.module.lesson.manager.LessonApi;
import com.elbevik.app.xuequ.module.lesson.model.Lesson;

import java.util.ArrayList;
import java.util.List;

public class LessonMonthPresenterImpl extends BasePresenter<LessonMonthContract.LessonMonthView> implements LessonMonthContract.LessonMonthPresenter {

    private LessonApi lessonApi;
    private LessonDao lessonDao;

    private String userId;
    /**
     * year and month are fixed at construction and key the cache reads and writes, independent of
     * the month passed to fetchLessonMonth.
     */
    private int year;
    private int month = 0;
    private List<Lesson> lessons = new ArrayList<>();

    public LessonMonthPresenterImpl(LessonMonthContract.LessonMonthView baseView, Context context, String userId, int year, int month) {
        super(baseView);
        this.userId = userId;
        this.year = year;
        this.month = month;
        this.lessonApi = new LessonApi(new AppApiCenter());
        this.lessonDao = AppDatabase.getDatabase(context).lessonDao();
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

    @Override
    public void createView() {
        getView().refreshList();
    }

    @Override
    public void loadLessons() {
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return queryLessons();
            }

            @Override
            protected void onPostExecute(Object result) {
                applyLessons((List<Lesson>) result);
            }

            protected List<Lesson> queryLessons() {
                List<Lesson> models = null;
                try {
                    // A failing query is printed and returns null, which applyLessons treats like
                    // an empty result.
                    models = lessonDao.getLessonsByMonth(userId, year, month);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return models;
            }

            protected void applyLessons(List<Lesson> models) {
                super.onPostExecute(models);
                if (!StringUtil.isEmpty(models)) {
                    // Cached rows are added to whatever lessons already holds; the list is not
                    // cleared first.
                    lessons.addAll(models);
                }
                getView().refreshList();
            }

        });

    }

    @Override
    public void fetchLessonMonth(String userId, int month, String gradeId) {
        // The userId and month arguments go to the server instead of the fields, and the page
        // number passed is fixed at 1.
        lessonApi.getLessonMonth(TAG, userId, month, gradeId, 1, new LessonMonthResponseListener());
    }

    private void saveLessonsToCache() {
        // Copied so the background loop works on a fixed list; the Lesson objects are shared with
        // lessons, so stamping them changes the items the view shows.
        final List<Lesson> snapshot = new ArrayList<>(lessons);
        new AsyncExecutor().execute(new AsyncExecutor.Worker() {
            @Override
            protected Object doInBackground() {
                return saveLessonsInBackground();
            }

            protected Void saveLessonsInBackground() {
                for (Lesson model : snapshot) {
                    // Stamping year, month and userId lets deleteLessonsByMonth and a later
                    // getLessonsByMonth match these rows.
                    model.setYear(year);
                    model.setMonth(month);
                    model.setUserId(userId);
                }
                try {
                    // Delete then insert replaces the month's cached set; separate try blocks let
                    // the insert run even when the delete fails.
                    lessonDao.deleteLessonsByMonth(userId, year, month);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    lessonDao.insertLessons(snapshot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        });

    }

    /**
     * cacheLessons ignores the list and message it receives and saves the whole lessons list,
     * returning false.
     */
    class LessonMonthCacheListener implements OnDataCacheListener {

        @Override
        public boolean cache(Object o, String msg) {
            return cacheLessons((List<Lesson>) o, msg);
        }

        public boolean cacheLessons(List<Lesson> models, String msg) {
            saveLessonsToCache();
            return false;
        }

        @Override
        public void onComplete(boolean result) {

        }

    }

    private class LessonMonthResponseListener extends ApiRequestListener<ApiResponseInfo<PageInfo2<Lesson>>> {

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(ApiResponseInfo<PageInfo2<Lesson>> response) {
            handleResult(response);
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorEvent) {
            // Ends the request and calls showEmptyView without checking isActive, unlike
            // handleResult.
            getView().onRequestFinished();
            getView().showEmptyView();
            if (!getView().isActive()) {
            }
        }

        public void handleResult(ApiResponseInfo<PageInfo2<Lesson>> result) {
            // Called before the isActive check so an inactive view still ends its request state;
            // the active branch calls it a second time.
            getView().onRequestFinished();
            if (getView().isActive()) {
                PageInfo2<Lesson> pageInfo = null;
                try {
                    // An exception from getValue is swallowed and leaves pageInfo null.
                    pageInfo = result.getValue();
                } catch (Exception e) {

                }
                // A null page skips the merge, but the refresh and showEmptyView below still run
                // for an active view.
                if (pageInfo != null) {
                    List<Lesson> models = pageInfo.getMZTList();
                    onDataResponse(lessons, models, new LessonMonthCacheListener());
                }
                getView().onRequestFinished();
                getView().refreshList();
                getView().showEmptyView();
            }
        }

    }


}
