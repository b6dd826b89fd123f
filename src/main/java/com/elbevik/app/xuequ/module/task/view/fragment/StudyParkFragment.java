/*
 * Lists park coursewares for selection, filtered by a category number nid, with pull-to-refresh
 * and load-more handled by the presenter. Loading starts only after storage permission is granted.
 * The grant triggers initData, which queries with the user id captured in injectDependencies.
 * Tapping an item toggles its checked state and adds it to or removes it from selectList, which is
 * reported to the host CoursewareAct; the activity's count caps new picks at 8. Refreshing clears
 * the selection, and the video button builds a one-item Video list for the player.
 */
package com.elbevik.app.xuequ.module.task.view.fragment;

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
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.listener.OnSingleClickListener;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.ShowPopWinUtil;
import com.elbevik.app.xuequ.common.widget.actionsheetlayout.ActionSheetLayout;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.model.Video;
import com.elbevik.app.xuequ.module.task.model.Courseware;
import com.elbevik.app.xuequ.module.task.presenter.StudyParkContract;
import com.elbevik.app.xuequ.module.task.presenter.StudyParkPresenter;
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
public class StudyParkFragment extends BaseAppMVPFragment<StudyParkPresenter> implements StudyParkContract.View,OnLoadmoreListener,
		OnRefreshListener {

    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;
    @BindView(R.id.tv_filter_title)
    TextView titleFilter;
    @BindView(R.id.action_sheet)
    ActionSheetLayout coursewareLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * The host activity is cast in initView; the fragment fails if it is attached to any other
     * activity type.
     */
    private CoursewareAct coursewarActivity;
    private StudyParkAdapter studyParkAdapter;

    /**
     * Holds the courseware objects checked here, reported to the activity under the fixed value 2
     * after every change.
     */
    private List<Courseware> selectList = new ArrayList<>();

    private String userId;
    /**
     * The filter category passed to every list request; it starts at 1 and becomes the chosen
     * filter index plus one.
     */
    private int nid = 1;



	public static StudyParkFragment newInstance() {
		Bundle bundle = new Bundle();
        StudyParkFragment fragment = new StudyParkFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fgmt_study_park;
	}

    @Override
    public StudyParkPresenter injectDependencies() {
        // Captures the logged-in user id as a side effect; initData later reuses it.
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new StudyParkPresenter(this, mAppContext, userId);
    }

    @Override
	protected void initView(View rootView) {
		super.initView(rootView);
        titleFilter.setText(getString(R.string.common_yypy));
        coursewarActivity = (CoursewareAct) getActivity();
        // The adapter is created here because initEvent attaches its click handler and needs it to
        // exist.
        refreshAdapter();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Requests storage permission at once; data loads only through onPermissionsGranted.
        requestPermission();

    }

	@Override
	protected void initEvent() {

        layoutFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPopWinUtil.showCoursewareSelectType(mActivity, coursewareLayout, titleFilter, nid, 2, getPresenter().getStudyList(), new OnSingleClickListener() {
                    @Override
                    public void onClick(View view, Object o) {
                        // The popup reports a zero-based index, so picking entry 0 sets nid to 1.
                        // Changing the filter reloads with the same arguments as a refresh but
                        // does not clear selectList.
                        nid = (int) o + 1;
                        getPresenter().getParkCoursewareList(1, 10, nid);
                    }
                });
            }
        });

        studyParkAdapter.setOnStudyParkAdapterClick(new StudyParkAdapter.OnStudyParkAdapterClick() {
            @Override
            public void onVideoClick(Courseware courseware) {
                ArrayList<Video> videos = new ArrayList<>();
                Video video = new Video();
                video.setIsstart(true);
                video.setTitle(courseware.getTitle());
                video.setUrl(courseware.getFilepath());
                video.setVid(courseware.getId());
                video.setStored(true);
                video.setNeedAddScore(true);
                video.setBdurl(courseware.getBdurl());
                // A userbd value of exactly 1 turns on the alternate bdurl; any other value turns
                // it off.
                video.setUsebd(courseware.getUserbd() == 1);
                video.setShareurl(courseware.getShareurl());
                video.setImgUrl(courseware.getPics());
                videos.add(video);
                AppUtil.startVideoPlayer(mAppContext, XueQuModule.BBKC, videos);
            }

            @Override
            public void onItemClick(int position) {
                // Indexes the presenter's ware list, the same list the adapter was built over, so
                // positions from the adapter match.
                Courseware courseware = getPresenter().getWareList().get(position);
                boolean checked = courseware.isChecked();
                // Checking a new item is blocked once the activity already counts 8, but
                // unchecking is always allowed. For example, at a count of 8, tapping a checked
                // item unchecks it, while tapping an unchecked item only shows the notice.
                if (coursewarActivity.getCourseCount() >= 8 && !checked) {
                    showToast(getString(R.string.task_course_notice));
                } else {
                    courseware.setChecked(!checked);
                    if (courseware.isChecked()) {
                        selectList.add(courseware);
                    } else {
                        selectList.remove(courseware);
                    }
                    studyParkAdapter.notifyDataSetChanged();
                    // The full selection is sent to the activity after each toggle, so its count
                    // stays in step with selectList.
                    coursewarActivity.setCourseCount(2, selectList);
                }
            }
        });

	}

    private void initData() {
        // Runs only once storage permission is granted, and uses the user id captured in
        // injectDependencies.
        getPresenter().queryCoursewareList(userId, 2);
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @Override
    public void refreshAdapter() {
        // The first call creates the adapter and sets up the RecyclerView; later calls only notify
        // the existing adapter of changes.
        if (studyParkAdapter == null) {
            studyParkAdapter = new StudyParkAdapter(mActivity, getPresenter().getWareList());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            mRecyclerView.setAdapter(studyParkAdapter);
        } else {
            studyParkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshComplete() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    @Override
    public void onRefresh(final RefreshLayout mRefreshLayout) {
        // When offline, the refresh spinner stops and an error view appears whose retry button
        // starts an automatic refresh again.
        if (!EnvironmentUtil.isNetworkConnected(mActivity)) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            });
        } else {
            // A successful refresh request passes 1 as the first argument, while load-more passes
            // 2; the old selection is dropped and the empty list is reported to the activity.
            getPresenter().getParkCoursewareList(1, 10, nid);
            selectList.clear();
            coursewarActivity.setCourseCount(2, selectList);
        }
    }

    @Override
    public void onLoadmore(final RefreshLayout mRefreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.autoRefreshUI(mRefreshLayout);
                }
            });
        } else {
            getPresenter().getParkCoursewareList(2, 10, nid);
        }
    }

    @Override
    public void showOrHideEmptyLayout() {
        if (mProgressLayout != null) {
            // Shows the empty view when the adapter has not been created yet or holds no items,
            // and does nothing while the progress layout is unbound.
            if (studyParkAdapter != null && studyParkAdapter.getItemCount() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
            }
        }
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Marks the footer as having no more data, so further load-more gestures are not offered.
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    private void requestPermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Every denial asks again straight away, unless it is permanent, which the system would
        // refuse again at once.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestPermission();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        switch (requestCode) {
            case CommonConst.REQUEST_CODE_PERMISSION_STORAGE:
                // Data loads only if at least as many permissions were granted as the storage set
                // holds; a partial grant loads nothing.
                if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                    initData();
                }
                break;
        }
    }

}
