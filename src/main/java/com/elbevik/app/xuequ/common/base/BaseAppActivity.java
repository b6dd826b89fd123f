/*
 * Base activity that gives subclasses ButterKnife view binding, EasyPermissions runtime permission
 * handling, one reusable loading dialog, toasts and analytics page tracking. Binding happens in
 * initView, so a subclass that overrides it must call super before using bound views. Permission
 * requests start in performCodeWithPermission, and the system result is passed on to
 * EasyPermissions, which calls back onPermissionsGranted or onPermissionsDenied. The loading
 * dialog is created on first show and dropped on hide, and onDestroy hides it. MobclickAgent page
 * start and end run only after the user has accepted the service agreement stored through
 * AppMmkvUtil.
 */
package com.elbevik.app.xuequ.common.base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elbevik.app.library.base.BaseAbstractActivity;
import com.elbevik.app.library.support.widget.LoadingProgressDialog;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.listener.AppPermissionCallbacks;
import com.elbevik.app.xuequ.common.util.AppMmkvUtil;
import com.elbevik.app.xuequ.common.util.AppUtil;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseAppActivity extends BaseAbstractActivity implements AppPermissionCallbacks {

    /**
     * Set by initView and null before it, which is why onDestroy checks it before unbinding.
     */
    public Unbinder unbinder;

    private LoadingProgressDialog mLoadingDialog;

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // ButterKnife resolves the annotated views of this activity, and the returned Unbinder is
        // kept so onDestroy can release those bindings.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void processLogic() {

    }

    public void showToast(CommonToast.ToastType toastType, String message) {
        CommonToast.showToast(this, toastType, message);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the activity is torn down so it does not outlive the
        // window it is attached to.
        hideLoading();
        super.onDestroy();
        // Any exception from unbind is swallowed so teardown always reaches the end of this
        // method.
        try {
            if (unbinder != null) unbinder.unbind();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the result into granted and denied lists and calls
        // onPermissionsGranted and onPermissionsDenied on this activity; without this call those
        // callbacks never fire for requests made through performCodeWithPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
    }

    /**
     * Ordinary denials do nothing. The settings dialog appears only when the list is non-empty and
     * at least one permission was denied with "don't ask again", because the system no longer
     * shows its own prompt for that permission.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //有成员永久禁止得授权时，提示用户到设置中开启相应的权限
        if (perms != null && perms.size() > 0 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            String tip = AppUtil.permissionTip(mAppContext, perms);
            alertAppSetPermission(tip, AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE);
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        //按系统结果判断是否需要说明权限用途
        return super.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * If every permission is already held, onPermissionsGranted is called at once with the full
     * list, e.g. {CAMERA} gives (code, [CAMERA]); otherwise EasyPermissions shows the rationale if
     * needed and asks, and the answer arrives later through onRequestPermissionsResult.
     */
    public void performCodeWithPermission(@NonNull String rationale, final int permissionRequestCode, @NonNull final String[] perms) {
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            onPermissionsGranted(permissionRequestCode, Arrays.asList(perms));
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, rationale, permissionRequestCode, perms);
        }
    }

    /**
     * The positive button opens the app's system settings page, and the return from that page
     * comes back under the given requestCode.
     */
    public void alertAppSetPermission(String msg, int requestCode) {
        new AppSettingsDialog.Builder(this)
                .setRationale(msg)
                .setTitle(getString(R.string.permission_deny_again_title))
                .setPositiveButton(getString(R.string.permission_deny_again_positive))
                .setNegativeButton(getString(R.string.permission_deny_again_nagative))
                .setRequestCode(requestCode)
                .build().show();
    }

    public void showLoading(String text) {
        showLoading(text, true);
    }

    /**
     * Skipped while the activity is finishing, since a dialog cannot be shown on a window that is
     * going away. One dialog is reused across calls, and the flag is applied through setCancelable
     * after show.
     */
    public void showLoading(String text, boolean canceledOnTouchOutside) {
        if (!isFinishing()) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingProgressDialog(this);
            }
            mLoadingDialog.show();
            mLoadingDialog.setMessage(text);
            mLoadingDialog.setCancelable(canceledOnTouchOutside);
        }
    }

    /**
     * Clearing the field makes the next showLoading build a new dialog; with no dialog open this
     * does nothing.
     */
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The agreement is checked on both resume and pause, so page start and end stay paired as
        // long as the flag does not change in between.
        if (AppMmkvUtil.getUserServiceAgreement()) {
            MobclickAgent.onPageEnd(TAG);
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppMmkvUtil.getUserServiceAgreement()) {
            MobclickAgent.onPageStart(TAG);
            MobclickAgent.onResume(this);
        }
    }
}
