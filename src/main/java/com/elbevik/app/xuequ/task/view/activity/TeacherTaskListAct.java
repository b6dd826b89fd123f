/*
 * Shows the tasks of one class for a chosen year-month, with pull-to-refresh and load-more paging.
 * The class name and code arrive as intent extras. injectDependencies reads them and builds the
 * presenter with the code. initView relies on className already being set, fills the title and the
 * current month, registers the refresh listeners and starts an automatic refresh. onRefresh and
 * onLoadMore check the network and ask the presenter for a reload or the next page. The presenter
 * answers through refreshAdapter, stopRefresh, onDataNoMore and the loading and error hooks. The
 * adapter is built once over the presenter's list, and item clicks read from that same list.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.TimeUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.listener.TimePickerListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.TaskDetails;
import com.elbevik.app.xuequ.task.presenter.TeacherTaskListContract;
import com.elbevik.app.xuequ.task.presenter.TeacherTaskListPresenter;
import com.elbevik.app.xuequ.task.view.adapter.TeacherTaskListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Date;

public class TeacherTaskListAct extends BaseAppMVPActivity<TeacherTaskListPresenter> implements TeacherTaskListContract.View,OnRefreshListener, OnLoadMoreListener {

    /**
     * Keys written by start and read back in injectDependencies; both sides must use these exact
     * strings.
     */
    public static final String CLASS_NAME_EXTRA = "class.name";
    public static final String CLASS_CODE_EXTRA = "class.code";

    public String className;
    public String classCode;//班级码
    /**
     * The month filter sent to the presenter, always in the "yyyy-MM" form set by initView or the
     * picker.
     */
    public String selectedYearMonth;
    /**
     * Stays null until the first refreshAdapter call, which creates it over the presenter's task
     * list.
     */
    public TeacherTaskListAdapter adapter;
    /**
     * Taken once when the activity is created, and used as the bounds of the month picker.
     */
    public int currentYear = TimeUtil.getCurrentYear();
    public int currentMonth = TimeUtil.getCurrentMonth();

    @BindView(R.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;

    /**
     * Launches the list for one class; both values end up in the presenter through
     * injectDependencies.
     */
    public static void start(Activity context,String className,String classCode) {
        Intent intent = new Intent(context, TeacherTaskListAct.class);
        intent.putExtra(CLASS_NAME_EXTRA,className);
        intent.putExtra(CLASS_CODE_EXTRA,classCode);
        context.startActivity(intent);
    }

    @Override
    public void stopRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    @Override
    public void showLoading(String msg) {
        // Shows the full-screen loading state only while the list is empty, so refreshing over
        // existing items keeps them visible.
        if (adapter.getItemCount() <= 0) {
            mProgressLayout.showLoading();
        }
    }

    @Override
    public void showEmptyView() {
        // Chooses the resting state after a load: content when any item exists, otherwise the
        // empty image and tip. refreshAdapter calls it after every update.
        if (adapter.getItemCount() > 0) {
            mProgressLayout.showContent();
        }
        else {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.publish_empty_tip), null);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_act_teacher_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText(className);
        // Keeps two forms of the same month: the "yyyy-MM" value goes to the presenter, and the
        // localized year-month text is only displayed.
        selectedYearMonth = TimeUtil.formatCurrentTime("yyyy-MM");
        tvDate.setText(TimeUtil.formatCurrentTime("yyyy年MM月"));
        AppUtil.setViewFocusable(tvDate);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @Override
    public TeacherTaskListPresenter injectDependencies() {
        // Read here because the presenter needs classCode when it is constructed. className is
        // kept for the title that initView sets.
        className = getIntent().getStringExtra(CLASS_NAME_EXTRA);
        classCode = getIntent().getStringExtra(CLASS_CODE_EXTRA);
        return new TeacherTaskListPresenter(this,mAppContext, classCode);
    }

    @OnClick({R.id.ib_head_back, R.id.layout_calendar})
    public void onClick(View view) {
        // Ignores taps that follow too quickly, so the picker is not opened twice.
        if (UIHelper.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ib_head_back) {
            finish();
        } else if (id == R.id.layout_calendar) {
            // The arrow points up while the picker is open; the OnDismiss callback below turns it
            // back down.
            ivArrow.setImageResource(R.drawable.task_calendar_arrow_up);
            // Of the six picker fields, only the first two, year and month, are enabled.
            boolean[] checkedFields = {true, true, false, false, false, false};
            // The range runs from day 1 of the same month one year earlier to day 31 of the
            // current month. For example, month 5 of year Y allows Y-1/5/1 through Y/5/31.
            AppUtil.showTimeSelectDialog(TeacherTaskListAct.this,
                    "", true, false, checkedFields, new Date(),
                    currentYear - 1, currentMonth, 1,
                    currentYear, currentMonth, 31,
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            String selectedTime = TimeUtil.formatDate(date, "yyyy年MM月");
                            // Updates the filter before triggering the refresh, so the reload asks
                            // for the newly picked month.
                            selectedYearMonth = TimeUtil.formatDate(date, "yyyy-MM");
                            tvDate.setText(selectedTime);
                            AppUtil.setViewFocusable(tvDate);
                            AppUtil.autoRefreshUI(mRefreshLayout);
                        }
                    },
                    new TimePickerListener() {
                        @Override
                        public void OnDismiss() {
                            ivArrow.setImageResource(R.drawable.task_calendar_arrow_down);
                        }
                    });
        }
    }

    @Override
    public void onDataNoMore() {
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Without a network, the load-more spinner is stopped and an error page is shown. Its
        // retry button starts a full refresh on the same layout, not another load-more.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry),
                    v -> AppUtil.autoRefreshUI(refreshLayout));
            return;
        }
        // false here and true in onRefresh tell the presenter whether this is a next-page request
        // or a reload from the start.
        getPresenter().loadTaskList(false, classCode, selectedYearMonth);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry),
                    v -> AppUtil.autoRefreshUI(refreshLayout));
            return;
        }
        getPresenter().loadTaskList(true, classCode, selectedYearMonth);
    }

    @Override
    public void refreshAdapter() {
        // The first call creates the adapter, attaches it and sets the layout manager. Later calls
        // only notify the existing adapter that its data changed.
        if (adapter == null) {
            adapter = new TeacherTaskListAdapter(this, getPresenter().getTaskDetailsList());
            adapter.openLoadAnimation(2);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // The clicked position is looked up in the presenter's list, which the adapter was
                // built over. The task id is passed on as a string.
                TaskDetails taskDetails = getPresenter().getTaskDetailsList().get(position);
                TeacherTaskDetailAct.launch(this, taskDetails, taskDetails.getId() + "", classCode);
            });
        }
        else {
            adapter.notifyDataSetChanged();
        }
        // Recomputes content-versus-empty after every data change.
        showEmptyView();
    }

}
