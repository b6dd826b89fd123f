/*
 * Shows a paged list of articles for one of two sections, chosen by the type extra, and opens
 * EduDetailsAct with the same type when a row is tapped. createPresenter reads the type and user
 * id; initView sets the title and then asks for the storage permission. The initial cache read and
 * page load happen in onPermissionsGranted. Pull-to-refresh and load-more call the presenter with
 * true or false after a network check. The presenter reports back through renderList,
 * showEmptyView, stopRefreshing and onDataNoMore.
 */
package com.elbevik.app.xuequ.module.offspr.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.EnvironmentUtil;
import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.base.mvp.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.widget.recyclerviewstyle.SimpleDividerItemDecoration;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.offspr.presenter.EduListContract;
import com.elbevik.app.xuequ.module.offspr.presenter.EduListPresenter;
import com.elbevik.app.xuequ.module.offspr.model.EduList;
import com.elbevik.app.xuequ.module.offspr.view.adapter.EduListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/***
 育儿有方和和爸爸一起玩列表页
 */
public class EduListAct extends BaseAppMVPActivity implements EduListContract.View,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.btn_head_right)
    Button btnHeadRight;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView listView;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;

    /**
     * Intent extra key; startEduList writes it and createPresenter reads it, with 0 as the
     * default.
     */
    private static final String EXTRA_TYPE = "extra.type";
    private EduListAdapter adapter;
    // 0: 育儿有方, 其他: 和爸爸一起玩
    private int type;
    private String userId;

    /**
     * Supplies the presenter; building it also sets the userId and type that initView reads.
     */
    @Override
    public BasePresenter injectDependencies() {
        return createPresenter();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows this screen to be started from a non-activity context.
     */
    public static void startEduList(Context from, int type) {
        Intent intent = new Intent(from, EduListAct.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_common_toolbar_refresh_recyclerview;
    }

    /**
     * The first load waits for the storage permission requested here; see onPermissionsGranted.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText(type == 0 ? "育儿有方" : "和爸爸一起玩");
        requestStoragePermission();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
    }

    /**
     * The presenter receives type here and again on each loadEduList call.
     */
    public EduListPresenter createPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        return new EduListPresenter(this, mAppContext, userId, type);
    }

    @Override
    public void showLoadingState() {
        mProgressLayout.showLoading();
    }

    @Override
    public void stopRefreshing() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    /**
     * Builds the adapter over the presenter's list, plus the layout manager and divider, once;
     * later calls only notify a data change. The click handler reads the row from the adapter and
     * skips a null item. It passes the application context, so the detail screen's NEW_TASK flag
     * is what lets that start work.
     */
    @Override
    public void renderList() {
        if (adapter == null) {
            adapter = new EduListAdapter(mAppContext, ((EduListPresenter) getPresenter()).getEduList());
            listView.setLayoutManager(new LinearLayoutManager(mAppContext));
            listView.addItemDecoration(new SimpleDividerItemDecoration(mAppContext));
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new EduListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    EduList o = (EduList) adapter.getItem(position);
                    if (o != null) {
                        EduDetailsAct.startEduDetails(mAppContext, type, o.getId());
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Skipped when the activity is finishing or the layout has been unbound. Otherwise it shows
     * content when the list has at least one item and the no-message state when it has 0 items.
     */
    @Override
    public void showEmptyView() {
        if (!isFinishing() && mProgressLayout != null) {
            if (((EduListPresenter) getPresenter()).getEduList().size() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(R.drawable.common_list_empty, getString(R.string.empty_no_message), null);
            }
        }
    }

    /**
     * Part of the view contract; returns true once the activity is being finished.
     */
    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }

    /**
     * Without a network, this ends the refresh animation and shows the error state with a retry
     * button that passes the same refresh layout to AppUtil.autoRefreshUI. Otherwise it reloads
     * from the first page (true) for this type.
     */
    @Override
    public void onRefresh(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        } else {
            ((EduListPresenter) getPresenter()).loadEduList(true, type);
        }
    }

    /**
     * Same as onRefresh, but a connected load asks for the next page (false).
     */
    @Override
    public void onLoadmore(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (!EnvironmentUtil.isNetworkConnected(mAppContext)) {
            AppUtil.onRefreshComplete(refreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network, getString(R.string.network_not_connected), null, getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.autoRefreshUI(refreshLayout);
                }
            });
        } else {
            ((EduListPresenter) getPresenter()).loadEduList(false, type);
        }
    }

    /**
     * Marks the refresh layout as having no more data, so load-more stops firing.
     */
    @Override
    public void onDataNoMore() {
        super.onDataNoMore();
        mRefreshLayout.finishLoadmoreWithNoMoreData();
    }

    /**
     * Only the back button is bound here; a fast double click is ignored.
     */
    @OnClick({R.id.ib_head_back})
    public void onClick(View view) {
        if (UIHelper.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.ib_head_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void requestStoragePermission() {
        performCodeWithPermission(getString(R.string.permission_app_storage),
                CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            // A denial asks again at once, so the prompt repeats until granted; a permanent denial
            // is not asked again, as the system would refuse it at once.
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }

    /**
     * Runs the first load once the granted list has at least as many entries as
     * PERMISSION_STORAGE: the cached list first, then a page requested with false, the same flag
     * load-more uses.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                ((EduListPresenter) getPresenter()).loadCache();
                ((EduListPresenter) getPresenter()).loadEduList(false, type);
            }
        }
    }
}
