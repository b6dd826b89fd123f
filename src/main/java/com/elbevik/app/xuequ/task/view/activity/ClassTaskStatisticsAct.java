/*
 * Shows how many class members have finished a task and lets the teacher remind those who have
 * not. The screen is opened through launch with a class id and a TaskDetails parcel.
 * injectDependencies reads both before the presenter is built, processLogic starts a refresh, and
 * onRefresh asks the presenter to load the members. The presenter's statistics list is shared by
 * everything here: refreshAdapter shows it in the grid, showStatistics counts it and builds the
 * comma-joined ids of unfinished members, and both remind paths send ids through remindStudent.
 */
package com.elbevik.app.xuequ.task.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.model.ClassTaskStatistics;
import com.elbevik.app.xuequ.task.model.TaskDetails;
import com.elbevik.app.xuequ.task.presenter.ClassTaskContract;
import com.elbevik.app.xuequ.task.presenter.ClassTaskPresenter;
import com.elbevik.app.xuequ.task.view.adapter.ClassTaskStatisticsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ClassTaskStatisticsAct extends BaseAppMVPActivity<ClassTaskPresenter> implements ClassTaskContract.View, OnRefreshListener {
    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_finish_percent)
    TextView tvFinishPercent;
    @BindView(R.id.tv_finish_num)
    TextView tvFinishNum;
    @BindView(R.id.tv_unfinish_percent)
    TextView tvUnFinishPercent;
    @BindView(R.id.tv_unfinish_num)
    TextView tvUnFinishNum;
    @BindView(R.id.tv_operate)
    TextView tvRemind;
    @BindView(R.id.view_finish)
    View viewFinsih;
    @BindView(R.id.view_unfinish)
    View viewUnFinsih;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.gridView)
    CustomGridView gridView;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    private String taskId;
    private String classId;
    private String loginUserId;
    /**
     * Holds the ids passed to the last remind call. A single-member remind overwrites it with one
     * id, so the bulk remind restores it from trimmedUserIds before use.
     */
    private String userIds;
    /**
     * Comma-joined ids of the unfinished members, kept from showStatistics. It stays empty when
     * everyone has finished.
     */
    private String trimmedUserIds;
    private ClassTaskStatisticsAdapter adapter;

    /**
     * Callers must pass a non-empty classId, because processLogic stops with an error toast
     * otherwise. The task id is read from the parcel's getId.
     */
    public static void launch(Activity context, String classId, TaskDetails taskBean) {
        Intent intent = new Intent(context, ClassTaskStatisticsAct.class);
        intent.putExtra("currentTaskDetail", taskBean);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public void showStatistics(List<ClassTaskStatistics> tempList) {
        int unfinishCount = 0;
        int finishCount = 0;
        userIds = "";
        trimmedUserIds = "";
        // The counts come from the presenter's list, while the percentages below divide by
        // tempList.size(). Example: if member A has finished and B and C have not, finishCount is
        // 1, unfinishCount is 2 and userIds is "B,C,".
        for (ClassTaskStatistics stats : getPresenter().getStatisticsList()) {
            if (stats.isFinishTask()) {
                finishCount++;
            } else {
                unfinishCount++;
                userIds = userIds + stats.getUserId() + ",";
            }
        }

        //去掉逗号
        if (!StringUtil.isEmpty(userIds) && userIds.endsWith(",")) {
            // In the example, "B,C," becomes "B,C". When nobody is unfinished, userIds stays empty
            // and trimmedUserIds stays "", which the bulk remind treats as all complete.
            userIds = userIds.substring(0, userIds.length() - 1);
            trimmedUserIds = userIds;
        }

        String finPer = StringUtil.getPercentage(tempList.size(), finishCount, 0);
        String unFinPer = StringUtil.getPercentage(tempList.size(), unfinishCount, 0);

        tvFinishPercent.setText(finPer);
        tvFinishNum.setText(getString(R.string.task_finish_num, finishCount));
        tvUnFinishPercent.setText(unFinPer);
        tvUnFinishNum.setText(getString(R.string.task_unfinish_num, unfinishCount));

        // Each bar takes the other side's percentage as its layout weight. parseInt needs the text
        // left after removing the percent sign to be a whole number; otherwise it throws
        // NumberFormatException.
        viewFinsih.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Integer.parseInt(unFinPer.replace("%", ""))));
        viewUnFinsih.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Integer.parseInt(finPer.replace("%", ""))));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_act_class_task_statistics;
    }

    @OnClick({R.id.ib_head_back})
    public void goBack(View view) {
        // Drops rapid repeated taps before handling the back button.
        if (UIHelper.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_head_back:
                finish();
                break;
        }
    }

    @Override
    public void initEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the presenter's list, which is the same list the adapter shows,
                // so grid cells and models line up. Finished members cannot be reminded.
                final ClassTaskStatistics model = getPresenter().getStatisticsList().get(position);
                if (model.isFinishTask()) return;

                DialogUtil.doubleButtonDialog(ClassTaskStatisticsAct.this, "", getString(R.string.task_remind_one_parent, model.getUserName()), new OnDialogListener() {

                    @Override
                    public void onSure() {
                        // Overwrites the shared userIds with only this member's id. The bulk
                        // remind resets it from trimmedUserIds before use.
                        userIds = model.getUserId();
                        getPresenter().remindStudent(loginUserId, userIds, taskId);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

            }
        });

        tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.doubleButtonDialog(ClassTaskStatisticsAct.this, "", getString(R.string.task_remind_unjoin_people), new OnDialogListener() {

                    @Override
                    public void onSure() {
                        // The checks run in this order: network, then an empty class, then no
                        // unfinished ids. Each failed check shows its own toast and sends nothing.
                        userIds = trimmedUserIds;
                        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
                            showToast(CommonToast.ToastType.NETWORK, getString(R.string.no_net));
                            return;
                        }
                        if (getPresenter().getStatisticsList().size() == 0) {
                            showToast(CommonToast.ToastType.WARNING, getString(R.string.task_class_no_member));
                            return;
                        }
                        if(StringUtil.isEmpty(userIds)){
                            showToast(CommonToast.ToastType.WARNING, getString(R.string.task_class_all_complete));
                            return;
                        }

                        getPresenter().remindStudent(loginUserId, userIds, taskId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText(getString(R.string.task_activity_statistics));
        tvRemind.setText(getString(R.string.task_remind_unjoin_people));

        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh reloads this screen; load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Without a network, the refresh animation is stopped first so the layout is not left
        // spinning. The error view's retry button then starts a refresh on the same layout.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network,
                    getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }

        // Any earlier error view is replaced by the content before loading. classId and taskId
        // were set in injectDependencies.
        mProgressLayout.showContent();
        getPresenter().loadClassMembers(classId, taskId);
    }

    @Override
    public ClassTaskPresenter injectDependencies() {
        // This runs before the presenter exists, so the intent extras are read here. taskId stays
        // null when the parcel is missing; otherwise it is the parcel's id turned into a string.
        loginUserId = AccountLogic.getLoginUserId(mAppContext);
        TaskDetails bean = getIntent().getParcelableExtra("currentTaskDetail");
        classId = getIntent().getStringExtra("classId");
        if (bean != null) {
            taskId = bean.getId() + "";
        }

        return new ClassTaskPresenter(this, mAppContext);
    }

    @Override
    public void processLogic() {
        // Only classId is checked. When it is missing, no refresh is started and the screen stays
        // empty.
        if (StringUtil.isEmpty(classId)) {
            showToast(CommonToast.ToastType.ERROR, "参数错误");
            return;
        }

        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @Override
    public void refreshAdapter() {
        // The adapter is created once around the presenter's list object, and later loads only
        // notify it. This depends on the presenter changing that same list instance rather than
        // replacing it.
        if (adapter == null) {
            adapter = new ClassTaskStatisticsAdapter(this, getPresenter().getStatisticsList());
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopLoading() {
        // Ends the pull-to-refresh animation once the presenter has finished loading.
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

}
