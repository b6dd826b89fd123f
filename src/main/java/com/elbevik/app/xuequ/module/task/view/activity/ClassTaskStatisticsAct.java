/*
 * Shows how many students in one class finished one task and lets the teacher remind those who
 * have not. injectDependencies reads the teacher id, the class code and the task id before the
 * presenter is built. processLogic then starts a pull-to-refresh, and onRefresh asks the presenter
 * for the list. The contract callbacks refreshAdapter, updateSuccessUI and refreshComplete draw
 * the result. The grid, its click handler and the counting loop all read the presenter's own data
 * list rather than a copy. updateSuccessUI rebuilds allStudentId, the comma-joined ids of
 * unfinished students, which the reminder button sends.
 */
package com.elbevik.app.xuequ.module.task.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.listener.OnDialogListener;
import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.StringUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.android.common.widget.CustomGridView;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.task.model.ClassTaskStatistics;
import com.elbevik.app.xuequ.module.task.model.TaskDetails;
import com.elbevik.app.xuequ.module.task.presenter.ClassTaskContract;
import com.elbevik.app.xuequ.module.task.presenter.ClassTaskPresenter;
import com.elbevik.app.xuequ.module.task.view.adapter.ClassTaskStatisticsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

/**
 * 班级任务统计(具体任务统计)
 */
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

    /**
     * Created on the first refreshAdapter call; after that it is only told to redraw.
     */
    private ClassTaskStatisticsAdapter adapter;
    /**
     * Login user id, sent with every reminder request.
     */
    private String teacherId;
    private String classCode;
    private String taskId;
    /**
     * Id or ids for the next reminder. updateSuccessUI resets it to "" and rebuilds it, a
     * single-student tap overwrites it, and the bulk button copies allStudentId into it.
     */
    private String studentId = "";
    /**
     * Comma-joined ids of students with status "0" from the last load. It is null before the first
     * load and "" when nobody is unfinished.
     */
    private String allStudentId;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_class_task_statistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText(getString(R.string.task_activity_statistics));
        tvRemind.setText(getString(R.string.task_remind_unjoin_people));

        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; loading further pages is switched off.
        mRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void initEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the presenter list, the same list the adapter
                // wraps, so grid positions and rows line up.
                final ClassTaskStatistics data = getPresenter().getDataList().get(position);
                // Any status other than "1" counts as not finished here, so tapping a finished
                // student does nothing. updateSuccessUI counts only "0" as unfinished, so a row
                // with another status can be reminded alone but is left out of the bulk id list.
                if (!data.getDoStatus().equals("1")) {
                    DialogUtil.doubleButtonDialog(ClassTaskStatisticsAct.this, "",
                            getString(R.string.task_remind_one_parent, data.getUserName()), R.drawable.layer_img_ti_shi, new OnDialogListener() {
                                @Override
                                public void onSure() {
                                    // Overwrites studentId with one id; allStudentId is untouched,
                                    // so the bulk button still sends the full list afterwards.
                                    studentId = data.getUserId();
                                    getPresenter().getStatisticsRemind(teacherId, studentId, taskId);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        });
        tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.doubleButtonDialog(ClassTaskStatisticsAct.this, "",
                        getString(R.string.task_remind_unjoin_people), R.drawable.layer_img_ti_shi, new OnDialogListener() {
                            @Override
                            public void onSure() {
                                // Checks run in order: network, then empty class, then no
                                // unfinished ids. For example, if all 30 students have status "1",
                                // allStudentId is "" and only the all-complete toast is shown.
                                studentId = allStudentId;
                                if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
                                    showToast(getString(R.string.no_net));
                                } else if (getPresenter().getDataList().size() == 0) {
                                    showToast(getString(R.string.task_class_no_member));
                                } else if (StringUtil.isEmpty(studentId)) {
                                    showToast(getString(R.string.task_class_all_complete));
                                } else {
                                    getPresenter().getStatisticsRemind(teacherId, studentId, taskId);
                                }

                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });

    }

    @Override
    protected void processLogic() {
        // classCode comes from the "classId" extra; without it no refresh is started and the grid
        // stays empty.
        if (StringUtil.isEmpty(classCode)) {
            showToast("参数[classCode]错误");
        } else {
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    // 刷新下拉列表
    @Override
    public void refreshAdapter() {
        // The adapter holds the presenter's list reference, so later reloads only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new ClassTaskStatisticsAdapter(this, getPresenter().getDataList());
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    // 刷新完成
    @Override
    public void refreshComplete() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void updateSuccessUI(List<ClassTaskStatistics> list) {
        int finishNum = 0, unFinishNum = 0;
        // Reset first so ids from an earlier load are not appended twice.
        studentId = "";
        // Example: statuses 1, 0, 0 for users a, b, c give finishNum 1, unFinishNum 2 and
        // studentId "b,c,", which is trimmed to "b,c".
        for (ClassTaskStatistics data : getPresenter().getDataList()) {
            if (data.getDoStatus().equals("1")) {
                finishNum++;
            } else if (data.getDoStatus().equals("0")) {
                unFinishNum++;
                studentId += data.getUserId() + ",";
            }
        }
        if (!StringUtil.isEmpty(studentId) && studentId.endsWith(",")) {
            studentId = studentId.substring(0, studentId.length() - 1);
        }
        allStudentId = studentId;

        // Percentages are taken against the size of the passed list, while the counts come from
        // the presenter list.
        String finishPercent = StringUtil.getPercent(list.size(), finishNum, 0);
        String unFinishPercent = StringUtil.getPercent(list.size(), unFinishNum, 0);
        tvFinishPercent.setText(finishPercent);
        tvFinishNum.setText(getString(R.string.task_finish_num, finishNum));
        tvUnFinishPercent.setText(unFinishPercent);
        tvUnFinishNum.setText(getString(R.string.task_unfinish_num, unFinishNum));
        // The weight is the percent text with "%" removed and parsed as int, so getPercent must
        // return a whole number followed by a percent sign, or parseInt throws.
        viewFinsih.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(unFinishPercent.replace("%", ""))));
        viewUnFinsih.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Integer.parseInt(finishPercent.replace("%", ""))));
    }

    @Override
    public ClassTaskPresenter injectDependencies() {
        // Runs before the presenter exists, so the ids are ready for the first refresh.
        teacherId = AccountLogic.getLoginUserId(mAppContext);
        TaskDetails detail = (TaskDetails) getIntent().getSerializableExtra("currentTaskDetail");
        classCode = getIntent().getStringExtra("classId");
        // With no "currentTaskDetail" extra, taskId stays null and is passed as null to both the
        // list and reminder requests.
        if (detail != null) {
            taskId = detail.getId() + "";
        }
        return new ClassTaskPresenter(this, mAppContext);
    }

    @OnClick(R.id.ib_head_back)
    public void goBack(View v) {
        // isFastDoubleClick filters repeated taps so finish is not called twice in a burst.
        if (!UIHelper.isFastDoubleClick())
            this.finish();
    }

    /**
     * SmartRefreshLayout 刷新
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Without a network the spinner is stopped at once and an error page is shown; its retry
        // button restarts the refresh, which comes back through this method.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
        } else {
            // Clears any earlier error page before fetching, so a successful retry shows the grid
            // again.
            mProgressLayout.showContent();
            getPresenter().getStatisticsList(classCode, taskId);
        }
    }
}
