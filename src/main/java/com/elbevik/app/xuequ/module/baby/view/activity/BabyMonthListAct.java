/*
 * Shows the videos of one monthly issue in a grid, with pull-to-refresh, a play-in-order button
 * and points-based unlocking of locked items. start packs the issue, its id, month and cover URL
 * into intent extras. createPresenter reads the issue and id, and initView reads the month and
 * cover, then asks for storage permission. Once granted, local data is loaded and an automatic
 * refresh runs onRefresh, which fetches the list. The presenter then calls refreshBabyList,
 * showEmptyView and onRequestFinished. Tapping a locked item saves its id, score and position in
 * shared fields, which the unlock dialog and onUnlockResult read later.
 */
package com.elbevik.app.xuequ.module.baby.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevik.app.library.support.listener.OnDialogListener;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.library.support.util.glide.GlideImageUtils;
import com.elbevik.app.library.support.widget.CustomGridView;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.XueQuModule;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.DialogUtil;
import com.elbevik.app.xuequ.common.util.ImageGlideOptionsUtil;
import com.elbevik.app.xuequ.common.widget.emptylayout.ProgressFrameLayout;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.module.baby.presenter.BabyListContract;
import com.elbevik.app.xuequ.module.baby.presenter.BabyListPresenter;
import com.elbevik.app.xuequ.module.baby.model.BabyList;
import com.elbevik.app.xuequ.module.baby.model.BabyMain;
import com.elbevik.app.xuequ.module.baby.view.adapter.BabyMonthAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BabyMonthListAct extends BaseAppMVPActivity<BabyListPresenter>
    implements BabyListContract.BabyListView, OnRefreshListener {
    @BindView(R.id.ib_head_back)
    ImageButton headBack;
    @BindView(R.id.tv_head_center_title)
    TextView headTitle;
    @BindView(R.id.iv_month_cover)
    ImageView ivCover;
    @BindView(R.id.gv_baby_video)
    CustomGridView gvVideos;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressFrameLayout mProgressLayout;
    @BindView(R.id.layout_play_in_order)
    View layoutPlay;

    private String userId;
    private String targetId;
    /**
     * Created on the first refreshBabyList call. Until then it is null.
     */
    private BabyMonthAdapter adapter;

    private static final String EXTRA_DATA = "extra.data";
    private static final String EXTRA_TARGET_ID = "extra.targetId";
    private static final String EXTRA_MONTH = "extra.month";
    private static final String EXTRA_COVER_URL = "extra.cover.url";
    private BabyMain babyMain;

    /**
     * Written by each locked-item tap and read when the unlock request and its result arrive
     * later, so they always describe the most recent locked tap.
     */
    private String selectedId;
    private String selectedScore;
    private int selectedPosition;

    @Override
    public BabyListPresenter injectDependencies() {
        return this.createPresenter();
    }

    /**
     * The issue object goes in as a Serializable extra, and month and cover travel separately as
     * strings for the title and header image.
     */
    public static void start(Activity activity, BabyMain babyMain, String targetId, String month, String coverUrl) {
        Intent intent = new Intent(activity, BabyMonthListAct.class);
        intent.putExtra(EXTRA_DATA, babyMain);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_MONTH, month);
        intent.putExtra(EXTRA_COVER_URL, coverUrl);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_single_month_list;
    }

    /**
     * targetId comes from the intent extra and, with the logged-in user id, keys every list
     * request and unlock call.
     */
    public BabyListPresenter createPresenter() {
        babyMain = (BabyMain) getIntent().getSerializableExtra(EXTRA_DATA);
        if (babyMain == null) {
            targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        } else {
            targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        }
        userId = AccountLogic.getLoginUserId(mAppContext);
        return new BabyListPresenter(this, mAppContext, userId, targetId);
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        String month = getIntent().getStringExtra(EXTRA_MONTH);
        String coverUrl = getIntent().getStringExtra(EXTRA_COVER_URL);
        // The month string is shown as passed in, so a null extra would appear as the text "null"
        // in the title.
        headTitle.setText(month + "月刊");
        GlideImageUtils.loadImage(mAppContext, coverUrl, ivCover, ImageGlideOptionsUtil.getReadListPoster());

        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled. The whole list comes back in one request.
        mRefreshLayout.setEnableLoadmore(false); //关闭加载

        // Requesting here means loading starts only after the permission result.
        requestStoragePermission(); //请求文件读取权限
    }

    @Override
    public void initEvent() {
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list shows a toast and plays nothing, whatever the network state.
                if (getPresenter().getBabyLists().size() == 0) {
                    showToast("当前没有可以播放的内容哦");
                    return;
                }
                if (!hasNetwork()) {
                    showToast(getString(R.string.no_net), false);
                } else {
                    getPresenter().playFreeVideos();
                }
            }
        });
        gvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (UIHelper.isFastDoubleClick()) return;

                BabyList dto = getPresenter().getBabyLists().get(position);
                // Only the exact string "0" counts as locked. Null or any other value goes
                // straight to playback.
                if ("0".equals(dto.getIsfree())) { //需解锁
                    selectedId = dto.getId();
                    selectedScore = dto.getScore();
                    selectedPosition = position;
                    DialogUtil.singleButtonDialog(BabyMonthListAct.this, "", "解锁该内容需消耗"
                        + selectedScore + "点趣星", R.drawable.layer_img_ti_shi, "解锁",
                        new OnDialogListener() {
                            @Override
                            public void onSure() {
                                // Uses the stored selectedId, not dto, because this callback runs
                                // after the tap handler has returned.
                                getPresenter().unlockLesson(userId, XueQuModule.BXH.getValue(),
                                    selectedId);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    return;
                }
                //已解锁，开始播放
                if (!hasNetwork()) {
                    showToast(getString(R.string.no_net), false);
                } else {
                    getPresenter().playVideo(position);
                }
            }
        });
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Offline, the refresh spinner is stopped before the error view is shown. Its retry
        // triggers an automatic refresh, which calls onRefresh again.
        if (!hasNetwork()) {
            AppUtil.onRefreshComplete(mRefreshLayout);
            mProgressLayout.showError(R.drawable.ic_no_network,
                getString(R.string.network_not_connected), null,
                getString(R.string.empty_btn_click_retry), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.autoRefreshUI(mRefreshLayout);
                    }
                });
            return;
        }
        getPresenter().fetchBabyList(targetId, userId);
    }

    @Override
    public void onRequestFinished() {
        AppUtil.onRefreshComplete(mRefreshLayout);
    }

    @Override
    public void refreshBabyList() {
        // The adapter wraps the presenter's list when data first arrives. Later calls only notify
        // it of changes.
        if (adapter == null) {
            adapter = new BabyMonthAdapter(this, getPresenter().getBabyLists());
            gvVideos.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmptyView() {
        if (mProgressLayout != null) {
            // adapter is read without a null check, so refreshBabyList must have run before this.
            if (adapter.getCount() > 0) {
                mProgressLayout.showContent();
            } else {
                mProgressLayout.showEmpty(R.drawable.common_list_empty,
                    getString(R.string.empty_no_message), null);
            }
        }
    }

    @Override
    public void onUnlockResult(int resultCode, String msg) {
        // Only result code 1 is treated as success. Any other code shows the failure dialog with
        // the server message, or a fallback text when the message is empty.
        if (resultCode == 1) {
            DialogUtil.singleButtonDialog(BabyMonthListAct.this, "解锁成功", "使用"
                + selectedScore + "学趣星", R.drawable.layer_img_cheng_gong, new OnDialogListener() {
                @Override
                public void onSure() {
                    //刷新数据
                    getPresenter().getBabyLists().get(selectedPosition).setIsfree("1");
                    adapter.notifyDataSetChanged();
                    //刷新积分
                    AppUtil.refreshUserScore(mAppContext, StringUtil.toInt(selectedScore, 0));
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            DialogUtil.singleButtonDialog(BabyMonthListAct.this, "解锁失败",
                StringUtil.isEmpty(msg) ? "请稍后再试" : msg, R.drawable.layer_img_shang_xin,
                new OnDialogListener() {
                    @Override
                    public void onSure() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        }
    }

    private void requestStoragePermission() {
        String rationale = getString(R.string.permission_app_storage);
        performCodeWithPermission(rationale, CommonConst.REQUEST_CODE_PERMISSION_STORAGE,
            CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        //... 这里获取文件存储权限的回调
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE
            && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            // Cached items are shown first, then the automatic refresh calls onRefresh, which
            // fetches fresh data over the network.
            getPresenter().loadLocalBabyLists();
            //发起请求
            AppUtil.autoRefreshUI(mRefreshLayout);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial asks again, so the screen keeps prompting until storage access is granted; a
        // permanent denial is not asked again, as the system would refuse it at once.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }
}
