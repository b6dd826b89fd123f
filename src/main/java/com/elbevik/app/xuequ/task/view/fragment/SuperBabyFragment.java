/*
 * Shows one month of coursewares in a pull-to-refresh RecyclerView and lets the user preview items
 * or pick them for the hosting CourseWareAct. After storage permission is granted, the presenter
 * loads local coursewares and an automatic refresh is started. Each refresh reloads the chosen
 * month, and load-more asks for more of that same month. The adapter reads the presenter's
 * courseware list directly, so the presenter fills the data and then calls refreshAdapter,
 * stopRefreshing or onDataNoMore on this view. Checked items are mirrored in coursewares and sent
 * to the activity after every change, and the selection is cleared on each refresh.
 */
package com.elbevik.app.xuequ.task.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbevik.app.library.support.util.EnvironmentUtil;
import com.elbevik.app.xuequ.common.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnSingleClickListener;
import com.elbevik.app.xuequ.common.model.Video;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.task.R;
import com.elbevik.app.xuequ.task.R2;
import com.elbevik.app.xuequ.task.model.Courseware;
import com.elbevik.app.xuequ.task.presenter.SuperBabyContract;
import com.elbevik.app.xuequ.task.presenter.SuperBabyPresenter;
import com.elbevik.app.xuequ.task.view.activity.CourseWareAct;
import com.elbevik.app.xuequ.task.view.adapter.StudyParkAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 任务管理-家有棒小孩
 *
 */
