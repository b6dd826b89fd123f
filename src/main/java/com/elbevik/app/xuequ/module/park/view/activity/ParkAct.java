/*
 * Shows park items in a tabbed pager whose tabs and pages come from ParkTypePresenter. The
 * presenter is built from the logged-in user id and the typeId and position extras set by start.
 * initView fills in the header and asks for storage permission, and type loading starts only once
 * every requested storage permission has been granted. The presenter then passes back fragments
 * and titles through showTabs. The header's right button opens a help page for the current user.
 */
package com.elbevik.app.xuequ.module.park.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.android.common.util.UIHelper;
import com.elbevik.app.xuequ.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.base.BaseContract;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.module.account.manager.AccountLogic;
import com.elbevik.app.xuequ.module.common.view.activity.WebBrowseAct;
import com.elbevik.app.xuequ.module.common.view.adapter.TabLayoutViewPagerAdapter;
import com.elbevik.app.xuequ.module.park.presenter.ParkTypeContract;
import com.elbevik.app.xuequ.module.park.presenter.ParkTypePresenter;
import com.tianying.xuequyouer.activity.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 说明:学趣乐园
 */
public class ParkAct extends BaseAppMVPActivity implements ParkTypeContract.ParkTypeView {

    @BindView(R.id.ib_head_back)
    ImageButton ibHeadBack;
    @BindView(R.id.tv_head_center_title)
    TextView tvHeadTitle;
    @BindView(R.id.ib_head_right)
    ImageButton ibHeadRight;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled in createPresenter and reused for the help URL, so it holds the user id read when the
     * presenter was created.
     */
    private String userId;
    /**
     * This key and EXTRA_POSITION are shared by start, which writes them, and createPresenter,
     * which reads them back.
     */
    private static final String EXTRA_TYPE_ID = "extra.typeId";
    private static final String EXTRA_POSITION = "extra.position";

    private int typeId;
    /**
     * The launch tab index. showTabs falls back to it when the presenter passes a negative
     * position.
     */
    private int position = 0;

    /**
     * Fields userId, typeId and position are assigned inside this call, so they are set before any
     * presenter callback can use them.
     */
    @Override
    public BaseContract.Presenter injectDependencies() {
        return createPresenter();
    }

    /**
     * Missing extras default to 0. An intent built without start therefore opens type 0 on tab 0.
     */
    public ParkTypePresenter createPresenter() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        typeId = getIntent().getIntExtra(EXTRA_TYPE_ID, 0);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        return new ParkTypePresenter(this, mAppContext, userId, typeId);
    }

    public static void start(Activity activity, int typeId, int position) {
        Intent mIntent = new Intent(activity, ParkAct.class);
        mIntent.putExtra(EXTRA_TYPE_ID, typeId);
        mIntent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(mIntent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_park;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText(getString(R.string.shouye_ddzxk));
        ibHeadRight.setImageResource(R.drawable.btn_help);
        ibHeadRight.setVisibility(View.VISIBLE);
        // Nothing requests tab data here. Loading waits for the permission callback below, so a
        // denial leaves the pager empty.
        requestStoragePermission();
    }

    @Override
    public void showTabs(List<Fragment> fragments, List<String> tabs, int position) {
        // For example, if the activity was started with position 2 and the presenter calls
        // showTabs(..., -1), the pager opens on tab 2. A call with 1 opens on tab 1.
        int realIndex = position < 0 ? this.position : position;
        TabLayoutViewPagerAdapter mPageAdapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(mPageAdapter);
        // Two pages on each side of the current one stay alive, so switching to a nearby tab does
        // not rebuild its fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(realIndex);
        // The pager gets its adapter before this call, so the tabs take their titles from that
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.ib_head_back, R.id.ib_head_right})
    public void onClick(View view) {
        // Taps that come too fast after the previous one are ignored, which keeps the help page
        // from opening twice.
        if (UIHelper.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.ib_head_back:
                finish();
                break;
            case R.id.ib_head_right:
                Intent intent = new Intent(this, WebBrowseAct.class);
                intent.putExtra("webtitle", "学趣乐园使用帮助");
                // The user id is joined in as is. A null id becomes the text "null" in the query
                // string.
                intent.putExtra("weburl", "http://www.xq-service.example/HelpDocument/Paradise.htm?userId=" + this.userId);
                intent.putExtra("showLoading", true);
                startActivity(intent);
                break;
        }
    }

    private void requestStoragePermission() {
        // Passes the rationale text, the request code and the storage permission array. The
        // request code is what the two callbacks below match on.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE, CommonConst.PERMISSION_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // On denial the same request is issued again, unless the denial is permanent, which the
        // system would refuse again at once.
        if (CommonConst.REQUEST_CODE_PERMISSION_STORAGE == requestCode) {
            if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                requestStoragePermission();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (CommonConst.REQUEST_CODE_PERMISSION_STORAGE == requestCode) {
            // Loading starts only if the granted list is at least as long as the requested array.
            // For example, with two storage permissions requested and only one granted, neither
            // call runs. Locally stored types are loaded first, and the network request follows.
            if (perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
                ((ParkTypePresenter) getPresenter()).loadLocalTypes();
                ((ParkTypePresenter) getPresenter()).requestParkTypes();
            }
        }
    }
}
