/*
 * Shared base activity that keeps one reusable loading dialog, offers toast helpers and wires in
 * EasyPermissions. Subclasses call performCodeWithPermission. The system's answer comes back
 * through onRequestPermissionsResult, which hands it to EasyPermissions, and that calls
 * onPermissionsGranted or onPermissionsDenied on this activity. A permission that was permanently
 * denied leads to an app-settings dialog. showLoading creates the dialog lazily, hideLoading
 * clears it, and onDestroy always releases it before the superclass teardown.
 */
package com.elbevik.app.library.image.activity;

import androidx.annotation.NonNull;

import com.elbevik.app.library.base.BaseAbstractActivity;
import com.elbevik.app.library.support.R;
import com.elbevik.app.library.support.widget.CustomToast;
import com.elbevik.app.library.support.widget.LoadingProgressDialog;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends BaseAbstractActivity implements EasyPermissions.PermissionCallbacks {

    /** 加载状态对话框 **/
    public LoadingProgressDialog loadingDialog;

    public void alertAppSetPermission(String tip, int requestCode) {
        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (!isFinishing()) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(tip)
                    .setRequestCode(requestCode).build().show();
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling lets the next showLoading build a fresh dialog, and later calls such as the
            // one in onDestroy do nothing.
            loadingDialog = null;
        }
    }

    /**
     * 显示短时间的Toast消息
     */
    public void showShortToast(String message) {
        CustomToast.showToast(mAppContext, message, false);
    }

    /**
     * 显示Toast消息
     */
    public void showToast(String message, boolean playSound) {
        CustomToast.showToast(mAppContext, message, playSound);
    }

    @Override
    public void onDestroy() {
        //销毁转圈的进度条
        hideLoading();
        // The dialog is dismissed before the superclass teardown so it does not outlive its
        // window.
        super.onDestroy();
    }

    /**
     * 权限被拒绝
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanently denied permissions bring up the settings dialog, whatever the request
        // code; an ordinary denial is left to subclasses.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            alertAppSetPermission(getString(R.string.permission_not_ask_again), 1);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 执行调取权限方法
     *
     * @param rationale   你的意图说明
     * @param code        请求code Activity.requestCode / Fragment.getRequestCode
     * @param permissions 应用的权限实例
     */
    public void performCodeWithPermission(@NonNull String rationale, int code, @NonNull String[] permissions) {
        // When EasyPermissions.hasPermissions returns true, the granted callback runs at once with every
        // requested permission, so callers get the same callback whether or not a prompt was
        // shown. Otherwise the request is sent and its outcome comes back through
        // onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            onPermissionsGranted(code, Arrays.asList(permissions));
        } else {
            EasyPermissions.requestPermissions(this, rationale, code, permissions);
        }
    }

    /**
     * 显示加载框
     */
    public void showLoading(String message) {
        showLoading(message, true);
    }

    public void showLoading(String message, boolean cancelable) {
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingProgressDialog(this);
            }
            // Text and cancelability are set on every call, so a reused dialog shows the newest
            // message. The one-argument overload passes cancelable true.
            loadingDialog.show();
            loadingDialog.setLoadingText(message);
            loadingDialog.setCancelable(cancelable);
        }
    }

}
