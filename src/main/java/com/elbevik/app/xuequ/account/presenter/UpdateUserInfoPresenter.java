/*
 * Sends profile edits and uploads profile images for the profile-editing screen, passing the
 * results to the view. updateUserInfoWithImages compresses the images into a temp directory and
 * then calls addTempFiles, which records the original and compressed paths in tempImagePaths
 * without uploading anything. It then sends the images through AccountApi. OnUploadHeadListener
 * stores the returned URL in avatarUrl, reports it, and calls cleanupTempFiles, which queues the
 * recorded paths for deletion and empties the set. Both profile requests report the current
 * avatarUrl when they succeed, and OnMySyncListener picks its branch from the integer code it was
 * built with.
 */
package com.elbevik.app.xuequ.account.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.library.image.util.ImageCompressUtils;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.app.library.support.AppConfig;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.account.R;
import com.elbevik.app.xuequ.account.api.AccountApi;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.common.constant.CommonConst;
import com.elbevik.app.xuequ.common.constant.enums.LoginAndVercodeTypeEnum;
import com.elbevik.app.xuequ.common.job.DeleteTaskFactory;
import com.elbevik.app.xuequ.common.model.Account;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.common.util.CommonToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class UpdateUserInfoPresenter extends BasePresenter<UpdateUserInfoContract.View> implements UpdateUserInfoContract.Presenter {
	public static final String LOG_TAG = "UpdateUserInfoPresenter";
	public AccountApi accountApi;
	public Context context;
	public String userId;
    public String userName;
    /**
     * Stays null until an upload reply carries a non-empty value, because only
     * OnUploadHeadListener.onResponse assigns it.
     */
    public String avatarUrl;
    public String userPhone;
    // Original and compressed image files, deleted once the upload has finished
    public HashSet<String> tempImagePaths = new HashSet<>();

	/**
	 * userId and userName are passed to register, and userPhone is passed to updateUser, so these
	 * values must be set before either profile request is sent.
	 */
	public UpdateUserInfoPresenter(UpdateUserInfoContract.View view, Context context, String userId, String userName, String userPhone) {
		super(view);
		this.context = context;
		this.userId = userId;
        this.userName = userName;
        this.userPhone = userPhone;
		accountApi = new AccountApi();
	}

	@Override
	public void createView() {
	}

	@Override
	public void addTempFiles(ArrayList<Image> imageList) {
		if (imageList != null && imageList.size() > 0) {
            for (Image image : imageList) {
                tempImagePaths.add(image.getPath());
                if (!TextUtils.isEmpty(image.getCompressPath())) {
                    tempImagePaths.add(image.getCompressPath());
                }
            }
		}
	}

	@Override
	public void updateUserInfo(String gradeId, String nickName, String imgUrl) {
		// Code 67 makes the listener store the Account that comes back before it refreshes the
		// view.
		accountApi.register(LOG_TAG, gradeId, nickName, userId, userName, imgUrl, "", LoginAndVercodeTypeEnum.DEFAULT.getValue(),
				new OnMySyncListener<>(67));
	}

    @Override
    public void updateUserExtraInfo(String gradeId, String nickName, String imgUrl) {
        // With code 153 a success only refreshes the view with the current avatarUrl, and nothing
        // is stored.
        accountApi.updateUser(LOG_TAG, gradeId, nickName, imgUrl, userPhone, new OnMySyncListener<>(CommonConst.REQUEST_CODE_UPDATE));
    }

	@Override
	public void updateUserInfoWithImages(final String nickName, final ArrayList<Image> imageList, final String schoolCode) {
		// A null or empty list skips compression and goes straight to the upload with the list as
		// given.
		if (imageList != null && imageList.size() > 0) {
			ArrayList<String> list = new ArrayList<>();
			for (Image image : imageList) {
				list.add(image.getPath());
			}

			ImageCompressUtils.with(context, AppConfig.getFullPath(context, "medias/image/temp/")).load(list)
					.launch(new ImageCompressUtils.OnCompressListener() {
						@Override
						public void onSuccess(List<File> files) {
							for (Image image : imageList) {
								try {
									// Each image is paired with the compressed file at its
									// position in imageList. If fewer files come back than there
									// are images, get throws, the error is logged, and that image
									// keeps no compressed path.
									image.setCompressPath(files.get(imageList.indexOf(image)).getPath());
								} catch (Exception e) {
									Log.d(LOG_TAG, Log.getStackTraceString(e));
								}
							}
							addTempFiles(imageList);
							accountApi.uploadImages(LOG_TAG, imageList, "", "", schoolCode, new OnUploadHeadListener(nickName));
						}

						@Override
						public void onError(Throwable e) {
							// When compression fails the upload still goes ahead with the
							// uncompressed images, and only their original paths are recorded.
							Log.e(LOG_TAG, Log.getStackTraceString(e));
							addTempFiles(imageList);
							accountApi.uploadImages(LOG_TAG, imageList, "", "", schoolCode, new OnUploadHeadListener(nickName));
						}
					});
		} else {
			accountApi.uploadImages(LOG_TAG, imageList, "", "", schoolCode, new OnUploadHeadListener(nickName));
		}
	}

	@Override
	public void cleanupTempFiles() {
		// The set is emptied after it is handed to the deletion job, so the next upload starts
		// recording from scratch.
		DeleteTaskFactory.addJob(context, tempImagePaths);
		tempImagePaths.clear();
	}

	public class OnUploadHeadListener extends ApiUploadListener<ApiResponseInfo<String>> {
		/**
		 * The nickName is captured when the listener is built, and it is reported together with the
		 * URL.
		 */
		public String nickName;

		public OnUploadHeadListener(String nickName) {
			this.nickName = nickName;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onResponse(ApiResponseInfo<String> response) {
			try {
				String data = response.getValue();
				// An empty reply, or any exception in this block, is handled as an upload failure.
				if (!StringUtil.isEmpty(data)) {
					avatarUrl = data;
					getView().showUserInfoUpdated(nickName, avatarUrl);
					cleanupTempFiles();
				} else {
					onError(0, "", "");
				}
			} catch (Exception e) {
				Log.e(LOG_TAG, Log.getStackTraceString(e));
				onError(0, "", "");
			}
		}

		@Override
		public void onError(int statusCode, String statusText, String errorMsg) {
			getView().hideLoading();
            getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.account_upload_avatar_fail));
			// Even on failure the view gets the update with an empty URL, and the temp files are
			// still queued for deletion.
			getView().showUserInfoUpdated(nickName, "");
			cleanupTempFiles();
		}

		@Override
		public void onProgress(long currentBytes, long totalBytes) {
			// The percentage is truncated, so 512 of 2048 bytes gives 0.25 * 100, which is 25.
			getView().showLoading(context.getString(R.string.account_upload_avatar_progress,
					(int) ((float) currentBytes / totalBytes * 100)));
		}
	}

    public class OnMySyncListener<T> extends ApiRequestListener<ApiResponseInfo<T>> {
		public int requestType;

		public OnMySyncListener(int requestType) {
			this.requestType = requestType;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onResponse(ApiResponseInfo<T> data) {
			// A success with any code other than 153 or 67 does nothing.
			if (CommonConst.REQUEST_CODE_UPDATE == requestType) {
				getView().showUpdateResult(avatarUrl);
			} else if (67 == requestType) {
				Account account = null;
				try {
					// If the value is null or not an Account, account stays null. The login info
					// is then not stored, but the result is still shown.
					account = (Account) data.getValue();
				} catch (Exception e) {
				}

				if (account != null) {
					AccountLogic.storeLoginInfo(context, account);
				}

				getView().showUpdateResult(avatarUrl);
			}
		}

		@Override
		public void onError(int statusCode, String statusText, String errorMsg) {
			// The message is chosen in this order: the server's message if there is one, then
			// generic error text when statusText is "parseError", and otherwise the submit-failure
			// text.
			if (!StringUtil.isEmpty(errorMsg)) {
				getView().showToast(CommonToast.ToastType.WARNING, errorMsg);
			} else if ("parseError".equals(statusText)) {
				getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.err_text));
			} else {
				getView().showToast(CommonToast.ToastType.WARNING, context.getString(R.string.submit_failure));
			}
		}
	}
}
