/*
 * Runs a paged keyword search for courseware and keeps all results in one list that the view reads
 * through getWareList. getSearchCourseware stores the refresh type and picks the page. The
 * callback uses that type to decide whether to clear the list or report the end of the data. It
 * then advances the page counter and passes the rows to notifyData, which flags the first row of
 * each key1 group as top, appends the rows and refreshes the adapter.
 */
package com.elbevik.app.xuequ.module.task.presenter;

import android.content.Context;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.module.common.model.PageInfo2;
import com.elbevik.app.xuequ.module.task.manager.TaskApi;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchCoursewarePresenter extends BasePresenter<SearchCoursewareContract.View> implements SearchCoursewareContract.Presenter {

    private Context mContext;
    private TaskApi taskApi;
    /**
     * Overwritten on every request and read by the callback, so it always reflects the latest
     * call; values of 1 or less mean a fresh load and 2 means appending the next page.
     */
    private int scrollRefresh = 0; //1 pulltorefresh , 2 scroll
    private List<Courseware> wareList = new ArrayList<>();

    public SearchCoursewarePresenter(SearchCoursewareContract.View view, Context mContext) {
        super(view);
        this.mContext = mContext;
        this.taskApi = new TaskApi(apiCenter);
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void getSearchCourseware(int pageSize, String keyword, int refreshType) {
        this.scrollRefresh = refreshType;
        // A type of 1 or less restarts at page 1; type 2 keeps the counter the callback advanced
        // after the previous response.
        if (refreshType <= 1) {
            currentPage = 1;
        }
        taskApi.getSearchCourseware(TAG, currentPage, pageSize, keyword, new RequestCallBack());
    }

    /**
     * @param wareList
     *         标记每个 key1 的首条数据为置顶
     */
    private void notifyData(List<Courseware> wareList) {
        if (wareList == null) {
            getView().refreshAdapter();
            return;
        }
        List<Courseware> list = new ArrayList<>();
        Set<String> set = new HashSet<>();
        // The key set is local to one call, so marking restarts per page: rows with keys A, A, B
        // mark the first A and B, and a later page starting with key A marks that row too.
        for (Courseware item : wareList) {
            if (set.contains(item.getKey1())) {
                list.add(item);
            } else {
                item.setTop(true);
                set.add(item.getKey1());
                list.add(item);
            }
        }

        // The top flags were set on these same objects, so the appended rows carry them; an empty
        // page appends nothing but still refreshes the adapter.
        this.wareList.addAll(wareList);

        getView().refreshAdapter();
    }

    class RequestCallBack extends ApiRequestListener<ApiResponse<PageInfo2<Courseware>>> {

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorCode, String message, String requestTag) {
            getView().hideLoading();
            getView().refreshComplete();
            getView().showToast(mContext.getString(R.string.load_data_failure));
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponse<PageInfo2<Courseware>> pageInfoApiResponse) {
            getView().hideLoading();
            getView().refreshComplete();

            PageInfo2<Courseware> pageInfo = null;
            // If reading the value fails, pageInfo stays null and the response is dropped; the
            // loading and refresh indicators were already closed above.
            try {
                pageInfo = pageInfoApiResponse.getValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (pageInfo != null) {
                List<Courseware> listData = pageInfo.getMZTList();
                // An empty page on a fresh load empties the list; on a scroll load it only tells
                // the view there is no more data, keeping earlier rows.
                if (listData == null || listData.size() <= 0) {
                    if (scrollRefresh <= 1) {
                        wareList.clear();
                    } else if (scrollRefresh == 2) {
                        getView().onDataNoMore();
                    }
                } else {
                    if (scrollRefresh <= 1) {
                        wareList.clear();
                    }
                }
                // Without a next page the counter stays, so a further scroll load requests the
                // same page number.
                if (pageInfo.hasNextPage()) {
                    currentPage++;
                }
                notifyData(listData);
            }
        }
    }

    public List<Courseware> getWareList() {
        return wareList;
    }
}
