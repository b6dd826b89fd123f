/*
 * Loads the user's profile and the course lists for the course screen. The course data becomes
 * typed sections kept in multipleEntities and titles for the view. loadUserInfo (code 257) and
 * loadCourses (code 17) share RequestCallBack, which ignores every callback once the view is
 * inactive and routes the value by request code.
 */
package com.elbevik.app.xuequ.frame.presenter;

import android.content.Context;

import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.xuequ.common.api.CommonApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.frame.R;
import com.elbevik.app.xuequ.frame.api.FrameApi;
import com.elbevik.app.xuequ.frame.model.CourseBean;
import com.elbevik.app.xuequ.frame.model.CourseEntity;
import com.elbevik.app.xuequ.frame.model.CourseMultipleEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseFragmentPresenter extends BasePresenter<CourseFragmentContract.View>
        implements CourseFragmentContract.Presenter {

    public Context context;
    public Account account;
    public FrameApi frameApi;

    /**
     * These sections are read through the getters, and handleCourseBean clears multipleEntities
     * before rebuilding it.
     */
    public List<CourseMultipleEntity> multipleEntities = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public List<CourseMultipleEntity> getMultipleEntities() {
        return multipleEntities;
    }

    public List<String> getTitles() {
        return titles;
    }

    public CourseFragmentPresenter(CourseFragmentContract.View view, Context context, Account account) {
        super(view);
        this.context = context;
        this.account = account;
        frameApi = new FrameApi();
    }

    @Override
    public void createView() {

    }

    /**
     * A null bean returns before the view or lists change. Otherwise the bp list becomes a section
     * of type 1 and the dy list one of type 2, in that order, each adding its name to titles.
     */
    public final void handleCourseBean(CourseBean courseBean) {
        if (courseBean == null) {
            return;
        }
        getView().showCourses(courseBean);
        multipleEntities.clear();
        titles.clear();
        CourseEntity bpList = courseBean.getBpList();
        if (bpList != null) {
            titles.add(bpList.getName());
            CourseMultipleEntity entity1 = new CourseMultipleEntity<>(CourseMultipleEntity.COURSE_LIST_TYPE_GOOD_LESSON, bpList.getList());
            multipleEntities.add(entity1);
        }
        CourseEntity dyList = courseBean.getDyList();
        if (dyList != null) {
            titles.add(dyList.getName());
            CourseMultipleEntity entity1 = new CourseMultipleEntity<>(CourseMultipleEntity.COURSE_LIST_TYPE_MULTIPLE_LESSON, dyList.getList());
            multipleEntities.add(entity1);
        }
    }


    @Override
    public void loadUserInfo() {
        // Uses the account given to the constructor, while loadCourses uses the one passed in.
        CommonApi.getInstance().getXueQuUserInfo(TAG, account.getUserid(), 1, new RequestCallBack<>(CommonConst.REQUEST_CODE_INFO));
    }

    @Override
    public void loadCourses(Account account) {
        frameApi.getCourseInfo(TAG, this.context, account.getUserid(), account.getGrade(), account.getStuclass(), new RequestCallBack<>(17));
    }


    public class RequestCallBack<T> extends ApiRequestListener<ApiResponseInfo<T>> {

        public int requestCode;

        public RequestCallBack(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            // Only the course request shows a loading indicator on start.
            if (!getView().isViewActive()) return;
            if (requestCode == 17) {
                getView().showLoading();
            }
        }

        @Override
        public void onResponse(ApiResponseInfo<T> response) {
            if (!getView().isViewActive()) return;
            getView().hideLoading();
            if (requestCode == CommonConst.REQUEST_CODE_INFO) {
                Account account = null;
                try {
                    account = (Account) response.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed cast or a null value leaves the current user info on screen.
                if (account != null) {
                    getView().showUserInfo(account);
                }
            } else if (requestCode == 17) {
                CourseBean bean = null;
                try {
                    bean = (CourseBean) response.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // refreshAdapter and hideRefreshing run even for a null bean, so a pull-to-refresh
                // always ends.
                handleCourseBean(bean);
                getView().refreshAdapter();
                getView().hideRefreshing();
            }
        }

        @Override
        public void onError(int errorEvent, String message, String errorMsg) {
            if (!getView().isViewActive()) return;
            getView().hideLoading();
            getView().hideRefreshing();
            // User info failures show a warning toast, while course failures show the empty course
            // view instead.
            if (requestCode == CommonConst.REQUEST_CODE_INFO) {
                getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.load_data_failure));
            } else if (requestCode == 17) {
                getView().showEmptyCourses();
            }
        }
    }

}
