/*
 * Fragment version of the activity base: ButterKnife binding against the inflated content view,
 * EasyPermissions forwarding, a loading dialog created on demand, toasts and MobclickAgent page
 * tracking. Unlike the activity, it ignores permission denials, does not hide the loading dialog
 * in onDestroy, and tracks pages without checking the service agreement. It also exposes a fixed
 * page size of 15 to subclasses.
 */
package com.elbevik.app.xuequ.common.base;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elbevik.app.library.base.BaseAbstractFragment;
import com.elbevik.app.library.support.widget.LoadingProgressDialog;
import com.elbevik.app.xuequ.common.R;
import com.elbevik.app.xuequ.common.listener.AppPermissionCallbacks;
import com.elbevik.app.xuequ.common.util.CommonToast;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseAppFragment extends BaseAbstractFragment implements
        AppPermissionCallbacks {
    public Unbinder unbinder;

    private LoadingProgressDialog mLodingDialog;

    /**
     * Public constant page length that subclasses can use for paged requests.
     */
    public final int pageSize = 15;

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void initView(View mContentView) {
        // Binds against the content view passed in, so annotated fields are looked up inside this
        // fragment's layout.
        unbinder = ButterKnife.bind(this, mContentView);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void processLogic() {

    }

    public void showToast(CommonToast.ToastType toastType, String message) {
        // The toast is shown with mAppContext rather than the host activity.
        CommonToast.showToast(mAppContext, toastType, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unbind is swallowed so that destruction completes.
        try {
            if (unbinder != null) unbinder.unbind();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This fragment is passed as the receiver, so the grant and deny callbacks arrive here and
        // not in the host activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
    }

    /**
     * Denials are ignored here, including permanent ones; a subclass has to call
     * alertAppSetPermission itself to send the user to settings.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }

    public void performCodeWithPermission(@NonNull String rationale, final int permissionRequestCode, @NonNull final String[] perms) {
        // Permissions are checked against the host activity but requested through this fragment,
        // so the system result returns to this fragment's onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Already have permission, do the thing
            onPermissionsGranted(permissionRequestCode, Arrays.asList(perms));
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, rationale, permissionRequestCode, perms);
        }
    }

    public void alertAppSetPermission(String msg, int requestCode) {
        // Built with the fragment, so the return from the settings screen is delivered under
        // requestCode to the fragment.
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

    public void showLoading(String text, boolean canceledOnTouchOutside) {
        // Needs an attached activity that is not finishing, because the dialog is created on the
        // activity's window.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mLodingDialog == null) {
                mLodingDialog = new LoadingProgressDialog(mActivity);
            }
            mLodingDialog.show();
            mLodingDialog.setMessage(text);
            mLodingDialog.setCancelable(canceledOnTouchOutside);
        }
    }


    /**
     * Clearing the field makes the next showLoading build a new dialog; with no dialog open this
     * does nothing.
     */
    public void hideLoading() {
        if (mLodingDialog != null) {
            mLodingDialog.dismiss();
            mLodingDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only page start and end are recorded for fragments, and the service agreement is not
        // checked first.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
