/*
 * Shows the user's downloaded items in a pull-to-refresh list, backed by the presenter's data
 * list. Both reloading and deleting first request storage permission, and onPermissionsGranted
 * sends the request code to the presenter's loadData or deleteData. The header button toggles an
 * edit mode in which tapping an item checks it and the bottom bar deletes the checked items.
 * Outside edit mode, tapping an item starts the player on the whole list. Before the player
 * starts, a stored flag is set so that onResume reloads the list when the user comes back.
 */
package com.elbevik.app.xuequ.module.downloadmanager.view.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.base.BaseRecyclerViewAdapter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppSpUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.module.downloadmanager.presenter.DownloadManagerContract;
import com.elbevik.app.xuequ.module.downloadmanager.presenter.DownloadManagerPresenter;
import com.elbevik.app.xuequ.module.downloadmanager.view.adapter.DownloadManagerAdapter;
import com.elbevik.app.xuequ.common.model.ListenBarMenu;
import com.elbevik.app.xuequ.common.model.MusicInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 下载管理页面
 */
public class DownloadManagerAct extends BaseAppMVPActivity<DownloadManagerPresenter> implements DownloadManagerContract.View, OnRefreshListener {
    // permission request codes: reload the list or delete the checked items
    private static final int REQUEST_LOAD = 0;
    private static final int REQUEST_DELETE = 1;
    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.btn_head_right)
    Button headRight;
    @BindView(R.id.rl_botton)
    View layoutDelete;
    @BindView(R.id.tv_button)
    TextView tvDelete;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Built over the list returned by the presenter's getDataList and created once in
     * setupRecyclerView.
     */
    private DownloadManagerAdapter adapter;
    private String userId;
    /**
     * False means tapping plays an item; true means tapping toggles its checked state.
     */
    private boolean editMode = false;

    @Override
    public DownloadManagerPresenter injectDependencies() {
        return createPresenter();
    }

    /**
     * Reads the logged-in user id and keeps it on the activity before passing it to the presenter.
     */
    public DownloadManagerPresenter createPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new DownloadManagerPresenter(this, mAppContext, userId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_download_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText("下载管理");
        headRight.setText("管理");
        tvDelete.setText("删除");
        headRight.setVisibility(View.VISIBLE);
        // The delete bar stays hidden until edit mode is switched on.
        layoutDelete.setVisibility(View.GONE);

        setupRecyclerView();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadmore(false);
        AppUtil.autoRefreshUI(mRefreshLayout);
    }

    @Override
    public void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        headRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleEditMode();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list only shows a toast. Otherwise deletion waits for the dialog's
                // confirm and then for the storage permission, requested with REQUEST_DELETE.
                if (getPresenter().getDataList().size() == 0) {
                    showToast("没有可以删除的内容！");
                } else {
                    DialogUtil.doubleButtonDialog(DownloadManagerAct.this, "温馨提示", "确认要删除吗？", 0, new OnDialogListener() {
                        @Override
                        public void onSure() {
                            requestStoragePermission(REQUEST_DELETE);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, Object model) {
                MusicInfo info = (MusicInfo) model;
                // Position in the presenter's list, used as the starting track for the player.
                int position = getPresenter().getDataList().indexOf(info);
                if (!editMode) {
                    // Marks the list as needing a reload, which onResume carries out after
                    // returning from the player.
                    AppSpUtil.setRefreshDownloadManager(mAppContext, true);
                    AppUtil.startListenBarPlayer(mAppContext, getPresenter().getDataList(), position, ListenBarMenu.TAG_ID_XZGQ);
                } else {
                    // Item animation is turned off so that toggling a check mark only redraws the
                    // rows.
                    adapter.setAnimEnabled(false);
                    info.setChecked(!info.isChecked());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void setupRecyclerView() {
        // The first call sets up the layout manager and adapter; later calls only refresh the
        // rows. Both paths then update the empty state.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            adapter = new DownloadManagerAdapter(mAppContext, getPresenter().getDataList());
            adapter.setEditMode(editMode);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        updateEmptyState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once per set flag and clears it, so returning again does not reload twice.
        if (AppSpUtil.getRefreshDownloadManager(mAppContext)) {
            AppUtil.autoRefreshUI(mRefreshLayout);
            AppSpUtil.setRefreshDownloadManager(mAppContext, false);
        }
    }

    @Override
    public void finishRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    private void updateEmptyState() {
        // With no items, the manage button is hidden, so edit mode cannot be entered on an empty
        // list.
        if (adapter.getItemCount() > 0) {
            mProgressLayout.showContent();
            headRight.setVisibility(View.VISIBLE);
        } else {
            mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.download_empty_no_message), null);
            headRight.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the mode, swaps the header text, and shows or hides the delete bar with a roll-up or
     * roll-down animation. The new mode is then pushed to the adapter with item animation turned
     * back on.
     */
    @Override
    public void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            headRight.setText("完成");
            layoutDelete.setVisibility(View.VISIBLE);
            AnimationSet animUp = (AnimationSet) AnimationUtils.loadAnimation(mAppContext, R.anim.roll_up);
            layoutDelete.setAnimation(animUp);
        } else {
            headRight.setText("管理");
            layoutDelete.setVisibility(View.GONE);
            AnimationSet animUp = (AnimationSet) AnimationUtils.loadAnimation(mAppContext, R.anim.roll_down);
            layoutDelete.setAnimation(animUp);
        }
        adapter.setEditMode(editMode);
        adapter.setAnimEnabled(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Loading also waits for the storage permission, under REQUEST_LOAD.
        requestStoragePermission(REQUEST_LOAD);
    }

    private void requestStoragePermission(int requestCode) {
        performCodeWithPermission(getString(R.string.permission_app_storage), requestCode, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Acts only when at least as many permissions are granted as PERMISSION_STORAGE lists. If
        // it lists two and only one is granted, neither loading nor deleting runs.
        if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            if (requestCode == REQUEST_LOAD) {
                getPresenter().loadData();
            } else if (requestCode == REQUEST_DELETE) {
                getPresenter().deleteData();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Asks again straight away with the same request code, unless the denial is permanent,
        // which the system would refuse again at once.
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            requestStoragePermission(requestCode);
        }
    }
}
