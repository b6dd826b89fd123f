/*
 * Lists one month of courseware in a pull-to-refresh RecyclerView with load-more, lets the user
 * tick up to 8 items that are reported to the host CoursewareAct, and plays a tapped video.
 * createPresenter caches the host activity, year, month and user id. initView builds the adapter,
 * wires the refresh callbacks and asks for storage permission, and only a grant loads cached
 * courseware from the database and starts a refresh. Refreshing or picking a month reloads with a
 * first argument of true and clears the selection, while load-more passes false.
 */
package com.elbevik.app.xuequ.module.baby.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.app.xuequ.base.BaseAppMVPFragment;
import com.elbevik.app.xuequ.base.BaseMvpContract;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnSingleClickListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.baby.presenter.SuperBabyContract;
import com.elbevik.app.xuequ.module.baby.presenter.SuperBabyPresenter;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.elbevik.app.xuequ.module.task.view.activity.CoursewareAct;
import com.elbevik.app.xuequ.module.task.view.adapter.StudyParkAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@SuppressLint("InflateParams")
public class SuperBabyFragment extends BaseAppMVPFragment implements SuperBabyContract.SuperBabyView, OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.tv_filter_title)
    TextView titleFilter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.action_sheet)
    ActionSheetLayout coursewareLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    private int month = 1;
    private int year = 0;
    /**
     * Ticked items in tick order, mirrored by each item's checked flag and reported to the host
     * with the literal 3 on every change.
     */
    private List<Courseware> selectedCoursewares = new ArrayList<>();
    /**
     * Cast in createPresenter, which throws ClassCastException if the host is not a CoursewareAct.
     */
    private CoursewareAct courseActivity;
    private String userId;

    private StudyParkAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgmt_study_park;
    }

    @Override
    public BaseMvpContract.BaseMvpPresenter injectDependencies() {
        return createPresenter();
    }

    public static SuperBabyFragment newInstance() {
        Bundle bundle = new Bundle();
        SuperBabyFragment fragment = new SuperBabyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public SuperBabyPresenter createPresenter() {
        courseActivity = (CoursewareAct) getActivity();
        year = AppUtil.getYear();
        month = AppUtil.getMonth();
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new SuperBabyPresenter(this, mAppContext, userId);
    }

    @Override
    protected void initView(View convertView) {
        super.initView(convertView);

        // The adapter is created by this call; initEvent sets a click callback on it, so it needs
        // this to have run first.
        titleFilter.setText(month + "月  家有棒小孩");
        refreshCoursewareList();

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        // No data is requested until the permission is granted; onPermissionsGranted starts the
        // first load.
        requestStoragePermission();
    }

    @Override
    protected void initEvent() {

        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopWinUtil.showCoursewareSelectType(mActivity, coursewareLayout, titleFilter, month, 3, ((SuperBabyPresenter) getPresenter()).getMonthNames(), new OnSingleClickListener() {
                    @Override
                    public void onClick(View v, Object callback) {
                        // the popup reports a zero-based month index
                        month = (int) callback + 1;
                        ((SuperBabyPresenter) getPresenter()).loadSuperBabyData(true, 10, year, month);
                        // A new month drops the selection: the list is emptied and the host is
                        // told with the empty list.
                        selectedCoursewares.clear();
                        courseActivity.setCourseCount(3, selectedCoursewares);
                    }
                });
            }
        });

        adapter.setOnStudyParkAdapterClick(new StudyParkAdapter.OnStudyParkAdapterClick() {
            @Override
            public void onVideoClick(Courseware courseware) {
                // Wraps the tapped courseware into a one-item Video list; usebd is true only when
                // getUserbd() returns 1, so 0 or 2 both give false.
                ArrayList<Video> videos = new ArrayList<>();
                Video video = new Video();
                video.setIsstart(true);
                video.setTitle(courseware.getTitle());
                video.setUrl(courseware.getFilepath());
                video.setVid(courseware.getId());
                video.setStored(true);
                video.setNeedAddScore(true);
                video.setBdurl(courseware.getBdurl());
                video.setUsebd(courseware.getUserbd() == 1);
                video.setShareurl(courseware.getShareurl());
                video.setImgUrl(courseware.getPics());
                videos.add(video);
                AppUtil.startVideoPlayer(mAppContext, XueQuModule.BBKC, videos);
            }

            @Override
            public void onItemClick(int position) {
                // Position indexes the presenter's list, the same list the adapter shows. The cap
                // is checked against the host's getCourseCount: with 8 counted, tapping an
                // unticked item only shows a toast, while tapping a ticked one still unticks it,
                // since unticking is never blocked.
                Courseware courseware = ((SuperBabyPresenter) getPresenter()).getCoursewareList().get(position);
                boolean isChecked = courseware.isChecked();
                if (courseActivity.getCourseCount() >= 8 && !isChecked) {
                    showToast("最多发送8个课件");
                } else {
                    courseware.setChecked(!isChecked);
                    if (courseware.isChecked()) {
                        selectedCoursewares.add(courseware);
                    } else {
                        // remove matches by equals, and this is the same instance that was added,
                        // so it is found.
                        selectedCoursewares.remove(courseware);
                    }
                    // The whole list is redrawn so the tick shows, then the host receives the
                    // updated selection.
                    adapter.notifyDataSetChanged();
                    courseActivity.setCourseCount(3, selectedCoursewares);
                }
            }
        });

    }

    @Override
    public boolean isViewActive() {
        return isAdded();
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void refreshCoursewareList() {
        // The layout manager and adapter are set once around the presenter's list object; later
        // calls only notify, which relies on the presenter changing that list in place.
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            adapter = new StudyParkAdapter(mActivity, ((SuperBabyPresenter) getPresenter()).getCoursewareList());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Runs on every refresh, so the empty view appears when the list has no items and the
        // content view otherwise.
        updateEmptyState();
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        // Offline, the pending load is ended with onRefreshComplete and an error view is shown
        // whose retry button calls autoRefreshUI on the same layout rather than retrying
        // load-more.
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        } else {
            ((SuperBabyPresenter) getPresenter()).loadSuperBabyData(false, 10, year, month);
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Same offline handling as onLoadmore, though the network check uses the activity rather
        // than the application context; online, the reload also clears the selection as a month
        // change does.
        if (!EnvironmentUtil.isNetworkConnected(mActivity)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        } else {
            ((SuperBabyPresenter) getPresenter()).loadSuperBabyData(true, 10, year, month);
            selectedCoursewares.clear();
            courseActivity.setCourseCount(3, selectedCoursewares);
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Marks the refresh layout as having no more data, so further load-more is not offered.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    private void updateEmptyState() {
        // Called only after refreshCoursewareList has created the adapter, so adapter is non-null
        // here.
        if (adapter.getItemCount() > 0) {
            mProgressLayout.showContent();
        } else {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
        }
    }

    // 9 is the request code of the storage permission
    private void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        // The size check needs the callback to report at least as many granted permissions as
        // PERMISSION_STORAGE lists, so a partial grant loads nothing. On a full grant the
        // presenter reads cached courseware for the user with the literal 3, then autoRefreshUI
        // starts a refresh of the layout.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            ((SuperBabyPresenter) getPresenter()).loadCoursewareFromDb(userId, 3);
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial asks again straight away, because loading never starts without the permission; a
        // permanent denial is not asked again, as the system would refuse it at once.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }

}
