/*
 * Lists coursewares for a chosen subject in a pull-to-refresh RecyclerView, lets the user tick
 * coursewares for the host CourseWareAct, and plays one in the video player on tap. Loading starts
 * only after storage permission is granted: loadData reads local coursewares and triggers a
 * refresh, and onRefresh asks the presenter for the first load, clears the selection and reports
 * it. onLoadMore asks for more with the same page value. The page field holds the popup pick plus
 * one and is passed with every load. Selected coursewares are kept in selectedCoursewares and sent
 * to the activity with updateWares, while the activity's total count caps selection at eight.
 */
package com.elbevik.app.xuequ.task.view.fragment;

import android.annotation.SuppressLint;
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
import com.elbevik.app.xuequ.task.presenter.StudyParkContract;
import com.elbevik.app.xuequ.task.presenter.StudyParkPresenter;
import com.elbevik.app.xuequ.task.view.activity.CourseWareAct;
import com.elbevik.app.xuequ.task.view.adapter.StudyParkAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@SuppressLint("InflateParams")
public class StudyParkFragment extends BaseAppMVPFragment<StudyParkPresenter> implements StudyParkContract.View,
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R2.id.layout_filter)
    public LinearLayout layoutFilter;
    @BindView(R2.id.tv_filter_title)
    public TextView titleFilter;
    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R2.id.progress_layout)
    public ProgressFrameLayout mProgressLayout;
    @BindView(R2.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.action_sheet)
    public ActionSheetLayout coursewareLayout;

    public StudyParkAdapter adapter;
    /**
     * Set in initView by casting the host activity, so the fragment must be hosted by a
     * CourseWareAct.
     */
    public CourseWareAct coursewareActivity;
    /**
     * Holds the same Courseware objects whose checked flag is toggled; the whole list is handed to
     * the activity after each change and cleared on refresh.
     */
    public List<Courseware> selectedCoursewares = new ArrayList<>();
    /**
     * Starts at 1 and is replaced by the selected popup index plus one.
     */
    public int page = 1;
    public String userId;

    public static StudyParkFragment newInstance() {
        Bundle args = new Bundle();
        StudyParkFragment fragment = new StudyParkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isViewActive() {
        return isAdded();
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
                ShowPopWinUtil.showCoursewareSelectType(mActivity, coursewareLayout, titleFilter, page, 2,
                        getPresenter().getSubjectNames(), new OnSingleClickListener() {
                            @Override
                            public void onClick(View v, Object data) {
                                // For example, index 2 gives page 3, which is reloaded at once
                                // with 1 as the first argument.
                                page = (int) data + 1;
                                getPresenter().loadPageData(1, 15, page);
                            }
                        });
            }
        });
        // The adapter must already exist here; refreshAdapter creates it from initView.
        adapter.setClickListener(new StudyParkAdapter.OnStudyParkAdapterClick() {
            @Override
            public void onCoursewareClick(Courseware courseware) {
                // Builds a one-item playlist from the tapped courseware; usebd is true only when
                // getUserbd() returns 1.
                ArrayList<Video> videoList = new ArrayList<>();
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
                videoList.add(video);
                AppUtil.startVideoPlayer(mActivity, XueQuModule.BBKC, videoList);
            }

            @Override
            public void onPositionClick(int position) {
                Courseware courseware = getPresenter().getCoursewareList().get(position);
                // Unticking is always allowed; ticking is refused with a warning once the activity
                // reports 8 or more, so at 8 a further tick shows the toast and changes nothing.
                boolean isChecked = courseware.isChecked();
                // no more than 8 coursewares may be selected in total
                if (coursewareActivity.getTotalCount() >= 8 && isChecked == false) {
                    showToast(CommonToast.ToastType.WARNING, getString(R.string.task_course_notice));
                    return;
                }
                // The flag and the list change together, so the list matches the ticked items on
                // screen.
                courseware.setChecked(!isChecked);
                if (courseware.isChecked()) {
                    selectedCoursewares.add(courseware);
                } else {
                    selectedCoursewares.remove(courseware);
                }
                adapter.notifyDataSetChanged();
                // Reports the current selection to the activity after every tick or untick.
                coursewareActivity.updateWares(3, selectedCoursewares);
            }
        });
    }

    @Override
    public void initView(View mContentView) {
        super.initView(mContentView);
        titleFilter.setText(getString(R.string.common_yypy));
        // The cast throws ClassCastException unless the host is a CourseWareAct.
        coursewareActivity = (CourseWareAct) getActivity();
        refreshAdapter();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // No data is requested here; loading waits for the storage permission result.
        requestStoragePermission();
    }

    @Override
    public void refreshAdapter() {
        // The first call creates the adapter over the presenter's courseware list and sets up the
        // RecyclerView; later calls only notify, so updates must reach that list.
        if (adapter == null) {
            adapter = new StudyParkAdapter(mActivity, getPresenter().getCoursewareList());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyView() {
        // The view may already be unbound, which nulls this field.
        if (mProgressLayout == null) {
            return;
        }
        // A missing adapter counts as empty.
        boolean empty = adapter == null || adapter.getItemCount() <= 0;
        if (empty) {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
        } else {
            mProgressLayout.showContent();
        }
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        // Stops further load-more requests on the refresh layout.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // When offline, ends the load animation and shows a no-network error whose retry button
        // restarts a refresh on the same layout through AppUtil.autoRefreshUI.
        if (!EnvironmentUtil.isNetworkAvailable(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network,
                    getString(R.string.network_not_connected),
                    null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        // Passes 2 as the first argument where onRefresh passes 1, with the same 15 and the
        // current page.
        getPresenter().loadPageData(2, 15, this.page);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkAvailable(mActivity)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.common_ic_no_network,
                    getString(R.string.network_not_connected),
                    null,
                    getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }
        getPresenter().loadPageData(1, 15, this.page);
        // Clearing the local list drops the selection; the empty list is then reported, so the
        // activity sees no selection from this fragment either.
        selectedCoursewares.clear();
        coursewareActivity.updateWares(3, selectedCoursewares);
    }

    @Override
    public StudyParkPresenter injectDependencies() {
        // Set before the presenter is built, which receives it, and reused in loadData.
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new StudyParkPresenter(this, mAppContext, userId);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Loads only when the grant for request 9 covers at least as many permissions as
        // CommonConst.PERMISSION_STORAGE lists.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            loadData();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial of request 9 asks again, so loading never starts without the permission; a
        // permanent denial is not asked again, as the system would refuse it at once.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }

    public final void requestStoragePermission() {
        // The request code 9 here must match the checks in onPermissionsGranted and
        // onPermissionsDenied.
        performCodeWithPermission(
                getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE,
                CommonConst.PERMISSION_STORAGE);
    }

    public final void loadData() {
        // Local coursewares come first; autoRefreshUI then starts a refresh of mRefreshLayout,
        // whose listener set in initView is this fragment's onRefresh.
        getPresenter().loadLocalCoursewares(userId, 2);
        AppUtil.autoRefreshUI(mRefreshLayout);
    }
}
