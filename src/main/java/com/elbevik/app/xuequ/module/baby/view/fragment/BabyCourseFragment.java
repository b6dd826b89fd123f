/*
 * Shows a month of baby courses as an expandable list whose groups are courses and whose children
 * are courseware. The presenter owns the list, and the fragment keeps the chosen month, the last
 * expanded group and that group's id and key. createPresenter fills month and userId, so it has to
 * run before initView, which puts the month in the title, builds the adapter over the presenter's
 * list and requests the month's courses. Picking a month in the popup reloads the list, and
 * expanding a group fetches its courseware only while that group has none.
 */
package com.elbevik.app.xuequ.module.baby.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.widget.CustomExpandableListView;
import com.elbevik.app.xuequ.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.base.BaseMvpContract;
import com.elbevik.app.xuequ.common.listener.OnSingleClickListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.baby.presenter.BabyCourseContract;
import com.elbevik.app.xuequ.module.baby.presenter.BabyCoursePresenter;
import com.elbevik.app.xuequ.module.baby.view.adapter.CoursewareExpandableAdapter;
import com.elbevik.app.xuequ.task.view.activity.CourseWareAct;
import com.tianying.xuequyouer.activity.R;

@SuppressLint("InflateParams")
public class BabyCourseFragment extends BaseAppMVPFragment implements BabyCourseContract.BabyCourseView {

    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.tv_filter_title)
    TextView titleFilter;
    @BindView(R.id.lv_courseware)
    CustomExpandableListView listview;
    @BindView(R.id.action_sheet)
    ActionSheetLayout coursewareLayout;

    /**
     * Current month shown in the title; the default of 1 is replaced by AppUtil.getMonth in
     * createPresenter.
     */
    private int month = 1;
    /**
     * Position of the last expanded group, 0 before any expansion; courseId and courseKey stay
     * null until a group expands.
     */
    private int groupIndex = 0;
    private String userId, courseId, courseKey;

    private CoursewareExpandableAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgmt_baby_course;
    }

    @Override
    public BaseMvpContract.BaseMvpPresenter injectDependencies() {
        return createPresenter();
    }

    public static BabyCourseFragment newInstance() {
        Bundle bundle = new Bundle();
        BabyCourseFragment fragment = new BabyCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public BabyCoursePresenter createPresenter() {
        month = AppUtil.getMonth();
        userId = AccountLogic.getLastLoginUserId(mAppContext);
        return new BabyCoursePresenter(this, mAppContext);
    }

    @Override
    protected void initView(View convertView) {
        super.initView(convertView);

        // For month 3 the title reads "3月  宝宝课程".
        titleFilter.setText(month + "月  宝宝课程");
        refreshCourseList();

        ((BabyCoursePresenter) getPresenter()).loadBabyCourses(month, groupIndex, courseKey);

    }

    @Override
    protected void initEvent() {

        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is handed the current month and the presenter's month names; its
                // callback reloads with the new month but keeps groupIndex and courseKey from the
                // last expansion.
                ShowPopWinUtil.showCoursewareSelectType(mActivity, coursewareLayout, titleFilter, month, 1, ((BabyCoursePresenter) getPresenter()).getMonthNames(), new OnSingleClickListener() {
                    @Override
                    public void onClick(View v, Object callback) {
                        // the popup reports a zero-based month index
                        month = (int) callback + 1;
                        ((BabyCoursePresenter) getPresenter()).loadBabyCourses(month, groupIndex, courseKey);
                    }
                });
            }
        });

        listview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Reads the group straight from the presenter's list, so the adapter's groups and
                // that list must stay in the same order; a group whose ware list is already filled
                // is not requested again.
                groupIndex = groupPosition;
                courseId = ((BabyCoursePresenter) getPresenter()).getCourseList().get(groupIndex).getId();
                courseKey = ((BabyCoursePresenter) getPresenter()).getCourseList().get(groupIndex).getKey2();
                if (StringUtil.isEmpty(((BabyCoursePresenter) getPresenter()).getCourseList().get(groupIndex).getWareList())) {
                    ((BabyCoursePresenter) getPresenter()).loadGroupCourses(courseId, userId, groupIndex, courseKey);
                }
            }
        });

    }

    @Override
    public boolean isViewActive() {
        return isAdded();
    }

    @Override
    public void refreshCourseList() {
        // The adapter wraps the presenter's list object itself, so later calls only notify it;
        // that holds only while the presenter changes that list in place rather than swapping in a
        // new one.
        if (adapter == null) {
            // The host activity must be a CourseWareAct, or this cast throws ClassCastException.
            adapter = new CoursewareExpandableAdapter(mActivity, ((BabyCoursePresenter) getPresenter()).getCourseList(), (CourseWareAct) getActivity());
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
