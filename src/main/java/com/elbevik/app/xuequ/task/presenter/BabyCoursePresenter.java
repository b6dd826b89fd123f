/*
 * Loads a month's courses, then the coursewares of one of them, and keeps both in lists that the
 * view's adapter reads. loadCoursesByMonth and loadCourseware store the target position and type
 * id in fields and then start a request. One shared RequestCallBack, told apart by request type 21
 * or 22, either fills monthCourses or attaches a courseware list to the course at currentPosition.
 * It then hands the lists to onDataResponse and asks the view to redraw. A month must load first,
 * because courseware results are stored on an entry of monthCourses.
 */
package com.elbevik.app.xuequ.task.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.common.model.PageInfo2;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.api.TaskApi;
import com.elbevik.app.xuequ.task.model.Course;
import com.elbevik.app.xuequ.task.model.Courseware;

import java.util.ArrayList;
import java.util.List;

public class BabyCoursePresenter extends BasePresenter<BabyCourseContract.View> implements BabyCourseContract.Presenter {

    private Context context;
    private TaskApi taskApi;
    /**
     * getCourses returns this list object as it is, so whatever holds it sees later changes to
     * this same list.
     */
    private List<Course> cachedCourses = new ArrayList<>();
    private List<Course> monthCourses = new ArrayList<>();
    /**
     * Set when a request starts and read when its response arrives. A second call before the first
     * response comes back overwrites this and currentPosition.
     */
    private String wareKey;
    private int currentPosition = 0;

    public BabyCoursePresenter(BabyCourseContract.View mView, Context context) {
        super(mView);
        this.context = context;
        taskApi = new TaskApi();
    }

    @Override
    public void createView() {
        getView().refreshAdapter();
    }

    @Override
    public void loadCourseware(String moduleMztId, String wareName, int position,String typeId) {
        currentPosition = position;
        wareKey = typeId;
        taskApi.getWeekCoursewares(TAG, currentPage, moduleMztId, wareName, new RequestCallBack<>(22));
    }

    public List<Course> getCourses() {
        return cachedCourses;
    }

    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        private int requestType;

        public RequestCallBack(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onStart() {
            getView().showLoading(context.getString(R.string.load_data_start));
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            getView().hideLoading();
            // Loading is hidden before this check, so the indicator goes away even when the view
            // is no longer active and no data is applied.
            if (!getView().isViewActive()) {
                return;
            }

            try {
                // 21: courses of a month; otherwise the coursewares of the course at currentPosition
                if (requestType == 21) {
                    PageInfo2<Course> result = (PageInfo2<Course>) response.getValue();
                    monthCourses = result.getMZTList();
                } else {
                    PageInfo2<Courseware> result = (PageInfo2<Courseware>) response.getValue();
                    List<Courseware> wareList = new ArrayList<>();
                    List<Courseware> data = result.getMZTList();
                    // Null or empty data still gives an empty list, and that list replaces any
                    // wares the course had before.
                    if (data != null && data.size() > 0) {
                        for (Courseware courseware : data) {
                            courseware.setChecked(false);
                            // Each ware is unchecked and tagged with the type id from the last
                            // load call. For example, loadCourseware(..., 3, "A") tags every ware
                            // with "A" and sets the list on entry 3 of monthCourses.
                            courseware.setKey2(wareKey);
                            courseware.setTypeid(1);
                            wareList.add(courseware);
                        }
                    }
                    // If monthCourses has no entry at currentPosition this throws, and the catch
                    // below then skips the redraw.
                    monthCourses.get(currentPosition).setWareList(wareList);
                }

                if (monthCourses.size()>0){
                    onDataResponse(cachedCourses, monthCourses, new OnMyDataCacheListener());
                }
                getView().refreshAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int error, String errorContent, String msg) {
            getView().hideLoading();
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }
    }

    public class OnMyDataCacheListener implements OnDataCacheListener<List<Course>> {

        @Override
        public boolean cache(List<Course> cacheT, String currentCacheString) {
            return false;
        }

        @Override
        public void onComplete(boolean isCacheSucc) {

        }

    }

    /**
     * Index i holds the title for month i + 1, so index 0 is month 1 and index 11 is month 12.
     */
    public List<String> getMonthTitles(){
        List<String> result = new ArrayList<>();
        result.add("1月课程");
        result.add("2月课程");
        result.add("3月课程");
        result.add("4月课程");
        result.add("5月课程");
        result.add("6月课程");
        result.add("7月课程");
        result.add("8月课程");
        result.add("9月课程");
        result.add("10月课程");
        result.add("11月课程");
        result.add("12月课程");
        return result;
    }

    @Override
    public void loadCoursesByMonth(int month, int position,String typeId) {
        currentPosition = position;
        wareKey = typeId;
        taskApi.getMonthCourses(TAG, currentPage, month, new RequestCallBack<>(21));
    }
}
