/*
 * Submits a user's profile update or registration and uploads an avatar, reporting each result to
 * the view. uploadAvatar compresses the chosen images into an app storage folder and records each
 * compressed path on its ImageItem before uploading. If compression fails, or the list is null or
 * empty, the images are uploaded as given. A successful upload stores the returned URL in
 * avatarUrl, and both submit callbacks later hand that field to onUpdateSuccess. An upload must
 * therefore finish before a submit for its URL to be included. Registration also saves the
 * returned Account as login info.
 */
package com.elbevik.app.xuequ.module.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.elbevik.app.library.network.model.ApiResponseInfo;
import com.elbevik.android.app.model.ImageItem;
import com.elbevik.app.library.network.listener.ApiRequestListener;
import com.elbevik.app.library.network.listener.ApiUploadListener;
import com.elbevik.app.library.image.util.ImageCompressUtils;
import com.elbevik.app.library.support.util.StringUtil;
import com.elbevik.app.xuequ.common.AppConfig;
import com.elbevik.app.xuequ.common.base.BasePresenter;
import com.elbevik.app.xuequ.module.account.manager.AccountApi;
import com.elbevik.app.xuequ.common.util.AccountLogic;
import com.elbevik.app.xuequ.module.account.model.Account;
import com.tianying.xuequyouer.activity.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息修改、绑定
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoSubmitter {

    private static final String LOG_TAG = "UpdateUserInfoPresenter";
    private AccountApi accountApi;
    private Context context;
    private String avatarUrl;//头像路径
    private String userNickname;
    private String userExtra;
    private String userRole;

    public UserInfoPresenter(UserInfoContract.UserInfoView mScanView, Context context, String userNickname, String userExtra, String userRole) {
        super(mScanView);
        this.context = context;
        this.userNickname = userNickname;
        this.userExtra = userExtra;
        this.userRole = userRole;
        accountApi = new AccountApi(apiCenter);
    }

    @Override
    public void createView() {

    }

    @Override
    public void updateUserInfo(String name, String mobile, String code) {
        // 153 and 67 only tell the shared listener which branch of handleResult to run.
        accountApi.regOrupdateUserInfo(LOG_TAG, name, mobile, code, userRole, new UserInfoSubmitListener<>(153));
    }

    @Override
    public void registerUser(String name, String mobile, String code) {
        accountApi.registUser(LOG_TAG, name, mobile, userNickname, userExtra, code, new UserInfoSubmitListener<Account>(67));
    }

    @Override
    public void uploadAvatar(final String requestCode, final List<ImageItem> images, final String cacheKey) {
        // Relative folder given to AppConfig.getStoragePath to find where the compressed files are
        // written.
        String MEDIA_IMAGES_ROOT = "/tianyinXueQu/medias/image/compress/";
        if (images != null && images.size() > 0) {
            ArrayList<String> paths = new ArrayList<>();
            for (ImageItem image : images) {
                paths.add(image.getPath());
            }
            ImageCompressUtils.from(AppConfig.getStoragePath(context, MEDIA_IMAGES_ROOT)).load(paths).putGear(6).execute(new ImageCompressUtils.OnCompressListener() {
                @Override
                public void onSuccess(List<File> fileList) {
                    for (ImageItem img : images) {
                        try {
                            // Output files are matched to inputs by position, so the image at
                            // index i takes the i-th file. If the list is shorter, the lookup
                            // throws, the error is logged, and that image keeps no compressed
                            // path. indexOf uses equals, so equal duplicates all take the first
                            // match's file.
                            img.setCompressPath(fileList.get(images.indexOf(img)).getPath());
                        } catch (Exception e) {
                            Log.d(LOG_TAG, Log.getStackTraceString(e));
                        }
                    }
                    accountApi.uploadHead(LOG_TAG, images, "", "", cacheKey, new AvatarUploadListener(requestCode));
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(LOG_TAG, Log.getStackTraceString(e));
                    // After a compression error the original images are uploaded unchanged.
                    accountApi.uploadHead(LOG_TAG, images, "", "", cacheKey, new AvatarUploadListener(requestCode));
                }
            });
        } else {
            // Reached when images is null or empty; the value is passed on as is.
            accountApi.uploadHead(LOG_TAG, images, "", "", cacheKey, new AvatarUploadListener(requestCode));
        }
    }

    class AvatarUploadListener extends ApiUploadListener {
        private String key;

        public AvatarUploadListener(String key) {
            this.key = key;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(int errorNo, String strMsg, String url) {
            getView().hideLoading();
            getView().showToast(context.getString(R.string.mine_upload_avatar_fail));
            // An empty avatar string tells the view that the upload for this request code failed.
            getView().onAvatarUploaded(key, "");
        }

        @Override
        public void onResponse(Object result) {
            handleUploadResult((ApiResponseInfo<String>) result);
        }

        public void handleUploadResult(ApiResponseInfo<String> response) {
            try {
                String result = response.getValue();
                // An empty result, or an exception, is handled as an upload failure.
                if (!StringUtil.isEmpty(result)) {
                    avatarUrl = result;
                    getView().onAvatarUploaded(key, avatarUrl);
                } else {
                    // Routed through onError so that the view gets the same hide, toast and
                    // empty-avatar callback as a transport failure.
                    onError(0, "", "");
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, Log.getStackTraceString(e));
                onError(0, "", "");
            }
        }

        @Override
        public void onProgress(long currentSize, long totalSize) {
            // The percentage is truncated to an int: 512 of 2048 bytes gives 0.25 × 100 = 25. A
            // totalSize of 0 makes the float division yield NaN or Infinity, which casts to 0 or
            // Integer.MAX_VALUE.
            getView().showLoading(context.getString(R.string.mine_upload_avatar_progress, (int) ((currentSize / (float) totalSize) * 100)));
        }
    }

    class UserInfoSubmitListener<T> extends ApiRequestListener {

        private int requestCode;

        public UserInfoSubmitListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onError(int errorNo, String errorType, String errorMsg) {
            // A message from the request comes first; otherwise a "parseError" type gets the
            // generic error text, and anything else gets the submit-failure text.
            if (!StringUtil.isEmpty(errorMsg)) {
                getView().showToast(errorMsg);
            } else if ("parseError".equals(errorType)) {
                getView().showToast(context.getString(R.string.err_text));
            } else {
                getView().showToast(context.getString(R.string.submit_failure));
            }
        }

        @Override
        public void onResponse(Object result) {
            handleResult((ApiResponseInfo<T>) result);
        }

        public void handleResult(ApiResponseInfo<T> response) {
            if (requestCode == 153) {
                //补充信息回调
                getView().onUpdateSuccess(avatarUrl);
            } else if (requestCode == 67) {
                //注册回调
                Account result = null;
                try {
                    // A value that is not an Account is caught and leaves result null, so the
                    // login info is skipped but success is still reported.
                    result = (Account) response.getValue();
                } catch (Exception e) {
                }
                if (null != result) {
                    AccountLogic.storeLoginInfo(UserInfoPresenter.this.context, result);
                }
                // avatarUrl stays null unless an upload has succeeded on this presenter.
                getView().onUpdateSuccess(avatarUrl);
            }
        }

    }

}
