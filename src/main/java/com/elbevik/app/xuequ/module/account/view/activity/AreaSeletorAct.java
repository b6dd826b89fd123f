/*
 * Lets the user choose their area from a pull-to-refresh list and saves it as the last selected
 * location. The presenter owns the area list; the adapter is built over that same list, so
 * refreshList only needs to notify it after the presenter changes the data. Loading starts once
 * storage permission is granted: cached areas are shown first, then a refresh syncs from the
 * network. Tapping an area marks it as the only checked item, and the header's right button saves
 * the choice and returns RESULT_OK to the caller.
 */
package com.elbevik.app.xuequ.module.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.recyclerviewstyle.SimpleDividerItemDecoration;
import com.elbevik.app.xuequ.module.account.contract.AreaContract;
import com.elbevik.app.xuequ.module.account.contract.AreaPresenter;
import com.elbevik.app.xuequ.common.model.Area;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.module.account.view.adapter.AreaSeletorAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 地区选择
 */
public class AreaSeletorAct extends BaseAppMVPActivity<AreaPresenter> implements AreaContract.View, OnRefreshListener {

    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.btn_head_right)
    Button headRight;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;


    private AreaSeletorAdapter adapter;
    /**
     * Current choice; starts as the last saved location read in createPresenter, then follows
     * taps. It stays null if nothing was saved and nothing is tapped.
     */
    private Area selectedArea;

    /**
     * Callers learn the outcome from onActivityResult: RESULT_OK means a new area was stored.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AreaSeletorAct.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_common_toolbar_refresh_recyclerview;
    }

    public AreaPresenter createPresenter() {
        // The saved location is passed to the presenter, which receives it as the initial
        // selection.
        selectedArea = AccountLogic.getLastSelectLocation(mAppContext);
        return new AreaPresenter(this, this, selectedArea);
    }

    @Override
    public AreaPresenter injectDependencies() {
        return this.createPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headTitle.setText("请选择所在地区");
        headRight.setVisibility(View.VISIBLE);
        headRight.setText("确定");
        mRefreshLayout.setOnRefreshListener(this);
        // The area list has no paging, so only pull-down refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        // Creates the adapter here, which initEvent later needs, and sets the content or empty
        // state before any data arrives.
        refreshList();
        // Data loading waits for this permission; see onPermissionsGranted.
        requestStoragePermission();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Depends on adapter already existing, which refreshList in initView guarantees.
        adapter.setOnAreaSelectedListener(new AreaSeletorAdapter.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(Area area) {
                selectedArea = area;
                // Single-choice marking by id: with areas 1, 2 and 3 and a tap on 2, only area 2
                // ends up checked and the others are cleared.
                for (Area item : getPresenter().getAreas()) {
                    item.setChecked(item.getId() == area.getId());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void stopRefresh() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Offline, the spinner is stopped and an error page is shown whose retry button restarts
        // the refresh, which runs this check again.
        if (!hasNetwork()) {
            AppUtil.onRefreshComplete(refreshLayout);

            mProgressLayout.showError(R.drawable.ic_no_network,
                    getString(R.string.network_not_connected),
                    null, getString(R.string.empty_btn_click_retry),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtil.autoRefreshUI(refreshLayout);
                        }
                    });
            return;
        }

        // The presenter fetches the areas; it is expected to call back refreshList and
        // stopRefresh.
        getPresenter().syncAreas();
    }

    @Override
    public void refreshList() {
        // First call sets up the RecyclerView and binds the adapter to the presenter's own list;
        // later calls just redraw it, since the list object is shared.
        if (adapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mAppContext));
            mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                    mAppContext));
            adapter = new AreaSeletorAdapter(getPresenter().getAreas());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        // Can be called before the views or adapter exist, so both are checked.
        if (mProgressLayout != null && adapter != null) {
            if (adapter.getItemCount() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(R.drawable.common_list_empty,
                        getString(R.string.empty_no_message), null);
            }
        }
    }

    @OnClick(R.id.ib_head_back)
    public void goBack(View view) {
        finish();
    }

    @OnClick(R.id.btn_head_right)
    public void submit(View view) {
        if (selectedArea == null) {
            showToast("请选择地区");
        } else {
            // Any area whose name contains "浙江" gets havehjy set to 1 before it is stored.
            if (selectedArea.getName().indexOf("浙江") != -1) {
                selectedArea.setHavehjy(1);
            }
            AccountLogic.storeLastLoginLocation(mAppContext, selectedArea);
            setResult(RESULT_OK);
            finish();
        }
    }

    private void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Loading runs only when at least as many permissions were granted as the storage set
        // requests; the cached areas are shown first, then a network refresh is started.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            getPresenter().loadCachedAreas();
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // A denied request is asked again unless the user chose never to be asked, which
            // avoids a loop of requests that can no longer succeed.
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }

}
