/*
 * Searches coursewares by keyword through TaskApi and keeps the results in one list that the view
 * reads through getCoursewareList. scrollRefreshType is stored on each search and decides in the
 * reply whether the list is cleared first (values up to 1) or appended to. The value 2 marks a
 * load-more that can report no more data. Before they are appended, the first item with each key1
 * value in a reply is flagged top.
 */
package com.elbevik.app.xuequ.task.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.model.PageInfo2;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.api.TaskApi;
import com.elbevik.app.xuequ.task.model.Courseware;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchCoursewarePresenter extends BasePresenter<SearchCoursewareContract.View> implements SearchCoursewareContract.Presenter {
    private TaskApi taskApi;
    private int scrollRefreshType = 0;
    private Context context;
    private List<Courseware> coursewares = new ArrayList<>();

    public SearchCoursewarePresenter(SearchCoursewareContract.View view, Context mContext) {
        super(view);
        this.context = mContext;
        taskApi = new TaskApi();
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void searchCourseware(String searchKey, int scrollRefreshType) {
        this.scrollRefreshType = scrollRefreshType;
        // Types 0 and 1 both restart paging, and the reply then clears the list; larger values
        // keep the page and append.
        if (scrollRefreshType <= 1) {
            currentPage = 1;
        }
        taskApi.searchComments(TAG, currentPage, searchKey, new RequestCallBack());
    }

    public List<Courseware> getCoursewareList() {
        return coursewares;
    }

    public class RequestCallBack extends ApiRequestListener<ApiResponseInfo<PageInfo2<Courseware>>> {

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String errorDetail, String errorMsg) {
            getView().hideLoading();
            getView().finishRefresh();
            getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
        }

        @Override
        public void onResponse(ApiResponseInfo<PageInfo2<Courseware>> response) {
            getView().hideLoading();
            getView().finishRefresh();
            PageInfo2<Courseware> pageInfo = null;
            try {
                pageInfo = response.getValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed cast or a null payload ends here after the indicators are hidden, leaving
            // the list as it was.
            if (pageInfo == null) {
                return;
            }
            List<Courseware> coursewareList = pageInfo.getMZTList();
            // Types up to 1 clear the list whether or not results came back. An empty result with
            // type 2 tells the view there is no more data.
            if (coursewareList != null && coursewareList.size() > 0) {
                if (scrollRefreshType <= 1) {
                    coursewares.clear();
                }
            } else {
                if (scrollRefreshType <= 1) {
                    coursewares.clear();
                } else if (scrollRefreshType == 2) {
                    getView().onDataNoMore();
                }
            }
            // Advances only when the server reports another page.
            if (pageInfo.hasNextPage()) {
                currentPage++;
            }
            addCoursewares(coursewareList);
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }
    }

    /**
     * Marks the first courseware of each distinct key1 as top and later duplicates not. For
     * example, keys A, A, B give top, not top, top. All items are then appended in order, and the
     * adapter is refreshed even when the list is null.
     */
    private void addCoursewares(List<Courseware> coursewareList) {
        if (coursewareList != null) {
            List<Courseware> topCourseware = new ArrayList<>();
            Set<Integer> timeSets = new HashSet<>();
            for (Courseware courseware : coursewareList) {
                // timeSets starts empty on each call, so the grouping restarts with every page
                // rather than following on from earlier pages.
                if (timeSets.contains(courseware.getKey1())) {
                    topCourseware.add(courseware);
                } else {
                    courseware.setTop(true);
                    timeSets.add(courseware.getKey1());
                    topCourseware.add(courseware);
                }
            }
            coursewares.addAll(coursewareList);
        }
        getView().refreshAdapter();
    }
}
