/*
 * Shows a month-filtered, expandable list of courses, and fetches a course's coursewares when its
 * group is expanded and it has none yet. initView sets the filter title, attaches the adapter to
 * the presenter's course list and asks the presenter for the current month's courses. The filter
 * popup reloads courses for the picked month, and expanding a group loads that course's
 * coursewares. The month, the last expanded group position and that group's key are shared fields,
 * so a month change reloads with the most recently expanded group and key. The host activity must
 * be a CourseWareAct, because the adapter is built with the activity cast to that type.
 */
package com.elbevik.app.xuequ.task.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.widget.CustomExpandableListView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.listener.OnSingleClickListener;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.R2;
import com.elbevik.app.xuequ.task.presenter.BabyCourseContract;
import com.elbevik.app.xuequ.task.presenter.BabyCoursePresenter;
import com.elbevik.app.xuequ.task.view.activity.CourseWareAct;
import com.elbevik.app.xuequ.task.view.adapter.BabyCourseAdapter;

@SuppressLint("InflateParams")
public class BabyCourseFragment extends BaseAppMVPFragment<BabyCoursePresenter> implements BabyCourseContract.View {
    @BindView(R2.id.layout_filter)
    public LinearLayout layoutFilter;
    @BindView(R2.id.tv_filter_title)
    public TextView titleFilter;
    @BindView(R2.id.lv_courseware)
    public CustomExpandableListView listview;
    @BindView(R2.id.action_sheet)
    public ActionSheetLayout coursewareLayout;

    /**
     * Created once in refreshAdapter and kept for later notifications.
     */
    public BabyCourseAdapter adapter;

    /**
     * Starts at 1 but is replaced by AppUtil.getMonth() in injectDependencies; the filter popup
     * later sets it from the picked index.
     */
    public int month = 1;
    /**
     * Last expanded group; stays 0 until a group is expanded.
     */
    public int groupPosition = 0;
    public String courseKey;
    public String courseId;
    public String userId;

    public static BabyCourseFragment newInstance() {
        Bundle args = new Bundle();
        BabyCourseFragment fragment = new BabyCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isViewActive() {
        return isAdded();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fgmt_baby_course;
    }

    @Override
    public void initEvent() {
        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopWinUtil.showCoursewareSelectType(mActivity, coursewareLayout,
                        titleFilter, month, 1, getPresenter().getMonthTitles(), new OnSingleClickListener() {
                            @Override
                            public void onClick(View v, Object data) {
                                // the selected index is zero based, months start at 1
                                month = (int) data + 1;
                                // For example, picking index 4 gives month 5, which is reloaded
                                // together with the last expanded group position and its key.
                                getPresenter().loadCoursesByMonth(month, groupPosition, courseKey);
                            }
                        });
            }
        });
        listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The parameter shadows the field, so the outer instance is named to store the
                // expanded position for later month reloads.
                BabyCourseFragment.this.groupPosition = groupPosition;
                // Id and key are kept in fields; the key is also passed by the month filter's
                // reload.
                courseId = getPresenter().getCourses().get(groupPosition).getId();
                courseKey = getPresenter().getCourses().get(groupPosition).getKey2();
                // coursewares of a course are only loaded once
                if (StringUtil.isEmpty(getPresenter().getCourses().get(groupPosition).getWareList())) {
                    getPresenter().loadCourseware(courseId, userId, groupPosition, courseKey);
                }
            }
        });
    }

    @Override
    public void initView(View mContentView) {
        super.initView(mContentView);
        titleFilter.setText(month + "月  宝宝课程");
        refreshAdapter();
        getPresenter().loadCoursesByMonth(month, groupPosition, courseKey);
    }

    @Override
    public void refreshAdapter() {
        // The first call builds the adapter over the presenter's course list; later calls only
        // notify, so new data must land in that same list to be shown.
        if (adapter == null) {
            adapter = new BabyCourseAdapter(mActivity, getPresenter().getCourses(), (CourseWareAct) getActivity());
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BabyCoursePresenter injectDependencies() {
        // These fields are set here, just before the presenter is created, so the current month
        // and the user id are in place for the course and courseware loads.
        month = AppUtil.getMonth();
        userId = AccountLogic.getLastLoginUserId(mAppContext);
        return new BabyCoursePresenter(this, mAppContext);
    }
}
