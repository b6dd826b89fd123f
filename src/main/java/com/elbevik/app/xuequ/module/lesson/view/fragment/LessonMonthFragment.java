/*
 * Shows one month's lessons for the current calendar year in a grid with pull-to-refresh, and
 * opens the content screen when a lesson is tapped. initPresenter reads the month and open flag
 * from the arguments and the grade and user ids from AccountLogic, then builds the presenter. The
 * adapter is built over the presenter's lesson list, so refreshList only has to notify after that
 * list changes. An open month asks for storage permission and loads only once permission is
 * granted. A closed month disables refresh and shows the empty state. refreshList, showEmptyView,
 * onRequestFinished and isActive implement LessonMonthContract.LessonMonthView.
 */
package com.elbevik.app.xuequ.module.lesson.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.module.lesson.model.Lesson;
import com.elbevik.app.xuequ.module.lesson.presenter.LessonMonthContract;
import com.elbevik.app.xuequ.module.lesson.presenter.LessonMonthPresenterImpl;
import com.elbevik.app.xuequ.module.lesson.view.activity.LessonContentAct;
import com.elbevik.app.xuequ.module.lesson.view.adapter.LessonAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LessonMonthFragment extends BaseAppMVPFragment<LessonMonthPresenterImpl>
        implements LessonMonthContract.LessonMonthView, OnRefreshListener {
    /**
     * Argument keys written by newInstance and read back in initPresenter.
     */
    private static final String ARG_MONTH = "month";
    private static final String ARG_IS_OPEN = "isOpen";

    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.gv_month_intro)
    CustomGridView gvMonthIntro;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Stays 0 until initPresenter copies the argument, so the month label and requests depend on
     * that call having run.
     */
    private int month = 0;
    private String gradeId;
    private String userId;
    /**
     * Taken from the device calendar when the presenter is created, so every request is for the
     * current year; a fragment created in December keeps that year after New Year.
     */
    private int year;

    /**
     * When false, refresh is disabled and only the empty or filled state is shown, with no
     * permission request or loading.
     */
    private boolean isOpen;

    private LessonAdapter adapter;

    @Override
    public LessonMonthPresenterImpl injectDependencies() {
        return initPresenter();
    }

    public LessonMonthFragment() {
    }

    /**
     * Putting the values in the arguments Bundle lets Android restore them when it recreates the
     * fragment, where plain fields would be lost.
     */
    public static LessonMonthFragment newInstance(int month, boolean isOpen) {
        LessonMonthFragment fragment = new LessonMonthFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MONTH, month);
        args.putBoolean(ARG_IS_OPEN, isOpen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgmt_lesson_month;
    }

    public LessonMonthPresenterImpl initPresenter() {
        month = getArguments().getInt(ARG_MONTH, 0);
        isOpen = getArguments().getBoolean(ARG_IS_OPEN, false);
        gradeId = AccountLogic.getGradeId(mAppContext);
        userId = AccountLogic.getLoginUserId(mAppContext);
        Calendar calendar = Calendar.getInstance();
        // Only the year is read here; the month comes from the arguments, for example month 3 of
        // the current year.
        year = calendar.get(Calendar.YEAR);
        return new LessonMonthPresenterImpl(this, mAppContext, userId, year, month);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvMonth.setText(getString(R.string.lesson_month, month));
        // refreshList creates the adapter on its first call. It must run before showEmptyView,
        // which reads adapter.getCount().
        refreshList();

        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is offered; loading more is disabled.
        mRefreshLayout.setEnableLoadmore(false);

        if (isOpen) {
            // Nothing loads yet; loading starts in onPermissionsGranted after the storage
            // permission arrives.
            requestStoragePermission();
        } else {
            mRefreshLayout.setEnableRefresh(false);
            showEmptyView();
        }
    }

    @Override
    public void initEvent() {
        gvMonthIntro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The fast double-click guard keeps one tap from opening the content screen twice.
                if (!UIHelper.isFastDoubleClick()) {
                    // Indexes the presenter's list, the same list the adapter displays, so the
                    // grid position picks the tapped lesson.
                    Lesson lesson = getPresenter().getLessons().get(position);
                    Intent intent = new Intent(getActivity(), LessonContentAct.class);
                    // 期刊编号
                    intent.putExtra("id", lesson.getId());
                    // 期刊位置
                    intent.putExtra("position", position);
                    // 期刊月份
                    intent.putExtra("month", month);
                    //url
                    intent.putExtra("weekImgUrl", lesson.getWeekImgUrl3());
                    // 期刊标题
                    String title = month >= 10 ? getString(R.string.lesson_month_periodical,
                            month, position + 1) :
                            getString(R.string.lesson_month_periodical_zero, month, position + 1);
                    // Months below 10 use the separate zero-variant title format and 10 and above
                    // use the plain one, both with the month and position + 1; March's first item
                    // passes 3 and 1.
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline, the refresh indicator is ended at once without fetching, so it does not
        // keep spinning.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(mRefreshLayout);
        } else {
            // Completion of this fetch is reported back through onRequestFinished.
            getPresenter().fetchLessonMonth(userId, month, gradeId);
        }
    }

    @Override
    public boolean isActive() {
        // Reports active only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void onRequestFinished() {
        // Ends the refresh indicator started by a pull or by autoRefreshUI.
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void refreshList() {
        // The first call builds the adapter over the presenter's list. Later calls only notify, so
        // new data must reach the adapter through that same list.
        if (adapter == null) {
            adapter = new LessonAdapter(getActivity(), getPresenter().getLessons());
            gvMonthIntro.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyView() {
        // Switches between the no-content text and the grid so that only one of them is visible.
        if (adapter.getCount() > 0) {
            tvNoContent.setVisibility(View.GONE);
            gvMonthIntro.setVisibility(View.VISIBLE);
        } else {
            tvNoContent.setVisibility(View.VISIBLE);
            gvMonthIntro.setVisibility(View.GONE);
        }
    }

    private void requestStoragePermission() {
        // The result returns to onPermissionsGranted or onPermissionsDenied with this request
        // code.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // Loading proceeds only when at least as many permissions were granted as storage
            // permissions were requested; a partial grant starts nothing.
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                // Lessons load first, and then the refresh indicator is started through AppUtil.
                getPresenter().loadLessons();
                AppUtil.autoRefreshUI(mRefreshLayout);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // A denial asks again right away with the same request code, unless it is permanent,
            // which the system would refuse again at once.
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }

}
