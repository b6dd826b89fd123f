/*
 * Declares the profile-update contract. The view shows an updated nickname and avatar path, or an
 * update result. The presenter uploads images, updates basic or extra user info, and refreshes it.
 */
package com.elbevik.app.xuequ.account.presenter;

import com.elbevik.app.library.image.model.Image;
import com.elbevik.app.xuequ.common.base.BaseMVP;

import java.util.ArrayList;

public interface UpdateUserInfoContract {

    interface View extends BaseMVP.MvpView<UpdateUserInfoPresenter> {

        /**
         * Receives the nickname and avatar path once an update has finished.
         */
        void showUserInfoUpdated(String nickName, String headImgPath);

        void showUpdateResult(String nickName);
    }

    interface Presenter {

        /**
         * 上传图片
         */
        void uploadImages(ArrayList<Image> images);

        /**
         * 修改用户信息
         *
         * @param accountId 账户ID
         * @param nickName  昵称
         * @param imgUrl    图片地址
         */
        void updateUserInfo(String accountId, String nickName, String imgUrl);

        void updateUserExtraInfo(String gbid, String gbmc, String yddh);

        /**
         * Takes the user id together with the photos to upload and an image URL.
         */
        void updateUserInfoWithImages(String userId, ArrayList<Image> photos, String imgUrl);

        /**
         * 刷新用户信息
         */
        void refreshUserInfo();

    }
}
