/*
 * Shows one tab of the task list in a pull-to-refresh list backed by MyTaskPresenter. The
 * presenter is built from the arguments set by newInstance and the logged-in account's school,
 * class and user ids; initView then shows cached tasks for this tab or, when none exist, requests
 * them. refreshAdapter, onLoadFinished and showEmptyView are the view callbacks that update the
 * list, and tapping a row opens that task's details.
 */
package com.elbevik.app.xuequ.module.task.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.android.common.util.NetworkUtil;
import com.elbevik.android.common.util.CheckUtil;
import com.elbevik.android.common.util.ViewUtil;
import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshBase;
import com.elbevik.android.common.widget.pulltorefresh.library.PullToRefreshListView;
import com.elbevik.app.xuequ.base.BaseAppMvpFragment;
import com.elbevik.app.xuequ.base.BaseMvpContract;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.task.presenter.MyTaskContract;
import com.elbevik.app.xuequ.module.task.presenter.MyTaskPresenter;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.elbevik.app.xuequ.module.task.view.adapter.MyTaskAdapter;
import com.elbevik.app.xuequ.module.task.view.activity.MyTaskDetailsAct;
import com.tianying.xuequyouer.activity.R;

import java.util.Collection;
import java.util.List;

public class MyTaskFragment extends BaseAppMvpFragment implements
        MyTaskContract.View {

    @BindView(R.id.lv_mytask)
    PullToRefreshListView listview;

    @BindView(R.id.tv_task_hint)
    TextView taskHint;

    /**
     * Tab index 0, 1 or 2 from the arguments; it is passed to the presenter and to the local task
     * lookup.
     */
    private int position;
    private String schoolCode;
    private String classId;
    private String userId;
    private String adTaskId;
    private MyTaskAdapter adapter;

    /**
     * The fields filled here are read later by loadTasks and the listeners, so this must run
     * before them.
     */
    public MyTaskPresenter createPresenter() {
        position = getArguments().getInt("position");
        adTaskId = getArguments().getString("adTaskId");
        schoolCode = AccountLogic.getSchoolCode(getActivity());
        classId = AccountLogic.getClassId(getActivity());
        userId = AccountLogic.getLoginUserId(getActivity());
        return new MyTaskPresenter(this, mAppContext, userId, classId, position);
    }

    @Override
    public BaseMvpContract.Presenter injectPresenter() {
        return createPresenter();
    }

    public static MyTaskFragment newInstance(String adTaskId, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("adTaskId",adTaskId);
        bundle.putInt("position", position);
        MyTaskFragment taskFragment = new MyTaskFragment();
        taskFragment.setArguments(bundle);
        return taskFragment;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        loadTasks();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fgmt_tab_my_task;
    }

    @Override
    protected void initEvent() {
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
                // When offline, ViewUtil.finishRefresh closes the pull gesture even though no
                // request is made.
                if (!NetworkUtil.isNetworkAvailable(mAppContext)) {
                    showToast(getString(R.string.network_not_connected));
                    ViewUtil.finishRefresh(listview);
                } else {
                    ((MyTaskPresenter) getPresenter()).requestTaskList(((MyTaskPresenter) getPresenter()).getCurrentPage(), schoolCode, classId, userId, 10, 1);
                }
            }

            // Differs from pull-down only in passing 2 instead of 1 as the last argument.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
                if (!NetworkUtil.isNetworkAvailable(mAppContext)) {
                    showToast(getString(R.string.network_not_connected));
                    ViewUtil.finishRefresh(listview);
                } else {
                    ((MyTaskPresenter) getPresenter()).requestTaskList(((MyTaskPresenter) getPresenter()).getCurrentPage(), schoolCode, classId, userId, 10, 2);
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row position is reduced by one before indexing the presenter's list, so row
                // 1 maps to the first task.
                TaskDetails td = (TaskDetails) ((MyTaskPresenter) getPresenter()).getTaskList().get(position - 1);
                // The id becomes a string by concatenation so it can be compared with adTaskId; a
                // null or empty adTaskId never matches.
                if (!CheckUtil.isEmpty(adTaskId) && adTaskId.equals(td.getId()+"")){
                    AccountLogic.setADIsRead(getActivity(),true);//Task活动已读
                }
                Intent it = new Intent(mActivity, MyTaskDetailsAct.class);
                it.putExtra("taskId", td.getId());
                startActivity(it);
            }
        });
    }

    private void loadTasks(){
        List<TaskDetails> taskDetailsList = ((MyTaskPresenter) getPresenter()).loadLocalTasks(userId, classId, position);
        // With no cached tasks for this tab, request from the network; otherwise show the cached
        // list at once and call ViewUtil.startRefresh on the list.
        if (CheckUtil.isEmpty((Collection) taskDetailsList)) {
            ((MyTaskPresenter) getPresenter()).requestTaskList(((MyTaskPresenter) getPresenter()).getCurrentPage(), schoolCode, classId, userId, 10, 1);
        } else {
            ((MyTaskPresenter) getPresenter()).setTaskList(taskDetailsList, false);
            ViewUtil.startRefresh(listview);
        }
    }

    @Override
    public void refreshAdapter() {
        // The first call creates the adapter over the presenter's list and enables pulling both
        // ways; later calls only notify, so new data appears only if the presenter changes that
        // same list.
        if (adapter == null) {
            adapter = new MyTaskAdapter(mActivity, ((MyTaskPresenter) getPresenter()).getTaskList());
            listview.setAdapter(adapter);
            listview.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadFinished() {
        listview.onRefreshComplete();
    }

    @Override
    public boolean isViewActive() {
        return isAdded();
    }

    @Override
    public void showEmptyView() {
        // The inner ListView shows taskHint in its place whenever its adapter is null or empty.
        listview.getRefreshableView().setEmptyView(taskHint);
    }


}