@SuppressLint("InflateParams")
public class SuperBabyFragment extends BaseAppMVPFragment<SuperBabyPresenter> implements SuperBabyContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * Login user id read in injectDependencies; it is passed to the presenter and to
     * loadLocalCoursewares.
     */
    public String userId;

    /**
     * Created by the first refreshAdapter call over the presenter's list; initEvent and
     * showContentOrEmpty need it to exist already.
     */
    public StudyParkAdapter adapter;
    /**
     * Host activity cast in injectDependencies; any other host activity makes that cast throw
     * ClassCastException.
     */
    public CourseWareAct courseWareAct;
    /**
     * Coursewares checked in this fragment, kept in step with each item's checked flag and handed
     * to the activity after every toggle.
     */
    public List<Courseware> coursewares = new ArrayList<>();

    /**
     * Year and one-based month used by every monthly query; injectDependencies replaces both
     * defaults with values from AppUtil.
     */
    public int year = 0;
    public int month = 1;

    @BindView(R2.id.layout_filter)
    public LinearLayout layoutFilter;
    @BindView(R2.id.tv_filter_title)
    public TextView titleFilter;
    @BindView(R2.id.action_sheet)
    public ActionSheetLayout coursewareLayout;

    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;

    @BindView(R2.id.recyclerview)
    public RecyclerView mRecyclerView;

    public static SuperBabyFragment newInstance() {
        Bundle bundle = new Bundle();
        SuperBabyFragment fragment = new SuperBabyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fgmt_study_park;
    }

    @Override
    public void initEvent() {
        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopWinUtil.showCoursewareSelectType(mActivity, coursewareLayout, titleFilter, month, 3, getPresenter().getMonthNames(),
                        new OnSingleClickListener() {
                            @Override
                            public void onClick(View view, Object position) {
                                // The picker's value is used as a zero-based index, so picking
                                // index 4 sets month 5, and that month is reloaded with the same
                                // true flag that onRefresh passes.
                                month = (int) position + 1;
                                getPresenter().loadMonthlyCoursewares(true, 15, year, month);
                                coursewares.clear();
                                courseWareAct.updateWares(2, coursewares);
                            }
                        });
            }
        });

        adapter.setClickListener(new StudyParkAdapter.OnStudyParkAdapterClick() {
            @Override
            public void onPositionClick(int pos) {
                // pos indexes the presenter's list, which is the same list the adapter displays.
                Courseware courseware = getPresenter().getCoursewareList().get(pos);
                boolean isChecked = courseware.isChecked();
                // The limit of 8 is checked against the activity's total count and applies only
                // when checking an item, so unchecking always works; with 8 already chosen,
                // tapping an unchecked item only shows the warning.
                if (courseWareAct.getTotalCount() >= 8 && !isChecked) {
                    showToast(CommonToast.ToastType.WARNING, "最多发送8个课件");
                    return;
                }

                courseware.setChecked(!isChecked);
                if (courseware.isChecked()) {
                    coursewares.add(courseware);
                } else {
                    coursewares.remove(courseware);
                }

                adapter.notifyDataSetChanged();
                // The whole selection is sent each time, tagged 2 (super baby), as is the emptied
                // list on a refresh.
                courseWareAct.updateWares(2, coursewares);
            }

            @Override
            public void onCoursewareClick(Courseware courseware) {
                // Wraps the tapped courseware in a one-item playlist for the video player; usebd
                // is true only when getUserbd() returns exactly 1.
                ArrayList<Video> playitems = new ArrayList<>();
                Video ware = new Video();
                ware.setIsstart(true);
                ware.setTitle(courseware.getTitle());
                ware.setUrl(courseware.getFilepath());
                ware.setVid(courseware.getId());
                ware.setStored(true);
                ware.setNeedAddScore(true);
                ware.setBdurl(courseware.getBdurl());
                ware.setUsebd(courseware.getUserbd() == 1);
                ware.setShareurl(courseware.getShareurl());
                ware.setImgUrl(courseware.getPics());
                playitems.add(ware);
                AppUtil.startVideoPlayer(mActivity, XueQuModule.BBKC, playitems);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(View mContentView) {
        super.initView(mContentView);
        // Uses the month set by injectDependencies; a month of 3 gives the title "3月  家有棒小孩".
        titleFilter.setText(month + "月  家有棒小孩");
        // Builds the adapter before any data arrives, so the empty view shows until the first load
        // fills the list.
        refreshAdapter();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Loading starts only from onPermissionsGranted, so nothing is fetched until storage
        // access is granted.
        requestStoragePermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial of request 9, the code used by requestStoragePermission, asks for the permission
        // again straight away, unless it is permanent, which the system would refuse again at once.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Proceeds only when at least as many permissions came back as PERMISSION_STORAGE lists;
        // it loads local coursewares and then starts an automatic refresh.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE
                && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            getPresenter().loadLocalCoursewares(userId, 3);
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    public final void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void refreshAdapter() {
        // The first call sets the layout manager and adapter; later calls only redraw, because the
        // adapter and presenter use the same list.
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            adapter = new StudyParkAdapter(mActivity, getPresenter().getCoursewareList());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        showContentOrEmpty();
    }

    @Override
    public SuperBabyPresenter injectDependencies() {
        // Fills the host activity, year, month and userId before the presenter is built, since the
        // presenter is given userId.
        courseWareAct = (CourseWareAct) getActivity();
        year = AppUtil.getYear();
        month = AppUtil.getMonth();
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new SuperBabyPresenter(this, mAppContext, userId);
    }

    /**
     * Switches the progress layout between the list and the empty view by the adapter's item
     * count.
     */
    public final void showContentOrEmpty() {
        if (adapter.getItemCount() > 0) {
            mProgressLayout.showContent();
        } else {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
        }
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public boolean isViewActive() {
        return isAdded();
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Offline: the spinner is stopped and an error view is shown whose retry button starts a
        // new automatic refresh.
        if (!EnvironmentUtil.isNetworkConnected(mActivity)) {
            AppUtil.onRefreshComplete(refreshlayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshlayout);
                        }
                    });
        } else {
            // Online: the month is reloaded, this fragment's selection is cleared, and the emptied
            // list is reported to the activity.
            getPresenter().loadMonthlyCoursewares(true, 15, year, month);
            coursewares.clear();
            courseWareAct.updateWares(2, coursewares);
        }
    }

    //加载更多
    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
        // Offline handling matches onRefresh; online, the current month is requested with false
        // instead of the refresh's true.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshlayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network, getString(R.string.network_not_connected), null,
                    getString(R.string.empty_btn_click_retry), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshlayout);
                        }
                    });
        } else {
            getPresenter().loadMonthlyCoursewares(false, 15, year, month);
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Marks the refresh layout as having no more data, so it stops offering load-more.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
