/*
 * Runs lesson searches by keyword and holds the merged results in searchLessons, which the view
 * reads through getSearchLessons. searchLessons sends the current page, reset to 1 for a new
 * search; the response copies the PageInfo2 paging fields into a PageResult and hands it to
 * onDataResponse, whose cache callback stores nothing. When freeOnly is set each result is marked
 * free and playLesson does not set needAddScore. Unlock requests share the listener under code 18,
 * and playLesson opens the player in the module chosen from the lesson's typeid.
 */
package com.elbevik.app.xuequ.module.lesson.presenter;

import android.content.Context;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.app.base.response.PageResult;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.module.common.model.PageInfo2;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.lesson.manager.LessonApi;
import com.elbevik.app.xuequ.module.lesson.model.SearchLesson;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchPresenterImpl extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenter {

    private Context context;
    private LessonApi lessonApi;
    /**
     * Fixed at construction; it marks every returned result free and changes how playLesson builds
     * its video.
     */
    private boolean freeOnly = false;
    private List<SearchLesson> searchLessons = new ArrayList<>();

    public List<SearchLesson> getSearchLessons() {
        return searchLessons;
    }

    public SearchPresenterImpl(SearchContract.SearchView baseView, Context context, boolean freeOnly) {
        super(baseView);
        this.context = context;
        // apiCenter comes from the base presenter rather than a new AppApiCenter.
        this.lessonApi = new LessonApi(apiCenter);
        this.freeOnly = freeOnly;
    }

    @Override
    public void createView() {
        getView().refreshList();
    }

    @Override
    public void searchLessons(boolean reset, String key, String userId) {
        if (reset) {
            currentPage = 1;
        }
        // Each search gets a fresh listener tagged with the search request code.
        lessonApi.searchLessonList(TAG, currentPage, key, userId, new SearchResponseListener<List<SearchLesson>>(CommonConst.REQUEST_CODE_SEARCH_LIST));
    }

    @Override
    public void unlockLesson(String userId, int lessonId, String unlockPassword) {
        // Unlock reuses the search listener type; the code 18 alone steers its callbacks to the
        // unlock branches.
        lessonApi.unLockPerLesson(TAG, userId, lessonId, unlockPassword, new SearchResponseListener<List<SearchLesson>>(18));
    }

    class SearchResponseListener<T> extends ApiRequestListener<ApiResponse<PageInfo2<SearchLesson>>> {

        // 258: 搜索课程, 18: 解锁课程
        private int requestCode;

        public SearchResponseListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            // The loading indicator is shown only for searches, never for unlocks.
            if (requestCode == CommonConst.REQUEST_CODE_SEARCH_LIST) {
                getView().showLoading(context.getString(R.string.load_data_start));
            }
        }

        @Override
        public void onResponse(ApiResponse<PageInfo2<SearchLesson>> response) {
            handleResult(response);
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorEvent) {
            // A failed search clears the loading and refreshing state and ends the request; a
            // failed unlock only shows the server's errorEvent text.
            if (requestCode == CommonConst.REQUEST_CODE_SEARCH_LIST) {
                getView().hideLoading();
                getView().stopRefreshing();
                getView().onRequestFinished();
            } else if (requestCode == 18) {
                getView().showToast(errorEvent);
            }
        }

        public void handleResult(ApiResponse<PageInfo2<SearchLesson>> result) {
            if (requestCode == 18) {
                try {
                    // An exception from the result or the view is printed and otherwise ignored.
                    getView().showUnlockResult(result.getResultCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == CommonConst.REQUEST_CODE_SEARCH_LIST) {
                // Loading and refreshing stop before the page is parsed, so they end even when
                // parsing fails.
                getView().hideLoading();
                getView().stopRefreshing();
                try {
                    PageInfo2<SearchLesson> pageInfo = result.getValue();
                    if (pageInfo != null) {
                        List<SearchLesson> models = pageInfo.getMZTList();
                        if (freeOnly) {// 搜索免费
                            // If the page's list were null with freeOnly set, this loop throws;
                            // the catch prints it and the finally block still redraws.
                            for (SearchLesson model : models) {
                                model.setIsfree(1);
                            }
                        }
                        // The PageInfo2 totals and page number are copied into a PageResult, the
                        // form onDataResponse receives here.
                        PageResult<SearchLesson> pageResult = new PageResult<SearchLesson>();
                        pageResult.setTotalItemCount(pageInfo.getTotalItemCount());
                        pageResult.setTotalPage(pageInfo.getTotalPage());
                        pageResult.setCurrentPage(pageInfo.getCurrentPage());
                        pageResult.setList(models);
                        onDataResponse(searchLessons, pageResult, new OnDataCacheListener() {
                            @Override
                            public boolean cache(Object o, String msg) {
                                return cacheSearchLessons((List<SearchLesson>) o, msg);
                            }

                            // Returns false without storing anything, so search results are never
                            // cached.
                            public boolean cacheSearchLessons(List<SearchLesson> models, String msg) {
                                return false;
                            }

                            @Override
                            public void onComplete(boolean result) {

                            }
                        });
                    }
                    // These two calls run even if anything above throws; loading and
                    // refreshing have already been stopped.
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    getView().refreshList();
                    getView().onRequestFinished();
                }
            }
        }

    }

    public void playLesson(SearchLesson lesson) {
        ArrayList<Video> videoList = new ArrayList<>();
        Video video = new Video();
        video.setIsstart(true);
        video.setTitle(lesson.getTitle());
        video.setUrl(lesson.getFilepath());
        // The numeric id is turned into a string by concatenation because Video takes a string
        // vid.
        video.setVid(lesson.getId() + "");
        // Search results are always played as not stored, whatever their collection state.
        video.setStored(false);
        if (!freeOnly) {
            // needAddScore is set only for ordinary searches; free-only searches leave it at the
            // Video's default.
            video.setNeedAddScore(true);
        }
        video.setUsebd(1 == lesson.getUserbd() ? true : false);
        video.setBdurl(lesson.getBdurl());
        video.setShareurl(lesson.getShareurl());
        video.setImgUrl(lesson.getPics());
        videoList.add(video);
        // The player module is looked up from the lesson's typeid rather than fixed, as the other
        // presenters do.
        AppUtil.startVideoPlayer(context, XueQuModule.getModule(Integer.valueOf(lesson.getTypeid())), videoList);
    }

}
