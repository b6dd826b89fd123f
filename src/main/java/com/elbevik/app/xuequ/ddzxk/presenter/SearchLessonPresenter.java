/*
 * Runs a paged keyword search for lessons, collects the results in a list the view reads through
 * getLessonList, and opens single lessons in the video player. Requests go through ParkApi with a
 * RequestCallBack carrying a code: 258 for the search and 18 for spending score to unlock a
 * lesson. Search pages arrive as PageInfo2 and are converted into PageInfo so the base presenter's
 * onDataResponse can merge them, and nothing is cached. In teacher mode every result is marked
 * free and playback does not request score.
 */
package com.elbevik.app.xuequ.ddzxk.presenter;

import android.app.Activity;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.network.model.PageInfo;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.model.PageInfo2;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.ddzxk.R;
import com.elbevik.app.xuequ.ddzxk.api.ParkApi;
import com.elbevik.app.xuequ.ddzxk.model.SearchLesson;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName SearchLessonPresenter
 */

public class SearchLessonPresenter extends BasePresenter<SearchLessonContract.View> implements SearchLessonContract.Presenter {

    private Activity activity;
    private ParkApi parkApi;
    private boolean isTeacher;

    /**
     * Shared with the view through getLessonList and filled by onDataResponse.
     */
    private List<SearchLesson> lessons = new ArrayList<>();

    public SearchLessonPresenter(SearchLessonContract.View view, Activity activity, boolean isTeacher) {
        super(view);

        this.activity = activity;
        parkApi = new ParkApi();
        this.isTeacher = isTeacher;
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void loadLessons(boolean isRefresh, String keyword, String userId) {
        // Only a refresh resets paging to page 1; other calls reuse the base presenter's
        // currentPage.
        if (isRefresh) {
            currentPage = 1;
        }

        // request code 258: lesson search
        parkApi.searchLessons(TAG, currentPage, keyword, userId, new RequestCallBack<>(CommonConst.REQUEST_CODE_SEARCH_LIST));
    }

    public List<SearchLesson> getLessonList() {
        return lessons;
    }

    /**
     * Plays one lesson as a single-item playlist that starts immediately. The player module comes
     * from the lesson's typeid, parsed with Integer.valueOf, which throws NumberFormatException if
     * typeid is null or not numeric.
     */
    public void playLesson(SearchLesson model) {
        ArrayList<Video> videoSources = new ArrayList<>();
        Video v = new Video();
        v.setIsstart(true);
        v.setTitle(model.getTitle());
        v.setUrl(model.getFilepath());
        // Concatenating with "" turns the id into the string that Video takes.
        v.setVid(model.getId() + "");
        v.setStored(false);
        // needAddScore is set only for students; for teachers it keeps Video's default.
        if (!isTeacher) {
            v.setNeedAddScore(true);
        }

        v.setUsebd(1 == model.getUserbd());
        v.setBdurl(model.getBdurl());
        v.setShareurl(model.getShareurl());
        v.setImgUrl(model.getPics());
        videoSources.add(v);

        AppUtil.startVideoPlayer(activity, XueQuModule.getModule(Integer.valueOf(model.getTypeid())), videoSources);
    }

    @Override
    public void lockLesson(String sid, int type, String parkId) {
        // request code 18: use score
        parkApi.useScoreWithType(TAG, sid, type, parkId, new RequestCallBack<>(18));
    }

    private class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            // Only the search shows a loading message; unlock requests start without one.
            if (requestCode == CommonConst.REQUEST_CODE_SEARCH_LIST) {
                getView().showLoading(activity.getString(R.string.load_data_start));
            }
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            // A failed search clears the loading and refresh indicators and shows the empty state.
            // A failed unlock only shows the server message as a warning toast.
            switch (requestCode) {
                case CommonConst.REQUEST_CODE_SEARCH_LIST: {
                    getView().hideLoading();
                    getView().hideRefresh();
                    getView().showEmpty();
                    break;
                }
                case 18: {
                    getView().showToast(CommonToast.ToastType.WARNING, errorMsg);
                    break;
                }
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            switch (requestCode) {
                case 18: {
                    try {
                        // The unlock result is passed on as the raw server result code, and the
                        // view interprets it.
                        getView().showLockResult(response.getResultCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                case CommonConst.REQUEST_CODE_SEARCH_LIST: {
                    getView().hideLoading();
                    getView().hideRefresh();

                    try {
                        // PageInfo2 exposes its items through getMZTList. They are copied, along
                        // with the paging counters, into a PageInfo to pass to onDataResponse.
                        PageInfo2<SearchLesson> page = (PageInfo2<SearchLesson>) response.getValue();
                        if (page != null) {
                            List<SearchLesson> list = page.getMZTList();

                            //教师模式默认为免费
                            if (isTeacher) {
                                for (SearchLesson vip : list) {
                                    vip.setIsfree(1);
                                }
                            }

                            PageInfo<SearchLesson> info = new PageInfo<>();
                            info.setTotalItemCount(page.getTotalItemCount());
                            info.setTotalPage(page.getTotalPage());
                            info.setCurrentPage(page.getCurrentPage());

                            info.setList(list);

                            // The cache callback stores nothing and returns false.
                            onDataResponse(lessons, info, new OnDataCacheListener<List<SearchLesson>>() {

                                @Override
                                public boolean cache(List<SearchLesson> searchLessons, String tipWhenSave) {
                                    return false;
                                }

                                @Override
                                public void onComplete(boolean flag) {

                                }
                            });
                        }

                        // These calls run even when page is null, so the view is redrawn and
                        // showEmpty is called either way.
                        getView().refreshAdapter();
                        getView().showEmpty();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }
}
