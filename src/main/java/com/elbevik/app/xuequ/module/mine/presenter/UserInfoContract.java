package com.elbevik.app.xuequ.module.mine.presenter;

import com.elbevik.android.app.model.ImageItem;
import com.elbevik.app.xuequ.base.ActivityDependencies.BaseView;

import java.util.List;

/**
 * 用户信息
 */
public interface UserInfoContract {

    /**
     * onAvatarUploaded gets the caller's request code back, so several upload slots can share one
     * view.
     */
    interface UserInfoView extends BaseView<UserInfoPresenter> {


        /**
         * 用户信息修改成功
         *
         * @param avatar 头像路径
         */
        void onUpdateSuccess(String avatar);


        /**
         * 头像上传成功
         *
         * @param requestCode 请求码
         * @param avatar      头像路径
         */
        void onAvatarUploaded(String requestCode, String avatar);
    }


    /**
     * Update and register both report success through onUpdateSuccess with the last uploaded
     * avatar.
     */
    interface UserInfoSubmitter {

        /**
         * 修改或补充信息
         *
         * @param name   姓名
         * @param mobile 手机号码
         * @param code   验证码
         */
        void updateUserInfo(String name, String mobile, String code);


        /**
         * 注册用户
         *
         * @param name   姓名
         * @param mobile 手机号码
         * @param code   验证码
         */
        void registerUser(String name, String mobile, String code);

        /**
         * 上传头像
         *
         * @param requestCode 请求码
         * @param images      上传图片本地路径
         * @param cacheKey      上传图片缓存Key
         */
        void uploadAvatar(final String requestCode, final List<ImageItem> images, final String cacheKey);

    }
}
