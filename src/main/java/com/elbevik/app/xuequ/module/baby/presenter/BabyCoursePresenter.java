/*
 * Loads a month's courses through BabyApi and, for each course, its group coursewares, then passes
 * the results to the view. Both load calls store monthIndex and monthName in fields and send a
 * request whose listener carries a type: 21 for the month's courses and 22 for one course's
 * coursewares. A type 21 response replaces responseCourses. A type 22 response attaches its
 * coursewares to the entry at monthIndex, so a month load must finish first. After either, a
 * non-empty responseCourses goes with courseList to the inherited onDataResponse, and the view
 * redraws.
 */
package com.elbevik.app.xuequ.module.baby.presenter;

import android.content.Context;

import com.elbevik.android.app.base.response.ApiResponse;
import com.elbevik.android.common.listener.ApiRequestListener;
import com.elbevik.app.xuequ.base.BasePresenter;
import com.elbevik.app.xuequ.common.listener.OnDataCacheListener;
import com.elbevik.app.xuequ.module.baby.manager.BabyApi;
import com.elbevik.app.xuequ.module.common.model.PageInfo2;
import com.elbevik.app.xuequ.module.task.model.Course;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

public class BabyCoursePresenter extends BasePresenter<BabyCourseContract.BabyCourseView> implements BabyCourseContract.BabyCoursePresenterActions {

    private Context context;
    private BabyApi babyApi;
    private List<Course> courseList = new ArrayList<>();
    /**
     * Courses from the last type 21 response; type 22 responses index into it by monthIndex.
     */
    private List<Course> responseCourses = new ArrayList<>();
    /**
     * Read by the listener when a response arrives, not when the request was sent, so a second
     * load before the first response changes the index and name the first response uses.
     */
    private int monthIndex = 0;
    private String monthName;

    public BabyCoursePresenter(BabyCourseContract.BabyCourseView view, Context context) {
        super(view);
        this.context = context;
        this.babyApi = new BabyApi(apiCenter);
    }

    @Override
    public void createView() {
        getView().refreshCourseList();
    }

    @Override
    public void loadBabyCourses(int month, int monthIndex, String monthName) {
        this.monthIndex = monthIndex;
        this.monthName = monthName;
        // The inherited currentPage is sent unchanged; nothing in this class changes it.
        babyApi.getBabyCourseFragData(TAG, currentPage, month, new CourseResponseListener<>(21));
    }

    @Override
    public void loadGroupCourses(String courseId, String userId, int monthIndex, String monthName) {
        this.monthIndex = monthIndex;
        this.monthName = monthName;
        babyApi.getBabyCourseFragDataForGroup(TAG, currentPage, courseId, userId, new CourseResponseListener<>(22));
    }

    /**
     * Passed to onDataResponse; cache delegates to cacheCourses, which stores nothing and returns
     * false, and onComplete ignores the result.
     */
    class CourseDataCacheListener implements OnDataCacheListener<List<Course>> {

        @Override
        public boolean cache(List<Course> data, String searchKey) {
            return cacheCourses(data, searchKey);
        }

        public boolean cacheCourses(List<Course> data, String searchKey) {
            return false;
        }

        @Override
        public void onComplete(boolean saveSuccess) {
        }
    }

    private class CourseResponseListener<T> extends ApiRequestListener<ApiResponse<T>> {

        private int requsetType;

        CourseResponseListener(int requsetType) {
            this.requsetType = requsetType;
        }

        @Override
        public void onStart() {
            getView().showLoading(context.getString(R.string.load_data_start));
        }

        @Override
        public void onError(int errorNo, String strMsg, String rawMsg) {
            getView().hideLoading();
        }

        @Override
        public boolean isShowErrorMsg() {
            return false;
        }

        @Override
        public void onResponse(ApiResponse<T> response) {
            getView().hideLoading();
            // Loading is hidden first, so an inactive view still loses its indicator while the
            // response data is dropped.
            if (getView().isViewActive()) {
                try {
                    if (requsetType == 21) {
                        PageInfo2<Course> pageInfo2 = (PageInfo2<Course>) response.getValue();
                        BabyCoursePresenter.this.responseCourses = pageInfo2.getMZTList();
                    } else {
                        PageInfo2<Courseware> pageInfo2 = (PageInfo2<Courseware>) response.getValue();
                        List<Courseware> coursewareList = new ArrayList<>();
                        List<Courseware> responseCoursewareList = pageInfo2.getMZTList();
                        if (responseCoursewareList != null && responseCoursewareList.size() > 0) {
                            for (Courseware courseware : responseCoursewareList) {
                                courseware.setChecked(false);
                                // Each courseware is unchecked, tagged with the stored monthName
                                // and given typeid 1 before it is attached.
                                courseware.setKey2(monthName);
                                courseware.setTypeid(1);
                                coursewareList.add(courseware);
                            }
                        }
                        // If responseCourses has no entry at monthIndex, for example before any
                        // type 21 response, get throws, the catch prints the trace and the view is
                        // not redrawn.
                        BabyCoursePresenter.this.responseCourses.get(monthIndex).setWareList(coursewareList);
                    }
                    if (BabyCoursePresenter.this.responseCourses.size() > 0) {
                        BabyCoursePresenter.this.onDataResponse(courseList, responseCourses, new CourseDataCacheListener());
                    }
                    getView().refreshCourseList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a new list of twelve labels on each call, month 1 at index 0 through month 12 at
     * index 11.
     */
    public List<String> getMonthNames(){
        List<String> monthNames = new ArrayList<>();
        monthNames.add("1月课程");
        monthNames.add("2月课程");
        monthNames.add("3月课程");
        monthNames.add("4月课程");
        monthNames.add("5月课程");
        monthNames.add("6月课程");
        monthNames.add("7月课程");
        monthNames.add("8月课程");
        monthNames.add("9月课程");
        monthNames.add("10月课程");
        monthNames.add("11月课程");
        monthNames.add("12月课程");
        return monthNames;
    }

    /**
     * Returns the live list, so callers see later changes and can change it.
     */
    public List<Course> getCourseList() {
        return courseList;
    }

}
