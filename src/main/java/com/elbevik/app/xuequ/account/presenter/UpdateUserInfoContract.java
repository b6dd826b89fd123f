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

        void showUpdateResult(String imgPath);
    }

    interface Presenter {

        void addTempFiles(ArrayList<Image> images);

        /**
         * 修改用户信息
         *
         * @param gradeId   年级
         * @param nickName  昵称
         * @param imgUrl    图片地址
         */
        void updateUserInfo(String gradeId, String nickName, String imgUrl);

        void updateUserExtraInfo(String gradeId, String nickName, String imgUrl);

        /**
         * Takes the nickname together with the photos to upload and the school code.
         */
        void updateUserInfoWithImages(String nickName, ArrayList<Image> photos, String schoolCode);

        void cleanupTempFiles();

    }
}
