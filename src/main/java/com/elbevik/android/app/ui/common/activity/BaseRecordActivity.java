/*
 * Base activity for recording screens that keeps one reusable spinner progress dialog and routes
 * runtime permission results through EasyPermissions. showProgressDialog builds the dialog on its
 * first call and reuses it afterward, updating only title and message. onStop dismisses the dialog
 * and drops it, so the next show builds a fresh one. checkAndRequestPermissions calls
 * onPermissionsGranted directly when every permission is already held, or asks EasyPermissions to
 * request them. Those results return through onRequestPermissionsResult to the empty granted and
 * denied hooks that subclasses override.
 */
package com.elbevik.android.app.ui.common.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.elbevik.app.framework.R;
import com.mabeijianxi.smallvideorecord2.StringUtils;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseRecordActivity extends AppCompatActivity implements
        EasyPermissions.PermissionCallbacks {
    /**
     * Computed once per instance from the runtime class, so a subclass gets its own name rather
     * than BaseRecordActivity.
     */
    protected final String simpleClassName;
    protected ProgressDialog progressDialog;
    protected final static int BASE_REQUEST_CODE = 1;

    public BaseRecordActivity() {
        simpleClassName = getClass().getSimpleName();
    }

    public ProgressDialog showProgressDialog(String title, String message) {
        // Passing -1 makes the three-argument overload use the activity's default theme.
        return showProgressDialog(title, message, -1);
    }

    /**
     * themeId only matters when a new dialog is built, meaning the first call or the first after
     * onStop; later calls reuse the existing dialog and ignore it.
     */
    public ProgressDialog showProgressDialog(String title, String message, int themeId) {
        if (progressDialog == null) {
            // Zero or negative ids fall back to the default theme, as with the -1 from the
            // two-argument overload.
            if (themeId > 0) {
                progressDialog = new ProgressDialog(this, themeId);
            } else {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);
            // Neither back nor outside touches close it, so callers must end it with
            // dismissProgressDialog.
            progressDialog.setCancelable(false);// 设置是否可以返回键取消
            progressDialog.setIndeterminate(true);// 设置进度条是否不清楚
        }
        // A null or empty title leaves any earlier title in place, while the message is always
        // overwritten, even with null.
        if (!StringUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissProgressDialog();
        // Clearing the reference forces the next showProgressDialog to build a new dialog.
        progressDialog = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty hook for subclasses; checkAndRequestPermissions also calls it directly with the full
     * list when nothing had to be requested.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        // Below Android M there are no runtime permissions, so no rationale is ever reported
        // there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && super.shouldShowRequestPermissionRationale(perm);
    }

    /**
     * Skipped while the activity is finishing; requestCode tags the result delivered when the user
     * returns from the settings screen.
     */
    protected void showSettingsDialog(String rationale, int requestCode) {
        if (!isFinishing()) {
            new AppSettingsDialog.Builder(this).setRationale(rationale)
                    .setTitle(getString(R.string.permission_deny_again_title))
                    .setPositiveButton(getString(R.string.permission_deny_again_positive))
                    .setNegativeButton(getString(R.string.permission_deny_again_nagative)).setRequestCode(requestCode).build().show();
        }
    }

    /**
     * EasyPermissions shows rationale to the user when it decides an explanation is needed before
     * asking again.
     */
    protected void checkAndRequestPermissions(@NonNull String rationale, int requestCode, @NonNull String[] perms) {

        if (EasyPermissions.hasPermissions((Context) this, perms)) {
            // Have permission, do the thing!
            onPermissionsGranted(requestCode, Arrays.asList(perms));
        } else {
            // 请求Request Permission界面对权限列表进行请求
            EasyPermissions.requestPermissions(this, rationale,
                    requestCode, perms);
        }

    }
}
