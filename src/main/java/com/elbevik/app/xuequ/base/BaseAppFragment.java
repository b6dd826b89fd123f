/*
 * Fragment base that binds ButterKnife to the fragment's content view and reports page start and
 * end to Umeng. It also offers toasts, a reusable loading dialog hosted by mActivity, and an
 * EasyPermissions request flow. Permission results arrive through onRequestPermissionsResult, and
 * EasyPermissions routes them to onPermissionsGranted or onPermissionsDenied. A permanent denial
 * opens the app settings dialog.
 */
package com.elbevik.app.xuequ.base;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elbevik.android.app.base.fragment.BaseAbstractFragment;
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

public abstract class BaseAppFragment extends BaseAbstractFragment implements AppPermissionCallbacks {
    protected Unbinder unbinder;
    /**
     * Fixed page size of 10 for subclasses; unused in this class.
     */
    protected final int pageSize = 10;

    @Override
    protected int getLayoutResId() {
        return 0;
    }



    @Override
    protected void initView(View contentView) {
        // Binds against contentView rather than the fragment itself, so initView must receive the
        // inflated root view.
        unbinder = ButterKnife.bind(this, contentView);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void processLogic() {

    }








    @Override
    public void onResume() {
        super.onResume();
        // Only page-level timing is reported here; no session onResume or onPause call is made
        // from the fragment.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding errors are swallowed so the addWatch call still runs.
        try {
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
        }
        AppContextLike.addWatch(this);
    }

    //Toast
    public void showToast(String msg) {
        CustomToast.toastMessage(mAppContext, msg, false);
    }

    /**
     * resId is ignored; only the message is shown.
     */
    public void showToast(int resId, String msg) {
        showToast(msg);
    }

    public void showToast(String msg, boolean isSuccess) {
        showToast(msg);
    }

    //Loading
    private LoadingProgressDialog mLodingDialog;

    public void showLoading(String msg, boolean canCancel) {
        // The dialog needs a live host activity; with none attached, or one that is finishing,
        // nothing is shown.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (mLodingDialog == null) {
                // Created with the host activity as its context and reused until hideLoading
                // clears it.
                mLodingDialog = new LoadingProgressDialog(mActivity);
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
            mLodingDialog = null;
        }
    }

/*Permission*/
@Override
public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied calls
    // on this fragment.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
}

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog is shown only when a denied permission can no longer be requested;
        // 153 goes along as its request code.
        if (perms != null && perms.size() > 0) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                alertAppSetPermission(getString(R.string.permission_not_ask_again), 153);
            }
        }

    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        return super.shouldShowRequestPermissionRationale(permission);
    }


    protected void performCodeWithPermission(@NonNull String rationale, int requestCode, @NonNull String[] permissions) {
        // The check uses the host activity, but the request goes through the fragment, so results
        // return to this fragment's onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            // Already held, so the granted callback runs at once with every requested permission.
            onPermissionsGranted(requestCode, Arrays.asList(permissions));
        } else {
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
