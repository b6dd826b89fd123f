/*
 * Base activity that binds ButterKnife views in initView, reports page and session timing to Umeng
 * analytics, and offers toasts, a reusable loading dialog and an EasyPermissions request flow. A
 * subclass calls performCodeWithPermission. If the permissions are already held,
 * onPermissionsGranted runs at once. Otherwise the system result comes back through
 * onRequestPermissionsResult, which EasyPermissions routes to onPermissionsGranted or
 * onPermissionsDenied. onDestroy dismisses the loading dialog and releases the view bindings.
 */
package com.elbevik.app.xuequ.base;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elbevik.android.app.base.activity.BaseAbstractActivity;
import com.elbevik.android.common.widget.CustomToast;
import com.elbevik.android.common.widget.LoadingProgressDialog;
import com.elbevik.app.xuequ.AppContextLike;
import com.elbevik.app.xuequ.common.listener.AppPermissionCallbacks;
import com.tianying.xuequyouer.activity.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseAppActivity extends BaseAbstractActivity implements AppPermissionCallbacks {
    protected Unbinder unbinder;
    /**
     * Fixed page size of 10 exposed to subclasses; nothing in this class reads it.
     */
    public final int pageSize = 10;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd bracket the page under TAG, while onResume and onPause with
        // the activity track the session; each pair must stay matched with onPause below.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a window
        // that is going away.
        hideLoading();
        super.onDestroy();
        // Unbinding errors are swallowed so teardown still reaches the addWatch call.
        try {
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
        }
        AppContextLike.addWatch(this);
    }

    public void showToast(String msg) {
        CustomToast.toastMessage(mAppContext, msg, false);
    }

    public void showToast(int errorCode, String errorMessage) {
        showToast(errorMessage);
    }


    public void showToast(String msg, boolean isSuccess) {
        showToast(msg);
    }

    //Loading
    private LoadingProgressDialog mLodingDialog;

    public void showLoading(String msg, boolean canCancel) {
        // Showing a dialog on a finishing activity can fail with a bad window token, so the call
        // is skipped in that case.
        if (!isFinishing()) {
            // The dialog is created once and reused; repeated calls only update its message and
            // whether it can be cancelled.
            if (mLodingDialog == null) {
                mLodingDialog = new LoadingProgressDialog(this);
            }
            mLodingDialog.show();
            mLodingDialog.setMessage(msg);
            mLodingDialog.setCancelable(canCancel);
        }
    }

    public void showLoading(String msg) {
        showLoading(msg, true);
    }

    public void hideLoading() {
        if (mLodingDialog != null) {
            mLodingDialog.dismiss();
            // Cleared so the next showLoading builds a new dialog.
            mLodingDialog = null;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when some denied permission was marked
        // do-not-ask-again; a plain denial does nothing here. Request code 153 is passed along
        // with it.
        if (perms != null && perms.size() > 0) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                alertAppSetPermission(getString(R.string.permission_not_ask_again), 153);
            }
        }

    }


    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        //按系统结果判断是否需要说明权限用途
        return super.shouldShowRequestPermissionRationale(permission);
    }

    protected void performCodeWithPermission(@NonNull String rationale, int requestCode, @NonNull String[] permissions) {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // All permissions are already held, so the granted callback runs synchronously with
            // the full list, just as after a system grant.
            onPermissionsGranted(requestCode, Arrays.asList(permissions));
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, rationale, requestCode, permissions);
        }
    }

    /**
     * 提示没有申请权限
     */
    protected void alertAppSetPermission(String msg, int reqCode) {
        new AppSettingsDialog.Builder(this)
                .b(msg)
                .a(getString(R.string.permission_deny_again_title))
                .c(getString(R.string.permission_deny_again_positive))
                .d(getString(R.string.permission_deny_again_nagative))
                .f(reqCode)
                .build()
                .show();

    }
}
