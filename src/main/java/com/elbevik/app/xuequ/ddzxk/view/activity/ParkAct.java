/*
 * Shows a tabbed pager for one park type, under a header with a back button and a help button.
 * start passes the type id and the tab to open as intent extras. injectDependencies reads them,
 * along with the logged-in user id, to build the presenter. initView fills the header, asks the
 * presenter to fetch types and requests storage permission. The presenter then calls selectTab,
 * which builds the pager from its fragments and titles, and a storage grant is handed back to it.
 */
package com.elbevik.app.xuequ.ddzxk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.elbevik.app.library.support.util.UIHelper;
import com.elbevik.app.xuequ.common.base.BaseAppMVPActivity;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.view.activity.CommonWebViewAct;
import com.elbevik.app.xuequ.common.view.adapter.TabLayoutViewPagerAdapter;
import com.elbevik.app.xuequ.ddzxk.R;
import com.elbevik.app.xuequ.ddzxk.R2;
import com.elbevik.app.xuequ.ddzxk.presenter.ParkContract;
import com.elbevik.app.xuequ.ddzxk.presenter.ParkPresenter;

import java.util.List;

public class ParkAct extends BaseAppMVPActivity<ParkPresenter> implements ParkContract.View {
    public static final String EXTRA_TYPE_ID = "extra.type.id";
    public static final String EXTRA_POSITION = "extra.position";

    @BindView(R2.id.ib_head_back)
    public ImageButton ibHeadBack;
    @BindView(R2.id.tv_head_center_title)
    public TextView tvHeadTitle;
    @BindView(R2.id.ib_head_right)
    public ImageButton ibHeadRight;
    @BindView(R2.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    public ViewPager viewPager;

    public String userId;
    public int typeId;
    public int position = 0;

    public TabLayoutViewPagerAdapter adapter;

    public static void start(Activity activity, int typeId, int position) {
        Intent intent = new Intent(activity, ParkAct.class);
        intent.putExtra(EXTRA_TYPE_ID, typeId);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    public ParkPresenter injectDependencies() {
        userId = AccountLogic.getLoginUserId(mAppContext);
        // A missing extra reads as 0, so type 0 and the first tab are the defaults.
        typeId = getIntent().getIntExtra(EXTRA_TYPE_ID, 0);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        return new ParkPresenter(this, mAppContext, userId, typeId);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ddzxk_act_park;
    }

    @Override
    public void selectTab(int position) {
        // Returns early while finishing, so no adapter or fragments get attached to an activity
        // that is going away.
        if (isFinishing()) {
            return;
        }
        // A negative index means the start tab: after start(activity, 3, 2), selectTab(-1) opens
        // tab 2.
        if (position < 0) {
            position = this.position;
        }

        // The adapter takes the presenter's fragment and title lists only on the first call. Later
        // calls just notify it, so it shows whatever those first-passed lists hold at that time.
        if (adapter == null) {
            adapter = new TabLayoutViewPagerAdapter(getSupportFragmentManager(), getPresenter().getFragments(), getPresenter().getTitles());
            viewPager.setAdapter(adapter);
            // Keeps two pages on each side of the current one alive instead of rebuilding them on
            // every swipe.
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            adapter.notifyDataSetChanged();
        }

        viewPager.setCurrentItem(position);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHeadTitle.setText(getString(R.string.shouye_ddqwd));
        ibHeadRight.setImageResource(R.drawable.common_btn_help);
        ibHeadRight.setVisibility(View.VISIBLE);

        getPresenter().fetchTypesFromServer();

        requestStoragePermission();
    }

    public final void requestStoragePermission() {
        // Request code 9 here has to match the check in onPermissionsGranted.
        performCodeWithPermission(getString(R.string.permission_app_storage), CommonConst.REQUEST_CODE_PERMISSION_STORAGE,
                CommonConst.PERMISSION_STORAGE);
    }

    @OnClick({R2.id.ib_head_back, R2.id.ib_head_right})
    public void onClick(View view) {
        // Drops a click that follows another too closely; the bound listeners debounce as well.
        if (UIHelper.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ib_head_back) {
            finish();
        } else if (id == R.id.ib_head_right) {
            // The help page gets the user id appended as a query parameter.
            CommonWebViewAct.startIntent(this, "http://help.example/HelpDocument/Paradise.htm?userId=" + userId,
                    "学趣乐园使用帮助", "", false, false, true);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Acts only on request 9, and only when at least as many permissions were granted as
        // storage needs, so a partial grant does not reach the presenter.
        if (requestCode == CommonConst.REQUEST_CODE_PERMISSION_STORAGE && perms.size() >= CommonConst.PERMISSION_STORAGE.length) {
            getPresenter().loadCachedTypes();
        }
    }

    // Intentionally does not save any instance state.
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
