/*
 * Shared base for screens that need a reusable loading dialog, toasts and runtime permission
 * handling. Permission results from the system go through onRequestPermissionsResult to
 * EasyPermissions.onRequestPermissionsResult, and this class implements onPermissionsGranted and
 * onPermissionsDenied, which subclasses override. performCodeWithPermission either calls
 * onPermissionsGranted at once or hands the request to EasyPermissions.requestPermissions. The
 * loadingDialog field is created lazily by showLoading and cleared by hideLoading, which onDestroy
 * also calls so no dialog outlives the window.
 */
package com.elbevik.app.library.video.activity;

import androidx.annotation.NonNull;

import com.elbevik.app.library.base.BaseAbstractActivity;
import com.elbevik.app.library.support.R;
import com.elbevik.app.library.support.widget.CustomToast;
import com.elbevik.app.library.support.widget.LoadingProgressDialog;

import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends BaseAbstractActivity implements
		EasyPermissions.PermissionCallbacks {
	/**
	 * Non-null only between showLoading and hideLoading; null means no dialog is held.
	 */
	public LoadingProgressDialog loadingDialog;

	public void alertAppSetPermission(String message, int requestCode) {
		// Skips building the settings dialog once the activity is finishing.
		if (!isFinishing()) {
			new AppSettingsDialog.Builder(this)
					.setRationale(message).setRequestCode(requestCode).build()
					.show();
		}

	}

	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Clearing the field makes the next showLoading build a fresh dialog instead of
			// reusing a dismissed one.
			loadingDialog = null;
		}
	}

	public void showToast(String message, boolean longShowTime) {
		CustomToast.showCustomToast(mAppContext, message,
				longShowTime);
	}

	@Override
	public void onDestroy() {
		hideLoading();

		super.onDestroy();
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// When somePermissionPermanentlyDenied returns true for the denied list, the settings dialog is shown
		// with request code 1, whatever requestCode was passed in.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			alertAppSetPermission(getString(R.string.permission_not_ask_again),
					1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the raw result arrays to EasyPermissions.onRequestPermissionsResult together with
		// this activity as the callbacks object.
		EasyPermissions.onRequestPermissionsResult(requestCode,
				permissions, grantResults, this);
	}

	/**
	 * Empty here; subclasses put their follow-up work in an override and call super.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
	}

	public void performCodeWithPermission(@NonNull String rationale,
											 int requestCode, @NonNull String[] perms) {
		// If EasyPermissions.hasPermissions returns true, the grant hook runs synchronously with
		// the whole perms array as a list; otherwise EasyPermissions.requestPermissions is called
		// with the rationale and request code.
		if (EasyPermissions.hasPermissions(this,
				perms)) {
			onPermissionsGranted(requestCode, Arrays.asList(perms));
		} else {
			EasyPermissions.requestPermissions(this, rationale,
					requestCode, perms);
		}

	}

	public void showLoading(String rationale, boolean cancel) {
		if (!isFinishing()) {
			// Reuses an existing dialog, so repeated calls only update its message and
			// cancelability rather than stacking dialogs.
			if (loadingDialog == null) {
				loadingDialog = new LoadingProgressDialog(this);
			}
			loadingDialog.show();
			loadingDialog.setMessageText(rationale);
			loadingDialog.setCancelable(cancel);
		}
	}

	public void showShortToast(String message) {
		CustomToast.showCustomToast(mAppContext, message,
				false);
	}

	/**
	 * Cancelable by default.
	 */
	public void showLoading(String rationale) {
		showLoading(rationale, true);
	}

}
